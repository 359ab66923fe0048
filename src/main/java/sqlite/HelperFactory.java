package sqlite;

// Minimal stand-in for SupportSQLiteOpenHelper.Factory under the names the code uses.
public interface HelperFactory {
    DatabaseHelper createOpenHelper(HelperConfiguration configuration);
}
