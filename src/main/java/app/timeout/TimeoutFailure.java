/*
 * Exception that wraps a TimeoutException together with an optional list of stack trace elements
 * from the execution thread.
 */
package app.timeout;

import work.core.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

public final class TimeoutFailure extends Exception {

	public final List stackTrace;


	public TimeoutFailure(TimeoutException exception, ArrayList stackTrace) {
		super(exception);
		this.stackTrace = (List) stackTrace;
	}


	@Override
	public final String getMessage() {
		var sb = new StringBuilder().append("The execution took too long to complete. Original exception: ").append(getCause()).append(", execution thread stacktrace: ");
		var list = stackTrace;
		// A null list is appended as "null"; otherwise each element is formatted by
		// StackTraceFormatter and the results are joined.
		var str = list == null ? null : Strings.joinToString(list, null, null, null, StackTraceFormatter.INSTANCE, 31);
		return sb.append(str).append('.').toString();
	}
}
