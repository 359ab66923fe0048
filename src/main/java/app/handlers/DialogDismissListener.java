/*
 * Button callback that only dismisses the dialog it was clicked in; every action value, unknown
 * ones included, takes the same path, and the button index is ignored.
 */
package app.handlers;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogDismissListener(int action) {
        this.action = action;
    }

    private void dismissWithAction(DialogInterface dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                this.dismissWithAction(dialog);
                break;
            case 1:
                this.dismissWithAction(dialog);
                break;
            default:
                this.dismissWithAction(dialog);
        }

    }
}
