// Minimal stand-in for work 2.9.1's StartStopToken (final, and it holds a WorkGenerationalId, not a spec id).
package app.work;

/**
 * Names one started run of a work spec; handed to the launcher to stop that run.
 */
public final class WorkToken {
    public final String workSpecId;

    /**
     * The id is stored as given; null is not rejected.
     */
    public WorkToken(String workSpecId) {
        this.workSpecId = workSpecId;
    }
}
