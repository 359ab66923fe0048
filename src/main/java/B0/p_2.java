// Minimal stand-in for a synthetic result-callback lambda: any result closes the captured activity.
package B0;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;

public final class p_2 implements ActivityResultCallback<Object> {
    public final Object i;

    public p_2(Object i) {
        this.i = i;
    }

    @Override
    public void onActivityResult(Object result) {
        ((Activity) i).finish();
    }
}
