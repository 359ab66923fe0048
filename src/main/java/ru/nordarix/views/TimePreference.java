package ru.nordarix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.pickers.PickerOpener;
import app.util.DateUtils;

import java.time.LocalTime;

import work.core.AppContext;

/**
 * A time of day kept under the preference's key in whole minutes; its summary shows the time and
 * a click opens a time picker that stores the chosen one.
 */
public class TimePreference extends Preference {
    public TimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView summary = (TextView) holder.findViewById(android.R.id.summary);
        // The stored value is an offset from midnight. LocalTime.MIN plus 90 minutes gives 01:30,
        // and offsets of a day or more wrap around midnight.
        summary.setText(DateUtils.formatTime(LocalTime.MIN.plus(AppContext.settings.getDuration(getKey()))));
        summary.setVisibility(View.VISIBLE);
        // The listener is set again on every bind, so it holds the summary view that is currently
        // shown.
        setOnPreferenceClickListener(new PickerOpener(this, 0, summary));
    }
}
