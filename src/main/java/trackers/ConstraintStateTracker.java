// Minimal stand-in for work's ConstraintTracker state (its currentState is package-private in work 2.7.1).
package trackers;

/**
 * The state a constraint tracker last recorded (ConstraintTracker's field is package-private in
 * work 2.7.1).
 */
public class ConstraintStateTracker<T> {
    public volatile T currentState;
}
