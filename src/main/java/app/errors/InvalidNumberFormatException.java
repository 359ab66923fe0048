/*
 * Unchecked exception for malformed numbers, carrying only a message.
 */
package app.errors;

public final class InvalidNumberFormatException extends NumberFormatException {
	public InvalidNumberFormatException(String message) {
		super(message);
	}
}
