package app.functions;

import N1.a_2;

/**
 * A two-argument function; isFunctionOfArity counts it as arity 2 unless it reports its own arity.
 */
public interface BinaryFunction extends a_2 {

	public Object apply(Object p1, Object p2);
}
