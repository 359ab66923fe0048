/*
 * Member-less Function marker that FunctionTypes reads as arity 6.
 */
package app.functions;

import kotlin.Function;

public interface SixArgumentFunction extends Function {}
