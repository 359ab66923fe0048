/*
 * Saves a row's done state when its box is toggled: reloads the stored record by serial and task
 * id, sets DONE or UNDONE, updates the row and stores the record in one session, then runs the
 * adapter's callback.
 */
package app.planner.ui;

import android.widget.CompoundButton;
import tasks.TaskRecord;
import tasks.TagTaskRecord;
import storage.PlannerDatabaseImpl;
import app.recurrence.OrderUnit;
import app.recurrence.ScaleUnit;

import java.time.LocalDate;

public final class TaskCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TaskAdapter adapter;
    public final TaskRecord task;
    public final TaskViewHolder holder;

    public TaskCheckListener(TaskAdapter adapter, TaskRecord task, TaskViewHolder holder) {
        this.adapter = adapter;
        this.task = task;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        TaskRecord task = this.task;
        TaskViewHolder holder = this.holder;
        TaskAdapter adapter = this.adapter;
        adapter.getClass();
        try (PlannerDatabaseImpl session = new PlannerDatabaseImpl()) {
            TagTaskRecord record = TagTaskRecord.load(task.serialId, task.taskId, session);
            ScaleUnit status = checked ? ScaleUnit.DONE : ScaleUnit.UNDONE;
            record.status = new ScaleUnit(status);
            if (record.repeatType.equals(OrderUnit.first)) {
                record.endDate = record.date = LocalDate.now();
            }
            holder.setDone(checked);
            record.store(session);
            // Reached only after store returns; an exception skips it, and the session is closed
            // either way.
            session.markSuccessful();
        }
        // Runs only once the session has been closed.
        adapter.onChanged.run();
    }
}
