package app.notification;

import B0.p_2;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import d0.H_2;

import e.e_2;

import java.util.concurrent.atomic.AtomicInteger;

import ru.nordarix.planner.R;
import ru.nordarix.planner.activity.NotificationRequestActivity;

public abstract class NotificationPermissionActivity extends BaseActivity {
    public static final AtomicInteger r = new AtomicInteger();

    public final ResultRegistry s = new ResultRegistry(this);

    public final e_2 permissionLauncher;

    public String pendingPermission;

    public NotificationPermissionActivity() {
        H_2 contract = new H_2(2);
        p_2 callback = new p_2((NotificationRequestActivity) this);
        // Each instance gets a distinct key from the shared counter, so launcher registrations
        // never collide.
        String key = "activity_rq#" + r.getAndIncrement();
        // Registration happens in the constructor, before the activity is created.
        permissionLauncher = this.s.c(key, this, contract, callback);
        pendingPermission = null;
    }

    public final void continue_(View view) {
        // The action and extra match the permissions contract, so the launcher asks for exactly
        // the pending permission.
        var intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS");
        intent.putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{pendingPermission});
        permissionLauncher.a(intent);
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
