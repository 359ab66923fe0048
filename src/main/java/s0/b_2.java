// Minimal stand-in for kotlin.jvm.functions.Function4 in the function family of app/functions: a marker.
package s0;

public interface b_2 extends N1.a_2 {
}
