package app.dialog;

import android.content.Context;

import java.util.function.Consumer;

import app.handlers.DialogDismissListener;
import ru.nordarix.planner.R;

/**
 * A message with one button: the button either closes it or passes the dialog to a callback.
 */
public class ProgressDialog extends AlertDialogBuilder {
    /**
     * A plain notice: the button only runs DialogDismissListener(0).
     */
    public ProgressDialog(Context context, String title, String message, String button) {
        super(context, title, message);
        setPositiveButton(button, new DialogDismissListener(0));
    }

    /**
     * Not cancelable, so back or an outside touch cannot close it; OK is the only way out, and it
     * reaches the callback.
     */
    public ProgressDialog(Context context, String title, String message, Consumer callback) {
        super(context, title, message);
        setCancelable(false);
        setPositiveButton(R.string.button_ok, (dialog, which) -> callback.accept(dialog));
    }
}
