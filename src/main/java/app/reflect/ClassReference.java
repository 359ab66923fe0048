package app.reflect;

import app.reflect.c_2;

public final class ClassReference implements c_2 {

	public final Class jClass;


	public ClassReference(Class jClass) {
		Intrinsics.e(jClass, "jClass");
		this.jClass = jClass;
	}


	@Override
	public final Class a() {
		return jClass;
	}

	/**
	 * Equality and hash depend only on the wrapped Class. Two references to the same class
	 * therefore behave as the same map key.
	 */
	@Override
	public final boolean equals(Object other) {
		if (other instanceof ClassReference) {
			var that = (ClassReference) other;
			var cls = that.jClass;
			return Intrinsics.a(jClass, cls);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return jClass.hashCode();
	}

	@Override
	public final String toString() {
		var sb = new StringBuilder().append(jClass.toString()).append(" (Kotlin reflection is not available)");
		return sb.toString();
	}
}
