/*
 * Date-period unit with codes 0 to 3 for day, week, month and year. Three static maps tie each
 * code to a label string resource, to a DateAdder of the same code, and to a ChronoUnit. toString
 * turns the code from UnitBase into localized text through AppContext.context, so that context
 * must be set before any unit is printed.
 */
package app.recurrence;

import units.RangeRule;
import units.ResourceMap;
import units.UnitBase;

import work.core.AppContext;

import android.content.Context;
import android.util.Pair;

import java.time.temporal.ChronoUnit;

import ru.nordarix.planner.R;

public final class DayUnit extends UnitBase {

    /**
     * Pairs a PeriodFactory of kind 0, which builds DayUnits, with the valid codes 0 to 3.
     */
    public static final RangeRule sequenceRule = new RangeRule(
            new PeriodFactory(0), new int[]{0, 1, 2, 3});
    public static final ResourceMap labelResIds = new ResourceMap(
            new Integer[]{0, 1, 2, 3},
            new Integer[]{R.string.label_period_day, R.string.label_period_week,
                    R.string.label_period_month, R.string.label_period_year});
    /**
     * Period looks up adders here by unit code, so each code's adder must use that same code.
     */
    public static final ResourceMap unitAdders = new ResourceMap(
            new Pair(0, new DateAdder(0)), new Pair(1, new DateAdder(1)),
            new Pair(2, new DateAdder(2)), new Pair(3, new DateAdder(3)));
    public static final ResourceMap chronoUnits = new ResourceMap(
            new Pair(0, ChronoUnit.DAYS), new Pair(1, ChronoUnit.WEEKS),
            new Pair(2, ChronoUnit.MONTHS), new Pair(3, ChronoUnit.YEARS));

    @Override
    public String toString() {
        Context context = AppContext.context;
        return context.getString(((Integer) labelResIds.get(unit)).intValue());
    }

    public DayUnit(int unit) {
        super(unit);
    }

    public DayUnit(UnitBase unit) {
        super(unit);
    }
}
