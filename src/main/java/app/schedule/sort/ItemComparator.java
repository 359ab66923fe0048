/*
 * Orders TaskRecords first by date (mode 0) or by status rank (any other mode), then by taskId
 * when serialIds match, or else by serialId. descending negates the whole result.
 */
package app.schedule.sort;

import app.util.DateUtils;

import app.recurrence.OrderUnit;
import tasks.TaskRecord;

import java.util.Comparator;

public final class ItemComparator implements Comparator {

    public final int mode;
    public final boolean descending;

    public ItemComparator(final int mode, final boolean descending) {
        this.mode = mode;
        this.descending = descending;
    }

    @Override
    public int compare(final Object item, final Object _item) {
        TaskRecord itm = (TaskRecord) item,
                _itm = (TaskRecord) _item;
        return descending ? -compareItems(itm, _itm) : compareItems(itm, _itm);
    }

    public int compareItems(final TaskRecord item,
                            final TaskRecord _item) {
        boolean similar = item.serialId.equals(_item.serialId);
        // Also returns 0 when a third-order repeat on the same date and serial has taskId 0 on
        // either side.
        if (similar && (item.taskId.equals(_item.taskId)
                || item.repeatType.equals(OrderUnit.third)
                && (item.taskId == 0 || _item.taskId == 0)
                && item.date.equals(_item.date)))
            return 0;

        int diff = compareDates(item, _item);
        if (diff != 0) return diff;

        /* item id */
        if (item.serialId.equals(_item.serialId)) {
            long diff_ = item.taskId - _item.taskId;
            // Only the sign of the long difference is returned, so large ids cannot wrap the
            // result.
            return diff_ > 0L ? 1 : (diff_ != 0L ? -1 : 0);
        } else {
            long diff_ = item.serialId - _item.serialId;
            return diff_ > 0L ? 1 : (diff_ != 0L ? -1 : 0);
        }
    }

    public int compareDates(final TaskRecord item,
                            final TaskRecord _item) {
        switch (mode) {
            case 0: {
                return item.date.isEqual(_item.date) ?
                        0 : item.date.isAfter(_item.date) ? 1 : -1;
            }
            default: {
                int rank = DateUtils.rankOf(item.status);
                // Higher rank sorts first: ranks 3 and 1 give 1 - 3 = -2, which puts the rank-3
                // item ahead.
                return DateUtils.rankOf(_item.status) - rank;
            }
        }
    }
}
