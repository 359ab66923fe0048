package app.widget;

/**
 * Holds a popup's drop-down list (appcompat's ListPopupWindow keeps it in a field that is not
 * public).
 */
public class TaskViewHolder {
    public ListViewHandle list;
}
