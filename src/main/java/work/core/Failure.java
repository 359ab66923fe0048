package work.core;

// Minimal stand-in for Operation.State.FAILURE.
public final class Failure extends WorkerState.WorkInfoState {
    public final Throwable cause;

    public Failure(Throwable cause) {
        this.cause = cause;
    }
}
