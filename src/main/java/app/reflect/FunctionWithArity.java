/*
 * Function type that reports its own arity, preferred by FunctionTypes.
 */
package app.reflect;

import kotlin.Function;

public interface FunctionWithArity extends Function {
	public abstract int getArity();
}
