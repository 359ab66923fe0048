// Minimal stand-in for the database wrapper that WorkUtils.getWrapper caches: one SQLiteDatabase.
package sqlite;

import android.database.sqlite.SQLiteDatabase;

/**
 * Wraps one SQLiteDatabase.
 */
public final class SQLiteDatabaseHolder {
	/**
	 * Set once in the constructor; the holder never replaces or closes it.
	 */
	public final SQLiteDatabase database;

	public SQLiteDatabaseHolder(SQLiteDatabase database) {
		this.database = database;
	}
}
