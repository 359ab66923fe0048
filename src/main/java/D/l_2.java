// Minimal stand-in for NotificationCompatBuilder's API 24 helper, absent in core 1.6.0.
package D;

import android.app.Notification;

public final class l_2 {
    public static Notification.Builder e(Notification.Builder builder, CharSequence[] text) {
        return builder.setRemoteInputHistory(text);
    }
}
