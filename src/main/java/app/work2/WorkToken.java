// Minimal stand-in for work 2.8's StartStopToken (work 2.7.1 has none).
package app.work2;

/**
 * Names one started run of a work spec; handed to the launcher to stop that run.
 */
public final class WorkToken {
    public final String workSpecId;

    public WorkToken(String workSpecId) {
        this.workSpecId = workSpecId;
    }
}
