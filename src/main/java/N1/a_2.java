// Minimal stand-in for kotlin.Function, the marker of the function types in app/functions and app/reflect.
package N1;

public interface a_2 extends kotlin.Function {
}
