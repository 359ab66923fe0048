/*
 * Handles taps on the action entries of the settings screen and the results of the document
 * pickers they open. SettingsFragment registers one instance per preference with an action code,
 * and two more as result callbacks for its export and import launchers. Export and import launch
 * storage-access-framework intents through those launchers. When a picker returns OK,
 * onActivityResult queues a BackupRestoreTask for the chosen URI with WorkUtils and opens
 * ProgressActivity. The other actions delete the log files, open confirmation dialogs backed by
 * ConfirmDialogListener, or start other activities.
 */
package app.handlers;

import work.core.AppContext;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.preference.Preference;

import app.backup.BackupRestoreTask;
import app.dialog.OptionDialog;
import app.dialog.ProgressDialog;
import app.dialog.DialogSpec;
import androidx.activity.result.ActivityResultCallback;
import app.util.DateUtils;
import app.work.WorkUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;

import ru.nordarix.android.activity.ProgressActivity;
import ru.nordarix.planner.R;
import ru.nordarix.planner.activity.SendReportActivity;

public final class SettingsActionListener implements Preference.OnPreferenceClickListener, ActivityResultCallback {
    /**
     * Code chosen by SettingsFragment; it is read by onPreferenceClick for preference instances
     * and by onActivityResult for launcher instances.
     */
    public final int action;
    public final SettingsFragment fragment;

    public SettingsActionListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    private void backupTasks(SettingsFragment fragment) {
        ActivityResultLauncher launcher = fragment.exportLauncher;
        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("application/octet-stream");
        // The suggested name is "planner-", then today's date formatted with a dash separator,
        // then ".backup"; the user can still edit it in the picker.
        intent.putExtra("android.intent.extra.TITLE", "planner-" + DateUtils.formatDate(LocalDate.now(), "-", false) + ".backup");
        // The picked URI comes back to the exportLauncher callback, which is the instance with
        // action 1.
        launcher.launch(intent);
    }

    private void deleteAllData(SettingsFragment fragment) {
        Context context = fragment.activity;
        (new OptionDialog(context, context.getString(R.string.dialog_title_data_deletion), fragment.activity.getString(R.string.message_delete_all_data), fragment.activity.getString(R.string.dialog_button_cancel), fragment.activity.getString(R.string.dialog_button_confirm_deletion), new ConfirmDialogListener(fragment, 0))).show();
    }

    private void deleteLog(SettingsFragment fragment, Preference preference) {
        try {
            // deleteIfExists does not fail when a log file is already gone, so repeated taps
            // succeed; only real I/O errors reach the catch.
            Files.deleteIfExists(AppContext.application.component.infoFile.toPath());
            Files.deleteIfExists(AppContext.application.component.errorFile.toPath());
            // Refreshes the summary so it shows the log size after deletion.
            preference.setSummary(AppContext.application.component.formatLogSize(AppContext.application));
        } catch (IOException e) {
            (new DialogSpec(AppContext.application, fragment.activity.getString(R.string.dialog_title_error), fragment.activity.getString(R.string.dialog_message_i_o_error), e)).showDialog(fragment.activity);
            // Returning here skips the completion dialog after a failed deletion.
            return;
        }

        Context context = fragment.activity;
        new ProgressDialog(context, context.getString(R.string.preference_delete_log), fragment.activity.getString(R.string.dialog_message_log_deleteing), context.getString(R.string.button_dismiss)).show();
    }

    private void forceCheckUpdate(SettingsFragment fragment) {
        // Queues a BackupRestoreTask built from the application alone, with no document URI or
        // mode, then shows the shared progress screen.
        WorkUtils.setTasks(new BackupRestoreTask(AppContext.application));
        fragment.startActivity(new Intent(fragment.activity, ProgressActivity.class));
    }

    private void importTasks(SettingsFragment fragment) {
        ActivityResultLauncher launcher = fragment.importLauncher;
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("application/octet-stream");
        // The selected document returns to the importLauncher callback, which was registered with
        // action 2.
        launcher.launch(intent);
    }

    private void resetSettings(SettingsFragment fragment) {
        Context context = fragment.activity;
        (new OptionDialog(context, context.getString(R.string.dialog_title_reset_setting), fragment.activity.getString(R.string.message_reset_setting), fragment.activity.getString(R.string.dialog_button_cancel), fragment.activity.getString(R.string.dialog_button_confirm_reset_setting), new ConfirmDialogListener(fragment, 1))).show();
    }

    private void sendReport(SettingsFragment fragment) {
        fragment.startActivity(new Intent(fragment.activity, SendReportActivity.class));
    }

    @Override
    public void onActivityResult(Object object) {
        SettingsFragment fragment = this.fragment;
        int what = this.action;
        ActivityResult result = (ActivityResult) object;
        switch (what) {
            case 1:
                // -1 is Activity.RESULT_OK; a cancelled picker returns another code, and nothing
                // is queued.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    // The export launcher's result (action 1) builds the task with the picked URI
                    // and mode 0.
                    WorkUtils.setTasks(new BackupRestoreTask(AppContext.application, intent.getData(), 0));
                    fragment.activity.startActivity(new Intent(fragment.activity, ProgressActivity.class));
                }
                break;
            default:
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    // Every other action, including the import launcher's 2, uses mode 1.
                    WorkUtils.setTasks(new BackupRestoreTask(AppContext.application, intent.getData(), 1));
                    fragment.activity.startActivity(new Intent(fragment.activity, ProgressActivity.class));
                }
                break;
        }

    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                this.backupTasks(fragment);
                break;
            case 3:
                this.importTasks(fragment);
                break;
            case 4:
                this.deleteLog(fragment, preference);
                break;
            case 5:
                this.deleteAllData(fragment);
                break;
            case 6:
                this.resetSettings(fragment);
                break;
            case 7:
                this.sendReport(fragment);
                break;
            default:
                this.forceCheckUpdate(fragment);
        }
        // Returning true marks the click as handled.
        return true;
    }
}
