/*
 * Function reference that adds an arity and flags to CallableReference, with equality, hashing and
 * printing built on name, signature and owner. The reflected form is computed lazily and cached in
 * the inherited transient field. Here computeReflected yields the reference itself, so toString
 * normally prints the name-based text.
 */
package app.reflect;

import work.core.Strings;

import kotlin.Function;

public abstract class FunctionReference extends CallableReference
		implements FunctionWithArity, KCallable, Function {

	public final int arity;
	public final int flags;


	public FunctionReference(int arity1, Object receiver, Class owner, String name, String signature, int flags) {
		// Only bit 0 of flags marks the declaration as top-level: 1 or 3 gives true, 0 or 2 gives
		// false.
		super(receiver, owner, name, signature, 1 == (flags & 1));
		arity = arity1;
		this.flags = 0;
	}

	public final KCallable computeReflected() {
		Reflection.factory.getClass();
		return this;
	}

	/**
	 * Two references are equal only when name, signature, flags, arity, receiver and owner all
	 * match; another reflected callable decides by comparing itself with the reflected form. A
	 * null name throws NullPointerException.
	 */
	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (other instanceof FunctionReference) {
			var that = (FunctionReference) other;
			if (!name.equals(that.name)
					|| !signature.equals(that.signature)
					|| flags != that.flags
					|| arity != that.arity
					|| !Intrinsics.areEqual(receiver, that.receiver)
					|| !Intrinsics.areEqual(getOwner(), that.getOwner())) {
				return false;
			}
		} else {
			if (other instanceof KCallable) {
				var reflected = this.reflected;
				if (reflected == null) {
					reflected = computeReflected();
					this.reflected = reflected;
				}
				return other.equals(reflected);
			}
			return false;
		}
		return true;
	}

	@Override
	public final int getArity() {
		return arity;
	}

	@Override
	public final int hashCode() {
		// With no owner the owner term is 0, so the result is (name hash) * 31 + signature hash.
		var c = getOwner() == null ? 0 : getOwner().hashCode() * 31;
		var hash = name.hashCode();
		hash += c;
		hash *= 31;
		hash += signature.hashCode();
		return hash;
	}

	@Override
	public final String toString() {
		var reflected = this.reflected;
		if (reflected == null) {
			reflected = computeReflected();
			this.reflected = reflected;
		}
		if (reflected != this) {
			return reflected.toString();
		}
		var name = this.name;

		// "<init>" is the JVM name for a constructor, so it gets the constructor wording.
		if ("<init>".equals(name)) {
			return "constructor (Kotlin reflection is not available)";
		}
		return Strings.concat("function ", name, " (Kotlin reflection is not available)");
	}
}
