// Minimal stand-in for kotlin.jvm.internal.ReflectionFactory: a(lambda) is its renderLambdaToString.
package app.reflect;

public class l_2 {

	public static String a(kotlin.Function lambda) {
		var text = lambda.getClass().getGenericInterfaces()[0].toString();
		return text.startsWith("kotlin.jvm.functions.") ? text.substring("kotlin.jvm.functions.".length()) : text;
	}
}
