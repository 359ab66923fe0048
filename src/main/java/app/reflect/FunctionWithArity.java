package app.reflect;

import kotlin.jvm.internal.FunctionBase;

public interface FunctionWithArity extends FunctionBase {
	/**
	 * isFunctionOfArity checks this first, so the reported arity overrides any interface-based
	 * arity.
	 */
	public abstract int getArity();
}
