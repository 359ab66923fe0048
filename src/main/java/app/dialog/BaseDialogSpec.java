/*
 * Base for errors that are thrown like exceptions and later shown as dialogs; each subclass
 * decides in showDialog how its stored title and message are displayed.
 */
package app.dialog;

import android.app.Activity;

import app.base.BaseApplication;

public abstract class BaseDialogSpec extends RuntimeException {
    /**
     * Application object kept so subclasses can reach its component for logging.
     */
    public final BaseApplication logger;
    public final String title;
    public final String message;

    public BaseDialogSpec(BaseApplication logger, String title, String message) {
        super();
        this.logger = logger;
        this.title = title;
        this.message = message;
    }

    abstract public void showDialog(Activity activity);
}
