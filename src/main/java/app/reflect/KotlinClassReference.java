// Minimal stand-in for kotlin.jvm.internal.ClassReference as Reflection builds it: equal and hashed as that class is.
package app.reflect;

public final class KotlinClassReference implements ClassBasedDeclarationContainer {

	public final kotlin.jvm.internal.ClassReference reference;


	public KotlinClassReference(Class jClass) {
		reference = new kotlin.jvm.internal.ClassReference(jClass);
	}


	@Override
	public final Class getJClass() {
		return reference.getJClass();
	}

	@Override
	public final boolean equals(Object other) {
		// Only another KotlinClassReference can be equal; a bare ClassReference for the same class
		// is not.
		return other instanceof KotlinClassReference && reference.equals(((KotlinClassReference) other).reference);
	}

	@Override
	public final int hashCode() {
		// Uses the wrapped reference's hash, which matches equals.
		return reference.hashCode();
	}
}
