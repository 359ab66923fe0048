/*
 * Consumer that takes a dialog interface and acts on it according to kind: kind 0 ends the
 * process, any other kind runs the target as a Runnable and then dismisses the dialog.
 */
package app.dialog;

import android.content.DialogInterface;

import java.util.function.Consumer;

public final class DialogCallback implements Consumer {
    public final int kind;
    public final Object target;

    public DialogCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                // Kind 0 needs a ReportableErrorException target; other kinds need a Runnable.
                DialogInterface dialogInterface = (DialogInterface) obj;
                ((ReportableErrorException) target).getClass();
                // Exits with status 0 here, so the dialog is never dismissed.
                System.exit(0);
                return;
            }
            default: {
                DialogInterface dialogInterface = (DialogInterface) obj;
                ((Runnable) target).run();
                dialogInterface.dismiss();
            }
        }
    }
}
