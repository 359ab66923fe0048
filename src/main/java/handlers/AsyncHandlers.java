// Minimal stand-in for HandlerCompat's API 28 helper, package-private in core 1.6.0.
package handlers;

import android.os.Handler;
import android.os.Looper;

public final class AsyncHandlers {
    public static Handler create(Looper looper) {
        return Handler.createAsync(looper);
    }
}
