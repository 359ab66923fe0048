/*
 * RecyclerView adapter showing a TaskList, one row per task with title, time, date and a done box.
 * Regular rows get a click listener that opens the task and a check listener that stores its
 * status; OffsetTaskRecord rows are shown read-only in other colors. openTask loads the stored
 * record and starts TaskActivity with it.
 */
package app.planner.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import storage.PlannerDatabaseImpl;
import app.recurrence.ScaleUnit;
import app.util.DateUtils;
import tasks.TaskRecord;
import tasks.TagTaskRecord;
import tasks.OffsetTaskRecord;
import ru.nordarix.planner.R;
import ru.nordarix.planner.activity.TaskActivity;

public final class TaskAdapter extends Adapter {
    public final TaskList tasks;
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Run by TaskCheckListener after a status change has been saved.
     */
    public final Runnable onChanged;

    public TaskAdapter(Context context, TaskList tasks, Runnable onChanged) {
        this.tasks = tasks;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.onChanged = onChanged;
    }

    @Override
    public final int getItemCount() {
        return this.tasks.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        TaskViewHolder viewHolder = (TaskViewHolder) holder;
        TaskRecord task = (TaskRecord) this.tasks.get(position);
        String title = (String) task.details.first;
        TextView titleView = viewHolder.titleView;
        titleView.setText(title);
        String time = DateUtils.formatTime(task.labourInput);
        viewHolder.detailView.setText(time);
        String date = DateUtils.formatDate(task.date, ".", true);
        TextView dateView = viewHolder.dateView;
        dateView.setText(date);
        CheckBox checkBox = viewHolder.checkBox;
        // Holders are recycled, so the previous row's listener is removed before setDone checks
        // the box; otherwise setChecked would store a status for the old task.
        checkBox.setOnCheckedChangeListener(null);
        viewHolder.setDone(task.status.equals(ScaleUnit.DONE));
        // Offset records get no click listener and a disabled box, and keep the null check
        // listener set above.
        boolean virtual = task instanceof OffsetTaskRecord;
        View itemView = viewHolder.itemView;
        if (virtual) {
            titleView.setTextColor(-3355444);
            dateView.setTextColor(-7829368);
            checkBox.setEnabled(false);
            itemView.setOnClickListener(null);
        } else {
            titleView.setTextColor(-16777216);
            dateView.setTextColor(-16777216);
            // A fresh listener per bind ties clicks to this position's task object.
            itemView.setOnClickListener(new TaskRowClickListener(this, task));
            checkBox.setOnCheckedChangeListener(new TaskCheckListener(this, task, viewHolder));
            checkBox.setEnabled(true);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskViewHolder(this.inflater.inflate(R.layout.item_task, parent, false));
    }

    public final void openTask(TaskRecord task) {
        Context context;
        Intent intent = new Intent(context = this.context, TaskActivity.class);
        // The session is closed by try-with-resources before the activity starts; the loaded
        // record travels as the task extra.
        try (PlannerDatabaseImpl session = new PlannerDatabaseImpl()) {
            intent.putExtra("task", TagTaskRecord.load(task.serialId, task.taskId, session));
        }
        context.startActivity(intent);
    }
}
