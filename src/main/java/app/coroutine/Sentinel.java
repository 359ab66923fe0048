// Minimal stand-in for kotlin's CompletedContinuation under the name AbstractContinuation uses: the same object.
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.CompletedContinuation;

public final class Sentinel {
    public static final Continuation INSTANCE = CompletedContinuation.INSTANCE;
}
