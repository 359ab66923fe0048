/*
 * Callable that runs a block with the per-thread running flag set and publishes its worker thread
 * through a shared AtomicReference.
 */
package app.timeout;

import app.functions.SuspendBlock;

import app.reflect.Intrinsics;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public final class BlockingTask implements Callable {

	public final AtomicReference executionThread;
	public final SuspendBlock block;


	public BlockingTask(AtomicReference executionThread, SuspendBlock block1) {
		this.executionThread = executionThread;
		block = block1;
	}


	@Override
	public final Object call() {
		var executionThread = this.executionThread;
		Intrinsics.checkNotNullParameter(executionThread, "$executionThread");
		var block = this.block;
		Intrinsics.checkNotNullParameter(block, "$block");

		BlockingFlags.running.set(true);
		// Recorded before the block starts, so holders of the reference can see the running
		// thread.
		executionThread.set(Thread.currentThread());
		
		Object result;
		try {
			result = block.invoke();
		} finally {
			// Cleared in finally, so the thread does not keep the flag after the block returns or
			// throws.
			BlockingFlags.running.remove();
		}

		return result;
	}
}
