// Minimal stand-in for the holder of a ListenerRegistry that SettingsReader's default kind reads.
package app.listener;

import app.registry.ListenerRegistry;

/**
 * Holds the listener registry whose listeners a caller adds and removes.
 */
public final class ListenerHolder {
    /**
     * Set once; listeners are added to and removed from the registry itself.
     */
    public final ListenerRegistry registry;

    public ListenerHolder(ListenerRegistry registry) {
        this.registry = registry;
    }
}
