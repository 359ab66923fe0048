package app.listeners;

import work.core.AppContext;

import android.content.SharedPreferences;

import androidx.preference.Preference;

/**
 * Change listener of the settings switches. Action 2 turns the info log on or off at once; 3 and
 * 4 store the switch's new value under the names the update check reads (autoFindUpdate,
 * findPreReleaseUpdate).
 */
public final class PreferenceAction implements Preference.OnPreferenceChangeListener {
    public final int action;

    public PreferenceAction(int action) {
        this.action = action;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        SharedPreferences prefs = (SharedPreferences) AppContext.settings.prefs;
        switch (action) {
            case 2:
                // Takes effect in memory only; nothing is written to the file.
                AppContext.application.component.enabled = (Boolean) newValue;
                break;
            case 3:
                prefs.edit().putBoolean("autoFindUpdate", (Boolean) newValue).apply();
                break;
            default:
                // Every action other than 2 and 3 writes findPreReleaseUpdate, not only action 4.
                prefs.edit().putBoolean("findPreReleaseUpdate", (Boolean) newValue).apply();
        }
        // Always returns true, so the preference also keeps its new value.
        return true;
    }
}
