/*
 * Wraps a Java Class so that equality and hash code follow that class alone, and prints it with a
 * note that Kotlin reflection is absent.
 */
package app.reflect;

public final class ClassReference implements ClassBasedDeclarationContainer {

	public final Class jClass;


	public ClassReference(Class jClass) {
		// Rejects a null class up front, so hashCode never sees null.
		Intrinsics.checkNotNullParameter(jClass, "jClass");
		this.jClass = jClass;
	}


	@Override
	public final Class getJClass() {
		return jClass;
	}

	@Override
	public final boolean equals(Object other) {
		if (other instanceof ClassReference) {
			var that = (ClassReference) other;
			var cls = that.jClass;
			return Intrinsics.areEqual(jClass, cls);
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
