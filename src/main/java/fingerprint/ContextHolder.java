/*
 * Immutable holder that passes one Android Context along.
 */
package fingerprint;

import android.content.Context;

public final class ContextHolder {
	public final Context context;

	public ContextHolder(Context context) {
		this.context = context;
	}
}
