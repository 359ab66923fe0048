// Minimal stand-in for work's SettableFuture, whose value field (AbstractFuture's) is package-private in work 2.9.1.
package futures;

import androidx.work.impl.utils.futures.AbstractFuture;

import com.google.common.util.concurrent.ListenableFuture;


/**
 * A future completed by set, setException, setFuture or cancel; value becomes a CancelledState
 * when it is cancelled.
 */
public class StateTracker<V> extends AbstractFuture<V> implements ListenableFuture<V> {
    public volatile Object value;

    @Override
    public boolean set(V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    @Override
    public boolean setFuture(ListenableFuture<? extends V> future) {
        return super.setFuture(future);
    }

    @Override
    protected void afterDone() {
        if (isCancelled()) {
            value = new CancelledState();
        }
    }
}
