package work.core;

// Minimal stand-in for the runnable a handler runs later (a plain Runnable).
public interface DeferredRunnable extends Runnable {
}
