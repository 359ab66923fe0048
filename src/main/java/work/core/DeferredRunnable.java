// Minimal stand-in for the runnable a handler runs later (a plain Runnable).
package work.core;

public interface DeferredRunnable extends Runnable {
}
