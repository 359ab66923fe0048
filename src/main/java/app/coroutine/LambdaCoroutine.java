/*
 * Base for suspend lambdas that records how many parameters the lambda takes and gives a
 * lambda-style text form while no completion is attached.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;

import app.reflect.Reflection;
import app.reflect.ReflectionFactory;

public abstract class LambdaCoroutine extends AbstractContinuation implements FunctionBase {
   public final int arity;

   public LambdaCoroutine(int arity, Continuation completion) {
      super(completion);
      this.arity = arity;
   }

   @Override
   public final int getArity() {
      return this.arity;
   }

   @Override
   public final String toString() {
      String s;
      if (getCompletion() == null) {
         // Only forces a null check on the reflection factory before the static render call.
         Reflection.factory.getClass();
         s = ReflectionFactory.renderLambdaToString(this);
         Intrinsics.checkNotNullExpressionValue(s, "renderLambdaToString(...)");
      } else {
         s = super.toString();
      }

      return s;
   }
}
