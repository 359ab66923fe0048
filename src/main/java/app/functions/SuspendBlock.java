package app.functions;

import N1.a_2;

/**
 * A zero-argument function; isFunctionOfArity counts it as arity 0.
 */
public interface SuspendBlock extends a_2 {
	public abstract Object invoke();
}
