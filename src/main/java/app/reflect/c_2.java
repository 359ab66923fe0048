// Minimal stand-in for kotlin.jvm.internal.ClassBasedDeclarationContainer: a() is its getJClass().
package app.reflect;

public interface c_2 {
	Class a();
}
