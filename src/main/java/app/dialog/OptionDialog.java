package app.dialog;

import android.content.Context;

import java.util.function.Consumer;

import app.handlers.DialogDismissListener;

/**
 * A question with a cancel button and a confirm button; confirm passes the dialog to a callback.
 */
public class OptionDialog extends AlertDialogBuilder {
    public OptionDialog(Context context, String title, String message, String cancel, String confirm, Consumer callback) {
        super(context, title, message);
        setNegativeButton(cancel, new DialogDismissListener(1));
        // The callback gets the DialogInterface rather than the clicked button's index, so it can
        // close or inspect the dialog.
        setPositiveButton(confirm, (dialog, which) -> callback.accept(dialog));
    }
}
