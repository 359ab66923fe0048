// Minimal stand-in for kotlin.jvm.functions.Function3 in the function family of app/functions: a marker.
package F0;

public interface h_2 extends N1.a_2 {
}
