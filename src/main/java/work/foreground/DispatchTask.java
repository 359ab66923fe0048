/*
 * Runnable that performs one deferred action selected by type. It can cancel a notification on a
 * SystemForegroundService or through a ServiceHolder's callback, tell each Listener about an
 * enable or disable state, or smooth-scroll a RecyclerView. value holds the notification id, the
 * state or the target position, depending on the branch.
 */
package work.foreground;

import work.core.ServiceHolder;

import listeners.Listener;

import callbacks.NotificationCallback;

import androidx.core.util.Preconditions;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import java.util.ArrayList;
import java.util.List;

import recycler.ListLayout;

/**
 * Отложенное действие, вид которого задаётся полем type
 */
public final class DispatchTask implements Runnable {
	public final int type;

	public final Object data;

	public final int value;

	/**
	 * Builds a type 2 task. The list is copied, so later changes to the caller's list do not
	 * affect run(); a null list throws.
	 */
	public DispatchTask(@NonNull List<Listener> initCallbacks, int state, Throwable thr) {
		this.type = 2;
		Preconditions.checkNotNull(initCallbacks, "initCallbacks cannot be null");

		this.data = new ArrayList<>(initCallbacks);
		this.value = state;
	}

	/**
	 * type selects the branch in run() and fixes what data must hold: 0 a SystemForegroundService,
	 * 1 a ServiceHolder, 2 a list of Listener, any other value a CalendarHolder. A mismatch throws
	 * ClassCastException.
	 */
	public DispatchTask(final int value, final int type, final Object data) {
		this.type = type;
		this.data = data;
		this.value = value;
	}

	@Override
	public final void run() {
		int index = 0;
		switch (this.type) {
			case 0:
				SystemForegroundService service = (SystemForegroundService) this.data;
				service.cancelNotification(this.value);
				break;
			case 1:
				ServiceHolder serviceHold = (ServiceHolder) this.data;
				NotificationCallback callback = (NotificationCallback) serviceHold.callback;
				// With no callback set, nothing is cancelled.
				if (callback != null) {
					callback.cancel(this.value);
				}
				break;
			case 2:
				ArrayList<Listener> list = (ArrayList<Listener>) this.data;
				int size = list.size();
				// A value of 1 calls onDisabled on every listener; any other value, for example 0,
				// calls onEnabled on every listener.
				switch (this.value) {
					default:
						while (index < size) {
							list.get(index).onEnabled();
							index++;
						}
						break;
					case 1:
						while (index < size) {
							list.get(index).onDisabled();
							index++;
						}
				}
				break;
			default:
				RecyclerView recyclerView = ((CalendarHolder) this.data).recyclerView;
				// The whole scroll is skipped while layout is suppressed.
				if (!recyclerView.isLayoutSuppressed()) {
					ListLayout layout = ListLayout.of(recyclerView);
					// Without a layout manager, an error is logged and no scroll happens.
					if (layout == null) {
						Log.e("RecyclerView",
								"Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
					} else {
						layout.smoothScrollToPosition(recyclerView, this.value);
					}
				}
		}
	}
}
