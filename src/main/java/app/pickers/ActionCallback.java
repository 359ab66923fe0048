/*
 * Runnable whose mode 0 does nothing, while any other mode updates the title and dispatches the
 * next task while holding the WorkUtils class lock.
 */
package app.pickers;

import app.work.WorkUtils;

public final class ActionCallback implements Runnable {

	public final int mode;


	public ActionCallback(int mode) {
		this.mode = mode;
	}


	private final void doNothing() {}

	@Override
	public final void run() {
		switch (this.mode) {
			case 0:
				return;
			default:
				synchronized (WorkUtils.class) {
					WorkUtils.updateTitle();
					WorkUtils.dispatchNextTask();
				}
				return;
		}
	}
}
