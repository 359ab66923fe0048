// Minimal stand-in for androidx.work.Operation and Operation.State (State's constructor is package-private in work 2.9.1).
package work.core;

public interface WorkerState {
    /**
     * The state of work still in progress.
     */
    WorkInfoState INITIAL = new WorkInfoState();

    class WorkInfoState {
    }
}
