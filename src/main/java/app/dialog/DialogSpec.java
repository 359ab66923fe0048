/*
 * Error dialog whose constructors log the error itself through the application component, and
 * which shows an OK-button ProgressDialog.
 */
package app.dialog;

import android.app.Activity;

import java.io.IOException;

import app.base.BaseApplication;

import ru.nordarix.planner.R;

public class DialogSpec extends BaseDialogSpec {
    /**
     * Logs the "after" message and then the given IOException, both after the delegated
     * constructor has logged this instance.
     */
    public DialogSpec(BaseApplication logger, String title, String message, IOException exceptionOnError) {
        this(logger, title, message);
        logger.component.logMessage("after", false);
        logger.component.logThrowable((Throwable)exceptionOnError, false);
    }

    public DialogSpec(BaseApplication logger, String title, String message) {
        super(logger, title, message);
        // Every construction path logs this instance, since the other constructor delegates here
        // first.
        logger.component.logThrowable(this, true);
    }

    @Override
    public final void showDialog(Activity activity) {
        new ProgressDialog(activity, title, message, activity.getString(R.string.button_ok)).show();
    }
}
