// Minimal stand-in for the cast helper that UpdateCheckTask's notification code calls: an action-list entry as NotificationCompat.Action.
package app.core;

import androidx.core.app.NotificationCompat;

public final class Casts {
    private Casts() {
    }

    // an entry of the notification's action lists
    public static NotificationCompat.Action cast(Object action) {
        // An entry of any other type throws ClassCastException here; null passes through
        // unchanged.
        return (NotificationCompat.Action) action;
    }
}
