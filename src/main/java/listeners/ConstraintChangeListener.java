package listeners;

// Minimal stand-in for work's ConstraintListener under the names the code uses.
public interface ConstraintChangeListener<T> {
    void onStateChanged(T state);
}
