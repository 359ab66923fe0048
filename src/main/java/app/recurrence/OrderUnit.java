/*
 * Ordinal unit with codes 0 to 2, labelled by string resources for the first, second and auxiliary
 * order. first, second and third are shared instances. toString reads AppContext.context, so that
 * context must be set.
 */
package app.recurrence;

import units.RangeRule;
import units.ResourceMap;
import units.UnitBase;

import work.core.AppContext;

import android.content.Context;

import ru.nordarix.planner.R;

public final class OrderUnit extends UnitBase {

    /**
     * ItemComparator compares against third, which has code 2, when it matches repeated items.
     */
    public static final OrderUnit
            first = new OrderUnit(0),
            second = new OrderUnit(1),
            third = new OrderUnit(2);
    /**
     * Uses factory kind 2, which builds OrderUnits, over codes 0 to 2.
     */
    public static final RangeRule sequenceRule = new RangeRule(
            new PeriodFactory(2), new int[]{0, 1, 2});
    public static final ResourceMap labelResIds = new ResourceMap(
            new Integer[]{0, 1, 2},
            new Integer[]{R.string.first_order_in_foreach,
                    R.string.second_order_in_foreach,
                    R.string.auxiliary_order_in_foreach});

    @Override
    public String toString() {
        Context context = AppContext.context;
        return context.getString(((Integer) labelResIds.get(unit)).intValue());
    }

    public OrderUnit(int unit) {
        super(unit);
    }

    public OrderUnit(UnitBase unit) {
        super(unit);
    }
}
