/*
 * One selection listener shared by several widgets, with the action code deciding what target is.
 * Codes 0 and 1 store the position in MainActivity or TaskViewActivity and refresh its list. Code
 * 2 applies the chosen entry value to a DropDownPreference. Any other code treats target as a
 * PopupListHolder and shows its list selection again. Clearing the selection does nothing for any
 * code.
 */
package app.handlers;

import android.view.View;
import android.widget.AdapterView;

import androidx.preference.DropDownPreference;

import app.widget.ListViewHandle;
import app.widget.PopupListHolder;

import ru.nordarix.planner.activity.MainActivity;
import ru.nordarix.planner.activity.TaskViewActivity;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int action;
    public final Object target;

    public SpinnerSelectionListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View v, int pos, long id) {
        switch (this.action) {
            case 0:
                MainActivity activity = (MainActivity) this.target;
                activity.selectedIndex = pos;
                activity.refreshList();
                break;
            case 1:
                TaskViewActivity activity3 = (TaskViewActivity) this.target;
                activity3.selectedPeriod = pos;
                activity3.refreshList();
                break;
            case 2:
                // Negative positions are skipped. The value is written only when it differs from
                // the current one and the change listener accepts it, so a repeated or rejected
                // choice leaves the preference untouched.
                if (pos >= 0) {
                    DropDownPreference preference = (DropDownPreference) this.target;
                    String value = preference.getEntryValues()[pos].toString();
                    if (!value.equals(preference.getValue()) && preference.callChangeListener(value)) {
                        preference.setValue(value);
                    }
                }
                break;
            default:
                // -1 is AdapterView.INVALID_POSITION, and a holder without a list handle is
                // skipped.
                if (pos != -1) {
                    ListViewHandle handle = ((PopupListHolder) this.target).list;
                    if (handle != null) {
                        handle.setListSelectionHidden(false);
                    }
                }
                return;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        switch (this.action) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                return;
        }

    }
}
