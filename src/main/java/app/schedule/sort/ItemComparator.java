package app.schedule.sort;

import util.DateUtils;

import app.recurrence.OrderUnit;
import app.tasks.ScheduleItem;

import java.util.Comparator;

/**
 * Sorts ScheduleItems by date (mode 0) or rank, then by priority for the same id, else by id.
 * Descending negates the whole result.
 */
public final class ItemComparator implements Comparator {

    public final int mode;
    public final boolean descending;

    public ItemComparator(final int mode, final boolean descending) {
        this.mode = mode;
        this.descending = descending;
    }

    @Override
    public int compare(final Object item, final Object _item) {
        ScheduleItem itm = (ScheduleItem) item,
                _itm = (ScheduleItem) _item;
        return descending ? -compareItems(itm, _itm) : compareItems(itm, _itm);
    }

    public int compareItems(final ScheduleItem item,
                            final ScheduleItem _item) {
        boolean similar = item.id.equals(_item.id);
        // Same id with equal priority counts as equal. So do third-order items on the same date
        // where either priority is 0.
        if (similar && (item.priority.equals(_item.priority)
                || item.orderUnit.equals(OrderUnit.third)
                && (item.priority == 0 || _item.priority == 0)
                && item.date.equals(_item.date)))
            return 0;

        int diff = compareDates(item, _item);
        if (diff != 0) return diff;

        /* item id */
        if (item.id.equals(_item.id)) {
            long diff_ = item.priority - _item.priority;
            // Uses the sign of the long difference, so large gaps cannot overflow an int result.
            return diff_ > 0L ? 1 : (diff_ != 0L ? -1 : 0);
        } else {
            long diff_ = item.id - _item.id;
            return diff_ > 0L ? 1 : (diff_ != 0L ? -1 : 0);
        }
    }

    public int compareDates(final ScheduleItem item,
                            final ScheduleItem _item) {
        switch (mode) {
            case 0: {
                return item.date.isEqual(_item.date) ?
                        0 : item.date.isAfter(_item.date) ? 1 : -1;
            }
            default: {
                int rank = DateUtils.rankOf(item.rank);
                // Reversed operands put the higher rankOf value first.
                return DateUtils.rankOf(_item.rank) - rank;
            }
        }
    }
}
