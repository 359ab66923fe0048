// Minimal stand-in for the callback that a kind 3 WorkHolder builds: its kind and owner.
package app.status;

/**
 * A callback of the given kind bound to its owner.
 */
public final class StatusCallback {
    public final int kind;
    public final Object owner;

    /**
     * Both values are fixed at construction.
     */
    public StatusCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
