// Minimal stand-in for kotlin.jvm.internal.ClassBasedDeclarationContainer, with its getJClass().
package app.reflect;

public interface ClassBasedDeclarationContainer {
	/**
	 * The Java class behind this declaration container.
	 */
	Class getJClass();
}
