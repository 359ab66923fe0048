/*
 * Builds the sorted set of tasks to show between two stored dates. Stored task rows in the range
 * are added first; then, if the range reaches today or later, occurrences of active series with
 * repeat types 1 and 2 are produced from today onward up to the earlier of the range end and the
 * series end. Everything goes into one SortedTaskSet, so the comparator decides the order and
 * which equal entries drop out.
 */
package app.planner.ui;

import android.app.NotificationManager;
import android.database.CursorWrapper;
import tasks.TaskRecord;
import tasks.OffsetTaskRecord;
import app.work.WorkUtils;
import database.PlannerDatabase;
import app.schedule.sort.ItemComparator;
import app.recurrence.DayUnit;
import app.recurrence.Period;
import app.recurrence.OrderUnit;
import app.util.DateUtils;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Map;

public abstract class TaskRepository extends WorkUtils {
    public static NotificationManager notificationManager;
    public static Map cache;

    public static SortedTaskSet loadTasksBetween(Long from, Long to, PlannerDatabase session, ItemComparator comparator) {
        SortedTaskSet tasks = new SortedTaskSet(comparator);
        long today = DateUtils.todayMillis();
        // BETWEEN is inclusive, so tasks dated exactly on from or to are included.
        CursorWrapper wrapper = session.queryCursor("tasks", new String[]{"serial_id", "task_id"}, "date BETWEEN ? AND ?",
                new String[]{from.toString(), to.toString()});
        while (wrapper.moveToNext()) {
            TaskRecord task = TaskRecord.load(wrapper.getLong(0), wrapper.getInt(1), session);
            // Task id 0 records with repeat type OrderUnit.second are left out of this pass.
            if (task != null && (task.taskId.intValue() != 0 || !task.repeatType.equals(OrderUnit.second))) {
                tasks.addTask(task);
            }
        }
        wrapper.close();
        // Generated occurrences start at the later of from and today, so a range wholly in the
        // past skips both series passes.
        if (Long.max(from, today) <= to) {
            String[] args = new String[3];
            long start = Long.max(from, today);
            Long startObj = start;
            String[] columns = {"id", "start_date", "end_date", "repeat_time", "first_task_id"};
            args[0] = to.toString();
            args[1] = startObj.toString();
            // Type 1 series whose span overlaps start to to.
            args[2] = String.valueOf(1);
            CursorWrapper wrapper1 = session.queryCursor("serial_data", columns, "start_date <= ? AND end_date >= ? AND repeat_type = ?",
                    args);
            while (wrapper1.moveToNext()) {
                long serialId = wrapper1.getLong(0);
                // Occurrences stop at the earlier of the range end and the series end.
                LocalDate endDate = DateUtils.toLocalDate(Long.min(to, wrapper1.getLong(2)));
                Period rule = Period.fromCode(wrapper1.getInt(3));
                int firstTaskId = wrapper1.getInt(4);
                Integer unit = rule.unit.unit;
                int periods = (int) ((ChronoUnit) DayUnit.chronoUnits.get(unit))
                        .between(DateUtils.toLocalDate(wrapper1.getLong(1)), DateUtils.toLocalDate(start));
                int interval = rule.multiplier;
                // Ceiling division of elapsed periods by the interval, then offset by the series'
                // first id. With periods 7 and interval 3, (7+2)/3 is 3, so taskId is firstTaskId
                // + 3. A series starting after start gives negative periods, e.g. -5, where
                // (-5+2)/3 truncates to -1 and max clamps it to 0.
                int taskId = Math.max(0, (periods + interval - 1) / interval) + firstTaskId;
                // A deleted task (null) does not stop the loop. One not stored yet is derived from
                // the series start, so the dates grow until one lies after endDate.
                for (TaskRecord task = TaskRecord.load(serialId, taskId, session); task == null || !task.date.isAfter(endDate); task = TaskRecord.load(serialId, taskId, session)) {
                    // Whole periods are counted down, so the first index can fall before start;
                    // that occurrence is dropped, as for type 2.
                    if (task != null && !TaskRecord.isDeleted(task.serialId, task.taskId, session) && !task.date.isBefore(DateUtils.toLocalDate(start))) {
                        tasks.addTask(task);
                    }
                    taskId++;
                }
            }
            wrapper1.close();
            // Type 2 series: record 0 is checked against the range on its own, then generated
            // occurrences begin at id 1.
            CursorWrapper wrapper2 = session.queryCursor("serial_data", new String[]{"id", "start_date", "end_date", "repeat_time"},
                    "start_date <= ? AND end_date >= ? AND repeat_type = ?",
                    new String[]{to.toString(), startObj.toString(), String.valueOf(2)});
            while (wrapper2.moveToNext()) {
                long serialId = wrapper2.getLong(0);
                LocalDate startDate = DateUtils.toLocalDate(start);
                LocalDate endDate = DateUtils.toLocalDate(Long.min(to, wrapper2.getLong(2)));
                CursorWrapper wrapper3 = session.query("tasks", "date", "serial_id=? AND task_id=0", String.valueOf(serialId));
                wrapper3.moveToFirst();
                // Record 0 counts only when its date lies within start to to.
                if (wrapper3.getLong(0) >= start && wrapper3.getLong(0) <= to) {
                    tasks.addTask(TaskRecord.load(serialId, 0, session));
                }
                wrapper3.close();
                Period rule = Period.fromCode(wrapper2.getInt(3));
                Integer unit = rule.unit.unit;
                int periods = (int) ((ChronoUnit) DayUnit.chronoUnits.get(unit))
                        .between(DateUtils.toLocalDate(wrapper2.getLong(1)), DateUtils.toLocalDate(start));
                int interval = rule.multiplier;
                // Same ceiling index as for type 1, but counted from 1 instead of a stored first
                // id.
                int taskId = Math.max(0, (periods + interval - 1) / interval) + 1;
                // The loop ends at the first shifted occurrence dated after endDate; deleted ones
                // and those before startDate are skipped but still advance the id.
                for (TaskRecord task = OffsetTaskRecord.loadShifted(serialId, taskId, session); !task.date.isAfter(endDate); task = OffsetTaskRecord.loadShifted(serialId, taskId, session)) {
                    if (!TaskRecord.isDeleted(task.serialId, task.taskId, session) && !task.date.isBefore(startDate)) {
                        tasks.addTask(task);
                    }
                    taskId++;
                }
            }
            wrapper2.close();
        }
        return tasks;
    }

    /**
     * Converts both dates to stored form and sorts with a fresh ItemComparator(0, false).
     */
    public static SortedTaskSet loadTasksInRange(LocalDate from, LocalDate to, PlannerDatabase session) {
        ItemComparator comparator = new ItemComparator(0, false);
        return loadTasksBetween(DateUtils.toStoredDate(from), DateUtils.toStoredDate(to), session, comparator);
    }
}
