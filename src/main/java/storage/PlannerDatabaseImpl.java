package storage;

import app.work.WorkUtils;

import database.PlannerDatabase;

/**
 * The app's database file, WorkUtils.dbPath.
 */
public final class PlannerDatabaseImpl extends PlannerDatabase {

	/**
	 * Opens the file and begins its transaction.
	 */
	public PlannerDatabaseImpl() {
		// true tells PlannerDatabase to open the file at once.
		super(WorkUtils.dbPath, true);
	}

	/**
	 * Names the file without opening it, for backup and restore; open() opens it.
	 */
	public PlannerDatabaseImpl(int mode) {
		// false leaves the file unopened until open() is called.
		super(WorkUtils.dbPath, false);
	}
}
