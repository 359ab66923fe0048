// Minimal stand-in for Operation.State.SUCCESS.
package work.core;

public final class SuccessState extends WorkerState.WorkInfoState {
}
