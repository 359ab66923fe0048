package app.notification;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.activity.result.ActivityResultLauncher;

import java.util.concurrent.atomic.AtomicInteger;

import ru.nordarix.planner.R;
import ru.nordarix.planner.activity.NotificationRequestActivity;

public abstract class NotificationPermissionActivity extends BaseActivity {
    public static final AtomicInteger r = new AtomicInteger();

    public final ActivityResultLauncher<Intent> permissionLauncher;

    public String pendingPermission;

    public NotificationPermissionActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        ActivityResultCallback<ActivityResult> callback = result -> ((NotificationRequestActivity) this).finish();
        // Each instance gets a distinct key from the shared counter, so launcher registrations
        // never collide.
        String key = "activity_rq#" + r.getAndIncrement();
        // Registration happens in the constructor, before the activity is created.
        permissionLauncher = getActivityResultRegistry().register(key, this, contract, callback);
        pendingPermission = null;
    }

    public final void continue_(View view) {
        // The action and extra match the permissions contract, so the launcher asks for exactly
        // the pending permission.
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
        setContentView(2131492894);

        var title = (TextView) findViewById(R.id.titleText);
        title.setText(getString(2131820772));

        var message = (TextView) findViewById(R.id.messageText);
        message.setText(getString(2131820771));

        // Set last in onCreate, so continue_ before onCreate would send a null entry.
        pendingPermission = Manifest.permission.POST_NOTIFICATIONS;
    }
}
