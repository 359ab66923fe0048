// Minimal stand-in for androidx ViewCompat's API 20 helper (package-private in core 1.6.0): c = requestApplyInsets.
package P;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class F_2 {
    public static void c(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
