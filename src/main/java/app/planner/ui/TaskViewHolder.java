/*
 * Holds a task row's title, date and time views and its check box, looked up once per inflated
 * view.
 */
package app.planner.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import ru.nordarix.planner.R;

public final class TaskViewHolder extends ViewHolder {
    public final TextView titleView;
    public final TextView dateView;
    public final CheckBox checkBox;
    public final TextView detailView;

    public TaskViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(R.id.task_title);
        this.dateView = view.findViewById(R.id.task_date);
        this.checkBox = view.findViewById(R.id.task_check);
        this.detailView = view.findViewById(R.id.task_time);
    }

    /**
     * Checks the box and sets or clears Paint's strike-through flag 0x10 on the title; the OR and
     * AND-NOT masks leave the other paint flags as they were.
     */
    public final void setDone(boolean done) {
        this.checkBox.setChecked(done);
        TextView title = this.titleView;
        if (done) {
            title.setPaintFlags(title.getPaintFlags() | 0x10);
        } else {
            title.setPaintFlags(title.getPaintFlags() & ~0x10);
        }
    }
}
