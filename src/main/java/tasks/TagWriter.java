/*
 * Replaces a task's tag links in tags_use, keyed by serial id and task id, and reuses any tags row
 * whose data matches a tag or inserts a new one.
 */
package tasks;

import database.PlannerDatabase;

import android.content.ContentValues;
import android.database.CursorWrapper;

public final class TagWriter {
    /**
     * Links the task to each of the comma-joined tags in place of its old links, adding tags not
     * stored yet.
     */
    public static void linkTags(Long serialId, Integer taskId, PlannerDatabase connection, String tags) {
        // Old links are removed first, so a tag left out of the list loses its link, and an empty
        // tags string only clears them.
        connection.database.delete("tags_use", "serial_id=? AND task_id=?", new String[]{serialId.toString(), taskId.toString()});
        for (String tag : tags.split(",")) {
            // Empty pieces, as from a leading or doubled comma, are skipped.
            if (tag.isEmpty()) {
                continue;
            }
            CursorWrapper found = connection.query("tags", "id", "data=?", tag);
            ContentValues values = new ContentValues();
            long tagId;
            if (found.moveToFirst()) {
                tagId = found.getLong(0);
            } else {
                values.put("data", tag);
                tagId = connection.insert("tags", values);
                // Cleared so the tags_use row below holds only its three link columns and not the
                // tag's data.
                values.clear();
            }
            found.close();
            values.put("serial_id", serialId);
            values.put("task_id", taskId);
            values.put("tag_id", tagId);
            connection.insert("tags_use", values);
        }
    }
}
