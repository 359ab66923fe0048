package app.concurrent;

import app.status.StatusCallback;

/**
 * Keeps the callback that completes it.
 */
public final class ListenableFutureAdapter {
    public final StatusCallback callback;

    public ListenableFutureAdapter(StatusCallback callback) {
        this.callback = callback;
    }
}
