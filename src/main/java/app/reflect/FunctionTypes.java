/*
 * Checks at run time whether an object is a function of a given arity, and throws a
 * ClassCastException naming the expected Function type when it is not.
 */
package app.reflect;

import work.core.Strings;

import kotlin.Function;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import app.functions.BinaryFunction;
import app.functions.SixArgumentFunction;
import app.functions.SuspendBlock;
import app.functions.UnaryFunction;

public abstract class FunctionTypes {

	public static void checkFunctionArity(int n, Object o) {
		// A null value passes the check, just as a cast of null would.
		if (o == null) {
			return;
		}
		if (!isFunctionOfArity(n, o)) {
			var sb = Strings.append("kotlin.jvm.functions.Function", n);
			var sb2 = new StringBuilder().append(o.getClass().getName()).append(" cannot be cast to ").append(sb);
			var cce = new ClassCastException(sb2.toString());
			// Hands the exception and this class name to Intrinsics.sanitizeStackTrace before
			// throwing.
			Intrinsics.sanitizeStackTrace(cce, FunctionTypes.class.getName());
			throw cce;
		}
	}

	/**
	 * Objects outside Function always fail. FunctionWithArity takes priority over the interface checks,
	 * and an unmatched object gets -1, which no non-negative n equals.
	 */
	public static boolean isFunctionOfArity(int n, Object o) {
		if (o instanceof Function) {
			int arity;
			// Example: StackTraceFormatter is a Lambda of arity 1 that also implements
			// UnaryFunction, so it matches here and reports 1. Arity 5 is reachable only through
			// this branch.
			if (o instanceof FunctionWithArity) {
				arity = ((FunctionWithArity) o).getArity();
			} else if (o instanceof SuspendBlock) {
				arity = 0;
			} else if (o instanceof UnaryFunction) {
				arity = 1;
			} else if (o instanceof BinaryFunction) {
				arity = 2;
			} else if (o instanceof Function3) {
				arity = 3;
			} else if (o instanceof Function4) {
				arity = 4;
			} else if (o instanceof SixArgumentFunction) {
				arity = 6;
			} else {
				arity = -1;
			}
			if (arity == n) {
				return true;
			}
		}

		return false;
	}
}
