/*
 * Builds a unit from an Integer code according to kind: 0 gives a DayUnit, 1 a ScaleUnit, and any
 * other kind an OrderUnit. DayUnit, ScaleUnit and OrderUnit pass kinds 0, 1 and 2 in their
 * sequenceRules.
 */
package app.recurrence;

import java.util.function.Function;

public final class PeriodFactory implements Function {

    public final int kind;

    public PeriodFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object unit) {
        int _unit = (Integer) unit;
        switch (kind) {
            case 0: {
                return new DayUnit(_unit);
            }
            case 1: {
                return new ScaleUnit(_unit);
            }
            default: {
                return new OrderUnit(_unit);
            }
        }
    }

}
