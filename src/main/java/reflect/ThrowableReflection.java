/*
 * Looks up, once when the class loads, the public Throwable method addSuppressed that takes a
 * single Throwable and keeps it in a static field, which stays null when no such method is found.
 */
package reflect;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public abstract class ThrowableReflection {
    public static final Method addSuppressed;

    static {
        Method[] methods = Throwable.class.getMethods();
        Intrinsics.checkNotNull(methods);
        Method method = null;
        int count = methods.length;
        Method candidate;
        for (int index = 0; index < count; ++index) {
            candidate = methods[index];
            if (Intrinsics.areEqual(candidate.getName(), "addSuppressed")) {
                Class[] params = candidate.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(params, "getParameterTypes(...)");
                // Both the name and the single Throwable parameter must match, and the first such
                // method ends the scan.
                if (params.length == 1 && Intrinsics.areEqual(params[0], Throwable.class)) {
                    method = candidate;
                    break;
                }
            }
        }
        addSuppressed = method;
        // Scans for getSuppressed as well; the match is not kept
        for (int index = 0; index < count && !Intrinsics.areEqual(methods[index].getName(), "getSuppressed"); ++index) {
        }
    }
}
