package reflect;

import a2.g_2;

import java.lang.reflect.Method;

/**
 * Keeps Throwable.addSuppressed(Throwable) looked up by reflection, or null when no public method
 * matches.
 */
public abstract class ThrowableReflection {
    public static final Method addSuppressed;

    static {
        Method[] methods = Throwable.class.getMethods();
        g_2.b(methods);
        Method method = null;
        int count = methods.length;
        Method candidate;
        for (int index = 0; index < count; ++index) {
            candidate = methods[index];
            if (g_2.a(candidate.getName(), "addSuppressed")) {
                Class[] params = candidate.getParameterTypes();
                g_2.d(params, "getParameterTypes(...)");
                // Only the overload taking exactly one Throwable is accepted.
                if (params.length == 1 && g_2.a(params[0], Throwable.class)) {
                    method = candidate;
                    break;
                }
            }
        }
        addSuppressed = method;
        // Scans for getSuppressed as well; the match is not kept
        for (int index = 0; index < count && !g_2.a(methods[index].getName(), "getSuppressed"); ++index) {
        }
    }
}
