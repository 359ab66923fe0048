/*
 * ArrayList of tasks whose add ignores nulls and returns false for them.
 */
package app.planner.ui;

import tasks.TaskRecord;

import java.util.ArrayList;
import java.util.Collection;

public final class TaskList extends ArrayList {
    @Override
    public final boolean add(Object o) {
        TaskRecord task = (TaskRecord) o;
        return task == null ? false : super.add(task);
    }

    public TaskList(Collection collection) {
        // ArrayList's copying constructor does not call add, so nulls in the source are kept.
        super(collection);
    }
}
