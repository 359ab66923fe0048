/*
 * Holds one occurrence of a repeating task, spread over three tables. The tasks table holds each
 * occurrence's date, status and labour minutes, task_fts holds name and comment by rowid, and
 * serial_data holds the series dates, repeat type and packed repeat rule. Task id 0 marks the
 * series template, whose saves also rewrite serial_data, and a null serialId marks a series not
 * yet stored. load returns a stored occurrence or derives an unstored one from the template, and
 * store chooses insert or update through exists.
 */
package tasks;

import units.RangeRule;

import database.PlannerDatabase;

import storage.PlannerDatabaseImpl;

import errors.TaskDeletedException;

import app.recurrence.OrderUnit;
import app.recurrence.Period;
import app.recurrence.ScaleUnit;

import app.util.DateUtils;

import android.content.ContentValues;
import android.database.CursorWrapper;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalTime;

public class TaskRecord implements Serializable {
    public Long serialId;
    public Integer taskId;
    public RangeRule details;
    public LocalDate date;
    public ScaleUnit status;
    public LocalTime labourInput;

    public LocalDate startDate;
    public LocalDate endDate;
    public OrderUnit repeatType;
    public Period repeatRule;

    public TaskRecord() {
    }

    /**
     * Expects the tasks row, its task_fts row and the serial_data row to be present, because each
     * cursor is read right after moveToFirst.
     */
    public TaskRecord(Long seriesId, Integer id, PlannerDatabase connection) {
        serialId = seriesId;
        taskId = id;
        CursorWrapper gen = connection.queryCursor("tasks", new String[]{"fts_id", "date", "status", "labour_input"}, "`serial_id`=? AND `task_id` = ?", new String[]{serialId.toString(), taskId.toString()});
        gen.moveToFirst();
        Long ftsId = gen.getLong(0);
        CursorWrapper fts = connection.queryCursor("task_fts", new String[]{"name", "comment"}, "`rowid`=?", new String[]{ftsId.toString()});
        fts.moveToFirst();
        details = new RangeRule(fts.getString(0), fts.getString(1));
        fts.close();
        date = DateUtils.toLocalDate(gen.getLong(1));
        status = new ScaleUnit(gen.getInt(2));
        int l = gen.getInt(3);
        gen.close();
        // labour_input is stored in minutes, so 135 becomes 02:15. LocalTime.of rejects negative
        // values and values of 1440 or more.
        labourInput = LocalTime.of(l / 60, l % 60);

        CursorWrapper series;
        series = connection.queryCursor("serial_data", new String[] {"start_date", "end_date", "repeat_type", "repeat_time"}, "`id`=?", new String[] {serialId.toString()});
        series.moveToFirst();
        startDate = DateUtils.toLocalDate(series.getLong(0));
        endDate = DateUtils.toLocalDate(series.getLong(1));
        repeatType = new OrderUnit(series.getInt(2));
        repeatRule = Period.fromCode(series.getInt(3));
        series.close();
    }

    /**
     * A live row gives true and no row gives false, while a row with deleted equal to 1 throws
     * TaskDeletedException. The cursor is closed on every path.
     */
    public static boolean exists(Long serialId, Integer id, PlannerDatabase connection) {
        CursorWrapper gen = connection.queryCursor("tasks", new String[] {"deleted"}, "`serial_id`=? AND `task_id`=?", new String[] {serialId.toString(), id.toString()});
        try {
            if(gen.moveToFirst()) {
                if(gen.getInt(0) == 1) {
                    throw new TaskDeletedException();
                }
                return true;
            } else {
                return false;
            }
        } finally {
            gen.close();
        }
    }

    /**
     * True when the row of this occurrence is marked deleted.
     */
    public static boolean isDeleted(Long serialId, Integer id, PlannerDatabase connection) {
        CursorWrapper gen = connection.queryCursor("tasks", new String[] {"deleted"}, "serial_id=? AND task_id=?", new String[] {serialId.toString(), id.toString()});
        try {
            // A missing row counts as not deleted, so callers can test deletion without catching
            // TaskDeletedException.
            return gen.moveToFirst() && gen.getInt(0) == 1;
        } finally {
            gen.close();
        }
    }

    public static TaskRecord load(Long serialId, Integer id, PlannerDatabase connection) {
        try {
            if (exists(serialId, id, connection)) {
                return new TaskRecord(serialId, id, connection);
            } else {
                // Not stored yet: derive it from the series template
                TaskRecord task = new TaskRecord(serialId, 0, connection);
                task.taskId = id;
                CursorWrapper gen = connection.query("serial_data", "first_task_id", "id=?", serialId.toString());
                gen.moveToFirst();
                // The date counts from the series startDate by the distance from first_task_id.
                // With first_task_id 2 and id 5, it is startDate plus three periods.
                task.date = task.repeatRule.addPeriods(task.startDate, id - gen.getInt(0));
                gen.close();
                return task;
            }
        } catch (TaskDeletedException ex) {
            return null;
        }
    }

    public void insert(PlannerDatabase ex) {
        ContentValues values = new ContentValues();
        // A null serialId creates the series row and takes its new id, and task id 0 rewrites the
        // existing series row. Any other occurrence leaves serial_data unchanged.
        if (serialId == null) {
            values.put("repeat_type", repeatType.unit);
            Period rule = repeatRule;
            // repeat_time packs the unit code from bit 15 up and the multiplier below it: unit 2
            // with multiplier 3 gives 2 << 15 | 3 = 65539. The packing holds only while the
            // multiplier is under 32768.
            values.put("repeat_time", repeatRule.unit.unit << 15 | rule.multiplier);
            values.put("start_date", DateUtils.toStoredDate(startDate));
            values.put("end_date", DateUtils.toStoredDate(endDate));
            serialId = ex.insert("serial_data", values);
            values.clear();
        } else if (taskId.equals(0)) {
            values.put("repeat_type", repeatType.unit);
            Period rule = repeatRule;
            values.put("repeat_time", repeatRule.unit.unit  << 15 | rule.multiplier);
            values.put("start_date", DateUtils.toStoredDate(startDate));
            values.put("end_date", DateUtils.toStoredDate(endDate));
            ex.update("serial_data", values, "id=?", serialId.toString());
            values.clear();
        }
        ContentValues ftsValues = new ContentValues();
        ftsValues.put("name", (String) details.first);
        ftsValues.put("comment", (String) details.second);
        // The rowid of the new task_fts row becomes the fts_id that the constructor and update
        // later use to find the name and comment.
        Long ftsId = ex.insert("task_fts", ftsValues);
        values.put("serial_id", serialId);
        values.put("task_id", taskId);
        values.put("fts_id", ftsId);
        values.put("date", DateUtils.toStoredDate(date));
        values.put("status", status.unit);
        values.put("labour_input", DateUtils.toMinutes(labourInput));
        ex.insert("tasks", values);
    }

    public final void save() {
        // The database is closed whether or not store throws, but markSuccessful is reached only
        // when store returns normally.
        try (PlannerDatabase bay = new PlannerDatabaseImpl()) {
            store(bay);
            bay.markSuccessful();
        }
    }

    public void store(PlannerDatabase connection) {
        // The null check keeps exists from calling toString on a missing serialId. A
        // TaskDeletedException from exists is not caught here and reaches the caller.
        if(serialId != null && exists(serialId, taskId, connection)) {
            update(connection);
            return;
        } else {
            insert(connection);
            return;
        }
    }

    public void update(PlannerDatabase database) {
        ContentValues values = new ContentValues();
        // Only the template row, task id 0, carries the series settings, so only that row rewrites
        // serial_data.
        if (taskId.equals(0)) {
            values.put("repeat_type", repeatType.unit);
            values.put("repeat_time", repeatRule.unit.unit << 15 | repeatRule.multiplier);
            values.put("start_date", DateUtils.toStoredDate(startDate));
            values.put("end_date", DateUtils.toStoredDate(endDate));
            database.update("serial_data", values, "id=?", serialId.toString());
            values.clear();
        }
        // The fts_id is read first because task_fts is keyed by rowid rather than by serial and
        // task id.
        CursorWrapper gen = database.queryCursor("tasks", new String[]{"fts_id"}, "`serial_id`=? AND `task_id`=?", new String[] {serialId.toString(), taskId.toString()});
        gen.moveToFirst();
        values.put("name", (String) details.first);
        values.put("comment", (String) details.second);
        String arg = Long.valueOf(gen.getLong(0)).toString();
        gen.close();
        database.update("task_fts", values, "`rowid`=?", arg);
        // values is cleared before reuse so the name and comment columns are not sent to the tasks
        // table.
        values.clear();
        values.put("date", DateUtils.toStoredDate(date));
        values.put("status", status.unit);
        values.put("labour_input", DateUtils.toMinutes(labourInput));
        database.database.update("tasks", values, "`serial_id`=? AND `task_id`=?", new String[] {serialId.toString(),  taskId.toString()});
    }
}
