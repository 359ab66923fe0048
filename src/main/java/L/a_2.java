// Minimal stand-in for core's CancellationSignal.OnCancelListener under its obfuscated name: a cancel goes to a().
package L;

import androidx.core.os.CancellationSignal;

public interface a_2 extends CancellationSignal.OnCancelListener {
    void a();

    @Override
    default void onCancel() {
        a();
    }
}
