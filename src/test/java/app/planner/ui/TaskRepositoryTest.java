package app.planner.ui;

import static org.junit.Assert.*;

import app.recurrence.OrderUnit;
import app.recurrence.Period;
import app.recurrence.ScaleUnit;
import app.schedule.sort.ItemComparator;
import app.util.DateUtils;
import database.PlannerDatabase;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import storage.PlannerDatabaseImpl;
import tasks.OffsetTaskRecord;
import tasks.TagTaskRecord;
import tasks.TaskRecord;

@RunWith(RobolectricTestRunner.class)
public class TaskRepositoryTest {

	static TagTaskRecord store(OrderUnit type, LocalDate date) {
		TagTaskRecord task = new TagTaskRecord();
		task.repeatType = new OrderUnit(type);
		// every two weeks
		task.repeatRule = Period.fromCode(1 << 15 | 2);
		task.startDate = task.date = date;
		task.endDate = LocalDate.MAX;
		task.save();
		return task;
	}

	static List<Object> dates(Iterable<?> tasks) {
		List<Object> dates = new ArrayList<>();
		for (Object task : tasks) {
			dates.add(((TaskRecord) task).date);
		}
		return dates;
	}

	@Test
	public void storedTasksComeBackInTheComparatorsOrder() {
		LocalDate d = LocalDate.of(2020, 3, 1);
		for (int day : new int[]{5, 0, 8, 31}) {
			store(OrderUnit.first, d.plusDays(day));
		}
		try (PlannerDatabase db = new PlannerDatabaseImpl()) {
			assertEquals(List.of(d.plusDays(8), d.plusDays(5), d),
					dates(TaskRepository.loadTasksBetween(DateUtils.toStoredDate(d),
							DateUtils.toStoredDate(d.plusDays(8)), db, new ItemComparator(0, true))));
			assertEquals(List.of(d, d.plusDays(5)),
					dates(TaskRepository.loadTasksInRange(d, d.plusDays(6), db)));
		}
	}

	@Test
	public void completedRepeatTaskGoesOnWithItsNextOccurrence() {
		LocalDate today = LocalDate.now();
		TagTaskRecord task = store(OrderUnit.third, today);
		List<Object> expected = List.of(today, today.plusWeeks(2), today.plusWeeks(4));
		try (PlannerDatabase db = new PlannerDatabaseImpl()) {
			assertEquals(expected, dates(TaskRepository.loadTasksInRange(today, today.plusDays(30), db)));
		}
		task.status = new ScaleUnit(ScaleUnit.DONE);
		task.save();
		try (PlannerDatabase db = new PlannerDatabaseImpl()) {
			List<?> tasks = new ArrayList<>(TaskRepository.loadTasksInRange(today, today.plusDays(30), db));
			assertEquals(expected, dates(tasks));
			assertEquals(ScaleUnit.DONE, ((TaskRecord) tasks.get(0)).status);
			assertEquals(ScaleUnit.NEW, ((TaskRecord) tasks.get(1)).status);
			assertTrue(tasks.get(2) instanceof OffsetTaskRecord);
		}
	}
}
