/*
 * Member-less marker over kotlin.Function; FunctionTypes assigns it no arity.
 */
package app.functions;

import kotlin.Function;

public interface FunctionTypeS extends Function {}
