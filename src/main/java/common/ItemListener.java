package common;

import ru.nordarix.planner.activity.MainActivity;
import ru.nordarix.planner.activity.TaskViewActivity;

/**
 * Refreshes the task list of the target: kind 8 a MainActivity, any other kind a TaskViewActivity.
 */
public final class ItemListener implements Runnable {
    public final int kind;
    public final Object target;

    public ItemListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any kind other than 8 casts the target to TaskViewActivity, so a mismatched target
        // throws ClassCastException.
        switch (kind) {
            case 8:
                ((MainActivity) target).refreshList();
                return;
            default:
                ((TaskViewActivity) target).refreshList();
        }
    }
}
