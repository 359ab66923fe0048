// Minimal stand-in for SupportSQLiteOpenHelper.Factory under the names the code uses.
package sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface HelperFactory {
    SupportSQLiteOpenHelper createOpenHelper(HelperConfiguration configuration);
}
