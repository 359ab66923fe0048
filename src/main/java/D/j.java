// Minimal stand-in for NotificationCompatBuilder's API 21 helper, absent in core 1.6.0.
package D;

import android.app.Notification;
import android.media.AudioAttributes;
import android.net.Uri;

public final class j {
    public static Notification.Builder a(Notification.Builder builder, String uri) {
        return builder.addPerson(uri);
    }

    public static Notification.Builder b(Notification.Builder builder, String category) {
        return builder.setCategory(category);
    }

    public static Notification.Builder c(Notification.Builder builder, int argb) {
        return builder.setColor(argb);
    }

    public static Notification.Builder d(Notification.Builder builder, Notification publicVersion) {
        return builder.setPublicVersion(publicVersion);
    }

    public static Notification.Builder e(Notification.Builder builder, Uri sound, AudioAttributes audioAttributes) {
        return builder.setSound(sound, audioAttributes);
    }

    public static Notification.Builder f(Notification.Builder builder, int visibility) {
        return builder.setVisibility(visibility);
    }
}
