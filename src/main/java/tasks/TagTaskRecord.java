/*
 * Extends the task record with a comma-joined tag string. The string is read from the tags_use and
 * tags tables on load and written through TagWriter after an insert or update while tagsChanged is
 * set. load mirrors TaskRecord.load, and store adds a branch that closes out a finished template
 * occurrence and advances the series. delete either removes the whole series row or marks one
 * occurrence deleted.
 */
package tasks;

import units.RangeRule;

import database.PlannerDatabase;

import errors.TaskDeletedException;

import app.recurrence.OrderUnit;
import app.recurrence.Period;
import app.recurrence.ScaleUnit;

import android.content.ContentValues;
import android.database.CursorWrapper;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

public final class TagTaskRecord extends TaskRecord {
    /**
     * Must be true for insert or update to write tag links. Both clear it afterwards, so saving an
     * unchanged record leaves the links alone.
     */
    public boolean tagsChanged;
    public String tags;

    public TagTaskRecord(Long seriesId, Integer id, PlannerDatabase connection) {
        super(seriesId, id, connection);
        tagsChanged = false;
        CursorWrapper gen;

        // Each tags_use row gives a tag id, and that id's data column is fetched from tags with a
        // separate query. With no rows, tags is the empty string; two tags come out as "a,b".
        gen = connection.queryCursor("tags_use", new String[] {"tag_id"}, "serial_id=? AND task_id=?", new String[] {seriesId.toString(), id.toString()});
        List<String> tagIds = new ArrayList<>();
        while(gen.moveToNext()) {
            CursorWrapper tagCursor = connection.query("tags", "data", "`id` = ?", Long.valueOf(gen.getLong(0)).toString());
            tagCursor.moveToFirst();
            tagIds.add(tagCursor.getString(0));
            tagCursor.close();
        }
        gen.close();
        tags = String.join(",", tagIds);
    }

    /**
     * Blank record for a new series. serialId stays null, so the first insert creates the
     * serial_data row; the start, end and current dates are all today.
     */
    public TagTaskRecord() {
        this.taskId = 0;
        this.details = new RangeRule("name", "comment");
        startDate = date = (endDate = LocalDate.now());
        this.status = new ScaleUnit(ScaleUnit.NEW);
        this.repeatType = new OrderUnit(OrderUnit.first);
        repeatRule = new Period();
        labourInput = LocalTime.of(0, 0);
        tagsChanged = false;
        tags = "";
    }

    /**
     * Returns null when the occurrence row is marked deleted, because exists throws
     * TaskDeletedException in that case.
     */
    public static TagTaskRecord load(Long serialId, Integer id, PlannerDatabase connection) {
        try {
            if(exists(serialId, id, connection))
                return new TagTaskRecord(serialId, id, connection);
            else {
                TagTaskRecord tmp;

                tmp = new TagTaskRecord(serialId, 0, connection);
                tmp.taskId = id;
                CursorWrapper gen = connection.query("serial_data", "first_task_id", "id=?", serialId.toString());
                gen.moveToFirst();
                // Steps from the series start by the distance from first_task_id, as TaskRecord.load
                // does, so the occurrence keeps the date the list shows for it.
                tmp.date = tmp.repeatRule.addPeriods(tmp.startDate, id - gen.getInt(0));
                gen.close();
                return tmp;
            }
        } catch(TaskDeletedException ex) {
            return null;
        }
    }

    @Override
    public void insert(PlannerDatabase connection) {
        super.insert(connection);
        if(tagsChanged) {
            TagWriter.linkTags(serialId, taskId, connection, tags);
            tagsChanged = false;
        }
    }

    @Override
    public void store(PlannerDatabase connection) {
        // A finished template with repeat type third is split in two. Its fields are first saved
        // as the concrete occurrence at first_task_id; then first_task_id is bumped and the
        // template is saved again one period later as NEW. For example, with first_task_id 4, task
        // 4 is stored as DONE, first_task_id becomes 5, and the template date moves one period.
        if (taskId == 0 && status.equals(ScaleUnit.DONE)
                && repeatType.equals(OrderUnit.third)) {
            // Central entry!
            // Find which task this record is tailored for
            CursorWrapper gen;
            gen = connection.query("serial_data", "first_task_id", "id=?", serialId.toString());
            gen.moveToFirst();
            taskId = gen.getInt(0);
            gen.close();
            // Save this record for the new task
            super.store(connection);
            // Now shift the first task id
            ContentValues tmp = new ContentValues();
            tmp.put("first_task_id", taskId+1);
            connection.update("serial_data", tmp, "id=?", serialId.toString());
            // super.store has already dispatched to this class's insert or update, so changed tags
            // were linked to the occurrence and the flag cleared, and the template's second save
            // writes no tags.
            taskId = 0;
            startDate = date = repeatRule.addPeriodTo(date);
            status = new ScaleUnit(ScaleUnit.NEW);
            super.store(connection);
        } else
            super.store(connection);
    }

    @Override
    public void update(PlannerDatabase connection) {
        super.update(connection);
        if(tagsChanged) {
            TagWriter.linkTags(serialId, taskId, connection, tags);
            tagsChanged = false;
        }
    }

    /**
     * Task id 0 stands for the whole series, so its serial_data row is deleted. Any other id gets
     * deleted set on its tasks row, after which exists throws and load returns null.
     */
    public void delete(PlannerDatabase exchange) {
        if(taskId == 0) {
            exchange.database.delete("serial_data", "id=?", new String[]{serialId.toString()});
        } else {
            ContentValues values;

            values = new ContentValues();
            values.put("deleted", Boolean.TRUE);
            exchange.database.update("tasks", values, "serial_id=? AND task_id=?", new String[]{serialId.toString(), taskId.toString()});
        }
    }

    /**
     * Leaves every field at its default value, so tags is null and tagsChanged is false.
     */
    public TagTaskRecord(int i) {}
}
