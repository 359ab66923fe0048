package work.core;

// Minimal stand-in for Operation.State.SUCCESS.
public final class SuccessState extends WorkerState.WorkInfoState {
}
