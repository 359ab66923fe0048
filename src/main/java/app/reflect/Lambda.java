/*
 * Base for lambda objects that fixes an arity at construction and prints through
 * ReflectionFactory.renderLambdaToString.
 */
package app.reflect;

import java.io.Serializable;

public abstract class Lambda implements FunctionWithArity, Serializable {

	public final int arity;


	public Lambda(int arity) {
		this.arity = arity;
	}


	@Override
	public final int getArity() {
		return arity;
	}

	@Override
	public final String toString() {
		Reflection.factory.getClass();
		var text = ReflectionFactory.renderLambdaToString(this);
		// Fails fast if rendering yields null.
		Intrinsics.checkNotNullExpressionValue(text, "renderLambdaToString(...)");
		return text;
	}
}
