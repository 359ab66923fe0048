/*
 * Carries out the confirm button of a destructive settings dialog. Action 0 asks the system to
 * clear all of the app's user data. Any other action clears the stored settings, reloads them and
 * closes the settings activity. SettingsActionListener passes an instance with 0 or 1 to an
 * OptionDialog, which later hands the clicked DialogInterface to accept.
 */
package app.handlers;

import work.core.AppContext;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.dialog.DialogSpec;
import app.settings.Settings;

import java.util.function.Consumer;

import ru.nordarix.planner.R;

public final class ConfirmDialogListener implements Consumer {
    public final int action;
    public final SettingsFragment fragment;

    public ConfirmDialogListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Clearing the SharedPreferences before reload makes the in-memory Settings fall back to
     * defaults before the activity finishes.
     */
    private void reset(SettingsFragment fragment, DialogInterface dialog) {
        dialog.dismiss();
        Settings settings = AppContext.settings;
        ((SharedPreferences) settings.prefs).edit().clear().apply();
        settings.reload();
        fragment.activity.finish();
    }

    private void wipe(SettingsFragment fragment, DialogInterface dialog) {
        dialog.dismiss();
        // clearApplicationUserData returns false when the request fails, and only that case shows
        // the error dialog.
        boolean state = ((ActivityManager) fragment.activity.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
        if (!state) {
            (new DialogSpec(AppContext.application, fragment.activity.getString(R.string.dialog_title_data_deletion), fragment.activity.getString(R.string.dialog_message_system_error))).showDialog(fragment.activity);
        }

    }

    @Override
    public final void accept(Object object) {
        int what = this.action;
        DialogInterface dialog = (DialogInterface) object;
        SettingsFragment settingsFragment = this.fragment;
        switch (what) {
            case 0:
                wipe(settingsFragment, dialog);
                break;
            default:
                reset(settingsFragment, dialog);
        }

    }
}
