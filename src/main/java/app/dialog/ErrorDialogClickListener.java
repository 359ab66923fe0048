/*
 * Click handler for error dialogs: kind 0 ends the process, and any other kind queues a bug
 * feedback task and opens the progress screen from the application context.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.backup.ExitingFeedbackTask;
import app.cache.ui.CacheClearDialog;
import app.work.WorkUtils;
import feedback.FeedbackInfo;
import ru.nordarix.android.activity.ProgressActivity;
import ru.nordarix.planner.App;

public final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final CacheClearDialog owner;

    public ErrorDialogClickListener(CacheClearDialog cacheClearDialog, int i) {
        this.kind = i;
        this.owner = cacheClearDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The owner must also be a BaseDialogSpec at runtime, or this cast throws
        // ClassCastException.
        BaseDialogSpec spec = (BaseDialogSpec) owner;

        switch (kind) {
            case 0: {
                spec.getClass();
                System.exit(0);
                return;
            }
            default: {
                // The logger is the application, so this context is not an Activity.
                Context context = spec.logger;
                App app = (App) context;
                app.getClass();
                // Queues the feedback task before the progress screen starts.
                WorkUtils.setTasks(new ExitingFeedbackTask(app, FeedbackInfo.BUG, true, false, ""));
                Intent intent = new Intent(context, ProgressActivity.class);
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
