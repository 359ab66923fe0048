package app.prefs;

import androidx.preference.Preference;

// Minimal stand-in for Preference.OnPreferenceClickListener under the name the code uses: a click goes to onClick and counts as handled.
public interface PreferenceChangeListener extends Preference.OnPreferenceClickListener {
    void onClick(Preference preference);

    @Override
    default boolean onPreferenceClick(Preference preference) {
        onClick(preference);
        return true;
    }
}
