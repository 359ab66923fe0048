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
