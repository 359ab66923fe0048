// Minimal stand-in for kotlin.jvm.internal.Intrinsics: a = areEqual, b = checkNotNull, d = checkNotNullExpressionValue.
package a2;

public class g_2 {

	public static boolean a(Object first, Object second) {
		return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
	}

	public static void b(Object value) {
		kotlin.jvm.internal.Intrinsics.checkNotNull(value);
	}

	public static void d(Object value, String expression) {
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
	}
}
