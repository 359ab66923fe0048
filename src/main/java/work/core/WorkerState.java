// Minimal stand-in for androidx.work.Operation as WorkHolder implements it: a marker, since WorkHolder has no getState or getResult.
package work.core;

/**
 * Declares no methods; implementing it only marks the type.
 */
public interface WorkerState {
}
