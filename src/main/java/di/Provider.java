package di;

/**
 * Supplies one dependency of the container each time it is asked.
 */
public interface Provider {
    Object a();
}
