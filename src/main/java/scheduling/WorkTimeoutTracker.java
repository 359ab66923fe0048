// Minimal stand-in for work 2.9.1's TimeLimiter (final, its launcher field private): its launcher.
package scheduling;

/**
 * Stops runs that exceed their time limit through its launcher (work 2.9.1's TimeLimiter, whose
 * launcher is private).
 */
public final class WorkTimeoutTracker {
    /**
     * Set once in the constructor and read directly by callers.
     */
    public final WorkLauncher launcher;

    public WorkTimeoutTracker(WorkLauncher launcher) {
        this.launcher = launcher;
    }
}
