/*
 * Mutable single-value holder; an unset element prints as "null".
 */
package app.reflect;

import java.io.Serializable;

public final class ObjectRef implements Serializable {

	public Object element;


	@Override
	public final String toString() {
		var value = element;
		return String.valueOf(value);
	}
}
