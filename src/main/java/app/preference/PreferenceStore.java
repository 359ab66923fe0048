// Minimal stand-in for PreferenceManager's private file name, data store and screen (private in preference 1.1.1).
package app.preference;

import androidx.preference.PreferenceDataStore;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

public final class PreferenceStore {
    public final PreferenceManager manager;
    public String sharedPreferencesName;
    public PreferenceDataStore dataStore;
    public PreferenceScreen screen;

    /**
     * The name and data store are read once here; later changes on the manager are not seen by the
     * store.
     */
    public PreferenceStore(PreferenceManager manager) {
        this.manager = manager;
        this.sharedPreferencesName = manager.getSharedPreferencesName();
        this.dataStore = manager.getPreferenceDataStore();
    }
}
