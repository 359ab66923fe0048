/*
 * Carries out the choice made in a task deletion dialog of TaskActivity, which holds an edited
 * copy and the original record. Each action dismisses the dialog, changes data, then finishes the
 * activity. Changes go through a PlannerDatabaseImpl opened in try-with-resources or through the
 * records' own save. markSuccessful is the last call in each try block, so a delete that throws
 * skips it. onClick maps codes 0 to 4 to the methods below and any other code to deleteToday.
 */
package app.handlers;

import android.content.DialogInterface;

import database.PlannerDatabase;

import storage.PlannerDatabaseImpl;

import tasks.TaskRecord;
import tasks.TagTaskRecord;

import app.util.DateUtils;

import ru.nordarix.planner.activity.TaskActivity;

public final class TaskDeleteListener implements DialogInterface.OnClickListener {
    public final int action;
    public final TaskActivity activity;

    public TaskDeleteListener(TaskActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    private void deleteAllEvents(TaskActivity activity, DialogInterface dialog) {
        dialog.dismiss();
        TaskRecord schedule = activity.originalTask;
        try (PlannerDatabase db = new PlannerDatabaseImpl()) {
            String[] args = new String[]{schedule.serialId.toString()};
            // Removes the serial_data row whose id is the original task's serialId; serialId must
            // be non-null, or toString throws.
            db.database.delete("serial_data", "id=?", args);
            db.markSuccessful();
        }

        activity.finish();
    }

    private void deleteFutureEvents(TaskActivity activity, DialogInterface dialog) {
        dialog.dismiss();
        try (PlannerDatabase db = new PlannerDatabaseImpl()) {
            // Deletes every task of the edited task's series whose date is today's millisecond
            // value from DateUtils or later, then saves the edited task itself.
            String[] args = new String[]{activity.editedTask.serialId.toString(), String.valueOf(DateUtils.todayMillis())};
            db.database.delete("tasks", "serial_id=? AND date>=?", args);
            db.markSuccessful();
        }

        activity.editedTask.save();
        activity.finish();
    }

    private void deleteOnlySelected(TaskActivity activity, DialogInterface dialog) {
        dialog.dismiss();
        TaskRecord schedule = activity.editedTask;
        // Clearing serialId detaches this occurrence from its series before it is saved.
        schedule.serialId = null;
        schedule.save();
        activity.finish();
    }

    private void deleteOnlyThis(TaskActivity activity, DialogInterface dialog) {
        dialog.dismiss();
        // Both date fields of the edited copy are set to the original date advanced by one repeat
        // period through repeatRule.addPeriodTo; the record saved afterwards is originalTask.
        activity.editedTask.date = activity.editedTask.startDate = activity.originalTask.repeatRule.addPeriodTo(activity.originalTask.date);
        activity.originalTask.save();
        activity.finish();
    }

    private void deleteSerial(TaskActivity activity, DialogInterface dialog) {
        dialog.dismiss();
        TagTaskRecord generator = activity.originalTask;

        try (PlannerDatabase db = new PlannerDatabaseImpl()) {
            // The record removes its own rows through the open db connection.
            generator.delete(db);
            db.markSuccessful();
        }

        activity.finish();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TaskActivity activity = this.activity;
        switch (this.action) {
            case 0:
                this.deleteFutureEvents(activity, dialog);
                break;
            case 1:
                this.deleteOnlySelected(activity, dialog);
                break;
            case 2:
                this.deleteOnlyThis(activity, dialog);
                break;
            case 3:
                this.deleteAllEvents(activity, dialog);
                break;
            case 4:
                this.deleteSerial(activity, dialog);
                break;
            default:
                this.deleteToday(activity, dialog);
        }

    }

    private void deleteToday(TaskActivity activity, DialogInterface dialog) {
        dialog.dismiss();
        TaskRecord schedule = activity.originalTask;

        try (PlannerDatabase db = new PlannerDatabaseImpl()) {
            String[] args = new String[]{schedule.serialId.toString()};
            db.database.delete("serial_data", "id=?", args);
            db.markSuccessful();
        }

        activity.finish();
    }
}
