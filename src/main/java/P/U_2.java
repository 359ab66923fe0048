// Minimal stand-in for androidx ViewCompat: a is its view map (private in core 1.6.0), h its performReceiveContent.
package P;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class U_2 {
    public static final WeakHashMap a = new WeakHashMap();

    /** Hands the payload to the view; returns what it left unhandled, or null. */
    public static f h(View view, f payload) {
        ContentInfoCompat remaining = ViewCompat.performReceiveContent(view, payload.source.compat);
        if (remaining == null) {
            return null;
        }
        return remaining == payload.source.compat ? payload : new f(remaining);
    }
}
