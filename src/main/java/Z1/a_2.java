// Minimal stand-in for the dependency-injection Provider interface: a() gives the dependency.
package Z1;

/**
 * Supplies one dependency of the container each time it is asked.
 */
public interface a_2 {
    Object a();
}
