// Minimal stand-in for androidx WindowInsetsControllerCompat, whose impl is private in core 1.6.0: a is the impl, x() shows the IME.
package P;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class B0_2 {
    public final Impl a;

    public B0_2(Window window, View view) {
        this(new WindowInsetsControllerCompat(window, view));
    }

    public B0_2(WindowInsetsControllerCompat controller) {
        a = new Impl(controller);
    }

    public static final class Impl {
        public final WindowInsetsControllerCompat controller;

        public Impl(WindowInsetsControllerCompat controller) {
            this.controller = controller;
        }

        public void x() {
            controller.show(WindowInsetsCompat.Type.ime());
        }
    }
}
