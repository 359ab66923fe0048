// Minimal stand-in for work 2.9's TimeLimiter (work 2.7.1 has none): its launcher.
package scheduling;

/**
 * Stops runs that exceed their time limit through its launcher (work 2.9's TimeLimiter; work
 * 2.7.1 has none).
 */
public final class WorkTimeoutTracker {
    public final WorkLauncher launcher;

    public WorkTimeoutTracker(WorkLauncher launcher) {
        this.launcher = launcher;
    }
}
