package app.reflect;

import app.reflect.d_2;
import app.reflect.l_2;

public abstract class Reflection {

	public static final l_2 factory;


	static {
		var loaded = (l_2) null;

		try {
			// Uses the full reflection factory when it loads and casts. Any of the listed failures
			// leaves loaded null.
			var clazz = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl");
			var allocated = clazz.newInstance();
			loaded = (l_2) allocated;
		} catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
			// The full reflection implementation is optional; fall back below.
		}

		// This fallback means factory is never null once class initialization finishes.
		if (loaded == null) {
			loaded = new l_2();
		}
		factory = loaded;
	}


	public static d_2 newClassReference(Class jClass) {
		factory.getClass();
		return new d_2(jClass);
	}
}
