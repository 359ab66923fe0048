/*
 * Error dialog that writes a timestamp and its own stack trace to the component's error file when
 * created, and exits the process when its button is pressed.
 */
package app.dialog;

import android.app.Activity;

import java.io.File;

import app.base.BaseApplication;
import app.work.CrashLogger;

public class ReportableErrorException extends BaseDialogSpec {
    public ReportableErrorException(BaseApplication logger, String title, String message) {
        super(logger, title, message);
        File baseDir = logger.component.errorFile;
        // The timestamp goes in before the stack trace, so each entry starts with its time.
        CrashLogger.appendTimestamp(baseDir);
        CrashLogger.appendStackTrace(this, baseDir);
    }

    @Override
    public void showDialog(Activity activity) {
        // DialogCallback kind 0 calls System.exit(0) on click.
        new ProgressDialog(activity, title, message, new DialogCallback(0, this)).show();
    }
}
