// Minimal stand-in for kotlin's StringsKt.startsWith$default (case-sensitive).
package g2;

public final class k {

	public static boolean b0(String text, String prefix) {
		return kotlin.text.StringsKt.startsWith(text, prefix, false);
	}
}
