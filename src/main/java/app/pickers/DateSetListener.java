/*
 * Writes a picked date into a DateView as text, then runs a change callback.
 */
package app.pickers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.util.DateUtils;

import java.time.LocalDate;

import ru.nordarix.views.DateView;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

	public final DateView view;
	public final Runnable onChanged;


	public DateSetListener(DateView view, Runnable onChanged) {
		this.view = view;
		this.onChanged = onChanged;
	}


	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// DatePicker months start at 0, so March arrives as 2 and becomes month 3 here.
		this.view.setText(DateUtils.formatDate(LocalDate.of(year, monthOfYear + 1, dayOfMonth), "/", false));
		onChanged.run();
	}
}
