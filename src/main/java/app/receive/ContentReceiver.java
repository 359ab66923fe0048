package app.receive;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

public final class ContentReceiver implements OnReceiveContentListener {

    /**
     * Inserts every clip item into the target, which must be a TextView holding an Editable.
     * Input-method content is returned as given; anything else returns null to signal the whole
     * clip was consumed.
     */
    @Override
    public ContentInfoCompat onReceiveContent(View target, ContentInfoCompat contentInfo) {
        if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
            Log.d("ReceiveContent", "onReceive: " + contentInfo);
        }

        // content from the input method is handed back unprocessed
        if (contentInfo.getSource() == ContentInfoCompat.SOURCE_INPUT_METHOD) {
            return contentInfo;
        }

        ClipData clip = contentInfo.getClip();
        int flags = contentInfo.getFlags();

        TextView tv = (TextView) target;
        Editable editable = (Editable) tv.getText();
        Context context = tv.getContext();
        boolean didFirst = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item item = clip.getItemAt(i);
            CharSequence item_txt;
            // insert as plain text
            if ((flags & ContentInfoCompat.FLAG_CONVERT_TO_PLAIN_TEXT) != 0) {
                item_txt = item.coerceToText(context);
                // Plain-text mode flattens any Spanned result with toString, so no styling reaches
                // the editor.
                if (item_txt instanceof Spanned) {
                    item_txt = item_txt.toString();
                }
            } else {
                item_txt = item.coerceToStyledText(context);
            }
            // Items that coerce to null are skipped and do not count as the first item, so the
            // next non-null item still replaces the selection.
            if (item_txt != null) {
                if (!didFirst) {
                    /*
                     * Replace the current selection with the content (plain text or styled text).
                     */
                    int start = Selection.getSelectionStart(editable);
                    int end = Selection.getSelectionEnd(editable);
                    // Selection ends may be reversed or -1 with no selection. Ordering and
                    // clamping at 0 gives a valid range: start 7, end 3 replaces 3..7, and -1, -1
                    // inserts at 0.
                    int from = Math.max(0, Math.min(start, end));
                    int to = Math.max(0, Math.max(start, end));
                    // The cursor is placed at the end of the range before replacing, so later
                    // items are inserted at the selection end after this text.
                    Selection.setSelection(editable, to);
                    editable.replace(from, to, item_txt);
                    didFirst = true;
                } else {
                    /*
                     * Insert the content as a new line.
                     */
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), item_txt);
                }
            }
        }

        /*
         * Return null: all items of the clip were consumed.
         */
        return null;
    }
}
