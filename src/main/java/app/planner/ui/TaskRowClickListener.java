/*
 * Row click handler: a task with a nonzero task id opens a dialog choosing between this occurrence
 * (DialogActionListener kind 0) and its series (kind 1, which reopens via task id 0); task id 0
 * opens at once.
 */
package app.planner.ui;

import android.content.Context;
import android.view.View;
import tasks.TaskRecord;
import app.dialog.AlertDialogBuilder;

import ru.nordarix.planner.R;

public final class TaskRowClickListener implements View.OnClickListener {
    public final TaskAdapter adapter;
    public final TaskRecord task;

    public TaskRowClickListener(TaskAdapter adapter, TaskRecord task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        TaskAdapter adapter = this.adapter;
        adapter.getClass();
        TaskRecord task = this.task;
        // Requires taskId to be set; unboxing a null id throws.
        if (task.taskId.intValue() != 0) {
            Context context;
            new AlertDialogBuilder(context = adapter.context, context.getString(R.string.title_open_repeating_task), context.getString(R.string.message_open_repeating_task))
                    .setPositiveButton(R.string.button_open_occurrence, new DialogActionListener(adapter, 0, task)).setNegativeButton(R.string.button_open_series, new DialogActionListener(adapter, 1, task))
                    .show();
        } else {
            adapter.openTask(task);
        }
    }
}
