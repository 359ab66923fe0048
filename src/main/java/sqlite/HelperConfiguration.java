// Minimal stand-in for SupportSQLiteOpenHelper.Configuration: the name and callback the code reads.
package sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class HelperConfiguration {
    public final String name;
    public final SupportSQLiteOpenHelper.Callback callback;

    public HelperConfiguration(String name, SupportSQLiteOpenHelper.Callback callback) {
        this.name = name;
        this.callback = callback;
    }
}
