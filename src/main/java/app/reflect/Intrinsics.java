// Minimal stand-in for kotlin.jvm.internal.Intrinsics as app.reflect and app.timeout call it; its sanitizeStackTrace is package-private there.
package app.reflect;

import java.util.Arrays;

/**
 * The checks of kotlin.jvm.internal.Intrinsics that the callers use, with its sanitizeStackTrace,
 * which is not public there.
 */
public abstract class Intrinsics {

	public static boolean areEqual(Object first, Object second) {
		return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
	}

	public static void checkNotNullExpressionValue(Object value, String expression) {
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
	}

	public static void checkNotNullParameter(Object value, String paramName) {
		if (value == null) {
			// Index 0 is getStackTrace and 1 is this method, so 2 is the method that received the
			// null.
			var caller = Thread.currentThread().getStackTrace()[2];
			// Frames of this class are dropped, so the trace starts at the caller.
			throw sanitizeStackTrace(new NullPointerException("Parameter specified as non-null is null: method " + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName), Intrinsics.class.getName());
		}
	}

	/**
	 * Drops the frames up to the last one of classNameToDrop, so the trace starts at its caller.
	 */
	public static <T extends Throwable> T sanitizeStackTrace(T throwable, String classNameToDrop) {
		var stack = throwable.getStackTrace();
		int last = -1;
		// The last match is kept, so every leading frame of the class goes. With no match, last
		// stays -1 and nothing is dropped.
		for (int i = 0; i < stack.length; i++) {
			if (classNameToDrop.equals(stack[i].getClassName())) {
				last = i;
			}
		}
		throwable.setStackTrace(Arrays.copyOfRange(stack, last + 1, stack.length));
		return throwable;
	}
}
