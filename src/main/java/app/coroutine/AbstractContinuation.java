/*
 * Base for compiled suspend code that keeps its own coroutine context next to the completion it
 * resumes. The context is either passed in or taken from the completion, and getContext insists it
 * is set. releaseIntercepted hands a cached intercepted continuation back to the context's
 * interceptor, then marks the slot with the completed sentinel.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class AbstractContinuation extends BaseContinuationImpl {
    /**
     * Continuation wrapped by the interceptor; null or this means there is nothing to give back on
     * release.
     */
    public transient Continuation intercepted;
    public final CoroutineContext context;

    public AbstractContinuation(Continuation completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    public AbstractContinuation(Continuation completion) {
        // A null completion leaves the context null, so a later getContext call fails its null
        // check.
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    public final void releaseIntercepted() {
        Continuation intercepted = this.intercepted;
        if (intercepted != null && intercepted != this) {
            CoroutineContext context = this.context;
            Intrinsics.checkNotNull(context);
            CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);
            ContinuationInterceptor dispatcher = (ContinuationInterceptor) element;
            // The dispatcher waits while the continuation is still claimed for reuse, then
            // detaches its cancellable child.
            dispatcher.releaseInterceptedContinuation(intercepted);
        }
        // Runs on every path, so the slot ends as the completed marker even when nothing was
        // handed back.
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    @Override
    public final CoroutineContext getContext() {
        CoroutineContext context = this.context;
        Intrinsics.checkNotNull(context);
        return context;
    }
}
