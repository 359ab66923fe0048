// Minimal stand-in for WorkManager's ConstraintListener under the name SettingsReader uses: listeners.ConstraintChangeListener.
package app.listener;

public interface Listener extends listeners.ConstraintChangeListener<Object> {
}
