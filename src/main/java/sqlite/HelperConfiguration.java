// Minimal stand-in for SupportSQLiteOpenHelper.Configuration: the name and callback the code reads.
package sqlite;

import support.DatabaseCallback;

public final class HelperConfiguration {
    public final String name;
    public final DatabaseCallback callback;

    public HelperConfiguration(String name, DatabaseCallback callback) {
        this.name = name;
        this.callback = callback;
    }
}
