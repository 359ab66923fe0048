package concurrent;

import com.google.common.util.concurrent.ListenableFuture;

// Minimal stand-in for ListenableFuture under the name the code uses.
public interface ChainableFuture<V> extends ListenableFuture<V> {
}
