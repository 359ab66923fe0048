package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Continuation that keeps its coroutine context and caches its intercepted form.
 */
public abstract class AbstractContinuation extends BaseContinuation {
    public transient Continuation intercepted;
    public final CoroutineContext context;

    public AbstractContinuation(Continuation completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    public AbstractContinuation(Continuation completion) {
        // A null completion leaves the context null, and getContext then throws.
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    public final void releaseIntercepted() {
        Continuation intercepted = this.intercepted;
        // Nothing to release when no interception happened or the continuation intercepted to
        // itself.
        if (intercepted != null && intercepted != this) {
            CoroutineContext context = this.context;
            Intrinsics.checkNotNull(context);
            CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);
            ContinuationInterceptor dispatcher = (ContinuationInterceptor) element;
            m2.h_2 cont = (m2.h_2) intercepted;
            AtomicReferenceFieldUpdater updater;
            // Spins while the state still equals m2.a_2.d and only reads it after it moves on.
            do {
                updater = m2.h_2.p;
            } while (updater.get(cont) == m2.a_2.d);
            Object state = updater.get(cont);
            h2.e_2 cancellable;
            if (state instanceof h2.e_2) {
                cancellable = (h2.e_2) state;
            } else {
                cancellable = null;
            }
            if (cancellable != null) {
                cancellable.o();
            }
        }
        // The sentinel marks this continuation as released.
        this.intercepted = Sentinel.INSTANCE;
    }

    @Override
    public final CoroutineContext getContext() {
        CoroutineContext context = this.context;
        Intrinsics.checkNotNull(context);
        return context;
    }
}
