// Minimal stand-in for WorkManager's ConstraintListener: none of its members is called here.
package app.listener;

public interface Listener {
}
