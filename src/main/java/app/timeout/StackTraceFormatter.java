/*
 * Arity-1 lambda that turns a stack trace element into its string form, used to format
 * TimeoutFailure messages.
 */
package app.timeout;

import app.functions.UnaryFunction;

import app.reflect.Intrinsics;
import app.reflect.Lambda;

public final class StackTraceFormatter extends Lambda implements UnaryFunction {

	/**
	 * Shared stateless instance, passed to Strings.joinToString by TimeoutFailure.
	 */
	public static final StackTraceFormatter INSTANCE = new StackTraceFormatter(1);


	public StackTraceFormatter(int arity) {
		super(arity);
	}


	@Override
	public final Object apply(Object p1) {
		var element = (StackTraceElement) p1;

		Intrinsics.checkNotNullParameter(element, "it");
		var message = element.toString();
		Intrinsics.checkNotNullExpressionValue(message, "toString(...)");
		return message;
	}
}
