/*
 * Runnable that puts a SystemForegroundService into the foreground with a notification, choosing
 * the call by the device API level.
 */
package work.foreground;

import android.app.Notification;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundStarter implements Runnable {
    public final SystemForegroundService service;

    /**
     * Used as the notification id in every startForeground call.
     */
    public final int startId;

    public final Notification notification;

    public final int ftype;

    public ForegroundStarter(@NonNull final SystemForegroundService service,
                      final int startId,
                      @NonNull final Notification notification, final int ftype) {
        this.service = service;
        this.startId = startId;
        this.notification = notification;
        this.ftype = ftype;
    }

    @Override
    public final void run() {
        // Example: API 30 goes to ForegroundApi29 with ftype, while API 28 uses the two-argument
        // call and ftype is not passed.
        if (Build.VERSION.SDK_INT >= 31) {
            ForegroundApi31.startForeground(service, startId, notification, ftype);
        } else if (Build.VERSION.SDK_INT >= 29) {
            ForegroundApi29.startForeground(service, startId, notification, ftype);
        } else {
            service.startForeground(startId, notification);
        }
    }
}
