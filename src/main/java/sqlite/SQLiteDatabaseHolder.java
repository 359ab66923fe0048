package sqlite;

import android.database.sqlite.SQLiteDatabase;

/**
 * Wraps one SQLiteDatabase.
 */
public final class SQLiteDatabaseHolder {
	public final SQLiteDatabase database;

	public SQLiteDatabaseHolder(SQLiteDatabase database) {
		this.database = database;
	}
}
