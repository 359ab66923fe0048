// Minimal stand-in for AbstractFuture.Cancellation, package-private in work 2.9.1.
package futures;

/**
 * The value a StateTracker holds once it is cancelled.
 */
public final class CancelledState {
}
