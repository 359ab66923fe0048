// Minimal stand-in for work 2.8's WorkGenerationalId (work 2.7.1 has none).
package androidx.work.impl.model;

/**
 * Stands in for work 2.8's WorkGenerationalId: a work id with its generation.
 */
public final class WorkGenerationalId {
	public final String workSpecId;
	public final int generation;

	public WorkGenerationalId(String workSpecId, int generation) {
		this.workSpecId = workSpecId;
		this.generation = generation;
	}
}
