package app.work.dao;

/**
 * Immutable pair of work spec ids. Neither id is checked for null.
 */
public final class WorkDependency {

    /**
     * The id of the dependent work spec.
     */
    public final String workSpecId;

    /**
     * The id of the work spec that {@link #workSpecId} depends on.
     */
    public final String prerequisiteId;

    public WorkDependency(String workSpecId, String prerequisiteId) {
        this.workSpecId = workSpecId;
        this.prerequisiteId = prerequisiteId;
    }

}
