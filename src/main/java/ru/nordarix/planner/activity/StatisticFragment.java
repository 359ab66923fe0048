/*
 * Shows a pie chart that compares the time booked by tasks with the time available in a chosen
 * day, week or month. onCreate restores or sets up the period start dates. onViewCreated wires
 * three navigation buttons and draws the chart. updateStatistics works out the period ends, sums
 * the available time per weekday from settings, sums the labour input of the tasks loaded for the
 * range, and renders the chart and title. The public date fields and periodType are shared with
 * StatisticNavigationListener, which receives this fragment and a button code.
 */
package ru.nordarix.planner.activity;

import work.core.AppContext;

import app.handlers.StatisticNavigationListener;
import app.handlers.StatisticPeriod;

import database.PlannerDatabase;
import storage.PlannerDatabaseImpl;

import app.planner.ui.TaskRepository;

import tasks.TaskRecord;

import app.util.DateUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import ru.nordarix.planner.R;

public class StatisticFragment extends Fragment {

    /**
     * Date shown when the period is DAY; onCreate always sets it before any view is drawn.
     */
    public LocalDate day;
    /**
     * Monday of the shown week; endWeek is derived from it each time updateStatistics runs.
     */
    public LocalDate beginWeek;
    /**
     * Recomputed on every update, so it is not written to the saved instance state.
     */
    public LocalDate endWeek;
    /**
     * First day of the shown month; endMonth is derived from it like endWeek.
     */
    public LocalDate beginMonth;
    public LocalDate endMonth;
    public StatisticPeriod periodType;

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only the three start dates and the period type are saved, and onCreate reads them back
        // under the same keys.
        outState.putLong("day", DateUtils.toStoredDate(day));
        outState.putLong("beginWeek", DateUtils.toStoredDate(beginWeek));
        outState.putLong("beginMonth", DateUtils.toStoredDate(beginMonth));
        outState.putSerializable("type", periodType);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Each button gets its own listener instance with a distinct code (0, 1 or 2), all bound
        // to this fragment.
        view.findViewById(R.id.period_button_left).setOnClickListener(new StatisticNavigationListener(this, 0));
        view.findViewById(R.id.period_button_right).setOnClickListener(new StatisticNavigationListener(this, 1));
        view.findViewById(R.id.period_button_type).setOnClickListener(new StatisticNavigationListener(this, 2));
        // Draws at once from the state that onCreate prepared.
        updateStatistics(view);
    }

    public final void updateStatistics(View view) {
        // Example: a beginWeek of Monday the 10th gives an endWeek of Sunday the 16th; a
        // beginMonth on the 1st of a 30-day month gives an endMonth on the 30th, whose day of
        // month is the month length used below.
        endWeek = beginWeek.plusWeeks(1).minusDays(1);
        endMonth = beginMonth.plusMonths(1).minusDays(1);
        Duration total = Duration.ofSeconds(0);
        // Index 0 is Monday and index 6 is Sunday, which matches DayOfWeek.getValue() - 1.
        Duration[] resources = new Duration[]{AppContext.settings.getDuration("time_monday"),
                AppContext.settings.getDuration("time_tuesday"), AppContext.settings.getDuration("time_wednesday"),
                AppContext.settings.getDuration("time_thursday"), AppContext.settings.getDuration("time_friday"),
                AppContext.settings.getDuration("time_saturday"), AppContext.settings.getDuration("time_sunday")};
        if(periodType.equals(StatisticPeriod.DAY)) {
            // For example, a Wednesday has value 3 and reads resources[2].
            total = resources[day.getDayOfWeek().getValue() - 1];
        } else if(periodType.equals(StatisticPeriod.WEEK)) {
            for(Duration duration : resources) {
                // Summing toMinutes drops any seconds in each weekday duration.
                total = total.plusMinutes(duration.toMinutes());
            }
        } else {
            // Add each weekday's time as often as that weekday occurs in the month
            int j = 0;
            // j counts days after the 1st, so i walks from the month's first weekday to Sunday,
            // and the next loop wraps round from Monday. The weekday j days after the 1st falls on
            // days j+1, j+8 and so on, so it occurs (length - j + 6) / 7 times. A 31-day month
            // starting on a Wednesday gives 5 for Wednesday to Friday (j = 0..2) and 4 for
            // Saturday (j = 3).
            for(int i = beginMonth.getDayOfWeek().getValue() - 1; i < 7; ++i) {
                Duration[] durations = Collections.nCopies((endMonth.getDayOfMonth() - j + 6) / 7, resources[i]).toArray(new Duration[0]);
                for(Duration duration : durations) {
                    total = total.plusMinutes(duration.toMinutes());
                }
                ++j;
            }
            // Covers the weekdays before the month's first weekday and carries j on, so each of
            // the seven weekdays is counted exactly once.
            for(int i = 0; i < beginMonth.getDayOfWeek().getValue() - 1; ++i) {
                Duration[] durations = Collections.nCopies((endMonth.getDayOfMonth() - j + 6) / 7, resources[i]).toArray(new Duration[0]);
                for(Duration duration : durations) {
                    total = total.plusMinutes(duration.toMinutes());
                }
                ++j;
            }
        }
        Duration blocked = Duration.ofSeconds(0);
        // The loaded tasks are summed inside the block, before try-with-resources closes the
        // database.
        try (PlannerDatabase database = new PlannerDatabaseImpl()) {
            Iterable<TaskRecord> tasks;
            if(periodType.equals(StatisticPeriod.DAY)) {
                tasks = TaskRepository.loadTasksInRange(day, day, database);
            } else if(periodType.equals(StatisticPeriod.WEEK)) {
                tasks = TaskRepository.loadTasksInRange(beginWeek, endWeek, database);
            } else {
                tasks = TaskRepository.loadTasksInRange(beginMonth, endMonth, database);
            }
            for(TaskRecord task : tasks) {
                // Only the hour and minute of each task's labour input count toward the booked
                // time.
                blocked = blocked.plusHours(task.labourInput.getHour()).plusMinutes(task.labourInput.getMinute());
            }
        }
        PieChart chart = view.findViewById(R.id.statistic_chart);
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(blocked.toMinutes(), "blocked"));
        // The free slice is clamped at zero, so an overbooked period shows only the booked slice.
        entries.add(new PieEntry(Math.max(0, total.toMinutes() - blocked.toMinutes()), "free"));
        PieDataSet entrySet = new PieDataSet(entries, null);
        // The first colour goes to the blocked entry and the second to the free entry, in entry
        // order.
        int[] colors = new int[] {AppContext.resources.getColor(R.color.teal_700), AppContext.resources.getColor(R.color.gray)};
        ArrayList<Integer> colorSet = new ArrayList<>();
        for(int v : colors) {
            colorSet.add(v);
        }
        entrySet.setColors(colorSet);
        entrySet.setDrawValues(false);
        chart.setDrawEntryLabels(false);
        chart.getDescription().setEnabled(false);
        PieData data = new PieData(entrySet);
        chart.setData(data);
        // Red centre text marks a period whose booked minutes exceed its available minutes.
        if(blocked.toMinutes() > total.toMinutes()) {
            chart.setCenterTextColor(Color.RED);
        } else {
            chart.setCenterTextColor(Color.BLACK);
        }
        chart.setCenterText(DateUtils.formatDuration(blocked) + "/" + DateUtils.formatDuration(total));
        chart.invalidate();
        TextView title = view.findViewById(R.id.statistic_title);
        if(periodType.equals(StatisticPeriod.DAY)) {
            title.setText(DateUtils.formatDate(day, ".", true));
        } else if(periodType.equals(StatisticPeriod.WEEK)) {
            // The week title combines the start day number with the fully formatted end date.
            title.setText(requireContext().getString(R.string.label_week_period,
                    this.beginWeek.getDayOfMonth(), DateUtils.formatDate(this.endWeek, ".", true)));
        } else {
            title.setText(requireContext().getString(R.string.label_month_period,
                    this.beginMonth.getMonth().getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault()),
                    this.beginMonth.getYear()));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null) {
            day = DateUtils.toLocalDate(savedInstanceState.getLong("day"));
            beginWeek = DateUtils.toLocalDate(savedInstanceState.getLong("beginWeek"));
            beginMonth = DateUtils.toLocalDate(savedInstanceState.getLong("beginMonth"));
            periodType = (StatisticPeriod) savedInstanceState.getSerializable("type");
        } else {
            day = LocalDate.now();
            beginWeek = LocalDate.now();
            // Subtracting getValue() - 1 moves back to Monday; a Thursday (value 4) goes back
            // three days.
            beginWeek = beginWeek.minusDays(beginWeek.getDayOfWeek().getValue() - 1);
            beginMonth = LocalDate.now();
            // Moves back to the 1st of the month; the 17th goes back 16 days.
            beginMonth = beginMonth.minusDays(beginMonth.getDayOfMonth() - 1);
            periodType = StatisticPeriod.DAY;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statistic, container, false);
    }
}
