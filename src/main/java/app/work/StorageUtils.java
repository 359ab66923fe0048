package app.work;

import android.content.Context;

public abstract class StorageUtils {
    /**
     * Returns true if the given context uses device protected storage.
     */
    public static boolean isDeviceProtected(Context context) {
        // This call exists only from API 24, so callers must not reach it on older devices.
        return context.isDeviceProtectedStorage();
    }
}
