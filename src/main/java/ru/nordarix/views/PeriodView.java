/*
 * Lays out two date fields side by side, from starting today and to a week later.
 */
package ru.nordarix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.pickers.ActionCallback;
import app.pickers.AdjustTimestampRunnable;

import java.time.LocalDate;

/**
 * Two dates, from and to (a week later at first). Setting from moves to by as much.
 */
public final class PeriodView extends LinearLayout {
    public final DateView from;
    public final DateView to;

    public PeriodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        from = new DateView(context, null);
        to = new DateView(context, null);
        to.setDate(LocalDate.now().plusWeeks(1));
        from.setOnClickListener(v -> from.pick(
                new AdjustTimestampRunnable(to, from, from.getTimestamp(), new ActionCallback(0))));
        from.setPadding(16, 16, 16, 16);
        to.setPadding(16, 16, 16, 16);
        addView(from);
        addView(to);
    }

    public DateView getFrom() {
        return from;
    }

    public DateView getTo() {
        return to;
    }
}
