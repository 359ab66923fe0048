package app.functions;

import N1.a_2;

/**
 * A one-argument function; isFunctionOfArity counts it as arity 1 unless it reports its own arity.
 */
public interface UnaryFunction extends a_2 {

	public abstract Object apply(Object p1);
}
