// Minimal stand-in for work's ConstraintTracker state (its currentState is private in work 2.9.1).
package trackers;

/**
 * The state a constraint tracker last recorded (ConstraintTracker's field is private in
 * work 2.9.1).
 */
public class ConstraintStateTracker<T> {
    /**
     * volatile, so a state written on one thread is seen by readers on other threads.
     */
    public volatile T currentState;
}
