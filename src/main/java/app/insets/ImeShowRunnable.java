package app.insets;

import P.B0_2;
import P.O_2;
import P.U_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import java.util.WeakHashMap;

/**
 * Shows the soft keyboard for a view, either through a window insets controller or through
 * InputMethodManager.
 */
public final class ImeShowRunnable implements Runnable {
    public final View view;

    public final boolean useInsetsController;

    public ImeShowRunnable(View view) {
        this.view = view;
        // Always false here, so run() takes the InputMethodManager path.
        useInsetsController = false;
    }

    @Override
    public final void run() {
        if (useInsetsController) {
            WeakHashMap viewMap = U_2.a;
            B0_2 controller = null;
            // Below API 30 the controller is built from the activity window, so the context chain
            // must lead to an Activity.
            if (Build.VERSION.SDK_INT < 30) {
                // Unwrap the context chain until the hosting activity is found
                Context context = view.getContext();
                while (context instanceof ContextWrapper) {
                    if (context instanceof Activity) {
                        Window window = ((Activity) context).getWindow();
                        if (window != null) {
                            controller = new B0_2(window, view);
                        }
                        // Stops at the first Activity; if it has no window, the controller stays
                        // null and the fallback runs.
                        break;
                    }
                    context = ((ContextWrapper) context).getBaseContext();
                }
            } else {
                controller = O_2.c(view);
            }
            // Returns only when a controller was found; otherwise it falls through to
            // InputMethodManager.
            if (controller != null) {
                controller.a.x();
                return;
            }
        }
        var imm = ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
