// Minimal stand-in for PreferenceFragmentCompat's private manager, mHavePrefs, mInitDone and handler (private in preference 1.1.1).
package app.preference;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Keeps its own PreferenceStore and binds store.screen to the list either through handler message
 * 1 or, for a screen set earlier, when the view is created.
 */
public abstract class PreferenceFragmentBase extends PreferenceFragmentCompat {
    /**
     * Null until onCreatePreferences runs; findPreference returns null until then.
     */
    public PreferenceStore preferenceStore;
    /**
     * Read by onViewCreated to decide whether a screen already put in the store is bound there.
     */
    public boolean screenSet;
    /**
     * Becomes true only after the view exists and super.onViewCreated has run.
     */
    public boolean initialized;
    // Message 1 binds the store's screen to the list.
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what != 1) {
            // Any other message code is left unhandled.
            return false;
        }
        this.setPreferenceScreen(this.preferenceStore.screen);
        return true;
    });

    public abstract void onCreatePreferences(String rootKey);

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The store is built before the subclass hook runs, so the hook can fill store.screen.
        this.preferenceStore = new PreferenceStore(this.getPreferenceManager());
        this.onCreatePreferences(rootKey);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A screen set before initialization is bound with the view.
        if (this.screenSet) {
            this.setPreferenceScreen(this.preferenceStore.screen);
        }
        super.onViewCreated(view, savedInstanceState);
        this.initialized = true;
    }

    @Override
    public <T extends Preference> T findPreference(CharSequence key) {
        // Searches the store's screen, not the manager's, and returns null when either is missing.
        return this.preferenceStore == null || this.preferenceStore.screen == null ? null : this.preferenceStore.screen.findPreference(key);
    }
}
