// Minimal stand-in for work's SettableFuture under the name WorkHolder uses; see futures.StateTracker.
package app.state;

public final class StateTracker<V> extends futures.StateTracker<V> {
}
