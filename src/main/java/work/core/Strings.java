package work.core;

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
		return sb.append(indent).append(step).toString();
	}
}
