/*
 * Base screen that explains the notification permission and lets the user continue or dismiss.
 * onCreate sets the texts and records POST_NOTIFICATIONS as pending. continue_ then sends that
 * permission through a launcher registered in the constructor, and any result closes the screen.
 */
package app.notification;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.concurrent.atomic.AtomicInteger;

import ru.nordarix.planner.R;

public abstract class NotificationPermissionActivity extends BaseActivity {
    /**
     * Shared by all instances so each registration key differs: the first gets activity_rq#0, the
     * next activity_rq#1.
     */
    public static final AtomicInteger nextLocalRequestCode = new AtomicInteger();

    public final ResultRegistry resultRegistry = new ResultRegistry(this);

    public final ActivityResultLauncher permissionLauncher;

    public String pendingPermission;

    public NotificationPermissionActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        ActivityResultCallback callback = result -> finish();
        String key = "activity_rq#" + nextLocalRequestCode.getAndIncrement();
        permissionLauncher = this.resultRegistry.register(key, this, contract, callback);
        pendingPermission = null;
    }

    /**
     * Needs onCreate to have run first; otherwise pendingPermission is null and the request array
     * holds one null entry.
     */
    public final void continue_(View view) {
        // Uses the action and extra names of androidx's RequestMultiplePermissions contract so the
        // request can go through the StartActivityForResult launcher.
        var intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS");
        intent.putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{pendingPermission});
        permissionLauncher.launch(intent);
    }

    public final void finish(View view) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_permission);

        var title = (TextView) findViewById(R.id.titleText);
        title.setText(getString(R.string.notification_permission_title));

        var message = (TextView) findViewById(R.id.messageText);
        message.setText(getString(R.string.notification_permission_message));

        pendingPermission = Manifest.permission.POST_NOTIFICATIONS;
    }
}
