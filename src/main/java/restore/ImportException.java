package restore;

import app.base.BaseApplication;
import app.dialog.DialogSpec;

import ru.nordarix.planner.R;

/**
 * The chosen file is no backup of this app.
 */
public class ImportException extends DialogSpec {
    public ImportException(BaseApplication application, String message) {
        // The dialog title is always the recover-backup string; only the message varies.
        super(application, application.getString(R.string.recover_backup), message);
    }
}
