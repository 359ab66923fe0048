/*
 * One-argument function type; FunctionTypes reads implementors as arity 1.
 */
package app.functions;

import kotlin.Function;

public interface UnaryFunction extends Function {

	public abstract Object apply(Object p1);
}
