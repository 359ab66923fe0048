/*
 * Tests two continuation bases. AbstractContinuation passes invokeSuspend's value to its
 * completion and then replaces its intercepted continuation with CompletedContinuation.
 * RestrictedCoroutine's constructor rejects a completion whose context is not
 * EmptyCoroutineContext.
 */
package app.coroutine;

import static org.junit.Assert.*;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;

public class ContinuationTest {

	/**
	 * Keeps the last result resumed into it. The context it reports is the one the continuation
	 * under test sees.
	 */
	static final class Completion implements Continuation<Object> {
		final CoroutineContext context;
		Object result;
		Completion(CoroutineContext context) { this.context = context; }
		public CoroutineContext getContext() { return context; }
		public void resumeWith(Object result) { this.result = result; }
	}

	@Test
	public void resumeReachesTheCompletionAndReleasesTheInterceptedContinuation() {
		Completion completion = new Completion(Dispatchers.getUnconfined());
		AbstractContinuation step = new AbstractContinuation(completion) {
			protected Object invokeSuspend(Object result) {
				return "done after " + result;
			}
		};
		// The unconfined dispatcher's wrapper is set by hand so the test can check that resume
		// releases it.
		step.intercepted = Dispatchers.getUnconfined().interceptContinuation(step);
		step.resumeWith(Unit.INSTANCE);
		assertEquals("done after kotlin.Unit", completion.result);
		assertSame(CompletedContinuation.INSTANCE, step.intercepted);
	}

	@Test
	public void restrictedCoroutineAcceptsOnlyTheEmptyContext() {
		try {
			// Unconfined is not the empty context, so the constructor itself throws.
			new RestrictedCoroutine(new Completion(Dispatchers.getUnconfined())) {
				protected Object invokeSuspend(Object result) {
					return null;
				}
			};
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Coroutines with restricted suspension must have EmptyCoroutineContext", e.getMessage());
		}
	}
}
