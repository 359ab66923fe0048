// Minimal stand-in for SupportSQLiteOpenHelper.Factory under the names the code uses.
package sqlite;

public interface HelperFactory {
    DatabaseHelper createOpenHelper(HelperConfiguration configuration);
}
