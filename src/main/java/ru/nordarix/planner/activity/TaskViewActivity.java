/*
 * Lists the tasks between two stored dates given in the intent, ordered by one of two comparators
 * chosen in a spinner and optionally reversed. refreshList reloads the tasks with the current
 * comparator and replaces the RecyclerView adapter; onCreate, onResume, reverse and the spinner
 * listener all trigger it.
 */
package ru.nordarix.planner.activity;

import database.PlannerDatabase;

import storage.PlannerDatabaseImpl;

import app.planner.ui.TaskAdapter;
import app.planner.ui.TaskList;
import app.planner.ui.SortedTaskSet;
import app.planner.ui.TaskRepository;

import common.ItemListener;

import app.schedule.sort.ItemComparator;

import app.handlers.SpinnerSelectionListener;

import app.util.DateUtils;

import java.time.LocalDate;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.notification.BaseActivity;

import ru.nordarix.planner.R;

public class TaskViewActivity extends BaseActivity {

    public String[] periodNames;
    /**
     * The index matches the spinner position in periodNames; reversedPeriodRanges holds the same
     * orders with the reverse flag set.
     */
    public ItemComparator[] periodRanges;
    public ItemComparator[] reversedPeriodRanges;
    /**
     * Stored-date bounds taken from the "min" and "max" extras, which LocalDate.parse reads as ISO
     * dates.
     */
    public long minTime, maxTime;
    public int selectedPeriod = 0;
    public boolean reversed = false;

    public final void refreshList() {
        SortedTaskSet taskSet;
        try (PlannerDatabase database = new PlannerDatabaseImpl()) {
            // selectedPeriod picks the order and reversed picks which array it is read from.
            ItemComparator range = reversed ? reversedPeriodRanges[selectedPeriod] :
                    periodRanges[selectedPeriod];
            taskSet = TaskRepository.loadTasksBetween(minTime, maxTime, database, range);
        }
        RecyclerView list = findViewById(R.id.task_range_list);
        // A new adapter is set on every refresh, so the list always shows the latest load.
        list.setAdapter(new TaskAdapter(this, new TaskList(taskSet),
                new ItemListener(9, this)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_view);
        periodNames = new String[]{getString(R.string.difference_periods_type_1),
                getString(R.string.difference_periods_type_2)};
        periodRanges = new ItemComparator[]{new ItemComparator(0, false),
                new ItemComparator(1, false)};
        reversedPeriodRanges = new ItemComparator[]{new ItemComparator(0, true), 
                new ItemComparator(1, true)};
        Spinner spinner = findViewById(R.id.range_spinner);
        spinner.setAdapter(new ArrayAdapter<>(this,
                R.layout.item_spinner, periodNames));
        spinner.setSelection(selectedPeriod);
        // The listener receives this activity and code 1.
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(1, this));
        refreshList();
        Bundle arguments = getIntent().getExtras();
        minTime = DateUtils.toStoredDate(LocalDate.parse(arguments.getString("min")));
        maxTime = DateUtils.toStoredDate(LocalDate.parse(arguments.getString("max")));
        String title = getString(R.string.label_range_period, arguments.getString("period"));
        setTitle(title);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads when the screen returns, so changes made in other screens appear.
        refreshList();
    }

    public void reverse(View view) {
        reversed = !reversed;
        if(reversed) {
            // Flips the arrow image vertically to show the current direction.
            findViewById(R.id.reverse_button_image).setScaleY(-1);
        } else {
            findViewById(R.id.reverse_button_image).setScaleY(1);
        }
        refreshList();
    }
}
