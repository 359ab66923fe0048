package app.listener;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

/**
 * Holds the constraint tracker whose listeners a caller adds and removes.
 */
public final class ListenerHolder {
    public final ConstraintTracker registry;

    public ListenerHolder(ConstraintTracker registry) {
        this.registry = registry;
    }
}
