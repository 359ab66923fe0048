// Minimal stand-in for kotlin.jvm.internal.ReflectionFactory, with its renderLambdaToString.
package app.reflect;

public class ReflectionFactory {

	/**
	 * Renders the lambda class's first generic interface, e.g. kotlin.jvm.functions.Function1<A,
	 * B> becomes Function1<A, B>; other names stay whole.
	 */
	public static String renderLambdaToString(kotlin.Function lambda) {
		var text = lambda.getClass().getGenericInterfaces()[0].toString();
		return text.startsWith("kotlin.jvm.functions.") ? text.substring("kotlin.jvm.functions.".length()) : text;
	}
}
