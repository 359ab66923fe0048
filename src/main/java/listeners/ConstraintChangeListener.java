// Minimal stand-in for work's ConstraintListener under the names the code uses.
package listeners;

public interface ConstraintChangeListener<T> {
    void onStateChanged(T state);
}
