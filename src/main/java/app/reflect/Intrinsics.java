// Minimal stand-in for kotlin.jvm.internal.Intrinsics: e = checkNotNullParameter, f = sanitizeStackTrace (package-private there).
package app.reflect;

import java.util.Arrays;

/**
 * The checks of kotlin.jvm.internal.Intrinsics under the names the callers use (a and d come from
 * a2.g_2); f stands in for its sanitizeStackTrace, which is not public there.
 */
public abstract class Intrinsics extends a2.g_2 {

	public static void e(Object value, String paramName) {
		if (value == null) {
			var caller = Thread.currentThread().getStackTrace()[2];
			throw f(new NullPointerException("Parameter specified as non-null is null: method " + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName), Intrinsics.class.getName());
		}
	}

	/**
	 * Drops the frames up to the last one of classNameToDrop, so the trace starts at its caller.
	 */
	public static <T extends Throwable> T f(T throwable, String classNameToDrop) {
		var stack = throwable.getStackTrace();
		int last = -1;
		for (int i = 0; i < stack.length; i++) {
			if (classNameToDrop.equals(stack[i].getClassName())) {
				last = i;
			}
		}
		throwable.setStackTrace(Arrays.copyOfRange(stack, last + 1, stack.length));
		return throwable;
	}
}
