// Minimal stand-in for kotlin.reflect.KCallable: a marker, none of its members is called here.
package e2;

public interface a_2 {
}
