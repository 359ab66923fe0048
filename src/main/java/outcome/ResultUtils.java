// Minimal stand-in for kotlin's Result.exceptionOrNull (an inline-class member, not callable from Java).
package outcome;

import kotlin.Result;

/**
 * Reads a kotlin.Result value as Java sees it: a failure is a Result.Failure, anything else a success.
 */
public final class ResultUtils {
	private ResultUtils() {}

	public static Throwable exceptionOrNull(Object result) {
		// Returns null for any success, even when the success value is itself a Throwable.
		return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
	}
}
