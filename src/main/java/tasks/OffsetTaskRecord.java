/*
 * Builds an unstored occurrence of a repeating series from the series template row, task id 0, by
 * moving the template's date forward.
 */
package tasks;

import database.PlannerDatabase;

import android.database.CursorWrapper;

public final class OffsetTaskRecord extends TaskRecord {
    public static OffsetTaskRecord loadShifted(Long serialId, Integer id, PlannerDatabase connection) {
        OffsetTaskRecord task = new OffsetTaskRecord(serialId, 0, connection);
        task.taskId = id;
        CursorWrapper gen = connection.query("serial_data", "first_task_id", "id=?", serialId.toString());
        gen.moveToFirst();
        // The count starts from the template's own date, not from startDate, and adds id minus
        // first_task_id periods. With first_task_id 3 and id 5 the date moves two periods.
        task.date = task.repeatRule.addPeriods(task.date, id - gen.getInt(0));
        gen.close();
        return task;
    }

    public OffsetTaskRecord(Long seriesId, Integer id, PlannerDatabase connection) {
        super(seriesId, id, connection);
    }
}
