package app.dialog;

import android.app.Activity;
import android.content.Intent;

import app.base.BaseApplication;
import app.handlers.DialogDismissListener;
import ru.nordarix.planner.R;
import ru.nordarix.planner.activity.SendReportActivity;

/**
 * Shown on the first screen after a crash: offers to send the error log.
 */
public final class CrashReportDialog extends BaseDialogSpec {
	public CrashReportDialog(BaseApplication app) {
		super(app, app.getString(R.string.title_crash_report), app.getString(R.string.message_crash_report));
	}

	@Override
	public void showDialog(Activity activity) {
		new AlertDialogBuilder(activity, title, message)
				.setNegativeButton(R.string.button_later, new DialogDismissListener(1))
				.setPositiveButton(R.string.button_send_report,
						(dialog, which) -> activity.startActivity(new Intent(activity, SendReportActivity.class)))
				.show();
	}
}
