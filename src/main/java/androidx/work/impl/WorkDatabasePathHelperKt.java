// Minimal stand-in for work 2.8's WorkDatabasePathHelperKt: constants that work 2.7.1 keeps private.
package androidx.work.impl;

import androidx.work.Logger;

/**
 * Stands in for work 2.8's WorkDatabasePathHelperKt: the constants that work 2.7 keeps private.
 */
public final class WorkDatabasePathHelperKt {
	public static final String TAG = Logger.tagWithPrefix("WrkDbPathHelper");
	/** The files SQLite keeps beside the database. */
	public static final String[] DATABASE_EXTRA_FILES = {"-journal", "-shm", "-wal"};

	private WorkDatabasePathHelperKt() {}
}
