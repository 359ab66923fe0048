package app.planner.ui;

import android.widget.CompoundButton;
import app.tasks.Task;
import app.tasks.TaskRecord;
import app.db.Session;
import app.model.Schedule;
import app.model.Status;

import java.time.LocalDate;

public final class TaskCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TaskAdapter adapter;
    public final Task task;
    public final TaskViewHolder holder;

    public TaskCheckListener(TaskAdapter adapter, Task task, TaskViewHolder holder) {
        this.adapter = adapter;
        this.task = task;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        Task task = this.task;
        TaskViewHolder holder = this.holder;
        TaskAdapter adapter = this.adapter;
        adapter.getClass();
        try (Session session = new Session()) {
            TaskRecord record = TaskRecord.load(task.serialId, task.taskId, session);
            Status status = checked ? Status.DONE : Status.UNDONE;
            record.status = new Status(status);
            if (record.schedule.equals(Schedule.NONE)) {
                record.doneDate = record.date = LocalDate.now();
            }
            // The row is updated before the save, so a failed save leaves the checkbox already
            // toggled.
            holder.setDone(checked);
            record.save(session);
            session.commit();
        }
        // Runs only after the session is closed.
        adapter.onChanged.run();
    }
}
