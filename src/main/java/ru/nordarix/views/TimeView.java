package ru.nordarix.views;

import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;

import app.pickers.ActionCallback;
import app.pickers.InitializingView;
import app.pickers.TimeSetListener;
import app.util.DateUtils;

import java.time.LocalTime;

/**
 * A time shown as text; a click opens a 24-hour time picker. The text is the view's value.
 */
public final class TimeView extends InitializingView {
    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize() {
        // Starts at midnight until a time is set.
        setTime(LocalTime.of(0, 0));
        setOnClickListener(v -> {
            LocalTime time = getTime();
            // The picker opens at the hour and minute the text shows now; true selects the 24-hour
            // clock.
            new TimePickerDialog(getContext(), new TimeSetListener(this, 1, new ActionCallback(0)),
                    time.getHour(), time.getMinute(), true).show();
        });
    }

    public LocalTime getTime() {
        // The value lives only in the text, so the text must stay in the form DateUtils.formatTime
        // writes or parsing fails.
        return DateUtils.parseTime(getText().toString());
    }

    public void setTime(LocalTime time) {
        setText(DateUtils.formatTime(time));
    }
}
