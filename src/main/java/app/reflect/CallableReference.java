/*
 * Base for callable references holding a receiver, declaring class, name and signature, plus a
 * transient cache slot for the reflected form. getOwner returns null when there is no owner class,
 * a ClassReference for top-level declarations, and otherwise a Kotlin class reference from
 * Reflection.
 */
package app.reflect;

import java.io.Serializable;

public abstract class CallableReference
		implements KCallable, Serializable {

	public transient KCallable reflected;

	public final Object receiver;

	public final Class owner;
	public final String name;
	public final String signature;
	public final boolean topLevel;


	public CallableReference(Object receiver, Class owner, String name, String signature, boolean topLevel) {
		this.receiver = receiver;
		this.owner = owner;
		this.name = name;
		this.signature = signature;
		this.topLevel = topLevel;
	}


	public final ClassBasedDeclarationContainer getOwner() {
		var owner = this.owner;
		if (owner == null) {
			return null;
		}
		if (topLevel) {
			Reflection.factory.getClass();
			return new ClassReference(owner);
		}
		return Reflection.newClassReference(owner);
	}
}
