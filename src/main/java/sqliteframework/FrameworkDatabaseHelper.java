// Minimal stand-in for FrameworkSQLiteOpenHelper (final in sqlite-framework 2.3.0) under the name the code uses.
package sqliteframework;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;


/**
 * Opens the database through FrameworkSQLiteOpenHelperFactory.
 */
public final class FrameworkDatabaseHelper implements SupportSQLiteOpenHelper {
    /**
     * Every method of this class forwards to this helper.
     */
    private final SupportSQLiteOpenHelper delegate;

    public FrameworkDatabaseHelper(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        // Builds a Configuration from the arguments and lets FrameworkSQLiteOpenHelperFactory
        // create the helper. The noBackupDirectory flag places the file in the no-backup folder.
        // allowDataLossOnRecovery lets the helper delete and recreate a database it cannot open.
        delegate = new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name).callback(callback).noBackupDirectory(useNoBackupDirectory)
                .allowDataLossOnRecovery(allowDataLossOnRecovery).build());
    }

    @Override
    public String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    /**
     * The first call opens or creates the file and runs the callback's create or upgrade steps.
     */
    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return delegate.getWritableDatabase();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return delegate.getReadableDatabase();
    }

    @Override
    public void close() {
        // Closes the underlying database.
        delegate.close();
    }
}
