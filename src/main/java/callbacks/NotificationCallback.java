// Minimal stand-in for work's SystemForegroundDispatcher.Callback (package-private in work 2.9.1): cancel = cancelNotification.
package callbacks;

/**
 * Takes down a foreground service's notification by id (work's SystemForegroundDispatcher.Callback,
 * package-private there).
 */
public interface NotificationCallback {
    /**
     * The id must be the one the notification was shown with.
     */
    void cancel(int id);
}
