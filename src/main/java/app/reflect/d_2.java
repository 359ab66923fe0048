// Minimal stand-in for kotlin.jvm.internal.ClassReference as Reflection builds it: equal and hashed as that class is.
package app.reflect;

public final class d_2 implements c_2 {

	public final kotlin.jvm.internal.ClassReference reference;


	public d_2(Class jClass) {
		reference = new kotlin.jvm.internal.ClassReference(jClass);
	}


	@Override
	public final Class a() {
		return reference.getJClass();
	}

	@Override
	public final boolean equals(Object other) {
		return other instanceof d_2 && reference.equals(((d_2) other).reference);
	}

	@Override
	public final int hashCode() {
		return reference.hashCode();
	}
}
