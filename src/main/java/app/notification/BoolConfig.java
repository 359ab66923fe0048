package app.notification;

import androidx.activity.OnBackPressedCallback;

/**
 * Boolean config value whose a() hook does nothing.
 */
public final class BoolConfig extends OnBackPressedCallback {
    public BoolConfig(boolean _default) {
        super(_default);
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
