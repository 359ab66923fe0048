package sqlite;

import support.DatabaseCallback;

// Minimal stand-in for SupportSQLiteOpenHelper.Configuration: the name and callback the code reads.
public final class HelperConfiguration {
    public final String name;
    public final DatabaseCallback callback;

    public HelperConfiguration(String name, DatabaseCallback callback) {
        this.name = name;
        this.callback = callback;
    }
}
