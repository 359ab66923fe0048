// Minimal stand-in for kotlin.reflect.KCallable, whose members a Java class cannot all implement here: a marker, none of its members is called.
package app.reflect;

/**
 * Has no members, so any class can implement it without adding methods.
 */
public interface KCallable {
}
