/*
 * Listener shared by two callbacks, with owner and payload cast to a different type for each use.
 * A preference click opens a 24-hour TimePickerDialog: mode 0 starts at the time parsed from a
 * TextView and feeds a mode 0 TimeSetListener, while any other mode starts at 00:00 and feeds mode
 * 2 with an array of preference keys. Cancellation ends the owner as an Animator.
 */
package app.pickers;

import android.animation.Animator;
import android.app.TimePickerDialog;
import android.util.Log;
import android.widget.TextView;

import androidx.core.os.CancellationSignal;
import androidx.preference.Preference;

import app.reflect.Intrinsics;
import app.util.DateUtils;

import ru.nordarix.views.TimePreference;
import ru.nordarix.views.TimesPreference;

public final class PickerOpener implements Preference.OnPreferenceClickListener, CancellationSignal.OnCancelListener {

	public final int mode;
	public final Object owner;
	public final Object payload;


	public PickerOpener(Object owner, int mode, Object payload) {
		this.mode = mode;
		this.owner = owner;
		this.payload = payload;
	}


	@Override
	public void onCancel() {
		var operation = (FragmentOperation) payload;
		// Throws if payload is null, before the animator is ended.
		Intrinsics.checkNotNullParameter(operation, "$operation");

		((Animator) owner).end();
		// Logs only when the FragmentManager tag is enabled at VERBOSE.
		if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
			Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
		}
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		onClick(preference);
		// Always reports the click as handled.
		return true;
	}

	public void onClick(Preference preference) {
		Preference self;
		TimeSetListener listener;
		switch (mode) {
			case 0:
				self = (TimePreference) owner;
				self.getClass();
				var text = (TextView) payload;
				// The listener writes the chosen time back into this same TextView.
				listener = new TimeSetListener(self, 0, text);
				var time = DateUtils.parseTime(text.getText().toString());
				var timePickerDialog = new TimePickerDialog(self.getContext(), listener, time.getHour(), time.getMinute(), true);
				timePickerDialog.show();
				return;
			default:
				self = (TimesPreference) owner;
				self.getClass();
				var keys = (String[]) payload;
				listener = new TimeSetListener(self, 2, keys);
				var timePickerDialog2 = new TimePickerDialog(self.getContext(), listener, 0, 0, true);
				timePickerDialog2.show();
				return;
		}
	}
}
