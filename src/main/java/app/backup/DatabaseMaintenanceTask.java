/*
 * Runs one of three database maintenance jobs on a progress task, chosen by mode. Mode 0 removes
 * stale rows in three separate steps: deleted tasks that their series has moved past, search-index
 * rows with no task, and tags that are no longer used. Mode 1 moves repeating series forward to
 * today and records the date in the info table and in WorkUtils.lastUpdate. Any other mode
 * upgrades the schema, applying UpdateDB steps until the stored version reaches 1.
 */
package app.backup;

import android.content.ContentValues;
import android.database.CursorWrapper;

import app.base.BaseApplication;
import base.ProgressTask;

import tasks.TagTaskRecord;

import app.recurrence.Period;

import database.PlannerDatabase;

import app.work.WorkUtils;

import storage.PlannerDatabaseImpl;

import app.util.DateUtils;

import java.time.LocalDate;

import ru.nordarix.planner.R;
import ru.nordarix.planner.db.UpdateDB;

public final class DatabaseMaintenanceTask extends ProgressTask {
    /**
     * Chooses both the progress texts in performWork and the job in doInBackground. The value 2
     * and unknown values share the schema-upgrade path.
     */
    public final int mode;

    public DatabaseMaintenanceTask(BaseApplication application, int mode) {
        super(application);
        this.mode = mode;
    }

    @Override
    public final void performWork() {
        int status, message;
        switch (this.mode) {
            case 0: {
                status = R.string.error_updating_structure;
                message = R.string.data_updating;
                break;
            }
            case 2:
            default: {
                status = R.string.error_updating_structure;
                message = R.string.updating_structure;
                break;
            }
            case 1: {
                status = R.string.error_updating_structure;
                message = R.string.error_updating_tasks_count;
            }
        }
        this.setMessages(status, message);
    }

    @Override
    public final Void doInBackground(Void... p1) {
        switch (mode) {
            case 0: {
                CursorWrapper cursor;
                // Today's date as text, used as the upper bound so that only deleted tasks dated
                // before today are checked.
                final String time = String.valueOf(DateUtils.todayMillis());
                // remove deleted tasks whose series already starts later
                try (PlannerDatabase db = new PlannerDatabaseImpl()) {
                    cursor = db.queryCursor(
                            "tasks",
                            new String[]{"id", "serial_id", "date"},
                            "deleted=TRUE AND date < ?",
                            new String[]{time}
                    );
                    while (cursor.moveToNext()) {
                        // Looks up the series by the task's serial_id. A match means the series
                        // now starts after this task's date, and only in that case is the task row
                        // deleted.
                        try (CursorWrapper series = db.queryCursor(
                                "serial_data",
                                new String[]{"id"},
                                "id=? AND start_date > ?",
                                new String[]{cursor.getString(1), cursor.getString(2)}
                        )) {
                            if (series.getCount() > 0) {
                                db.database.delete("tasks", "id=?", new String[]{cursor.getString(0)});
                            }
                        }
                    }
                    // markSuccessful is reached only if the whole loop finishes without throwing.
                    // Each of the three steps has its own database block, so an exception in a
                    // later step stops the remaining steps but does not undo an earlier block that
                    // already reached markSuccessful.
                    cursor.close();
                    db.markSuccessful();
                }
                // remove search index rows without a task
                try (PlannerDatabase db = new PlannerDatabaseImpl()) {
                    cursor = db.queryCursor("task_fts", new String[]{"rowid"}, null, null);
                    while (cursor.moveToNext()) {
                        // The rowid is read as a long and compared as text with tasks.fts_id. The
                        // index row is deleted only when no task refers to it.
                        final String fts_id = String.valueOf(cursor.getLong(0));
                        try (CursorWrapper tasks = db.query("tasks", "id", "fts_id=?", fts_id)) {
                            if (tasks.getCount() == 0) {
                                db.database.delete("task_fts", "rowid=?", new String[]{fts_id});
                            }
                        }
                    }
                    cursor.close();
                    db.markSuccessful();
                }
                // remove tags that are no longer used
                try (PlannerDatabase db = new PlannerDatabaseImpl()) {
                    cursor = db.queryCursor("tags", new String[]{"id"}, null, null);
                    while (cursor.moveToNext()) {
                        final String tagId = String.valueOf(cursor.getLong(0));
                        // A tag with zero rows in tags_use is deleted. A tag used even once is
                        // kept.
                        try (CursorWrapper uses = db.query("tags_use", "id", "tag_id=?", tagId)) {
                            if (uses.getCount() == 0) {
                                db.database.delete("tags", "id=?", new String[]{tagId});
                            }
                        }
                    }
                    cursor.close();
                    db.markSuccessful();
                }
                break;
            }
            case 1: {
                final LocalDate today = LocalDate.now();
                // Today in the stored date format. It is written to start_date and date for repeat
                // type 2, and to info.date_update.
                final Long timeMillis = DateUtils.toStoredDate(today);
                try (PlannerDatabase db = new PlannerDatabaseImpl()) {
                    // Selects only series of repeat type 1 whose start date is before today, so
                    // that they can be stepped forward occurrence by occurrence.
                    CursorWrapper cursor = db.queryCursor(
                            "serial_data",
                            new String[]{"id", "start_date", "first_task_id", "repeat_time"},
                            "start_date < ? AND repeat_type = ?",
                            new String[]{String.valueOf(DateUtils.todayMillis()), String.valueOf(1)});
                    while (cursor.moveToNext()) {
                        final long id = cursor.getLong(0);
                        LocalDate date = DateUtils.toLocalDate(cursor.getLong(1));
                        int taskId = cursor.getInt(2);
                        final Period period = Period.fromCode(cursor.getInt(3));
                        // Steps one period at a time from the stored start date until the date is
                        // today or later, raising taskId once per occurrence. Example: a daily
                        // series that started three days ago with first_task_id 10 stores tasks
                        // 10, 11 and 12, and ends with date today and taskId 13.
                        while (date.isBefore(today)) {
                            final TagTaskRecord task = TagTaskRecord.load(id, taskId, db);
                            // When load returns null, the occurrence is skipped but taskId still
                            // advances.
                            if (null != task) {
                                task.store(db);
                            }
                            date = period.addPeriodTo(date);
                            taskId += 1;
                        }
                        // Rewrites the series so that it starts at the first occurrence that is
                        // not before today, together with the matching next task id.
                        final ContentValues values = new ContentValues();
                        values.put("first_task_id", taskId);
                        values.put("start_date", DateUtils.toStoredDate(date));
                        db.update("serial_data", values, "id=?", String.valueOf(id));
                    }
                    cursor.close();
                    cursor = db.queryCursor(
                            "serial_data",
                            new String[]{"id"},
                            "start_date < ? AND repeat_type = ?",
                            new String[]{
                                    String.valueOf(DateUtils.todayMillis()), String.valueOf(2)
                            });
                    // Repeat type 2 series are not stepped. Their start date, and the date of the
                    // series task with task_id 0, are both set to today.
                    while (cursor.moveToNext()) {
                        final long id = cursor.getLong(0);
                        final ContentValues values = new ContentValues();
                        values.put("start_date", timeMillis);
                        db.update("serial_data", values, "id=?", String.valueOf(id));
                        // After clear, the same ContentValues carries only the date column into
                        // the tasks update.
                        values.clear();
                        values.put("date", timeMillis);
                        db.update("tasks", values, "serial_id=? AND task_id=0", String.valueOf(id));
                    }
                    cursor.close();
                    final ContentValues values = new ContentValues();
                    values.put("date_update", timeMillis);
                    // With no selection, the new date_update is written to every row of info.
                    db.database.update("info", values, null, new String[0]);
                    db.markSuccessful();
                    // Set only after markSuccessful, so an exception anywhere above leaves the
                    // previous value in place.
                    WorkUtils.lastUpdate = today;
                }
                break;
            }
            default: {
                this.app.component.logMessage("update structure", true);
                try (PlannerDatabase db = new PlannerDatabaseImpl()) {
                    CursorWrapper cursor = db.queryCursor("versions", new String[]{"id", "db_version"}, null, null);
                    // Only the first row of versions is read.
                    cursor.moveToFirst();
                    cursor.getLong(0);
                    long version = cursor.getLong(1);
                    cursor.close();
                    // Each UpdateDB step returns the version it reached, and the loop repeats
                    // until that version is at least 1. A database already at version 1 or higher
                    // gets no step.
                    while (version < 1L) {
                        version = new UpdateDB(db).getUpdate(version).getAsLong();
                    }
                    db.markSuccessful();
                }
                break;
            }
        }
        return null;
    }
}
