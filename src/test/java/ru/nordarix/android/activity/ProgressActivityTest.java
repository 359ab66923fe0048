/*
 * Runs two queued ProgressTask steps through ProgressActivity. The first step sets
 * WorkUtils.pendingResult, so the activity shows that dialog and waits. Confirming the dialog lets
 * the second step run, after which the activity finishes and, once destroyed, clears
 * WorkUtils.activity.
 */
package ru.nordarix.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.dialog.DialogSpec;
import app.work.WorkUtils;
import base.ProgressTask;
import ru.nordarix.planner.R;
import work.core.AppContext;

@RunWith(RobolectricTestRunner.class)
public class ProgressActivityTest {
	/** A queued step; a failing one leaves its error dialog, as the app's tasks do. */
	static final class Step extends ProgressTask {
		final String error;
		boolean succeeded;

		Step(String error) {
			super(AppContext.application);
			this.error = error;
		}

		@Override
		public void performWork() {
			// The message differs between a failing and a passing step, so the screen shows which
			// step it is on.
			setMessages(R.string.backup_and_restore, error != null ? R.string.recover_backup : R.string.create_backup);
		}

		@Override
		public Void doInBackground(Void... params) {
			// A failing step leaves its dialog in WorkUtils.pendingResult during the background
			// work instead of throwing.
			if (error != null)
				WorkUtils.pendingResult = new DialogSpec(app, "Restore", error);
			return null;
		}

		@Override
		public void onSuccess() {
			succeeded = true;
		}
	}

	/**
	 * Polls up to 500 times, 10 ms apart, about 5 s, running main-looper work each round because
	 * the steps post back to it; fails if the condition never holds.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void failingTaskEndsInItsDialogThenTheQueueGoesOn() throws Exception {
		Step failing = new Step("The file is no backup"), next = new Step(null);
		WorkUtils.setTasks(failing, next);
		ActivityController<ProgressActivity> screen = Robolectric.buildActivity(ProgressActivity.class).setup();
		ProgressActivity activity = screen.get();
		assertEquals(activity.getString(R.string.backup_and_restore), activity.getTitle().toString());

		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("The file is no backup", shadowOf(dialog).getMessage().toString());
		// The message still shows the failing step's text, and its onSuccess did not run.
		assertEquals(activity.getString(R.string.recover_backup), activity.messageView.getText().toString());
		assertFalse(failing.succeeded);
		assertFalse(activity.isFinishing());

		// Confirming the dialog lets the queue go on to next; the activity finishes once that step
		// is done.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(activity::isFinishing);
		assertTrue(next.succeeded);
		assertFalse(dialog.isShowing());
		screen.destroy();
		// Destroying the activity clears the static reference to it.
		assertNull(WorkUtils.activity);
	}
}
