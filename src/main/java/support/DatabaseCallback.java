// Minimal stand-in for SupportSQLiteOpenHelper.Callback under the name the code uses.
package support;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class DatabaseCallback extends SupportSQLiteOpenHelper.Callback {
    public DatabaseCallback(int version) {
        super(version);
    }
}
