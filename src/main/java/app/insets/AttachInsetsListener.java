package app.insets;

import P.F_2;
import P.U_2;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Runs its work once, on the first attach to a window.
 */
public final class AttachInsetsListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View v) {
        // Removes itself first, so a later reattach does not run this again.
        v.removeOnAttachStateChangeListener(this);
        WeakHashMap viewMap = U_2.a;
        F_2.c(v);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
