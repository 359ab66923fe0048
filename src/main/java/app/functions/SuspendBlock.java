/*
 * No-argument block; FunctionTypes reads it as arity 0, BlockingTask invokes it.
 */
package app.functions;

import kotlin.Function;

public interface SuspendBlock extends Function {
	public abstract Object invoke();
}
