package app.reflect;

import static org.junit.Assert.*;

import app.functions.FunctionTypeR;
import app.functions.SuspendBlock;
import app.timeout.StackTraceFormatter;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KType;
import kotlin.reflect.KVisibility;
import org.junit.Test;

public class ReflectTest {

	static final class Ref extends FunctionReference {
		Ref(Object receiver, String name, int flags) {
			super(1, receiver, ReflectTest.class, name, "run()V", flags);
		}
		public String getName() { return name; }
		public List getParameters() { return null; }
		public KType getReturnType() { return null; }
		public List getTypeParameters() { return null; }
		public Object call(Object... args) { return null; }
		public Object callBy(Map args) { return null; }
		public KVisibility getVisibility() { return null; }
		public boolean isFinal() { return true; }
		public boolean isOpen() { return false; }
		public boolean isAbstract() { return false; }
		public boolean isSuspend() { return false; }
		public List getAnnotations() { return null; }
	}

	@Test
	public void arityChecksFollowTheFunctionInterfaces() {
		assertTrue(FunctionTypes.isFunctionOfArity(0, (SuspendBlock) () -> null));
		assertTrue(FunctionTypes.isFunctionOfArity(3, (Function3) (a, b, c) -> null));
		assertTrue(FunctionTypes.isFunctionOfArity(6, new FunctionTypeR() {}));
		// the reported arity wins over the interface
		assertTrue(FunctionTypes.isFunctionOfArity(1, new Ref(null, "run", 0)));
		assertFalse(FunctionTypes.isFunctionOfArity(1, "not a function"));
		FunctionTypes.checkFunctionArity(1, StackTraceFormatter.INSTANCE);
		FunctionTypes.checkFunctionArity(5, null);
	}

	@Test
	public void aBadCastThrowsItsClassCastException() {
		try {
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
		assertEquals("function run (Kotlin reflection is not available)", new Ref(null, "run", 0).toString());
		assertEquals("constructor (Kotlin reflection is not available)", new Ref(null, "<init>", 0).toString());
	}

	@Test
	public void referenceEquality() {
		Ref ref = new Ref("a", "run", 0);
		assertEquals(ref, new Ref("a", "run", 0));
		assertEquals(ref.hashCode(), new Ref("a", "run", 0).hashCode());
		// bit 0 of flags only marks the owner top level; the owner compares the same either way
		assertEquals(ref, new Ref("a", "run", 1));
		assertNotEquals(ref, new Ref("b", "run", 0));
		assertNotEquals(ref, new Ref("a", "stop", 0));
		assertNotEquals(ref, "run");
	}

	@Test
	public void classReferencesEqualByClass() {
		ClassReference ref = new ClassReference(String.class);
		assertEquals(ref, Reflection.newClassReference(String.class));
		assertEquals(ref.hashCode(), new ClassReference(String.class).hashCode());
		assertNotEquals(ref, new ClassReference(Integer.class));
		assertEquals("class java.lang.String (Kotlin reflection is not available)", ref.toString());
	}
}
