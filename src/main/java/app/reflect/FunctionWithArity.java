package app.reflect;

import N1.a_2;

public interface FunctionWithArity extends a_2 {
	/**
	 * isFunctionOfArity checks this first, so the reported arity overrides any interface-based
	 * arity.
	 */
	public abstract int getArity();
}
