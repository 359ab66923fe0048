/*
 * Tests BlockingTask, which runs a block with BlockingFlags.running set and the calling thread
 * stored in the given reference. Also tests the message TimeoutFailure builds from a timeout and a
 * thread's stack.
 */
package app.timeout;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;

public class BlockingTaskTest {

	@Test
	public void runsTheBlockMarkedAsBlockingAndClearsTheMark() {
		AtomicReference thread = new AtomicReference();
		List<Object> seen = new ArrayList<>();
		Object result = new BlockingTask(thread, () -> {
			seen.add(BlockingFlags.running.get());
			seen.add(thread.get());
			return "value";
		}).call();
		assertEquals("value", result);
		// Inside the block the flag reads true and the reference holds the calling thread.
		// Afterwards the flag is null again.
		assertEquals(List.of(true, Thread.currentThread()), seen);
		assertNull(BlockingFlags.running.get());

		try {
			new BlockingTask(thread, () -> {
				throw new IllegalStateException("fails");
			}).call();
			fail();
		} catch (IllegalStateException e) {
			// A failing block still clears the flag before its exception leaves call.
			assertNull(BlockingFlags.running.get());
		}
	}

	@Test
	public void timeoutFailureNamesTheCauseAndTheThreadStack() {
		ArrayList stack = new ArrayList();
		stack.add(new StackTraceElement("a.Worker", "run", "Worker.java", 7));
		stack.add(new StackTraceElement("a.Pool", "loop", "Pool.java", 12));
		assertEquals("The execution took too long to complete. Original exception: java.util.concurrent.TimeoutException: 50 ms"
				+ ", execution thread stacktrace: a.Worker.run(Worker.java:7), a.Pool.loop(Pool.java:12).",
				new TimeoutFailure(new TimeoutException("50 ms"), stack).getMessage());
		// A null stack is printed as null.
		assertTrue(new TimeoutFailure(new TimeoutException(), null).getMessage().endsWith("stacktrace: null."));
	}
}
