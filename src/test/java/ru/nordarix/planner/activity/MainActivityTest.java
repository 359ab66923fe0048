/*
 * Drives MainActivity and TaskActivity under Robolectric against the planner database. Helpers
 * store tasks directly, lay out a list and read its rows, and operate date pickers, spinners and
 * check boxes as a user would. The tests cover filtering by period, sorting, reversing, saving a
 * new task and ticking single and repeating tasks. They also check that daily maintenance stores
 * an occurrence of a repeating task for each day. Before each test, lastUpdate is set to today.
 */
package ru.nordarix.planner.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.recurrence.OrderUnit;
import app.recurrence.Period;
import app.backup.BackupTasksTest;
import app.backup.DatabaseMaintenanceTask;
import app.planner.ui.TaskRepository;
import app.recurrence.ScaleUnit;
import app.work.WorkUtils;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import ru.nordarix.planner.R;
import ru.nordarix.views.PeriodView;
import storage.PlannerDatabaseImpl;
import tasks.TagTaskRecord;
import tasks.TaskRecord;
import work.core.AppContext;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Every date in these tests is counted from this day.
	 */
	public static final LocalDate TODAY = LocalDate.now();

	/** A stored task; unit code and type give its repeat. */
	public static TagTaskRecord task(String title, int days, OrderUnit type, int unit) {
		TagTaskRecord task = new TagTaskRecord();
		task.details.first = title;
		task.repeatType = new OrderUnit(type);
		// The unit is shifted above bit 15 and the low bit set: unit 0 gives code 1, unit 1 gives
		// 1 << 15 | 1, that is 32769.
		task.repeatRule = Period.fromCode(unit << 15 | 1);
		// The series start and the current occurrence both fall at today plus days.
		task.startDate = task.date = TODAY.plusDays(days);
		// LocalDate.MAX leaves the task without an end date.
		task.endDate = LocalDate.MAX;
		task.save();
		return task;
	}

	static List<View> rows(Activity activity, int list) {
		// Pending main-looper work runs first so the adapter's latest data is in place before
		// layout.
		shadowOf(Looper.getMainLooper()).idle();
		RecyclerView view = activity.findViewById(list);
		// An explicit 1000 by 5000 px measure and layout makes the RecyclerView bind rows as
		// children; only rows that fit are returned.
		view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 1000, 5000);
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < view.getChildCount(); i++)
			rows.add(view.getChildAt(i));
		return rows;
	}

	static List<String> titles(Activity activity, int list) {
		List<String> titles = new ArrayList<>();
		for (View row : rows(activity, list))
			titles.add(((TextView) row.findViewById(R.id.task_title)).getText().toString());
		return titles;
	}

	static void pickDate(View dateView, LocalDate date) {
		dateView.performClick();
		// The click opens a DatePickerDialog, taken as the latest dialog.
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, LocalDate months from 1.
		dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs any work posted by confirming the date.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The TaskActivity that the last matching intent started. */
	static TaskActivity editor(Activity from) {
		Intent intent;
		// Started intents are taken in order and those for other activities dropped; if none is
		// left, the null intent makes the loop throw a NullPointerException.
		do {
			intent = shadowOf(from).getNextStartedActivity();
		} while (!intent.getComponent().getClassName().equals(TaskActivity.class.getName()));
		// The editor is built from that intent, so it gets whatever the list put into it.
		return Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void select(Activity activity, int spinner, int position) {
		((Spinner) activity.findViewById(spinner)).setSelection(position);
	}

	static CheckBox check(MainActivity main, int row) {
		// Each call lays the list out again, so the index follows the current row order.
		return rows(main, R.id.tasks).get(row).findViewById(R.id.task_check);
	}

	@Before
	public void today() {
		// the day's maintenance has run
		WorkUtils.lastUpdate = TODAY;
	}

	@Test
	public void listShowsThePeriodSortedAndReversed() {
		// b, a and far are dated today+2, today+1 and today+20; far lies outside the starting
		// period, and the list is in ascending date order.
		task("b", 2, OrderUnit.first, 0);
		task("a", 1, OrderUnit.first, 0);
		task("far", 20, OrderUnit.first, 0);
		MainActivity main = main();
		assertEquals(List.of("a", "b"), titles(main, R.id.tasks));

		// The arrow reverses the order; the second click restores ascending order before the
		// period changes.
		main.findViewById(R.id.arrow).performClick();
		assertEquals(List.of("b", "a"), titles(main, R.id.tasks));
		main.findViewById(R.id.arrow).performClick();

		PeriodView period = main.findViewById(R.id.selectedPeriod);
		// With the end moved to today+30 and update pressed, far at today+20 is listed.
		pickDate(period.getTo(), TODAY.plusDays(30));
		main.findViewById(R.id.update_button).performClick();
		assertEquals(List.of("a", "b", "far"), titles(main, R.id.tasks));
		// moving the start moves the end as far
		pickDate(period.getFrom(), TODAY.plusDays(2));
		// The start goes from today to today+2, so the end goes from today+30 to today+32.
		assertEquals(TODAY.plusDays(32), period.getTo().getDate());
		main.findViewById(R.id.update_button).performClick();
		// a, at today+1, now lies before the start.
		assertEquals(List.of("b", "far"), titles(main, R.id.tasks));

		// sorted by status: the done task first
		TagTaskRecord far = task("done", 3, OrderUnit.first, 0);
		// far here holds the new task titled done, not the earlier task titled far.
		far.status = new ScaleUnit(ScaleUnit.DONE);
		far.save();
		// Choosing entry 1 of the periods spinner reloads the list without the update button, and
		// done at today+3 comes before b at today+2.
		select(main, R.id.periods, 1);
		assertEquals(List.of("done", "b", "far"), titles(main, R.id.tasks));
	}

	@Test
	public void newTaskIsSavedAndListed() {
		// The controller is kept so the list can be paused and resumed after the editor closes.
		ActivityController<MainActivity> list = Robolectric.buildActivity(MainActivity.class).setup();
		click(list.get(), R.id.add_button);
		TaskActivity edit = editor(list.get());
		((TextView) edit.findViewById(R.id.title_input)).setText("weekly");
		// Repeat spinner entry 1 is stored as repeat rule code 1 << 15 | 1.
		select(edit, R.id.repeat_spinner, 1);
		// repeat type 2: occurrences built from the template
		select(edit, R.id.priority_spinner_edit, 2);
		click(edit, R.id.save_button);
		assertTrue(edit.isFinishing());
		// Pausing and resuming makes the list reload, so the saved task shows up.
		list.pause().resume();
		assertEquals(List.of("weekly"), titles(list.get(), R.id.tasks));
		View row = rows(list.get(), R.id.tasks).get(0);
		assertEquals(TODAY.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")),
				((TextView) row.findViewById(R.id.task_date)).getText().toString());
		// With no date or time entered, the task shows today in dd.MM.yyyy form and the time
		// 00:00.
		assertEquals("00:00", ((TextView) row.findViewById(R.id.task_time)).getText().toString());
		try (PlannerDatabaseImpl db = new PlannerDatabaseImpl()) {
			// Loaded by id 1, the first task stored in this test.
			TagTaskRecord task = TagTaskRecord.load(1L, 0, db);
			assertEquals(Period.fromCode(1 << 15 | 1), task.repeatRule);
			assertEquals(OrderUnit.third, task.repeatType);
		}
	}

	@Test
	public void checkedTaskIsDoneAndARepeatingOneGoesOn() {
		// Both tasks are dated today; the weekly one uses repeat type third with unit 1.
		task("once", 0, OrderUnit.first, 0);
		task("weekly", 0, OrderUnit.third, 1);
		MainActivity main = main();
		check(main, 0).performClick();
		check(main, 1).performClick();
		// Ticking the weekly task keeps the ticked occurrence and adds the next one, so two rows
		// become three.
		assertEquals(List.of("once", "weekly", "weekly"), titles(main, R.id.tasks));
		assertTrue(check(main, 0).isChecked() && check(main, 1).isChecked());
		// the series goes on from next week, not done
		assertFalse(check(main, 2).isChecked());
		try (PlannerDatabaseImpl db = new PlannerDatabaseImpl()) {
			// For series 2, index 0 now holds the next occurrence a week on, and index 1 the
			// ticked one.
			assertEquals(TODAY.plusWeeks(1), TagTaskRecord.load(2L, 0, db).date);
			assertEquals(ScaleUnit.DONE, TagTaskRecord.load(2L, 1, db).status);
		}
		// Unticking the single task stores it as UNDONE again.
		check(main, 0).performClick();
		assertFalse(check(main, 0).isChecked());
		try (PlannerDatabaseImpl db = new PlannerDatabaseImpl()) {
			assertEquals(ScaleUnit.UNDONE, TagTaskRecord.load(1L, 0, db).status);
		}
	}

	@Test
	public void maintenanceOnTwoDaysStoresEachOccurrenceAtTheDateTheListShows() throws Exception {
		// A daily series, repeat type second, starting four days ago.
		TagTaskRecord daily = task("daily", -4, OrderUnit.second, 0);
		BackupTasksTest.run(new DatabaseMaintenanceTask(AppContext.application, 1));
		// a day goes by
		try (PlannerDatabaseImpl db = new PlannerDatabaseImpl()) {
			// Both the series start and the occurrence dates move back one day, 86,400,000 ms, so
			// the next pass sees a day gone by with series and occurrences still in step.
			db.database.execSQL("UPDATE serial_data SET start_date = start_date - ?", new Object[]{86_400_000L});
			db.database.execSQL("UPDATE tasks SET date = date - ?", new Object[]{86_400_000L});
			db.markSuccessful();
		}
		BackupTasksTest.run(new DatabaseMaintenanceTask(AppContext.application, 1));
		// lastUpdate stays at today after the second pass.
		assertEquals(TODAY, WorkUtils.lastUpdate);
		// the cleanup closes every cursor it opened
		BackupTasksTest.run(new DatabaseMaintenanceTask(AppContext.application, 0));
		// Any close-guard error whose stack passes through DatabaseMaintenanceTask fails the test.
		for (Throwable open : ShadowCloseGuard.getErrors())
			for (StackTraceElement frame : open.getStackTrace())
				assertNotEquals(DatabaseMaintenanceTask.class.getName(), frame.getClassName());
		List<LocalDate> days = new ArrayList<>();
		// The series started at today-4 and was moved back to today-5; occurrences run to today+1,
		// seven dates in all, in date order.
		for (int day = -5; day <= 1; day++)
			days.add(TODAY.plusDays(day));
		try (PlannerDatabaseImpl db = new PlannerDatabaseImpl()) {
			List<LocalDate> listed = new ArrayList<>();
			// The range end, today+1, is itself listed, so the range includes its last day.
			for (Object task : TaskRepository.loadTasksInRange(days.get(0), TODAY.plusDays(1), db))
				listed.add(((TaskRecord) task).date);
			assertEquals(days, listed);
		}
		// today's occurrence, ticked, is stored at today
		MainActivity main = main();
		// Row 0 is today's occurrence, the earliest one the default list shows.
		check(main, 0).performClick();
		try (PlannerDatabaseImpl db = new PlannerDatabaseImpl()) {
			TagTaskRecord today = TagTaskRecord.load(daily.serialId, 6, db);
			assertEquals(ScaleUnit.DONE, today.status);
			assertEquals(TODAY, today.date);
		}
	}
}
