package ru.nordarix.android.activity;

import android.os.Bundle;
import android.widget.TextView;

import app.notification.BaseActivity;
import app.work.WorkUtils;
import ru.nordarix.planner.R;

/**
 * Shows the title and message of the task queued with WorkUtils.setTasks that runs now, and the
 * tasks' result dialogs; it closes when the last task is done.
 */
public class ProgressActivity extends BaseActivity {
	public TextView messageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_progress);
		messageView = findViewById(R.id.message);
		synchronized (WorkUtils.class) {
			// Registers under the WorkUtils lock, so a finishing task sees either no screen or
			// this one.
			WorkUtils.activity = this;
			WorkUtils.updateTitle();
			// a result that came while no screen was attached
			if (WorkUtils.pendingFinish) {
				WorkUtils.pendingFinish = false;
				WorkUtils.dispatchNextTask();
			}
		}
	}

	@Override
	public void onDestroy() {
		synchronized (WorkUtils.class) {
			// Clears only its own registration, because a newer screen may already have replaced
			// it.
			if (WorkUtils.activity == this)
				WorkUtils.activity = null;
		}
		super.onDestroy();
	}
}
