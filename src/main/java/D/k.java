// Minimal stand-in for NotificationCompatBuilder's API 23 helper, absent in core 1.6.0.
package D;

import android.app.Notification;
import android.graphics.drawable.Icon;

public final class k {
    public static Notification.Builder b(Notification.Builder builder, Icon icon) {
        return builder.setLargeIcon(icon);
    }
}
