package holder;

/**
 * A mutable reference to one value.
 */
public final class RefHolder {
	public Object value;
}
