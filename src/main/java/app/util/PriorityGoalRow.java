// Minimal stand-in for constraintlayout-core's PriorityGoalRow (not on the classpath).
package app.util;

/**
 * The goal row a variable accessor belongs to (constraintlayout-core's PriorityGoalRow, not on
 * the classpath); WorkHolder only keeps it.
 */
public class PriorityGoalRow {
}
