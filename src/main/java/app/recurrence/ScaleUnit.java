/*
 * Unit with codes 0 to 3, each tied to a label string resource, and built through factory kind 1
 * in sequenceRule. toString turns the code into text through AppContext.context, so that context
 * must be set first.
 */
package app.recurrence;

import units.RangeRule;
import units.ResourceMap;
import units.UnitBase;

import work.core.AppContext;

import android.content.Context;

import ru.nordarix.planner.R;

/**
 * The task status: codes 0..3 are new, not done, done and cancelled. firstKind and lastKind hold the
 * ends of that range.
 */
public final class ScaleUnit extends UnitBase {

    /**
     * firstKind and lastKind carry the same codes as NEW and CANCELLED but are separate instances,
     * so reference comparison between them fails.
     */
    public static final ScaleUnit firstKind =
            new ScaleUnit(0);
    public static final ScaleUnit lastKind =
            new ScaleUnit(3);
    /**
     * Task statuses by code.
     */
    public static final ScaleUnit NEW = new ScaleUnit(0), UNDONE = new ScaleUnit(1),
            DONE = new ScaleUnit(2), CANCELLED = new ScaleUnit(3);
    /**
     * The codes here and in sequenceRule must match the 0 to 3 range that firstKind and lastKind
     * mark.
     */
    public static final ResourceMap labelResIds = new ResourceMap(
            new Integer[]{0, 1, 2, 3},
            new Integer[]{R.string.label_for_day, R.string.label_for_week,
                    R.string.label_for_month, R.string.label_for_year});
    public static final RangeRule sequenceRule = new RangeRule(
            new PeriodFactory(1), new int[]{0, 1, 2, 3});

    @Override
    public String toString() {
        Context context = AppContext.context;
        return context.getString(((Integer) labelResIds.get(unit)).intValue());
    }

    public ScaleUnit(int unit) {
        super(unit);
    }

    public ScaleUnit(UnitBase unit) {
        super(unit);
    }
}
