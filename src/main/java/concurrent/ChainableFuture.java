// Minimal stand-in for ListenableFuture under the name the code uses.
package concurrent;

import com.google.common.util.concurrent.ListenableFuture;

public interface ChainableFuture<V> extends ListenableFuture<V> {
}
