package support;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

// Minimal stand-in for SupportSQLiteOpenHelper.Callback under the name the code uses.
public abstract class DatabaseCallback extends SupportSQLiteOpenHelper.Callback {
    public DatabaseCallback(int version) {
        super(version);
    }
}
