// Minimal stand-in for work's SystemForegroundDispatcher callback slot (mCallback, private in work 2.9.1).
package work.core;

/**
 * Holds the callback of a foreground service, or null while none is set.
 */
public class ServiceHolder {
    /**
     * volatile, so a callback set or cleared on one thread is seen by the others.
     */
    public volatile Object callback;
}
