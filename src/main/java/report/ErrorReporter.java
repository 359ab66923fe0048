package report;

import android.util.Log;

/**
 * Reports an error that is not thrown.
 */
public final class ErrorReporter {
	private ErrorReporter() {}

	public static void report(Throwable error) {
		// Only logs at warning level; the error is not rethrown.
		Log.w("ErrorReporter", error);
	}
}
