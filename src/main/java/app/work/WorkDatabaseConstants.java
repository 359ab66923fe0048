/*
 * Holds the log tag and the database file suffixes used for work database paths, set once when the
 * class loads.
 */
package app.work;

import kotlin.jvm.internal.Intrinsics;
import androidx.work.Logger;

public abstract class WorkDatabaseConstants {
    public static final String[] SUFFIXES;

    static {
        String tagWithPrefix = Logger.tagWithPrefix("WrkDbPathHelper");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"WrkDbPathHelper\")");
        TAG = tagWithPrefix;
        // Suffixes of the SQLite side files: rollback journal, shared memory and write-ahead log.
        SUFFIXES = new String[]{"-journal", "-shm", "-wal"};
    }

    public static final String TAG;
}
