/*
 * TreeSet of tasks ordered by the given comparator that silently drops nulls.
 */
package app.planner.ui;

import tasks.TaskRecord;

import java.util.Comparator;
import java.util.TreeSet;

public final class SortedTaskSet extends TreeSet {
    public final boolean addTask(TaskRecord task) {
        if (task == null) {
            return false;
        }
        return super.add(task);
    }

    @Override
    public final boolean add(Object o) {
        // Every add goes through addTask, so a non-task throws ClassCastException.
        return addTask((TaskRecord) o);
    }

    public SortedTaskSet(Comparator comparator) {
        super(comparator);
    }
}
