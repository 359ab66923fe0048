package work.core;

/**
 * Holds the callback of a foreground service, or null while none is set.
 */
public class ServiceHolder {
    public volatile Object callback;
}
