// Minimal stand-in for appcompat's DropDownListView, whose setListSelectionHidden is not public.
package app.widget;

import android.content.Context;
import android.widget.ListView;

/**
 * A popup's drop-down list (appcompat's DropDownListView, whose setter is not public): it keeps
 * whether the list selection is hidden.
 */
public class ListViewHandle extends ListView {
    /**
     * Only stored by the setter; nothing in this class acts on the flag.
     */
    public boolean listSelectionHidden;

    public ListViewHandle(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        listSelectionHidden = hidden;
    }
}
