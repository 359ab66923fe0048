/*
 * Main screen that lists the tasks falling inside the date range shown by the period view, ordered
 * by a comparator the user can reverse. onCreate builds the period spinner and the comparator
 * arrays. onResume reads shared flags in WorkUtils to decide whether to queue database maintenance
 * tasks behind a progress screen or to reload the list directly. refreshList queries the database
 * and installs a new adapter. A pending dialog in AppContext can stop setup early, and the rest of
 * the lifecycle then does nothing.
 */
package ru.nordarix.planner.activity;

import work.core.AppContext;
import common.ItemListener;

import app.dialog.BaseDialogSpec;
import app.dialog.ReportableErrorException;

import callbacks.ResultCallback;

import storage.PlannerDatabaseImpl;

import app.planner.ui.TaskAdapter;
import app.planner.ui.TaskList;
import app.planner.ui.SortedTaskSet;
import app.planner.ui.TaskRepository;

import app.schedule.sort.ItemComparator;

import tasks.TagTaskRecord;
import app.update.UpdateCheckTask;
import app.work.WorkUtils;

import app.handlers.SpinnerSelectionListener;

import app.backup.DatabaseMaintenanceTask;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.app.AppCompatActivity;

import app.notification.ResultRegistry;

import java.util.concurrent.atomic.AtomicInteger;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Keep;

import java.time.LocalDate;

import ru.nordarix.android.activity.ProgressActivity;
import ru.nordarix.planner.R;
import ru.nordarix.views.PeriodView;

/**
 * Основная Активность приложения, отображает список задач и следит за
 * созданием и обновлением новых данных.
 *
 * @see #refreshList()
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Номер Периода по умолчанию.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * periodNames, periods and reversedPeriods are parallel arrays indexed by selectedIndex, so
     * all three must keep the same length and order as the spinner entries.
     */
    public String[] periodNames;
    public ItemComparator[] periods;
    public ItemComparator[] reversedPeriods;
    public int selectedIndex = DEFAULT_INDEX;
    /**
     * Set when a reportable error dialog was shown in onCreate; the layout was never set in that
     * case, so onResume skips all of its work.
     */
    public boolean redirected = false;
    public boolean reversed = false;
    /** Request counter and result registry of the registration below. */
    public static final AtomicInteger nextLocalRequestCode = new AtomicInteger();
    /**
     * Created as a field initializer, so it already exists when the constructor body registers
     * with it.
     */
    public final ResultRegistry resultRegistry = new ResultRegistry(this);

    public MainActivity() {
        // регистрирует обработчик результата запуска активности
        final ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        final ResultCallback callback = new ResultCallback(1);
        // The static counter is shared by all instances, so the first activity gets key
        // activity_rq#0, the next gets activity_rq#1, and so on.
        final String key = "activity_rq#" + nextLocalRequestCode.getAndIncrement();
        // Registration happens in the constructor, before onCreate runs.
        this.resultRegistry.register(key, this, contract, callback);
    }

    /**
     * Перезапрашивает список задач из БД и обновляет список на экране.
     * Список фильтруется по дате.
     */
    public final void refreshList() {
        final SortedTaskSet taskSet;
        // try-with-resources closes the database session as soon as loading ends, so the task set
        // must be fully loaded inside this block.
        try (PlannerDatabaseImpl session = new PlannerDatabaseImpl()) {
            final PeriodView periodView = findViewById(R.id.selectedPeriod);
            // The query range runs from the period view's start timestamp to its end timestamp.
            final long start = periodView.getFrom().getTimestamp();
            final long end = periodView.getTo().getTimestamp();
            // The reverse flag picks the mirrored array at the same index; for example, index 1
            // when reversed uses ItemComparator(1, true).
            final ItemComparator period = reversed ? reversedPeriods[selectedIndex] : periods[selectedIndex];
            taskSet = TaskRepository.loadTasksBetween(start, end, session, period);
        }

        final RecyclerView tasks = findViewById(R.id.tasks);
        // Each refresh builds a new adapter and list, which replace the previous ones.
        final TaskAdapter taskAdapter = new TaskAdapter(this, new TaskList(taskSet), new ItemListener(8, this));
        tasks.setAdapter(taskAdapter);
    }

    /**
     * Открывает экран создания новой задачи.
     *
     * @param v нажатая кнопка
     */
    @Keep
    public void newTask(final View v) {
        final Intent intent = new Intent(this, TaskActivity.class);
        // The task editor receives a blank record under the key "task".
        intent.putExtra("task", new TagTaskRecord());
        startActivity(intent);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pending dialog is shown before any layout is set. A non-reportable dialog is cleared
        // so it appears only once. A reportable error stays in AppContext, and setup stops here
        // with redirected set to true.
        if (AppContext.dialog != null) {
            AppContext.dialog.showDialog(this);
            if (!(AppContext.dialog instanceof ReportableErrorException))
                AppContext.dialog = null;
            else {
                redirected = true;
                return;
            }
        }

        setContentView(R.layout.activity_main);

        // Two entries, and their order must match the first argument of the comparators in both
        // arrays.
        periodNames = new String[]{
                getString(R.string.period_index_7),
                getString(R.string.period_index_30)};
        periods = new ItemComparator[]{
                new ItemComparator(0, false),
                new ItemComparator(1, false)};
        reversedPeriods = new ItemComparator[]{
                new ItemComparator(0, true),
                new ItemComparator(1, true)};
        final Spinner periodsSpinner = findViewById(R.id.periods);
        final ArrayAdapter<String> periodsAdapter =
                new ArrayAdapter<>(this, R.layout.spinner_item,
                periodNames);
        
        periodsSpinner.setAdapter(periodsAdapter);
        // On first creation selectedIndex is DEFAULT_INDEX, so the first period is preselected.
        periodsSpinner.setSelection(selectedIndex);
        periodsSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(0, this));
    
        // Runs only while the show_notify key is absent. commit writes the key synchronously, so
        // this branch is not reached again. On API 33 and above it also opens the request screen
        // if notification permission is not yet granted.
        if (!AppContext.settings.contains("show_notify")) {
            ((SharedPreferences) AppContext.settings.prefs).edit()
				.putBoolean("show_notify", true)
				.commit();
            if (Build.VERSION.SDK_INT >= 33) {
                      if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(this, NotificationRequestActivity.class));
                }
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.menu_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (itemId == R.id.menu_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (itemId == R.id.menu_statistic) {
            startActivity(new Intent(this, StatisticActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A redirected activity skips everything here, including the update check.
        if (redirected)
            return;
        // Three cases follow. If isVisible is set, task 2 is queued. If the last update was today,
        // task 1 is queued when isLoaded is set, and otherwise the list is simply reloaded. On any
        // other day, tasks 1 and 0 are queued together.
        if (!WorkUtils.isVisible) {
            if (LocalDate.now().isEqual(WorkUtils.lastUpdate)) {
                if (WorkUtils.isLoaded) {
                    WorkUtils.setTasks(new DatabaseMaintenanceTask(AppContext.application, 1));
                    startActivity(new Intent(this, ProgressActivity.class));
                    // Clearing isLoaded means the next resume on the same day only reloads the
                    // list.
                    WorkUtils.isLoaded = false;
                } else
                    refreshList();
            } else {
                WorkUtils.setTasks(
                        new DatabaseMaintenanceTask(AppContext.application, 1),
                        new DatabaseMaintenanceTask(AppContext.application, 0));
                startActivity(new Intent(this, ProgressActivity.class));
                WorkUtils.isLoaded = false;
            }
        } else {
            WorkUtils.setTasks(new DatabaseMaintenanceTask(AppContext.application, 2));
            startActivity(new Intent(this, ProgressActivity.class));
            // Clearing the flag keeps the next resume from queuing task 2 again.
            WorkUtils.isVisible = false;
        }
    
        // Runs on every resume that is not redirected, whichever branch above was taken.
        new UpdateCheckTask(AppContext.application, AppContext.datePrefs).execute();
    }
    
    @Keep
    public void reverse(View v) {
        // Flips the order, mirrors the arrow vertically through scaleY as a visual cue, then
        // reloads with the other comparator array.
        reversed = !reversed;
        if (reversed)
            this.findViewById(R.id.arrow).setScaleY(-1f);
        else
            this.findViewById(R.id.arrow).setScaleY(1f);
        refreshList();
    }
    
    @Keep
    public void updateTask(View v) {
        // Reloads the list from the database using the current period and order.
        refreshList();
    }
}
