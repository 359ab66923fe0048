package ru.nordarix.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;

import app.pickers.ActionCallback;
import app.pickers.DateSetListener;
import app.pickers.InitializingView;
import app.util.DateUtils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * A date shown as text; a click opens a date picker. The text is the view's value.
 */
public final class DateView extends InitializingView {
    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize() {
        setDate(LocalDate.now());
        // The click opens the picker at the shown date, and the callback passed on runs once a
        // date is set.
        setOnClickListener(v -> pick(new ActionCallback(0)));
    }

    /**
     * Opens a date picker at the shown date; onChanged runs after a date is set.
     */
    public void pick(Runnable onChanged) {
        LocalDate date = getDate();
        // DatePickerDialog counts months from 0, so March (month value 3) is passed as 2.
        new DatePickerDialog(getContext(), new DateSetListener(this, onChanged), date.getYear(),
                date.getMonthValue() - 1, date.getDayOfMonth()).show();
    }

    /**
     * Reads the date back from the text that setDate and DateSetListener write.
     */
    public LocalDate getDate() {
        // The pattern has to match the text setDate writes. Text in any other shape makes parse
        // throw DateTimeParseException.
        return LocalDate.parse(getText(), DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    }

    public void setDate(LocalDate date) {
        setText(DateUtils.formatDate(date, "/", false));
    }

    public long getTimestamp() {
        // The timestamp is built from the parsed date alone, so no time of day survives.
        return DateUtils.toStoredDate(getDate());
    }

    public void setTimestamp(long timestamp) {
        setDate(DateUtils.toLocalDate(timestamp));
    }

    /**
     * Shows the date again and runs the callback.
     */
    public void refresh(Runnable callback) {
        // Writing back the parsed date rewrites the text in setDate's format before the callback
        // runs.
        setDate(getDate());
        callback.run();
    }
}
