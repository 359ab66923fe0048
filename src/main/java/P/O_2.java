// Minimal stand-in for androidx ViewCompat's API 30 helper (package-private in core 1.6.0): c = getWindowInsetsController.
package P;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class O_2 {
    public static B0_2 c(View view) {
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(view);
        return controller == null ? null : new B0_2(controller);
    }
}
