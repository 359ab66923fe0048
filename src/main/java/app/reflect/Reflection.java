/*
 * Holds a process-wide ReflectionFactory chosen once when the class loads.
 */
package app.reflect;

public abstract class Reflection {

	public static final ReflectionFactory factory;


	static {
		var loaded = (ReflectionFactory) null;

		// Loads the full implementation by name. If the class is missing, cannot be instantiated
		// or accessed, or is not a ReflectionFactory, the plain base factory is used instead.
		try {
			var clazz = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl");
			var allocated = clazz.newInstance();
			loaded = (ReflectionFactory) allocated;
		} catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
			// The full reflection implementation is optional; fall back below.
		}

		if (loaded == null) {
			loaded = new ReflectionFactory();
		}
		factory = loaded;
	}


	public static KotlinClassReference newClassReference(Class jClass) {
		factory.getClass();
		return new KotlinClassReference(jClass);
	}
}
