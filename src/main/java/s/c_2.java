// Minimal stand-in for androidx.collection.ArraySet, final in collection 1.0.0: a sized set backed by one.
package s;

import androidx.collection.ArraySet;

import java.util.AbstractSet;
import java.util.Iterator;

public final class c_2<E> extends AbstractSet<E> {
    private final ArraySet<E> set;

    public c_2(int capacity) {
        set = new ArraySet<>(capacity);
    }

    @Override
    public boolean add(E value) {
        return set.add(value);
    }

    @Override
    public Iterator<E> iterator() {
        return set.iterator();
    }

    @Override
    public int size() {
        return set.size();
    }
}
