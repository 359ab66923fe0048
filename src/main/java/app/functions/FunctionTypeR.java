package app.functions;

import N1.a_2;

/**
 * isFunctionOfArity treats an instance as arity 6 unless the instance reports its own arity.
 */
public interface FunctionTypeR extends a_2 {}
