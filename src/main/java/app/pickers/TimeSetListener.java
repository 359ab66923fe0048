/*
 * Handles a picked time in one of three modes chosen at construction. Mode 0 shows the time in a
 * TextView and saves it under a TimePreference key. Mode 1 shows it in a TimeView and runs a
 * callback. Any other mode saves it under every key in a string array and sets the summary of the
 * matching TimePreference, found from the root preference group.
 */
package app.pickers;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import app.util.DateUtils;

import java.time.LocalTime;

import ru.nordarix.views.TimePreference;
import ru.nordarix.views.TimeView;
import ru.nordarix.views.TimesPreference;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

	public final int mode;
	public final Object target;
	public final Object payload;


	public TimeSetListener(Object target, int mode1, Object payload) {
		mode = mode1;
		this.target = target;
		this.payload = payload;
	}


	@Override
	public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		var listener = payload;
		var preference = target;
		switch (mode) {
			case 0:
				{
					Preference timePreference = (TimePreference) preference;
					// getClass() here only throws NullPointerException when the target is null.
					timePreference.getClass();
					LocalTime time = LocalTime.of(hourOfDay, minute);
					String text = DateUtils.formatTime(time);
					((TextView) listener).setText(text);
					SharedPreferences.Editor editor = timePreference.getSharedPreferences().edit();
					int time1 = DateUtils.toMinutes(time);
					// The value stored is DateUtils.toMinutes of the time, not the display text.
					editor.putInt(timePreference.getKey(), time1).apply();
					return;
				}
			case 1:
				{
					TimeView timeView = (TimeView) preference;
					timeView.getClass();
					LocalTime localTime = LocalTime.of(hourOfDay, minute);
					String time = DateUtils.formatTime(localTime);
					timeView.setText(time);
					((Runnable) listener).run();
					return;
				}
			default:
				{
					Preference timesPreference = (TimesPreference) preference;
					timesPreference.getClass();
					LocalTime time2 = LocalTime.of(hourOfDay, minute);
					SharedPreferences.Editor editor = timesPreference.getSharedPreferences().edit();
					// Walk up to the root preference group.
					PreferenceGroup group = timesPreference.getParent();
					// Climbs parents until one has none, so findPreference searches the whole
					// tree.
					while (true) {
						PreferenceGroup parent = group.getParent();
						if (parent == null) {
							break;
						}
						group = parent;
					}
					for (String key : (String[]) listener) {
						// Every key gets the same value, and apply runs once per key.
						editor.putInt(key, DateUtils.toMinutes(time2));
						editor.apply();
						Preference timePreference = (TimePreference) group.findPreference(key);
						timePreference.getClass();
						timePreference.setSummary(DateUtils.formatTime(time2));
					}
					return;
				}
		}
	}
}
