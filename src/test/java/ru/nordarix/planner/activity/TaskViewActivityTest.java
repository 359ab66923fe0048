package ru.nordarix.planner.activity;

import static org.junit.Assert.*;
import static ru.nordarix.planner.activity.MainActivityTest.*;

import android.content.Intent;
import app.recurrence.OrderUnit;
import app.recurrence.ScaleUnit;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ru.nordarix.planner.R;
import tasks.TagTaskRecord;

@RunWith(RobolectricTestRunner.class)
public class TaskViewActivityTest {
	@Test
	public void listsTheTasksBetweenTwoDates() {
		task("a", 1, OrderUnit.first, 0);
		TagTaskRecord b = task("b", 3, OrderUnit.first, 0);
		b.status = new ScaleUnit(ScaleUnit.DONE);
		b.save();
		task("c", 4, OrderUnit.first, 0);
		// the dates come as the statistics screen writes them
		Intent intent = new Intent().putExtra("min", TODAY.plusDays(1).toString())
				.putExtra("max", TODAY.plusDays(3).toString()).putExtra("period", "this week");
		TaskViewActivity view = Robolectric.buildActivity(TaskViewActivity.class, intent).setup().get();
		assertEquals(view.getString(R.string.label_range_period, "this week"), view.getTitle().toString());
		assertEquals(List.of("a", "b"), titles(view, R.id.task_range_list));
		click(view, R.id.reverse_button_image);
		assertEquals(List.of("b", "a"), titles(view, R.id.task_range_list));
		click(view, R.id.reverse_button_image);
		// by status: done first
		select(view, R.id.range_spinner, 1);
		assertEquals(List.of("b", "a"), titles(view, R.id.task_range_list));
	}
}
