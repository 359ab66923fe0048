// Minimal stand-in for ComponentActivity's private result registry field: c() registers through the public registry.
package app.notification;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.LifecycleOwner;

import e.e_2;

public final class ResultRegistry {
    private final ComponentActivity activity;

    public ResultRegistry(ComponentActivity activity) {
        this.activity = activity;
    }

    public e_2 c(String key, LifecycleOwner owner, ActivityResultContract contract, ActivityResultCallback callback) {
        return new e_2(activity.getActivityResultRegistry().register(key, owner, contract, callback));
    }
}
