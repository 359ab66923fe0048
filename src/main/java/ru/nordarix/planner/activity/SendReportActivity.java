/*
 * Collects a feedback report and hands it to a background task shown through the progress screen.
 * The report holds its type, a description and whether to attach a backup and a log. onCreate
 * fills the type spinner from reportTypes in array order. send reads the chosen position back as
 * an index into the same array.
 */
package ru.nordarix.planner.activity;

import work.core.AppContext;

import report.ReportTypeAdapter;
import feedback.FeedbackInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import ru.nordarix.android.activity.ProgressActivity;
import ru.nordarix.planner.R;

import app.backup.FeedbackBackupTask;

import app.work.WorkUtils;

import app.notification.BaseActivity;

public class SendReportActivity extends BaseActivity {
	
	/**
	 * The array order defines the spinner positions, and send relies on position i mapping to
	 * reportTypes[i].
	 */
	public final static FeedbackInfo[] reportTypes = {FeedbackInfo.BUG, FeedbackInfo.IDEA};
	
	@Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_report);
        final Spinner types = findViewById(R.id.dReportType);
        final String[] typesTitles = new String[reportTypes.length];
        for (int i = 0; i < typesTitles.length; ++i) {
            final Integer resource = reportTypes[i].labelRes;
            // A type without a label resource gets an empty title instead of a resource lookup.
            typesTitles[i] = resource == null ? "" : getString(resource);
        }
        final ReportTypeAdapter typeAdapter = new ReportTypeAdapter(this, R.layout.spinner_item, typesTitles);
        types.setAdapter(typeAdapter);
    }

    public void send(final View v) {
        final Spinner types = findViewById(R.id.dReportType);
        // The selected item id is used as an index into reportTypes, which works while the adapter
        // reports positions as ids.
        final FeedbackInfo reportType = reportTypes[(int) types.getSelectedItemId()];
        final CheckBox sendBackupCB = findViewById(R.id.dSendBackup);
        final CheckBox sendLogCB = findViewById(R.id.dSendLog);
        final TextView descriptionTV = findViewById(R.id.dDescription);
        final String description = descriptionTV.getText().toString();
		final boolean sendBackup = sendBackupCB.isChecked();
		final boolean sendLog = sendLogCB.isChecked();
		final FeedbackBackupTask request = new FeedbackBackupTask(AppContext.application, reportType, sendLog, sendBackup, description);
        // The task is queued in WorkUtils before the progress screen starts, and finish then
        // removes this form from the back stack.
        WorkUtils.setTasks(request);
		startActivity(new Intent(this, ProgressActivity.class));
        finish();
    }
}
