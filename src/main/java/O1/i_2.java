// Minimal stand-in for kotlin's synthetic joinToString$default: mask bits 1, 2 and 4 give separator ", ", prefix and postfix "".
package O1;

import app.functions.UnaryFunction;

public final class i_2 {

	public static String G(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, UnaryFunction transform, int mask) {
		var sb = new StringBuilder().append((mask & 2) != 0 ? "" : prefix);
		var first = true;
		for (Object item : items) {
			if (!first) {
				sb.append((mask & 1) != 0 ? ", " : separator);
			}
			first = false;
			sb.append(transform == null ? String.valueOf(item) : (CharSequence) transform.apply(item));
		}
		return sb.append((mask & 4) != 0 ? "" : postfix).toString();
	}
}
