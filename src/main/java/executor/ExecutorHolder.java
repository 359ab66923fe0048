// Minimal stand-in for the shared pool that WorkUtils.runBlockingWithTimeout submits its blocking work to.
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pool that runs blocking work for WorkUtils.runBlockingWithTimeout.
 */
public final class ExecutorHolder {
	/**
	 * A cached pool reuses idle threads and starts a new thread whenever none is free.
	 */
	public static final ExecutorService executor = Executors.newCachedThreadPool();

	private ExecutorHolder() {}
}
