package tasks;

import db.Database;

import android.database.CursorWrapper;

public final class OffsetTaskRecord extends TaskRecord {
    public static OffsetTaskRecord loadShifted(Long serialId, Integer id, Database connection) {
        OffsetTaskRecord task = new OffsetTaskRecord(serialId, 0, connection);
        task.taskId = id;
        CursorWrapper gen = connection.queryValue("serial_data", "first_task_id", "id=?", serialId.toString());
        gen.moveToFirst();
        // Unlike load, this steps from the template's own date and not from the series start date.
        task.date = task.repeatRule.advance(task.date, id - gen.getInt(0));
        return task;
    }

    public OffsetTaskRecord(Long seriesId, Integer id, Database connection) {
        super(seriesId, id, connection);
    }
}
