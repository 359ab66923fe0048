// Minimal stand-in for kotlin's !StringsKt.isBlank under the name PairValidator uses.
package text;

import kotlin.text.StringsKt;

public final class StringUtils {

	private StringUtils() {}

	/**
	 * True when s holds at least one non-whitespace character.
	 */
	public static boolean hasText(String s) {
		// null counts as having no text, and so does an empty or all-whitespace string.
		return s != null && !StringsKt.isBlank(s);
	}
}
