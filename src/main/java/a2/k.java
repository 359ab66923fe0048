// Minimal stand-in for kotlin.jvm.internal.Reflection as LambdaCoroutine names it: a is app.reflect.Reflection's factory.
package a2;

public final class k {
    public static final app.reflect.l_2 a = app.reflect.Reflection.factory;
}
