// Minimal stand-in for ListenableWorker.Result.Retry (final, and Result's constructor is package-private in work 2.9.1).
package work.core;

/**
 * The result that asks for the work to be retried later.
 */
public final class RetryResult {
}
