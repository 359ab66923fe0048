// Minimal stand-in for OnBackPressedCallback under its obfuscated name: a() is the back-press hook.
package c;

import androidx.activity.OnBackPressedCallback;

public abstract class n_2 extends OnBackPressedCallback {
    public n_2(boolean enabled) {
        super(enabled);
    }

    public abstract void a();

    @Override
    public final void handleOnBackPressed() {
        a();
    }
}
