// Minimal stand-in for appcompat's ListPopupWindow as far as its drop-down list field (not public).
package app.widget;

/**
 * Holds a popup's drop-down list (appcompat's ListPopupWindow keeps it in a field that is not
 * public).
 */
public class PopupListHolder {
    /**
     * Null until a list is assigned; check it before use.
     */
    public ListViewHandle list;
}
