/*
 * Edits one task passed in the launching intent under "task" and offers to delete it. onCreate
 * fills the title, status, repeat count and unit, the spinner bound to repeatType, the date, time,
 * content and tags from the task. save copies the original, reads every input into the copy, and
 * then does one of three things: saves directly, reopens a done task, or asks for confirmation
 * through TaskDeleteListener when status or repeat rule changed and later rows share the serial
 * id. delete picks one of three confirmation dialogs from the original task's state. originalTask
 * and editedTask are public and shared with the listeners, which receive this activity.
 */
package ru.nordarix.planner.activity;

import units.RangeRule;
import units.UnitBase;

import app.handlers.DialogDismissListener;
import app.handlers.TaskDeleteListener;

import tasks.TagTaskRecord;

import app.recurrence.OrderUnit;
import app.recurrence.Period;
import app.recurrence.DayUnit;
import app.recurrence.ScaleUnit;

import filters.NumberFilter;

import database.PlannerDatabase;
import storage.PlannerDatabaseImpl;

import app.util.DateUtils;

import app.dialog.AlertDialogBuilder;

import app.notification.BaseActivity;
import app.work.WorkUtils;

import android.database.CursorWrapper;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.time.LocalDate;
import java.util.Locale;
import java.util.function.Function;

import ru.nordarix.planner.R;
import ru.nordarix.views.DateView;
import ru.nordarix.views.TimeView;

public class TaskActivity extends BaseActivity {

    /**
     * After onCreate this is the same object as originalTask; save replaces it with a separate
     * copy that holds the form values.
     */
    public TagTaskRecord editedTask;
    /**
     * The task as loaded; save reads from it but assigns none of its fields.
     */
    public TagTaskRecord originalTask;
    public static final int defaultId;

    static {
        defaultId = 0;
    }

    public void delete(View view) {
        // A cancelled task gets a three-button dialog, with listener codes 2 and 3 choosing the
        // action.
        if(originalTask.status.equals(ScaleUnit.CANCELLED)) {
            AlertDialogBuilder p = new AlertDialogBuilder(this, getString(R.string.title_cancel_task),
                    getString(R.string.message_cancel_task));
            p.setNeutralButton(R.string.button_close, new DialogDismissListener(0));
            p.setPositiveButton(R.string.button_task_return, new TaskDeleteListener(this, 2));
            p.setNegativeButton(R.string.button_task_delete, new TaskDeleteListener(this, 3));
            p.show();
        } else if(originalTask.taskId == 0 && !originalTask.status.equals(ScaleUnit.DONE)) {
            AlertDialogBuilder p = new AlertDialogBuilder(this, getString(R.string.title_delete_task),
                    getString(R.string.message_delete_task));
            p.setNeutralButton(R.string.button_close, new DialogDismissListener(2));
            p.setPositiveButton(R.string.button_dialog_confirm, new TaskDeleteListener(this, 5));
            p.show();
        } else {
            AlertDialogBuilder p = new AlertDialogBuilder(this, getString(R.string.title_delete_periodic_task),
                    getString(R.string.message_delete_periodic_task));
            p.setNeutralButton(R.string.button_close, new DialogDismissListener(1));
            p.setPositiveButton(R.string.button_dialog_confirm, new TaskDeleteListener(this, 4));
            p.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        // The extras must carry a TagTaskRecord under "task".
        originalTask = editedTask = (TagTaskRecord)getIntent().getExtras().getSerializable("task");
        TextView title = findViewById(R.id.title_input);
        // details holds the title in first and the content in second, both read as String.
        title.setText((String) editedTask.details.first);
        Spinner statusInput = findViewById(R.id.status_input_edit);
        // Each sequenceRule supplies a spinner adapter and maps a unit to its position; by is
        // reused for all three spinners.
        RangeRule by = ScaleUnit.sequenceRule;
        statusInput.setAdapter(by.createAdapter(this));
        statusInput.setSelection(by.indexOf(editedTask.status));
        TextView period = findViewById(R.id.period_input);
        period.setText(String.format(Locale.getDefault(), "%d", editedTask.repeatRule.multiplier));
        period.setFilters(new InputFilter[] { new NumberFilter(1) });
        Spinner repeat = findViewById(R.id.repeat_spinner);
        by = DayUnit.sequenceRule;
        repeat.setAdapter(by.createAdapter(this));
        repeat.setSelection(by.indexOf(editedTask.repeatRule.unit));
        Spinner priority = findViewById(R.id.priority_spinner_edit);
        by = OrderUnit.sequenceRule;
        priority.setAdapter(by.createAdapter(this));
        priority.setSelection(by.indexOf(editedTask.repeatType));
        ((DateView)findViewById(R.id.date_input)).setDate(editedTask.date);
        ((TimeView)findViewById(R.id.time_input)).setTime(editedTask.labourInput);
        TextView content = findViewById(R.id.content_input);
        content.setText((String) editedTask.details.second);
        TextView remind = findViewById(R.id.reminder_input);
        remind.setText(editedTask.tags);
        remind.setFilters(new InputFilter[] { new NumberFilter(0) });
        // With a nonzero taskId, the status, repeat count and repeat unit are locked, while the
        // title, repeatType, date, time, content and tags stay editable.
        if(editedTask.taskId != 0) {
            findViewById(R.id.status_input_edit).setEnabled(false);
            findViewById(R.id.period_input).setEnabled(false);
            findViewById(R.id.repeat_spinner).setEnabled(false);
        }
    }

    public void save(View view) {
        // Edit a copy so the original task stays as it was
        TagTaskRecord copy = new TagTaskRecord(0);
        copy.serialId = originalTask.serialId;
        copy.taskId = originalTask.taskId;
        copy.details = new RangeRule((String) originalTask.details.first, (String) originalTask.details.second);
        copy.startDate = originalTask.startDate;
        copy.date = originalTask.date;
        copy.endDate = originalTask.endDate;
        copy.repeatType = new OrderUnit(originalTask.repeatType);
        copy.status = new ScaleUnit(originalTask.status);
        copy.repeatRule = new Period(originalTask.repeatRule.unit, originalTask.repeatRule.multiplier);
        copy.labourInput = originalTask.labourInput;
        copy.tagsChanged = false;
        copy.tags = originalTask.tags;
        copy.tagsChanged = originalTask.tagsChanged;
        editedTask = copy;
        TextView title = findViewById(R.id.title_input);
        editedTask.details.first = title.getText().toString();
        RangeRule by = ScaleUnit.sequenceRule;
        // The spinner's selected item id indexes the int array in by.second, and the function in
        // by.first turns that int into a unit; the same steps repeat for each spinner.
        int selectedId = (int)((Spinner)findViewById(R.id.status_input_edit)).getSelectedItemId();
        @SuppressWarnings("rawtypes")
        UnitBase status_value = (UnitBase) ((Function) by.first).apply(
                ((int[]) by.second)[selectedId]
        );
        ScaleUnit status = (ScaleUnit)status_value;
        by = DayUnit.sequenceRule;
        selectedId = (int)((Spinner)findViewById(R.id.repeat_spinner)).getSelectedItemId();
        @SuppressWarnings("rawtypes")
        UnitBase repeat_value = (UnitBase) ((Function) by.first).apply(
                ((int[]) by.second)[selectedId]
        );
        DayUnit repeat = (DayUnit)repeat_value;
        String text = ((TextView)findViewById(R.id.period_input)).getText().toString();
        int period;
        try {
            // Text that cannot be parsed, such as an empty field, keeps the task's period.
            period = NumberFormat.getInstance(Locale.getDefault()).
                    parse(text).intValue();
        } catch (ParseException e) {
            period = originalTask.repeatRule.multiplier;
        }
        // The new repeat rule, built from the spinner unit and the parsed count, is compared with
        // the existing rule below.
        Period remind = new Period(repeat, period);
        by = OrderUnit.sequenceRule;
        selectedId = (int)((Spinner)findViewById(R.id.priority_spinner_edit)).getSelectedItemId();
        @SuppressWarnings("rawtypes")
        UnitBase value = (UnitBase) ((Function) by.first).apply(
                ((int[]) by.second)[selectedId]
        );
        editedTask.repeatType = (OrderUnit)value;
        editedTask.date = ((DateView)findViewById(R.id.date_input)).getDate();
        editedTask.labourInput = ((TimeView)findViewById(R.id.time_input)).getTime();
        TextView content = findViewById(R.id.content_input);
        editedTask.details.second = content.getText().toString();
        TextView remind_ = findViewById(R.id.reminder_input);
        // tagsChanged is set only when the reminder text differs from the stored tags.
        if (!remind_.getText().toString().
                equals(editedTask.tags)) {
            editedTask.tags = remind_.getText().toString();
            editedTask.tagsChanged = true;
        }
        // At this point editedTask.status and repeatRule still hold the original values, so this
        // checks whether the user changed either one; if neither changed, the other edits are
        // saved at once.
        if (editedTask.status.equals(status) && editedTask.repeatRule.equals(remind)) {
            editedTask.save();
        }
        else {
            // Reopening a done task sets the end date to LocalDate.MAX, moves the start to the
            // task date and saves, skipping the repeat check below.
            if (editedTask.status.equals(ScaleUnit.DONE) && !status.equals(ScaleUnit.DONE)) {
                editedTask.endDate = LocalDate.MAX;
                editedTask.startDate = editedTask.date;
                editedTask.status = status;
                editedTask.repeatRule = remind;
                editedTask.save();
                // For a reopened task dated before today, WorkUtils.isLoaded is set to true.
                if(editedTask.date.isBefore(LocalDate.now())) {
                    WorkUtils.isLoaded = true;
                }
                finish();
                return;
            }
            // Marking the task as done ends the series at the task's date.
            if (status.equals(ScaleUnit.DONE)) {
                editedTask.endDate = editedTask.date;
            }
            editedTask.startDate = editedTask.date;
            editedTask.status = status;
            editedTask.repeatRule = remind;
            try (PlannerDatabase database = new PlannerDatabaseImpl()) {
                // Looks up rows of the same series dated today or later, using stored-date values.
                String[] params = new String[]{String.valueOf(editedTask.serialId),
                        String.valueOf(DateUtils.todayMillis())};
                CursorWrapper dates = database.queryCursor("tasks", new String[]{"date"},
                        "serial_id=? AND date>=?", params);
                // When such rows exist, the method returns without saving or finishing. The
                // dialog's listener (code 1 to edit, code 0 to cancel) then handles editedTask,
                // which already holds the new values.
                if (dates.getCount() > 0) {
                    // Ask before changing the already planned repeats
                    StringBuilder message = new StringBuilder(getString(R.string.message_edit_repeat) + "\n");
                    while (dates.moveToNext()) {
                        message.append(DateUtils.formatDate(DateUtils.toLocalDate(dates.getLong(0)), "/", false));
                        message.append('\n');
                    }
                    // The cursor is closed on both paths before the database closes.
                    dates.close();
                    String title_ = getString(R.string.title_confirm_edit);
                    AlertDialogBuilder dialog = new AlertDialogBuilder(this, title_, message.toString());
                    dialog.setNegativeButton(R.string.button_cancel, new TaskDeleteListener(this, 0));
                    dialog.setPositiveButton(R.string.button_edit_and_repeat, new TaskDeleteListener(this, 1));
                    dialog.show();
                    return;
                }
                dates.close();
            }
            editedTask.save();
        }
        // Reached after every direct save.
        finish();
    }
}
