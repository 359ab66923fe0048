// Minimal stand-in for WorkManager's ConstraintTracker, whose lock and listener set are private there; onEmpty is its stopTracking.
package app.registry;

import androidx.work.impl.constraints.ConstraintListener;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ListenerRegistry extends trackers.ConstraintStateTracker<Object> {
    /**
     * Guard listeners with this lock; LinkedHashSet is not thread-safe, and it keeps insertion
     * order.
     */
    public final Object lock = new Object();
    public final Set<ConstraintListener> listeners = new LinkedHashSet<>();

    public abstract void onEmpty();
}
