/*
 * Wraps one SQLite file opened read-write with foreign keys enabled, and keeps a single
 * transaction open from open() until close(). Work done through insert, update and the query
 * methods is committed at close() only if markSuccessful() ran first; otherwise it is rolled back.
 * createTables builds the schema and seeds one versions row and one info row.
 * checkAndUpdateVersion and getVersionInfo read the first versions row: the first to refresh the
 * app version and check the schema version, the second to format it for display.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;
import java.io.File;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import app.base.BaseApplication;
import app.cache.ui.CacheClearDialog;
import app.work.CrashLogger;
import app.work.Version;

import storage.PlannerDatabaseImpl;

import app.util.DateUtils;

import ru.nordarix.planner.App;
import ru.nordarix.planner.R;

public abstract class PlannerDatabase implements Closeable {
	public final File file;
	public SQLiteDatabase database;
	/**
	 * True between open() and close(). It makes a second open() a no-op and makes close() before
	 * open() do nothing.
	 */
	public boolean transactionOpen = false;

	public PlannerDatabase(File file, boolean open) {
		this.file = file;

		// With open false, the caller must call open() before any other method, because database
		// stays null until then.
		if (open) {
			open();
		}
	}

	/**
	 * Returns true when the stored db_version is below 1, false when it equals 1, and throws
	 * CacheClearDialog when it is above 1. Needs an open database whose versions table has at
	 * least one row; only the first row returned is read.
	 */
	public final boolean checkAndUpdateVersion(BaseApplication application) {
		boolean fromEmpty = false;
		QueryCursor cursor = queryCursor("versions", new String[]{"id", "app_version",
				"db_version"}, null, null);
		cursor.moveToFirst();
		long id = cursor.getLong(0);

		//noinspection ConstantConditions
		Context context = (App) application;
		Version currentVersion = Version.parse(context.getString(R.string.app_version));
		Version storedVersion = Version.parse(cursor.getString(1));
		// Only a positive compareWith result rewrites the row, storing the current app version and
		// the current epoch second. An equal result or a stored version that compares higher
		// leaves the row unchanged.
		if (currentVersion.compareWith(storedVersion) > 0) {
			database.execSQL(String.format("UPDATE versions SET app_version='%s', date=%d " +
							"WHERE id=%d", context.getString(R.string.app_version),
					DateUtils.currentEpochSecond(), id));
		}

		// db_version is read as a long even though the column is declared TEXT; createTables
		// stores 1L, so a fresh file reads back 1. All columns are read before the cursor is
		// closed.
		long dbVersion = cursor.getLong(2);
		cursor.close();
		// Версия схемы в файле новее поддерживаемой
		if (dbVersion > 1L) {
			// Worked cases: dbVersion 2 throws here, 1 returns false, 0 returns true.
			throw new CacheClearDialog(application, application.getString(R.string
					.message_upgrade_warning, application.getString(R.string
					.message_cache_outdated_data)));
		}
		if (dbVersion < 1L) fromEmpty = true;
		return fromEmpty;
	}

	/**
	 * Must run after open(), since it ends by flagging the open transaction as successful. The
	 * cast means any subclass other than PlannerDatabaseImpl throws ClassCastException.
	 */
	public final void createTables(BaseApplication application) {
		PlannerDatabase impl = (PlannerDatabaseImpl) this;
		impl.database.execSQL("CREATE TABLE versions (\n" +
				"    id          INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
				"    app_version TEXT,\n" +
				"    db_version  TEXT,\n" +
				"    date        INTEGER\n" +
				");");
		ContentValues values = new ContentValues();
		//noinspection ConstantConditions
		values.put("app_version", ((App) application).getString(R.string.app_version));
		// Schema version 1 is the only value checkAndUpdateVersion accepts without throwing or
		// reporting an empty start.
		values.put("db_version", 1L);
		values.put("date", DateUtils.currentEpochSecond());
		impl.insert("versions", values);

		impl.database.execSQL("CREATE TABLE info (\n" +
				"    id          INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
				"    date_update INTEGER\n" +
				");");
		// Cleared so that the info row gets only date_update and not the versions columns.
		values.clear();
		values.put("date_update", DateUtils.currentEpochSecond());
		impl.insert("info", values);

		impl.database.execSQL("CREATE TABLE serial_data (\n" +
				"    id            INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
				"    repeat_type   INTEGER,\n" +
				"    repeat_time   INTEGER,\n" +
				"    start_date    INTEGER,\n" +
				"    end_date      INTEGER," +
				"    first_task_id INTEGER DEFAULT (1)\n" +
				");");

		impl.database.execSQL("CREATE TABLE tags (\n" +
				"    id   INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
				"    data TEXT\n" +
				");");

		// Rows here are removed together with their serial_data or tags row, because open()
		// enables foreign key enforcement.
		impl.database.execSQL("CREATE TABLE tags_use (\n" +
				"    id        INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
				"    serial_id INTEGER REFERENCES serial_data (id) ON DELETE CASCADE,\n" +
				"    task_id   INTEGER,\n" +
				"    tag_id    INTEGER REFERENCES tags (id) ON DELETE CASCADE\n" +
				");");

		// FTS4 virtual table holding name and comment text for full-text matching.
		impl.database.execSQL("CREATE VIRTUAL TABLE task_fts USING fts4(\n" +
				"    name,\n" +
				"    comment\n" +
				");");

		impl.database.execSQL("CREATE TABLE tasks (\n" +
				"    id        INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
				"    serial_id INTEGER REFERENCES serial_data (id) ON DELETE CASCADE,\n" +
				"    task_id   INTEGER,\n" +
				"    fts_id    INTEGER,\n" +
				"    date      INTEGER,\n" +
				"    status    INTEGER,\n" +
				"    labour_input    INTEGER,\n" +
				"    deleted   BOOLEAN DEFAULT (FALSE)" +
				");");

		// Without this flag, close() ends the transaction with a rollback and every table created
		// above is discarded.
		markSuccessful();
	}

	/**
	 * Wraps the single column and the single selection argument into one-element arrays.
	 */
	public final QueryCursor query(String table, String column, String selection, String
			selectionArgs) {
		return queryCursor(table, new String[]{column}, selection, new
				String[]{selectionArgs});
	}

	public final QueryCursor queryCursor(String table, String[] columns, String selection, String
			[] selectionArgs) {
		return new QueryCursor(database.query(table, columns, selection, selectionArgs, null, null,
				null));
	}

	public final long insert(String table, ContentValues values) {
		return database.insert(table, null, values);
	}

	/**
	 * whereClause must contain exactly one ? placeholder, which is bound to over.
	 */
	public final void update(String table, ContentValues values, String whereClause, String over) {
		database.update(table, values, whereClause, new String[]{over});
	}

	/**
	 * Reads the first versions row and returns three lines of text; the stored date is read as
	 * epoch seconds in UTC.
	 */
	public final String getVersionInfo() {
		String[] columns = new String[]{
				"app_version",
				"db_version",
				"date"
		};
		QueryCursor cursor = queryCursor("versions", columns, null, null);
		cursor.moveToFirst();
		String appVersion = cursor.getString(0);
		String dbVersion = cursor.getString(1);
		long epochSecond = cursor.getLong(2);
		cursor.close();
		LocalDate current = DateUtils.referenceDate;
		// Example: an epochSecond of 0 becomes 1970-01-01T00:00, which is then formatted with
		// CrashLogger.TIME_FORMAT.
		LocalDateTime curDate = ZonedDateTime.ofInstant(Instant.ofEpochSecond
				(epochSecond), ZoneId.of("UTC")).toLocalDateTime();
		return "app version: " + appVersion + "\n"
				+ "db version: " + dbVersion + "\n"
				+ "timestamp: " + curDate.format(CrashLogger.TIME_FORMAT);
	}

	public final void open() {
		if (transactionOpen) return;
		database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase
				.OPEN_READWRITE);
		database.setForeignKeyConstraintsEnabled(true);
		transactionOpen = true;
		// From here until close(), every statement runs inside this one transaction.
		database.beginTransaction();
	}

	@Override
	public final void close() {
		if (!transactionOpen) return;
		// endTransaction commits only if markSuccessful() was called since open(); otherwise it
		// rolls back. It must run before the database is closed.
		database.endTransaction();
		database.close();
		transactionOpen = false;
	}

	public final void markSuccessful() {
		database.setTransactionSuccessful();
	}
}
