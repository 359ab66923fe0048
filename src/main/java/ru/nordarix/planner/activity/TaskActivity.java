package ru.nordarix.planner.activity;

import spinner.SpinnerOptions;
import spinner.SpinnerValue;

import ui.ButtonListener;
import ui.TaskActionListener;

import model.TaskEntry;

import properties.Priority;
import properties.Reminder;
import properties.Repeat;
import properties.Status;

import filters.NumberFilter;

import database.PlannerDatabase;

import utils.DateUtils;

import dialogs.ConfirmDialog;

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

/**
 * Screen for editing a task. Status and repetition changes can affect a repeating series, so they
 * go through confirmation dialogs.
 */
public class TaskActivity extends BaseActivity {

    public TaskEntry editedTask;
    public TaskEntry originalTask;
    public static final int defaultId;

    static {
        defaultId = 0;
    }

    /**
     * Offers a different dialog depending on the task. A cancelled task can be returned or
     * deleted. A one-off task that is not done is deleted after confirmation. Any other task is
     * handled as part of a periodic series.
     */
    public void delete(View view) {
        if(originalTask.status.equals(Status.CANCELLED)) {
            ConfirmDialog p = new ConfirmDialog(this, getString(R.string.title_cancel_task),
                    getString(R.string.message_cancel_task));
            p.setNeutralButton(R.string.button_close, new ButtonListener(0));
            p.setPositiveButton(R.string.button_task_return, new TaskActionListener(this, 2));
            p.setNegativeButton(R.string.button_task_delete, new TaskActionListener(this, 3));
            p.show();
        } else if(originalTask.repeatIndex == 0 && !originalTask.status.equals(Status.DONE)) {
            ConfirmDialog p = new ConfirmDialog(this, getString(R.string.title_delete_task),
                    getString(R.string.message_delete_task));
            p.setNeutralButton(R.string.button_close, new ButtonListener(2));
            p.setPositiveButton(R.string.button_dialog_confirm, new TaskActionListener(this, 5));
            p.show();
        } else {
            ConfirmDialog p = new ConfirmDialog(this, getString(R.string.title_delete_periodic_task),
                    getString(R.string.message_delete_periodic_task));
            p.setNeutralButton(R.string.button_close, new ButtonListener(1));
            p.setPositiveButton(R.string.button_dialog_confirm, new TaskActionListener(this, 4));
            p.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        // Both fields point to the same object until save replaces editedTask with a copy.
        originalTask = editedTask = (TaskEntry)getIntent().getExtras().getSerializable("task");
        TextView title = findViewById(R.id.title_input);
        title.setText((String) editedTask.text.first);
        Spinner statusInput = findViewById(R.id.status_input_edit);
        SpinnerOptions by = Status.OPTIONS;
        statusInput.setAdapter(by.createAdapter(this));
        statusInput.setSelection(by.indexOf(editedTask.status));
        TextView period = findViewById(R.id.period_input);
        period.setText(String.format(Locale.getDefault(), "%d", editedTask.repetition.count));
        // The minimum of 1 given to NumberFilter here differs from the 0 given to the reminder
        // field.
        period.setFilters(new InputFilter[] { new NumberFilter(1) });
        Spinner repeat = findViewById(R.id.repeat_spinner);
        by = Repeat.OPTIONS;
        repeat.setAdapter(by.createAdapter(this));
        repeat.setSelection(by.indexOf(editedTask.repetition.unit));
        Spinner priority = findViewById(R.id.priority_spinner_edit);
        by = Priority.OPTIONS;
        priority.setAdapter(by.createAdapter(this));
        priority.setSelection(by.indexOf(editedTask.priority));
        ((DateView)findViewById(R.id.date_input)).setDate(editedTask.date);
        ((TimeView)findViewById(R.id.time_input)).setTime(editedTask.time);
        TextView content = findViewById(R.id.content_input);
        content.setText((String) editedTask.text.second);
        TextView remind = findViewById(R.id.reminder_input);
        remind.setText(editedTask.reminder);
        remind.setFilters(new InputFilter[] { new NumberFilter(0) });
        // Occurrences of a repeating series cannot change their own status or repetition, so those
        // inputs are disabled.
        if(editedTask.repeatIndex != 0) {
            findViewById(R.id.status_input_edit).setEnabled(false);
            findViewById(R.id.period_input).setEnabled(false);
            findViewById(R.id.repeat_spinner).setEnabled(false);
        }
    }

    /**
     * Reads the form into a copy of the task. If the status or repetition changed, it may ask for
     * confirmation before saving.
     */
    public void save(View view) {
        // Edit a copy so the original task stays as it was
        TaskEntry copy = new TaskEntry(0);
        copy.id = originalTask.id;
        copy.repeatIndex = originalTask.repeatIndex;
        copy.text = new SpinnerOptions((String) originalTask.text.first, (String) originalTask.text.second);
        copy.baseDate = originalTask.baseDate;
        copy.date = originalTask.date;
        copy.endDate = originalTask.endDate;
        copy.priority = new Priority(originalTask.priority);
        copy.status = new Status(originalTask.status);
        copy.repetition = new Reminder(originalTask.repetition.unit, originalTask.repetition.count);
        copy.time = originalTask.time;
        // This assignment is overwritten two lines below by the original task's flag.
        copy.reminderChanged = false;
        copy.reminder = originalTask.reminder;
        copy.reminderChanged = originalTask.reminderChanged;
        editedTask = copy;
        TextView title = findViewById(R.id.title_input);
        editedTask.text.first = title.getText().toString();
        SpinnerOptions by = Status.OPTIONS;
        // The selected item id is used as an index into the option's int array. The function
        // stored in the options turns that value back into a SpinnerValue.
        int selectedId = (int)((Spinner)findViewById(R.id.status_input_edit)).getSelectedItemId();
        @SuppressWarnings("rawtypes")
        SpinnerValue status_value = (SpinnerValue) ((Function) by.first).apply(
                ((int[]) by.second)[selectedId]
        );
        Status status = (Status)status_value;
        by = Repeat.OPTIONS;
        selectedId = (int)((Spinner)findViewById(R.id.repeat_spinner)).getSelectedItemId();
        @SuppressWarnings("rawtypes")
        SpinnerValue repeat_value = (SpinnerValue) ((Function) by.first).apply(
                ((int[]) by.second)[selectedId]
        );
        Repeat repeat = (Repeat)repeat_value;
        String text = ((TextView)findViewById(R.id.period_input)).getText().toString();
        int period;
        try {
            // Text that cannot be parsed, such as an empty field, gives a period of 0.
            period = NumberFormat.getInstance(Locale.getDefault()).
                    parse(text).intValue();
        } catch (ParseException e) {
            period = 0;
        }
        Reminder remind = new Reminder(repeat, period);
        by = Priority.OPTIONS;
        selectedId = (int)((Spinner)findViewById(R.id.priority_spinner_edit)).getSelectedItemId();
        @SuppressWarnings("rawtypes")
        SpinnerValue value = (SpinnerValue) ((Function) by.first).apply(
                ((int[]) by.second)[selectedId]
        );
        editedTask.priority = (Priority)value;
        editedTask.date = ((DateView)findViewById(R.id.date_input)).getDate();
        editedTask.time = ((TimeView)findViewById(R.id.time_input)).getTime();
        TextView content = findViewById(R.id.content_input);
        editedTask.text.second = content.getText().toString();
        TextView remind_ = findViewById(R.id.reminder_input);
        // Sets the flag only when the reminder text actually differs, so saving an unchanged
        // reminder leaves reminderChanged as it was.
        if (!remind_.getText().toString().
                equals(editedTask.reminder)) {
            editedTask.reminder = remind_.getText().toString();
            editedTask.reminderChanged = true;
        }
        // If neither status nor repetition changed, this is a simple save with no effect on the
        // series.
        if (editedTask.status.equals(status) && editedTask.repetition.equals(remind)) {
            editedTask.save();
        }
        else {
            // Moving a task out of DONE reopens it: the end date becomes unbounded and the series
            // restarts from its date. A past date also sets WorkUtils.updateRequired.
            if (editedTask.status.equals(Status.DONE)) {
                editedTask.endDate = LocalDate.MAX;
                editedTask.baseDate = editedTask.date;
                editedTask.status = status;
                editedTask.repetition = remind;
                editedTask.save();
                if(editedTask.date.isBefore(LocalDate.now())) {
                    WorkUtils.updateRequired = true;
                }
                finish();
                return;
            }
            // A task set to DONE ends at its own date.
            if (status.equals(Status.DONE)) {
                editedTask.endDate = editedTask.date;
            }
            editedTask.baseDate = editedTask.date;
            editedTask.status = status;
            editedTask.repetition = remind;
            try (PlannerDatabase database = new PlannerDatabase()) {
                String[] params = new String[]{editedTask.id.toString(),
                        String.valueOf(DateUtils.todayAsLong())};
                // Looks for occurrences of this series on or after today. If any exist, the user
                // confirms in the dialog, and the save happens in its listener.
                CursorWrapper dates = database.query("tasks", new String[]{"date"},
                        "serial_id=? AND date>=?", params);
                if (dates.getCount() > 0) {
                    // Ask before changing the already planned repeats
                    StringBuilder message = new StringBuilder(getString(R.string.message_edit_repeat) + "\n");
                    while (dates.moveToNext()) {
                        message.append(DateUtils.formatDate(DateUtils.longToDate(dates.getLong(0)), "/", false));
                        message.append('\n');
                    }
                    String title_ = getString(R.string.title_confirm_edit);
                    ConfirmDialog dialog = new ConfirmDialog(this, title_, message);
                    dialog.setNegativeButton(R.string.button_cancel, new TaskActionListener(this, 0));
                    dialog.setPositiveButton(R.string.button_edit_and_repeat, new TaskActionListener(this, 1));
                    dialog.show();
                    // Returns without calling finish so the activity stays open behind the dialog.
                    return;
                }
            }
            editedTask.save();
        }
        finish();
    }
}
