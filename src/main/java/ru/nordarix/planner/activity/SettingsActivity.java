package ru.nordarix.planner.activity;

import app.handlers.SettingsFragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import d0.a_2;

import ru.nordarix.planner.R;

import app.notification.BaseActivity;

public class SettingsActivity extends BaseActivity {
	
	@Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // показывает фрагмент настроек в контейнере
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final a_2 transaction = new a_2(fragmentManager);
        transaction.e(R.id.settings_container, new SettingsFragment(), null, 2);
        transaction.d(false);
    }
}
