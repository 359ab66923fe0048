// Minimal stand-in for the future adapter that a kind 3 WorkHolder keeps as its holder.
package app.concurrent;

import app.status.StatusCallback;

/**
 * Keeps the callback that completes it.
 */
public final class ListenableFutureAdapter {
    /**
     * Set once at construction; the adapter only carries it.
     */
    public final StatusCallback callback;

    public ListenableFutureAdapter(StatusCallback callback) {
        this.callback = callback;
    }
}
