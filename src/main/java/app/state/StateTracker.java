package app.state;

// Minimal stand-in for work's SettableFuture under the name WorkHolder uses; see futures.StateTracker.
public final class StateTracker<V> extends futures.StateTracker<V> {
}
