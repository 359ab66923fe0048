// Minimal stand-in for the reference holder (kotlin's Ref.ObjectRef shape) in which WorkUtils.getWrapper caches its wrapper.
package holder;

/**
 * A mutable reference to one value.
 */
public final class RefHolder {
	public Object value;
}
