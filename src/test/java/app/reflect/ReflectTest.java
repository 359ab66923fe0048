/*
 * Tests the Kotlin-style function helpers. FunctionTypes checks arity against the FunctionN
 * interfaces and a reference's own arity, and throws ClassCastException on a mismatch.
 * FunctionReference and ClassReference are checked for their text, equality and hash codes.
 */
package app.reflect;

import static org.junit.Assert.*;

import app.functions.SixArgumentFunction;
import app.functions.SuspendBlock;
import app.timeout.StackTraceFormatter;
import org.junit.Test;

public class ReflectTest {

	/**
	 * A one-argument reference to ReflectTest's run with signature run()V. Receiver, name and
	 * flags change from test to test.
	 */
	static final class Ref extends FunctionReference {
		Ref(Object receiver, String name, int flags) {
			super(1, receiver, ReflectTest.class, name, "run()V", flags);
		}
	}

	@Test
	public void arityChecksFollowTheFunctionInterfaces() {
		assertTrue(FunctionTypes.isFunctionOfArity(0, (SuspendBlock) () -> null));
		assertTrue(FunctionTypes.isFunctionOfArity(3, (kotlin.jvm.functions.Function3<Object, Object, Object, Object>) (a, b, c) -> null));
		assertTrue(FunctionTypes.isFunctionOfArity(6, new SixArgumentFunction() {}));
		// the reported arity wins over the interface
		assertTrue(FunctionTypes.isFunctionOfArity(1, new Ref(null, "run", 0)));
		// An object that is not a function makes the check return false instead of throwing.
		assertFalse(FunctionTypes.isFunctionOfArity(1, "not a function"));
		FunctionTypes.checkFunctionArity(1, StackTraceFormatter.INSTANCE);
		// A null function passes for any arity.
		FunctionTypes.checkFunctionArity(5, null);
	}

	@Test
	public void aBadCastThrowsItsClassCastException() {
		try {
			// StackTraceFormatter passed the check for arity 1 above, so a check for 2 fails.
			FunctionTypes.checkFunctionArity(2, StackTraceFormatter.INSTANCE);
			fail();
		} catch (ClassCastException e) {
			assertEquals("app.timeout.StackTraceFormatter cannot be cast to kotlin.jvm.functions.Function2", e.getMessage());
			// the trace starts at the caller, not inside FunctionTypes
			assertEquals(ReflectTest.class.getName(), e.getStackTrace()[0].getClassName());
		}
	}

	@Test
	public void lambdaAndReferenceTexts() {
		assertEquals("interface app.functions.UnaryFunction", StackTraceFormatter.INSTANCE.toString());
		// Without Kotlin reflection the text falls back to the name, and <init> reads as
		// constructor.
		assertEquals("function run (Kotlin reflection is not available)", new Ref(null, "run", 0).toString());
		assertEquals("constructor (Kotlin reflection is not available)", new Ref(null, "<init>", 0).toString());
	}

	@Test
	public void referenceEquality() {
		Ref ref = new Ref("a", "run", 0);
		assertEquals(ref, new Ref("a", "run", 0));
		assertEquals(ref.hashCode(), new Ref("a", "run", 0).hashCode());
		// bit 0 of flags makes the owner a top-level ClassReference, unlike a member's owner
		assertNotEquals(ref, new Ref("a", "run", 1));
		// Receiver and name count toward equality as well as flags.
		assertNotEquals(ref, new Ref("b", "run", 0));
		assertNotEquals(ref, new Ref("a", "stop", 0));
		assertNotEquals(ref, "run");
	}

	@Test
	public void classReferencesEqualByClass() {
		ClassReference ref = new ClassReference(String.class);
		assertEquals(ref.hashCode(), new ClassReference(String.class).hashCode());
		assertNotEquals(ref, new ClassReference(Integer.class));
		assertEquals("class java.lang.String (Kotlin reflection is not available)", ref.toString());
	}
}
