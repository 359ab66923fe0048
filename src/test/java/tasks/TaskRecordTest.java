/*
 * Robolectric tests of task records in the planner database: a stored TagTaskRecord loads back
 * field by field, Period codes produce the expected dates, a series yields occurrences derived
 * from its start, and a stored occurrence can be deleted. Each database check opens
 * PlannerDatabaseImpl in try-with-resources and loads by serial id and occurrence number.
 */
package tasks;

import static org.junit.Assert.*;
import static ru.nordarix.planner.activity.MainActivityTest.TODAY;
import static ru.nordarix.planner.activity.MainActivityTest.task;

import app.planner.ui.TaskRepository;
import app.recurrence.OrderUnit;
import app.recurrence.Period;
import app.recurrence.ScaleUnit;
import database.PlannerDatabase;
import database.QueryCursor;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import storage.PlannerDatabaseImpl;

@RunWith(RobolectricTestRunner.class)
public class TaskRecordTest {

	@Test
	public void storedTaskLoadsBackWithItsStatusCode() {
		TagTaskRecord task = task("title", 0, OrderUnit.first, 0);
		task.status = new ScaleUnit(ScaleUnit.CANCELLED);
		task.details.second = "comment";
		task.labourInput = LocalTime.of(1, 30);
		task.tags = "15";
		task.tagsChanged = true;
		task.save();
		try (PlannerDatabase db = new PlannerDatabaseImpl()) {
			TagTaskRecord back = TagTaskRecord.load(task.serialId, 0, db);
			assertEquals("title", back.details.first);
			assertEquals("comment", back.details.second);
			assertEquals(TODAY, back.date);
			assertEquals(LocalTime.of(1, 30), back.labourInput);
			assertEquals("15", back.tags);
			assertEquals(ScaleUnit.CANCELLED, back.status);
			assertEquals(Period.fromCode(1), back.repeatRule);
			// Besides the loaded ScaleUnit, the raw status column of the row must hold 3 for
			// CANCELLED.
			QueryCursor row = db.query("tasks", "status", "serial_id=?", task.serialId.toString());
			assertTrue(row.moveToFirst());
			assertEquals(3, row.getInt(0));
		}
	}

	@Test
	public void nextOccurrenceIsUnitTimesMultiplier() {
		LocalDate jan31 = LocalDate.of(2024, 1, 31);
		LocalDate[] expected = {LocalDate.of(2024, 2, 2), LocalDate.of(2024, 2, 14),
				LocalDate.of(2024, 3, 31), LocalDate.of(2026, 1, 31)};
		for (int unit = 0; unit < 4; unit++) {
			// The code puts the unit from bit 15 up and the multiplier 2 below it. From jan31,
			// unit 0 adds two days, unit 1 two weeks, unit 2 two months and unit 3 two years,
			// matching expected in order. Three steps of the two-month period add six months.
			assertEquals(expected[unit], Period.fromCode(unit << 15 | 2).addPeriodTo(jan31));
		}
		// month steps clamp to the month's last day
		assertEquals(LocalDate.of(2024, 7, 31), Period.fromCode(2 << 15 | 2).addPeriods(jan31, 3));
		// equal periods are one key
		assertEquals(1, new HashSet<>(List.of(Period.fromCode(3), Period.fromCode(3))).size());

		// a scheduled series derives occurrence n from its start: first_task_id 1, a week a step
		TagTaskRecord series = task("weekly", 0, OrderUnit.second, 1);
		try (PlannerDatabase db = new PlannerDatabaseImpl()) {
			// Occurrence 4 falls three weeks after the start, so occurrence n lies n − 1 steps
			// after occurrence 1.
			assertEquals(TODAY.plusWeeks(3), TaskRecord.load(series.serialId, 4, db).date);
			// a range that starts inside a week lists the occurrences within it only
			List<LocalDate> listed = new ArrayList<>();
			// The range from day 3 to day 20 holds the occurrences at days 7 and 14; day 0 lies
			// before it and day 21 after it.
			for (Object task : TaskRepository.loadTasksInRange(TODAY.plusDays(3), TODAY.plusDays(20), db))
				listed.add(((TaskRecord) task).date);
			assertEquals(List.of(TODAY.plusWeeks(1), TODAY.plusWeeks(2)), listed);
		}
	}

	@Test
	public void deletedOccurrenceReadsAsDeleted() {
		TagTaskRecord series = task("daily", 0, OrderUnit.second, 0);
		try (PlannerDatabase db = new PlannerDatabaseImpl()) {
			// Occurrence 3 of a daily series falls two days after its start.
			TagTaskRecord third = TagTaskRecord.load(series.serialId, 3, db);
			assertEquals(TODAY.plusDays(2), third.date);
			// Stored first so the occurrence has a row of its own; before the delete it reads as
			// not deleted.
			third.store(db);
			assertFalse(TaskRecord.isDeleted(series.serialId, 3, db));
			third.delete(db);
			assertTrue(TaskRecord.isDeleted(series.serialId, 3, db));
			// After the delete, isDeleted reports the occurrence and load returns null for it.
			assertNull(TagTaskRecord.load(series.serialId, 3, db));
			// an occurrence never stored is not deleted
			assertFalse(TaskRecord.isDeleted(series.serialId, 4, db));
			db.markSuccessful();
		}
	}
}
