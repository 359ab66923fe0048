package app.notification;

import androidx.activity.OnBackPressedCallback;

/**
 * A back-press callback whose handler does nothing.
 */
public final class NoOpBackPressedCallback extends OnBackPressedCallback {
    /**
     * While enabled, it consumes back presses, so nothing else sees them.
     */
    public NoOpBackPressedCallback(boolean _default) {
        super(_default);
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
