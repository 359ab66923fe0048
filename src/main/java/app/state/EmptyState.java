// Minimal stand-in for the anonymous subclass behind customview AbsSavedState's EMPTY_STATE.
package app.state;

/**
 * The state with no super state and nothing of its own: SavedStateBase.EMPTY_STATE.
 */
public final class EmptyState extends SavedStateBase {
}
