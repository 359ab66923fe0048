// Minimal stand-in for SupportSQLiteOpenHelper under the name the code uses.
package sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface DatabaseHelper extends SupportSQLiteOpenHelper {
}
