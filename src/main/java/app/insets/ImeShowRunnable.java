/*
 * Shows the soft keyboard for one view when run. With the controller path enabled it asks a
 * WindowInsetsControllerCompat to show the IME type. If that path is disabled or no controller is
 * found, it falls back to InputMethodManager.
 */
package app.insets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class ImeShowRunnable implements Runnable {
    public final View view;

    public final boolean useInsetsController;

    public ImeShowRunnable(View view) {
        this.view = view;
        useInsetsController = false;
    }

    @Override
    public final void run() {
        if (useInsetsController) {
            WindowInsetsControllerCompat controller = null;
            // Below API 30 the controller has to be built from the hosting activity's window,
            // which the loop finds by peeling off ContextWrapper layers.
            if (Build.VERSION.SDK_INT < 30) {
                // Unwrap the context chain until the hosting activity is found
                Context context = view.getContext();
                while (context instanceof ContextWrapper) {
                    if (context instanceof Activity) {
                        Window window = ((Activity) context).getWindow();
                        if (window != null) {
                            controller = new WindowInsetsControllerCompat(window, view);
                        }
                        // Stop at the first activity even when its window is null; the controller
                        // then stays null and the InputMethodManager fallback runs.
                        break;
                    }
                    context = ((ContextWrapper) context).getBaseContext();
                }
            } else {
                controller = ViewCompat.getWindowInsetsController(view);
            }
            if (controller != null) {
                controller.show(WindowInsetsCompat.Type.ime());
                return;
            }
        }
        // Fallback path, reached without returning; SHOW_IMPLICIT marks this as an implicit
        // request rather than a forced one.
        var imm = ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
