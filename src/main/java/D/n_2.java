// Minimal stand-in for NotificationCompatBuilder's API 29 helper, absent in core 1.6.0.
package D;

import android.app.Notification;

public final class n_2 {
    public static Notification.Builder a(Notification.Builder builder, boolean allowed) {
        return builder.setAllowSystemGeneratedContextualActions(allowed);
    }

    public static Notification.Builder b(Notification.Builder builder, Notification.BubbleMetadata data) {
        return builder.setBubbleMetadata(data);
    }
}
