package units;

import android.util.Pair;

import java.util.HashMap;

/**
 * A fixed map, built from parallel key and value arrays or from pairs.
 */
public final class ResourceMap extends HashMap<Object, Object> {

    /**
     * keys and values must line up by index. If values is shorter, an
     * ArrayIndexOutOfBoundsException is thrown, and a repeated key keeps its last value.
     */
    public ResourceMap(Object[] keys, Object[] values) {
        for (int i = 0; i < keys.length; i++) {
            put(keys[i], values[i]);
        }
    }

    @SafeVarargs
    public ResourceMap(Pair<Object, Object>... pairs) {
        for (Pair<Object, Object> pair : pairs) {
            put(pair.first, pair.second);
        }
    }
}
