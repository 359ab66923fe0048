/*
 * Statistics screen with day, week and month tabs; the tag strings let the shared listener tell
 * the tabs apart.
 */
package ru.nordarix.planner.activity;

import com.google.android.material.tabs.TabLayout;

import app.handlers.StatisticPeriodListener;

import android.os.Bundle;

import ru.nordarix.planner.R;

import app.notification.BaseActivity;

public class StatisticActivity extends BaseActivity {

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistic);
		final TabLayout chart = findViewById(R.id.chart);
		chart.addTab(chart.newTab().setText(R.string.tab_day).setTag("day"));
		chart.addTab(chart.newTab().setText(R.string.tab_week).setTag("week"));
		chart.addTab(chart.newTab().setText(R.string.tab_month).setTag("month"));
		// The listener is registered only after all three tabs are added, so it is not attached
		// while the tabs are being built.
		final StatisticPeriodListener listener = new StatisticPeriodListener(this);
		chart.addOnTabSelectedListener(listener);
	}
}
