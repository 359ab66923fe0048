// Minimal stand-in for ComponentActivity's private result registry field: register() goes through the public registry.
package app.notification;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.LifecycleOwner;

/**
 * Fetches the activity's public ActivityResultRegistry on each call and registers on it.
 */
public final class ResultRegistry {
    private final ComponentActivity activity;

    public ResultRegistry(ComponentActivity activity) {
        this.activity = activity;
    }

    /**
     * With a LifecycleOwner, registration must happen before the owner reaches STARTED or the
     * registry throws; the launcher is unregistered when the owner is destroyed.
     */
    public ActivityResultLauncher register(String key, LifecycleOwner owner, ActivityResultContract contract, ActivityResultCallback callback) {
        return activity.getActivityResultRegistry().register(key, owner, contract, callback);
    }
}
