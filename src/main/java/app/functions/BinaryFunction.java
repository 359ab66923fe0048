/*
 * Two-argument function type; FunctionTypes reads implementors as arity 2.
 */
package app.functions;

import kotlin.Function;

public interface BinaryFunction extends Function {

	public Object apply(Object p1, Object p2);
}
