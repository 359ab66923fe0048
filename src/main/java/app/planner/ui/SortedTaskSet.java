package app.planner.ui;

import app.tasks.Task;

import java.util.Comparator;
import java.util.TreeSet;

/**
 * TreeSet ordered by the given comparator. Nulls are dropped, and tasks the comparator counts as
 * equal are kept once.
 */
public final class SortedTaskSet extends TreeSet {
    public final boolean addTask(Task task) {
        if (task == null) {
            return false;
        }
        return super.add(task);
    }

    @Override
    public final boolean add(Object o) {
        return addTask((Task) o);
    }

    public SortedTaskSet(Comparator comparator) {
        super(comparator);
    }
}
