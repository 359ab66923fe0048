package units;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * A mutable pair. For spinner options first is the Function that builds a UnitBase from its code
 * and second the int[] of codes in spinner order.
 */
public final class RangeRule implements Serializable {

    public Object first;
    public Object second;

    public RangeRule(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ArrayAdapter createAdapter(Context context) {
        List values = new ArrayList();
        for (int code : (int[]) second) {
            values.add(((Function) first).apply(code));
        }
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Gives the spinner position of value's code, or -1 when no code matches. value must be a
     * UnitBase.
     */
    public int indexOf(Object value) {
        int[] codes = (int[]) second;
        for (int i = 0; i < codes.length; i++) {
            if (codes[i] == ((UnitBase) value).unit) {
                return i;
            }
        }
        return -1;
    }
}
