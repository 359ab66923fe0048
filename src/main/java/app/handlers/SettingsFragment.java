/*
 * Builds the settings screen from an XML resource and wires each action preference to a listener.
 * onCreate must run before onCreatePreferences. It stores the hosting SettingsActivity, which the
 * listeners use for strings, dialogs and activity starts. onCreatePreferences then points the
 * preference store at the settings file, inflates the hierarchy, installs the root or the
 * sub-screen named by rootKey, and looks up each keyed preference. The two result launchers are
 * created as fields.
 */
package app.handlers;

import work.core.AppContext;
import work.core.Strings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import app.listeners.PreferenceAction;
import app.preference.PreferenceFragmentBase;
import app.preference.PreferenceStore;
import app.preference.PreferenceXmlInflater;

import ru.nordarix.planner.App;
import ru.nordarix.planner.R;
import ru.nordarix.planner.activity.SettingsActivity;

public class SettingsFragment extends PreferenceFragmentBase {
    public SettingsActivity activity;
    /**
     * registerForActivityResult must be called before the fragment reaches CREATED, hence the
     * field initializers. The listener codes 1 and 2 decide the mode of the queued
     * BackupRestoreTask.
     */
    public final ActivityResultLauncher exportLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SettingsActionListener(this, 1));
    public final ActivityResultLauncher importLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SettingsActionListener(this, 2));

    @Override
    public final void onCreatePreferences(String rootKey) {
        PreferenceStore store = this.preferenceStore;
        App app = AppContext.application;
        // The SharedPreferences file name is set from the settings group string before inflation,
        // so the preferences created next are bound to that file; dataStore is cleared as well.
        store.sharedPreferencesName = app.resolveString(app.getString(R.string.preference_group_settings));
        store.dataStore = null;
        store = this.preferenceStore;
        if (store != null) {
            Context ctx = this.requireContext();
            PreferenceXmlInflater inflater = new PreferenceXmlInflater(ctx, store);

            PreferenceGroup group;
            group = inflater.inflate(R.xml.preference_settings);

            PreferenceScreen screen = (PreferenceScreen) group;
            Preference root = screen;
            if (rootKey != null) {
                root = screen.findPreference(rootKey);
                // A rootKey that names no preference also fails here, since null is not a
                // PreferenceScreen.
                if (!(root instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException(Strings.concat("Preference object with key ", rootKey, " is not a PreferenceScreen"));
                }
            }

            PreferenceScreen newScreen = (PreferenceScreen) root;
            PreferenceGroup currentScreen = this.preferenceStore.screen;
            // A screen is only installed when it differs from the current one. The old screen is
            // detached first. If the fragment is already initialized, one message 1 is posted to
            // the handler, and hasMessages prevents duplicates.
            if (newScreen != currentScreen) {
                if (currentScreen != null) {
                    currentScreen.onDetached();
                }

                this.preferenceStore.screen = newScreen;
                if (newScreen != null) {
                    this.screenSet = true;
                    if (this.initialized) {
                        Handler handler = this.handler;
                        if (!handler.hasMessages(1)) {
                            handler.obtainMessage(1).sendToTarget();
                        }
                    }
                }
            }

            // findPreference returns null for keys missing from preference_settings, so each key
            // looked up below must exist there, or the next call throws.
            Preference preference = this.findPreference("export");
            preference.setOnPreferenceClickListener(new SettingsActionListener(this, 0));
            preference = this.findPreference("import");
            preference.setOnPreferenceClickListener(new SettingsActionListener(this, 3));
            preference = this.findPreference("check_update");
            // The default value is taken from the app-wide preferences under autoFindUpdate; the
            // enable_pre_release entry below uses findPreReleaseUpdate. PreferenceAction codes 3
            // and 4 handle changes to these two entries.
            preference.setDefaultValue(AppContext.preferences.get("autoFindUpdate"));
            preference.setOnPreferenceChangeListener(new PreferenceAction(3));
            preference = this.findPreference("force_check_update");
            // Action 8 has no case of its own in SettingsActionListener and falls to its default
            // branch, forceCheckUpdate.
            preference.setOnPreferenceClickListener(new SettingsActionListener(this, 8));
            preference = this.findPreference("enable_pre_release");
            preference.setDefaultValue(AppContext.preferences.get("findPreReleaseUpdate"));
            preference.setOnPreferenceChangeListener(new PreferenceAction(4));
            preference = this.findPreference("info_log");
            preference.setOnPreferenceChangeListener(new PreferenceAction(2));
            preference = this.findPreference("delete_log");
            // The summary shows the current log size; deleteLog refreshes it after removing the
            // files.
            preference.setSummary(AppContext.application.component.formatLogSize(AppContext.application));
            preference.setOnPreferenceClickListener(new SettingsActionListener(this, 4));
            preference = this.findPreference("delete_data");
            preference.setOnPreferenceClickListener(new SettingsActionListener(this, 5));
            preference = this.findPreference("reset_setting");
            preference.setOnPreferenceClickListener(new SettingsActionListener(this, 6));
            preference = this.findPreference("send_report");
            preference.setOnPreferenceClickListener(new SettingsActionListener(this, 7));
        } else {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the fragment to be hosted by SettingsActivity.
        this.activity = (SettingsActivity) this.getActivity();
    }
}
