/*
 * A one-shot attach listener: once the view reaches a window, it unregisters itself and asks for
 * insets to be dispatched again.
 */
package app.insets;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class AttachInsetsListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        ViewCompat.requestApplyInsets(v);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
