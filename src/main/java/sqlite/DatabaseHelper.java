package sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

// Minimal stand-in for SupportSQLiteOpenHelper under the name the code uses.
public interface DatabaseHelper extends SupportSQLiteOpenHelper {
}
