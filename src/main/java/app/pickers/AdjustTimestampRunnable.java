/*
 * Shifts the target view's timestamp by the source's timestamp minus a fixed offset, then
 * refreshes the target with a callback.
 */
package app.pickers;

import ru.nordarix.views.DateView;

public final class AdjustTimestampRunnable implements Runnable {

	public final DateView target;
	public final DateView source;

	public final long offset;

	public final Runnable callback;


	public AdjustTimestampRunnable(DateView target, DateView source, long n, ActionCallback callback) {
		this.target = target;
		this.source = source;
		offset = n;
		this.callback = callback;
	}


	@Override
	public final void run() {
		var timestamp = target.getTimestamp();
		// Example: source 1000, offset 300 and target 50 give 750, so the target's own value acts
		// as the base.
		target.setTimestamp(source.getTimestamp() - offset + timestamp);
		target.refresh(callback);
	}
}
