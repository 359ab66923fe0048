package ru.nordarix.planner.db;

import database.PlannerDatabase;

import java.util.function.LongSupplier;

import work.core.AppContext;

/**
 * Schema upgrade steps: getUpdate(v) runs the step from version v and returns the new version.
 */
public final class UpdateDB {
	public final PlannerDatabase database;

	public UpdateDB(PlannerDatabase database) {
		this.database = database;
	}

	/**
	 * Only version 0 has a step: it creates the tables and reports version 1. Any other version
	 * throws IllegalArgumentException.
	 */
	public LongSupplier getUpdate(long version) {
		if (version == 0L) {
			return () -> {
				database.createTables(AppContext.application);
				return 1L;
			};
		}
		throw new IllegalArgumentException("no update from version " + version);
	}
}
