package errors;

/**
 * Thrown when a task row is marked deleted.
 */
public final class TaskDeletedException extends RuntimeException {
}
