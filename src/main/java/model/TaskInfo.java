// Minimal stand-in for kotlin.Pair as PairValidator names it: a label with its value.
package model;

/**
 * A label with the value it names.
 */
public final class TaskInfo {

	public final Object label;
	public final Object value;

	public TaskInfo(Object label, Object value) {
		this.label = label;
		this.value = value;
	}
}
