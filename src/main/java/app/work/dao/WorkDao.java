// Minimal stand-in for work's DependencyDao_Impl insertion adapter (generated, not public API).
package app.work.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Inserts dependencies into WorkManager's dependency table (work's DependencyDao_Impl adapter).
 * Kind 0, the dependency table, is the only kind built.
 */
public final class WorkDao extends EntityInsertionAdapter<WorkDependency> {
    public WorkDao(RoomDatabase database, int kind) {
        super(database);
    }

    @Override
    protected String createQuery() {
        // With OR IGNORE, a row that breaks a table constraint is skipped silently and the insert
        // does not fail.
        return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, WorkDependency value) {
        // Placeholders are 1-based, and a null id binds SQL NULL instead of throwing.
        if (value.workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.workSpecId);
        }
        if (value.prerequisiteId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.prerequisiteId);
        }
    }
}
