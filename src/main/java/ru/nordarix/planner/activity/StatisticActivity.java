package ru.nordarix.planner.activity;

import I1.j;

import ui.StatisticsListener;

import android.os.Bundle;

import ru.nordarix.planner.R;

import app.notification.BaseActivity;

public class StatisticActivity extends BaseActivity {

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistic);
		final j chart = findViewById(R.id.chart);
		final StatisticsListener listener = new StatisticsListener(this);
		// The contains check keeps repeated creation from registering the same listener twice.
		if (!chart.T.contains(listener))
			chart.T.add(listener);
	}
}
