// Minimal stand-in for kotlin.jvm.internal.ReflectionFactory as LambdaCoroutine names it: app.reflect.l_2's a(lambda).
package a2;

public final class l_2 extends app.reflect.l_2 {
}
