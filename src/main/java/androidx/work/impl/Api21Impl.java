// Minimal stand-in for work 2.8's Api21Impl (work 2.7.1 has none): the no-backup folder.
package androidx.work.impl;

import android.content.Context;

import java.io.File;

/**
 * Stands in for work 2.8's Api21Impl (work 2.7 has none): the no-backup folder.
 */
public final class Api21Impl {
	public static final Api21Impl INSTANCE = new Api21Impl();

	public File getNoBackupFilesDir(Context context) {
		return context.getNoBackupFilesDir();
	}
}
