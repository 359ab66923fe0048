package app.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A dialog builder that starts with a title and a message; buttons are added by the caller.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {
    /**
     * Title and message are set here; the caller still has to add the buttons.
     */
    public AlertDialogBuilder(Context context, String title, String message) {
        super(context);
        setTitle(title);
        setMessage(message);
    }
}
