/*
 * Robolectric tests of the statistics screen, which compares the minutes planned in a period
 * against the free time set per weekday. Before each test, open stores the weekday times (120
 * minutes on Monday, 60 on the other days) and three tasks, then builds StatisticActivity. The
 * tabs select day (0), week (1) and month (2), and the arrow buttons move by one period. assertPie
 * reads the chart's data set and centre text directly from its fields.
 */
package ru.nordarix.planner.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.TextView;
import app.recurrence.OrderUnit;
import app.util.DateUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ru.nordarix.planner.R;
import tasks.TagTaskRecord;
import work.core.AppContext;

@RunWith(RobolectricTestRunner.class)
public class StatisticActivityTest {
	static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
	/**
	 * Monday of the current week; the tasks are placed relative to it, so which week and month
	 * they fall in depends on the day the tests run.
	 */
	final LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
	StatisticActivity activity;
	PieChart chart;

	/**
	 * The task is placed on date through its day offset from MainActivityTest.TODAY and gets a
	 * labour input of hours plus 30 minutes: 1 gives 90 minutes, 2 gives 150 and 8 gives 510.
	 */
	static void task(LocalDate date, int hours) {
		TagTaskRecord task = MainActivityTest.task("task", (int) ChronoUnit.DAYS.between(MainActivityTest.TODAY, date), OrderUnit.first, 0);
		task.labourInput = LocalTime.of(hours, 30);
		task.save();
	}

	@Before
	public void open() {
		// an hour each weekday but Monday, which has two
		SharedPreferences.Editor editor = AppContext.settings.prefs.edit();
		for (String day : DAYS)
			editor.putInt("time_" + day, day.equals("monday") ? 120 : 60);
		editor.commit();
		// Two tasks fall in this week (Monday and Sunday) and one on next Monday.
		task(monday, 1);
		task(monday.plusDays(6), 2);
		task(monday.plusWeeks(1), 8);
		activity = Robolectric.buildActivity(StatisticActivity.class).setup().get();
		chart = activity.findViewById(R.id.statistic_chart);
	}

	void select(int tab) {
		((TabLayout) activity.findViewById(R.id.chart)).getTabAt(tab).select();
	}

	String title() {
		return ((TextView) activity.findViewById(R.id.statistic_title)).getText().toString();
	}

	/**
	 * Entry 0 holds the planned minutes and entry 1 the free rest, which is never below zero, and
	 * the centre reads planned/total; with 510 planned against 480, the rest is 0.
	 */
	void assertPie(long planned, long total, int color) {
		assertEquals(planned, chart.data.dataSet.entries.get(0).value, 0);
		assertEquals(Math.max(0, total - planned), chart.data.dataSet.entries.get(1).value, 0);
		assertEquals(DateUtils.formatDuration(java.time.Duration.ofMinutes(planned)) + "/"
				+ DateUtils.formatDuration(java.time.Duration.ofMinutes(total)), chart.centerText.toString());
		assertEquals(color, chart.centerTextColor);
	}

	@Test
	public void weekShowsPlannedAgainstFreeAndMovesByWeeks() {
		select(1);
		assertEquals(activity.getString(R.string.label_week_period, monday.getDayOfMonth(),
				DateUtils.formatDate(monday.plusDays(6), ".", true)), title());
		// The week's total is 120 + 6 × 60 = 480, and this week holds 90 + 150 = 240.
		assertPie(90 + 150, 480, Color.BLACK);
		// next week holds more than its time: red
		activity.findViewById(R.id.period_button_right).performClick();
		// Next week holds only the 510 minutes of next Monday, which exceeds the 480 available.
		assertPie(510, 480, Color.RED);
		activity.findViewById(R.id.period_button_left).performClick();
		activity.findViewById(R.id.period_button_left).performClick();
		// Two steps back reach the previous week, which has no tasks.
		assertPie(0, 480, Color.BLACK);
	}

	@Test
	public void dayAndMonthTabsCountTheirOwnTime() {
		select(2);
		LocalDate first = LocalDate.now().withDayOfMonth(1);
		// The month total adds each day's time, 120 for each Monday and 60 otherwise. Planned
		// counts only those of the three tasks whose date is in this month and year, so a task in
		// a neighbouring month is left out.
		long total = 0;
		for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1))
			total += d.getDayOfWeek() == DayOfWeek.MONDAY ? 120 : 60;
		long planned = 0;
		for (LocalDate d : new LocalDate[]{monday, monday.plusDays(6), monday.plusWeeks(1)})
			if (d.getMonth() == first.getMonth() && d.getYear() == first.getYear())
				planned += d.equals(monday) ? 90 : d.equals(monday.plusDays(6)) ? 150 : 510;
		assertPie(planned, total, Color.BLACK);
		select(0);
		assertEquals(DateUtils.formatDate(LocalDate.now(), ".", true), title());
		activity.findViewById(R.id.period_button_left).performClick();
		assertEquals(DateUtils.formatDate(LocalDate.now().minusDays(1), ".", true), title());
	}

	@Test
	public void periodButtonOpensTheTaskRangeOfThePeriod() {
		select(1);
		// From the week tab, the type button opens TaskViewActivity for the shown week: stored
		// dates from Monday to Sunday, a title built from the week's title, and the two tasks of
		// this week but not next Monday's.
		activity.findViewById(R.id.period_button_type).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(TaskViewActivity.class.getName(), intent.getComponent().getClassName());
		TaskViewActivity view = Robolectric.buildActivity(TaskViewActivity.class, intent).setup().get();
		assertEquals(DateUtils.toStoredDate(monday), view.minTime);
		assertEquals(DateUtils.toStoredDate(monday.plusDays(6)), view.maxTime);
		assertEquals(view.getString(R.string.label_range_period, title()), view.getTitle().toString());
		assertEquals(List.of("task", "task"), MainActivityTest.titles(view, R.id.task_range_list));
	}
}
