/*
 * Cursor wrapper returned by PlannerDatabase queries; it adds no behaviour.
 */
package database;

import android.database.Cursor;
import android.database.CursorWrapper;

public final class QueryCursor extends CursorWrapper {
	public QueryCursor(Cursor cursor) {
		super(cursor);
	}
}
