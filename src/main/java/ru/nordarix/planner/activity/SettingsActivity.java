/*
 * Shows the settings fragment inside the settings container.
 */
package ru.nordarix.planner.activity;

import app.handlers.SettingsFragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.nordarix.planner.R;

import app.notification.BaseActivity;

public class SettingsActivity extends BaseActivity {
	
	@Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // показывает фрагмент настроек в контейнере
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container. Because onCreate runs again after
        // a recreation, each run puts in a new untagged instance.
        transaction.replace(R.id.settings_container, new SettingsFragment(), null);
        // commit only schedules the transaction, so the fragment is attached after onCreate
        // returns, not immediately.
        transaction.commit();
    }
}
