/*
 * An exception that also serves as its own dialog: building it takes the heading from the
 * InsufficientSpaceHeading string resource, then appends a timestamp and its stack trace to the
 * application's info file. showDialog later shows that title and message with Cancel, Manage and
 * Report buttons.
 */
package app.cache.ui;

import android.app.Activity;

import app.base.BaseApplication;
import app.dialog.AlertDialogBuilder;
import app.dialog.ErrorDialogClickListener;
import app.dialog.ReportableErrorException;
import app.planner.ui.DialogActionListener;
import app.work.CrashLogger;
import ru.nordarix.planner.R;

import java.io.File;

public final class CacheClearDialog extends ReportableErrorException {

    public CacheClearDialog(BaseApplication application, String message) {
        super(application, application.getString(R.string.InsufficientSpaceHeading), message);
        File logFile = application.component.infoFile;
        // The timestamp is written before the trace, so each logged trace follows the time it was
        // recorded.
        CrashLogger.appendTimestamp(logFile);
        CrashLogger.appendStackTrace(this, logFile);
    }

    @Override
    public final void showDialog(Activity activity) {
        new AlertDialogBuilder(activity, title, message)
            .setNeutralButton(R.string.Cancel, new ErrorDialogClickListener(this, 0))
            .setNegativeButton(R.string.Manage, new DialogActionListener(this, 2, activity))
            .setPositiveButton(R.string.Report, new ErrorDialogClickListener(this, 1))
            .show();
    }
}
