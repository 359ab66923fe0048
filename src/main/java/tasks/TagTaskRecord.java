package tasks;

import M2.d_2;

import db.Database;

import errors.TaskDeletedException;

import model.RepeatRule;
import model.RepeatType;
import model.TaskStatus;

import android.content.ContentValues;
import android.database.CursorWrapper;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/**
 * A task record that also carries its tags as one comma-joined string.
 */
public final class TagTaskRecord extends TaskRecord {
    /**
     * Tags are written only when this flag is set, and it is cleared after each write.
     */
    public boolean tagsChanged;
    public String tags;

    public TagTaskRecord(Long seriesId, Integer id, Database connection) {
        super(seriesId, id, connection);
        tagsChanged = false;
        CursorWrapper gen;

        gen = connection.query("tags_use", new String[] {"tag_id"}, "serial_id=? AND task_id=?", new String[] {seriesId.toString(), id.toString()});
        List<String> tagIds = new ArrayList<>();
        while(gen.moveToNext()) {
            // Each tag_id is resolved to its data text; the results keep the order of the tag
            // rows.
            CursorWrapper tagCursor = connection.queryValue("tags", "data", "`id` = ?", Long.valueOf(gen.getLong(0)).toString());
            tagCursor.moveToFirst();
            tagIds.add(tagCursor.getString(0));
        }
        tags = String.join(",", tagIds);
    }

    public TagTaskRecord() {
        this.taskId = 0;
        this.details = new d_2("name", "comment");
        startDate = date = (endDate = LocalDate.now());
        this.status = new TaskStatus(TaskStatus.NEW);
        this.repeatType = new RepeatType(RepeatType.DEFAULT);
        repeatRule = new RepeatRule();
        labourInput = LocalTime.of(0, 0);
        tagsChanged = false;
        tags = "";
    }

    public static TagTaskRecord load(Long serialId, Integer id, Database connection) {
        try {
            if(exists(serialId, id, connection))
                return new TagTaskRecord(serialId, id, connection);
            else {
                TagTaskRecord tmp;

                tmp = new TagTaskRecord(serialId, 0, connection);
                tmp.taskId = id;
                CursorWrapper gen = connection.queryValue("serial_data", "first_task_id", "id=?", serialId.toString());
                gen.moveToFirst();
                // Steps from the template's date, as OffsetTaskRecord does, and not from the start
                // date.
                tmp.date = tmp.repeatRule.advance(tmp.date, id - gen.getInt(0));
                return tmp;
            }
        } catch(TaskDeletedException ex) {
            return null;
        }
    }

    @Override
    public void insert(Database connection) {
        super.insert(connection);
        if(tagsChanged) {
            android.support.v4.media.session.a_2.x(serialId, taskId, connection, tags);
            tagsChanged = false;
        }
    }

    @Override
    public void store(Database connection) {
        // Completing the template of an endless series stores the finished occurrence under
        // first_task_id, then moves the template on one step.
        if (taskId == 0 && status.equals(TaskStatus.DONE)
                && repeatType.equals(RepeatType.ENDLESS)) {
            // Central entry!
            // Find which task this record is tailored for
            CursorWrapper gen;
            gen = connection.queryValue("serial_data", "first_task_id", "id=?", serialId.toString());
            gen.moveToFirst();
            taskId = gen.getInt(0);
            // Save this record for the new task
            super.store(connection);
            // Now shift the first task id
            ContentValues tmp = new ContentValues();
            // Raising first_task_id keeps later derived dates in line with the shifted template.
            tmp.put("first_task_id", taskId+1);
            connection.update("serial_data", tmp, "id=?", serialId.toString());
            // The template gets the next date and a new status and is stored again in the same
            // session.
            taskId = 0;
            startDate = date = repeatRule.next(date);
            status = new TaskStatus(TaskStatus.NEW);
            super.store(connection);
        } else
            super.store(connection);
    }

    @Override
    public void update(Database connection) {
        super.update(connection);
        if(tagsChanged) {
            android.support.v4.media.session.a_2.x(serialId, taskId, connection, tags);
            tagsChanged = false;
        }
    }

    public void delete(Database exchange) {
        if(taskId == 0) {
            // Deleting the template removes the whole series row; a single task is only marked
            // deleted, so later loads return null.
            exchange.db.delete("serial_data", "id=?", new String[]{serialId.toString()});
        } else {
            ContentValues values;

            values = new ContentValues();
            values.put("deleted", Boolean.TRUE);
            exchange.db.update("tasks", values, "serial_id=? AND task_id=?", new String[]{serialId.toString(), taskId.toString()});
        }
    }

    public TagTaskRecord(int i) {}
}
