/*
 * Adds a count of date units to a LocalDate, choosing the unit by code: 0 adds days, 1 weeks, 2
 * months, and any other code adds years. DayUnit.unitAdders keeps one instance for each code. The
 * raw arguments must be a LocalDate and an Integer.
 */
package app.recurrence;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.function.BiFunction;

public final class DateAdder implements BiFunction, Serializable {

    public final int unit;

    public DateAdder(int unit) {
        this.unit = unit;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Object apply(Object d, Object len) {
        LocalDate date = (LocalDate) d;
        int _len = (Integer) len;
        switch (unit) {
            case 0: {
                return date.plusDays(_len);
            }
            case 1: {
                return date.plusWeeks(_len);
            }
            case 2: {
                return date.plusMonths(_len);
            }
            // Codes outside 0..2, negative ones included, fall through to years.
            default:
                return date.plusYears(_len);
        }
    }
}
