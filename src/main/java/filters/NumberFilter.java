package filters;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets through only edits that leave the field empty or holding a whole number not below min.
 */
public final class NumberFilter implements InputFilter {
    public final int min;

    public NumberFilter(int min) {
        this.min = min;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // This is the whole text as it would read after the edit; typing 5 after 1 gives 15.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty())
            return null;
        // A lone minus sign or a value past the int range fails to parse and is rejected.
        try {
            if (Integer.parseInt(result) >= min)
                return null;
        } catch (NumberFormatException e) {
            // not a whole number
        }
        // keeps the text that the edit would have replaced
        return dest.subSequence(dstart, dend);
    }
}
