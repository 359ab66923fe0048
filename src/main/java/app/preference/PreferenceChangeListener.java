package app.preference;

import androidx.preference.Preference;

// Minimal stand-in for Preference.OnPreferenceClickListener under the name the code uses.
public interface PreferenceChangeListener extends Preference.OnPreferenceClickListener {
}
