/*
 * One object that serves as a SQLite open-helper factory, a close callback and an activity-result
 * callback. The owner must be a Context, a CloseTarget or a NotificationPermissionActivity,
 * depending on which of these roles is used.
 */
package app.work;

import android.content.Context;

import callbacks.CloseCallback;
import closing.CloseTarget;
import kotlin.jvm.internal.Intrinsics;
import app.notification.NotificationPermissionActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import sqliteframework.FrameworkDatabaseHelper;

/**
 * Shared implementation of several callbacks; the owner's type depends on which one is used.
 */
public final class OpenHelperFactory implements SupportSQLiteOpenHelper.Factory, CloseCallback, ActivityResultCallback {
    @Override
    public void close() {
        ((CloseTarget) this.owner).handleClose();
    }

    @Override
    public void onActivityResult(Object object) {
        ((NotificationPermissionActivity)this.owner).finish();
    }

    /**
     * Its runtime type must match each role used, or the matching cast fails.
     */
    public final Object owner;

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        SupportSQLiteOpenHelper.Callback callback = configuration.callback;
        Intrinsics.checkNotNullParameter(callback, "callback");
        String name = configuration.name;
        // A null or empty name throws before any helper is created.
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        } else {
            // The owner is used as the Context for the framework helper.
            return new FrameworkDatabaseHelper((Context) owner, name, callback, true, true);
        }
    }

    public OpenHelperFactory(Object obj) {
        this.owner = obj;
    }
}
