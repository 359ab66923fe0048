package app.functions;

import N1.a_2;

/**
 * Marker type; isFunctionOfArity gives it -1 unless it also implements FunctionWithArity.
 */
public interface FunctionTypeD extends a_2 {}
