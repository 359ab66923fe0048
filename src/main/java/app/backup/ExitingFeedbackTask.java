/*
 * Sends feedback the same way FeedbackBackupTask does, then ends the whole process.
 */
package app.backup;

import app.base.BaseApplication;

import feedback.FeedbackInfo;

public final class ExitingFeedbackTask extends FeedbackBackupTask {
    public ExitingFeedbackTask(BaseApplication application, FeedbackInfo feedbackInfo, boolean includeSettings,
                               boolean sendDB, String header) {
        super(application, feedbackInfo, includeSettings, sendDB, header);
    }

    @Override
    public final void onResult(Void aVoid) {
        super.onResult(aVoid);
        // Runs after the parent has started the mail Intent and finished its own onResult.
        System.exit(0);
    }

    @Override
    public final void onPostExecute(final Void aVoid) {
        this.onResult(aVoid);
    }
}
