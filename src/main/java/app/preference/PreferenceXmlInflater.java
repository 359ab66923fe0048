// Minimal stand-in for preference's PreferenceInflater (package-private in preference 1.1.1), through PreferenceManager.inflateFromResource.
package app.preference;

import android.content.Context;

import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

public final class PreferenceXmlInflater {
    private final Context context;
    private final PreferenceStore store;

    public PreferenceXmlInflater(Context context, PreferenceStore store) {
        this.context = context;
        this.store = store;
    }

    /**
     * The store's manager takes the store's file name and data store, then inflates the resource
     * into a screen attached to it (its writes applied once at the end).
     */
    public PreferenceScreen inflate(int resId) {
        PreferenceManager manager = store.manager;
        // Applied before inflating, so the new preferences bind to the store's file and data
        // store, not to whatever the manager held before.
        manager.setSharedPreferencesName(store.sharedPreferencesName);
        manager.setPreferenceDataStore(store.dataStore);
        // No root is passed, so a new PreferenceScreen is created.
        return manager.inflateFromResource(context, resId, null);
    }
}
