/*
 * Makes the same three-argument startForeground call as ForegroundApi29, marked as requiring API
 * 31. ForegroundStarter uses it on level 31 and above.
 */
package work.foreground;

import android.app.Notification;
import android.app.Service;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public abstract class ForegroundApi31 {
    @RequiresApi(31)
    public static void startForeground(@NonNull final Service service, final int id,
                                @NonNull final Notification notification, final int ftype) {

        service.startForeground(id, notification, ftype);
    }
}
