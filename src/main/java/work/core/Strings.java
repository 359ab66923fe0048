package work.core;

import app.functions.UnaryFunction;

/**
 * String building helpers shared by the callers that concatenate a few pieces.
 */
public final class Strings {

	private Strings() {}

	public static String concat(String a, String b, String c) {
		return a + b + c;
	}

	public static String append(String prefix, int value) {
		return prefix + value;
	}

	/**
	 * Appends the current indent and one more step to sb, giving the nested indent.
	 */
	public static String withIndent(StringBuilder sb, String indent, String step) {
		// sb keeps what is appended, so reusing it builds on earlier calls. On an empty sb, indent
		// "  " and step "  " give four spaces.
		return sb.append(indent).append(step).toString();
	}

	/**
	 * Kotlin's joinToString with its defaults: mask bits 1, 2 and 4 give separator ", ", prefix
	 * and postfix "".
	 */
	public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, UnaryFunction transform, int mask) {
		// Bit 2 drops the prefix.
		var sb = new StringBuilder().append((mask & 2) != 0 ? "" : prefix);
		var first = true;
		for (Object item : items) {
			if (!first) {
				// Bit 1 uses ", " in place of separator. With mask 7, items 1 and 2 give "1, 2".
				sb.append((mask & 1) != 0 ? ", " : separator);
			}
			first = false;
			// Without transform, items go through String.valueOf, so a null item shows as "null".
			sb.append(transform == null ? String.valueOf(item) : (CharSequence) transform.apply(item));
		}
		return sb.append((mask & 4) != 0 ? "" : postfix).toString();
	}
}
