// Minimal stand-in for Operation.State.FAILURE.
package work.core;

public final class Failure extends WorkerState.WorkInfoState {
    public final Throwable cause;

    public Failure(Throwable cause) {
        this.cause = cause;
    }
}
