/*
 * Click handler shared by several dialogs, with kind choosing what the button does and target and
 * payload cast to match it. Kinds 0 and 1 serve TaskAdapter rows: both dismiss the dialog and open
 * a task, kind 1 after switching to task id 0. Any other kind asks the system to clear the app's
 * user data.
 */
package app.planner.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import app.base.BaseApplication;
import app.dialog.BaseDialogSpec;
import app.dialog.DialogSpec;
import tasks.TaskRecord;

import ru.nordarix.planner.R;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DialogActionListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                {
                    TaskAdapter adapter = (TaskAdapter) this.target;
                    adapter.getClass();
                    dialog.dismiss();
                    adapter.openTask((TaskRecord) this.payload);
                    return;
                }
            case 1:
                {
                    TaskAdapter adapter = (TaskAdapter) this.target;
                    adapter.getClass();
                    dialog.dismiss();
                    // Setting taskId to 0 makes openTask load record 0 of the same serial; the
                    // payload object itself is changed.
                    Integer integer = 0;
                    TaskRecord task = (TaskRecord) this.payload;
                    task.taskId = integer;
                    adapter.openTask(task);
                    return;
                }
            default:
                {
                    BaseApplication context = ((BaseDialogSpec) this.target).logger;
                    // clearApplicationUserData returns false when the request fails; only then is
                    // an error dialog shown, on the activity passed as payload.
                    if (!((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData()) {
                        new DialogSpec(context, context.getString(R.string.title_clear_data_failed), context.getString(R.string.message_clear_data_failed)).showDialog((Activity) this.payload);
                    }
                    return;
                }
        }
    }
}
