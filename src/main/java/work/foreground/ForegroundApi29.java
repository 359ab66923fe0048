/*
 * Calls Service.startForeground with a foreground service type; ForegroundStarter uses it on API
 * levels 29 and 30.
 */
package work.foreground;

import android.app.Notification;
import android.app.Service;

import androidx.annotation.NonNull;

public abstract class ForegroundApi29 {
    public static void startForeground(@NonNull final Service service, final int id,
                                @NonNull final Notification notification, final int ftype) {
        service.startForeground(id, notification, ftype);
    }
}
