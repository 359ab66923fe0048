// Minimal stand-in for Preference.OnPreferenceClickListener under the name the code uses.
package app.preference;

import androidx.preference.Preference;

public interface PreferenceChangeListener extends Preference.OnPreferenceClickListener {
}
