/*
 * Robolectric tests of the task editor TaskActivity, reached either from rows of the MainActivity
 * list or by an intent carrying a TagTaskRecord under "task". Tasks are created with
 * MainActivityTest's task helper. The tests type into the editor's fields, press save or delete,
 * and answer the following alert dialog with answer; results are read back from the list or from
 * PlannerDatabaseImpl. One MainActivity controller is kept per test and is paused and resumed to
 * make it reload, so its rows reflect tasks saved since the last look.
 */
package ru.nordarix.planner.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static ru.nordarix.planner.activity.MainActivityTest.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;
import app.planner.ui.TaskRepository;
import app.recurrence.OrderUnit;
import app.recurrence.ScaleUnit;
import app.work.WorkUtils;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import ru.nordarix.planner.R;
import storage.PlannerDatabaseImpl;
import tasks.TagTaskRecord;

@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {
	/**
	 * Built on the first open call and reused after that, so row indexes always refer to one list
	 * that is refreshed in place.
	 */
	ActivityController<MainActivity> list;

	@Before
	public void start() {
		// Set before each test to TODAY, the same date from which the task helper counts day
		// offsets.
		WorkUtils.lastUpdate = TODAY;
	}

	/**
	 * Opens the editor for the row at the given index, counting rows in the order the list shows
	 * them; editor returns the TaskActivity that the row click started.
	 */
	TaskActivity open(int row) {
		if (list == null)
			list = Robolectric.buildActivity(MainActivity.class).setup();
		else
			list.pause().resume();
		rows(list.get(), R.id.tasks).get(row).performClick();
		return editor(list.get());
	}

	/**
	 * Works on the latest alert dialog and idles the main looper so the answer's posted work is
	 * done; the dialog is returned so its message can still be read.
	 */
	static AlertDialog answer(int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void openedTaskIsEditedAndARepeatingOneAsksFirst() {
		task("old", 1, OrderUnit.first, 0);
		task("weekly", 0, OrderUnit.third, 1);
		// Row 1 is "old": "weekly" sorts first because it is dated today and "old" tomorrow.
		TaskActivity edit = open(1);
		((TextView) edit.findViewById(R.id.title_input)).setText("new");
		click(edit, R.id.save_button);
		assertTrue(edit.isFinishing());

		edit = open(0);
		assertEquals("weekly", ((TextView) edit.findViewById(R.id.title_input)).getText().toString());
		((TextView) edit.findViewById(R.id.period_input)).setText("2");
		click(edit, R.id.save_button);
		// the planned repeats are listed before the series changes
		AlertDialog dialog = answer(DialogInterface.BUTTON_POSITIVE);
		// The dialog text must hold today's date in ISO form with each '-' replaced by '/'.
		assertTrue(message(dialog).contains(TODAY.toString().replace('-', '/')));
		assertTrue(edit.isFinishing());
		list.pause().resume();
		// the old series and its copy that repeats every two weeks
		assertEquals(List.of("weekly", "weekly", "new", "weekly"), titles(list.get(), R.id.tasks));

		// an occurrence of a series opens as itself or as its series
		try (PlannerDatabaseImpl db = new PlannerDatabaseImpl()) {
			// Storing occurrence 2 of series 2 gives that occurrence a row of its own, which shows
			// as the fourth entry.
			TagTaskRecord.load(2L, 2, db).store(db);
			db.markSuccessful();
		}
		list.pause().resume();
		rows(list.get(), R.id.tasks).get(3).performClick();
		// The click brings up a question; the negative answer starts the editor with a task whose
		// taskId is 0.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(0, (int) ((TagTaskRecord) shadowOf(list.get()).getNextStartedActivity()
				.getSerializableExtra("task")).taskId);
	}

	@Test
	public void deleteAndCancelGoThroughTheirDialogs() {
		task("once", 0, OrderUnit.first, 0);
		task("weekly", 0, OrderUnit.third, 1);
		TaskActivity edit = open(0);
		click(edit, R.id.delete_button);
		// The one-off task is deleted once the positive button confirms.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(edit.isFinishing());

		edit = open(0);
		select(edit, R.id.status_input_edit, ScaleUnit.CANCELLED.unit);
		assertEquals("Cancelled", ((Spinner) edit.findViewById(R.id.status_input_edit)).getSelectedItem().toString());
		click(edit, R.id.save_button);
		// Saving the cancelled status shows a dialog; after the negative answer the status is
		// still stored, as the reopened editor shows.
		answer(DialogInterface.BUTTON_NEGATIVE);
		edit = open(0);
		assertEquals(ScaleUnit.CANCELLED, edit.originalTask.status);
		click(edit, R.id.delete_button);
		// Deleting a cancelled task asks with message_cancel_task; even after the negative answer
		// the list ends up empty.
		assertEquals(edit.getString(R.string.message_cancel_task), message(answer(DialogInterface.BUTTON_NEGATIVE)));
		list.pause().resume();
		assertEquals(List.of(), titles(list.get(), R.id.tasks));
	}

	@Test
	public void emptyPeriodTextKeepsThePeriod() {
		Intent intent = new Intent().putExtra("task", new TagTaskRecord());
		TaskActivity edit = Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
		TextView period = edit.findViewById(R.id.period_input);
		// the period takes whole numbers from 1, the reminder from 0
		period.setText("0");
		// "0" is refused and the field is left empty; on save, the multiplier stays at 1.
		assertEquals("", period.getText().toString());
		((TextView) edit.findViewById(R.id.reminder_input)).setText("0");
		// After this save, the record with serial 1 has multiplier 1 and tags "0", and it yields
		// one task in the seven days from TODAY.
		select(edit, R.id.priority_spinner_edit, 2);
		click(edit, R.id.save_button);
		try (PlannerDatabaseImpl db = new PlannerDatabaseImpl()) {
			assertEquals(1, (int) TagTaskRecord.load(1L, 0, db).repeatRule.multiplier);
			assertEquals("0", TagTaskRecord.load(1L, 0, db).tags);
			// the series' days can be listed
			assertEquals(1, TaskRepository.loadTasksInRange(TODAY, TODAY.plusDays(7), db).size());
		}
	}

	@Test
	public void doneTaskWithANewRepeatStaysDoneAndEnded() {
		// A task dated yesterday, marked done and saved before the editor opens.
		TagTaskRecord done = task("done", -1, OrderUnit.first, 0);
		done.status = new ScaleUnit(ScaleUnit.DONE);
		done.save();
		Intent intent = new Intent().putExtra("task", done);
		TaskActivity edit = Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
		((TextView) edit.findViewById(R.id.period_input)).setText("2");
		// Giving it a period of 2 must keep DONE and set its end date to its own date, yesterday.
		click(edit, R.id.save_button);
		try (PlannerDatabaseImpl db = new PlannerDatabaseImpl()) {
			TagTaskRecord back = TagTaskRecord.load(done.serialId, 0, db);
			assertEquals(ScaleUnit.DONE, back.status);
			assertEquals(TODAY.minusDays(1), back.endDate);
		}
	}
}
