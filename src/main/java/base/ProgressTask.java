package base;

import android.os.AsyncTask;

import app.base.BaseApplication;
import app.work.WorkUtils;

/**
 * One step of the progress screen's queue (WorkUtils.setTasks): performWork names its title and
 * message, doInBackground does the work and leaves an error in WorkUtils.pendingResult, onResult
 * hands over to the next task.
 */
public abstract class ProgressTask extends AsyncTask<Void, Void, Void> {
	public final BaseApplication app;

	public ProgressTask(BaseApplication app) {
		this.app = app;
	}

	/** Sets the screen's title and message through setMessages. */
	public abstract void performWork();

	/**
	 * The resource ids are resolved to strings now; they are shown when updateTitle runs.
	 */
	public final void setMessages(int title, int message) {
		WorkUtils.title = app.getString(title);
		WorkUtils.message = app.getString(message);
	}

	/** Runs on the main thread before execute: shows this task's title and message. */
	public void prepare() {
		performWork();
		WorkUtils.updateTitle();
	}

	/** Runs when the task left no error. */
	public void onSuccess() {
	}

	public void onResult(Void result) {
		// Takes the same WorkUtils lock that ProgressActivity holds while it attaches or detaches.
		synchronized (WorkUtils.class) {
			WorkUtils.dispatchNextTask();
		}
	}

	@Override
	public void onPostExecute(Void result) {
		// onSuccess runs only when no error was left, but onResult always runs so the queue moves
		// on.
		if (WorkUtils.pendingResult == null)
			onSuccess();
		onResult(result);
	}
}
