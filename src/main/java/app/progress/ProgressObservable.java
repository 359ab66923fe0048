// Minimal stand-in for the observed object that a kind 3 WorkHolder keeps.
package app.progress;

/**
 * The observed object a kind 3 WorkHolder keeps; nothing is called on it.
 */
public class ProgressObservable {
}
