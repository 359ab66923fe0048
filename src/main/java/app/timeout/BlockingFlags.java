/*
 * Per-thread flag, true while a BlockingTask runs its block, otherwise unset.
 */
package app.timeout;

public abstract class BlockingFlags {

    public static final ThreadLocal <Boolean> running = new ThreadLocal<>();
}
