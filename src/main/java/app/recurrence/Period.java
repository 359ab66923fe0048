/*
 * A recurrence step made of a DayUnit and a multiplier; it moves dates through the DateAdder that
 * DayUnit.unitAdders holds for the unit's code. fromCode unpacks both parts from one int.
 */
package app.recurrence;

import java.io.Serializable;
import java.time.LocalDate;

public final class Period implements Serializable {

    public final DayUnit unit;
    public final Integer multiplier;


    public Period() {
        unit = new DayUnit(0);
        multiplier = 1;
    }

    public Period(DayUnit unit, int multiplier) {
        this.multiplier = multiplier;

        if (unit == null) {
            throw new NullPointerException();
        }
        // Null units are rejected before a new DayUnit is built from the given one.
        this.unit = new DayUnit(unit);
    }


    // the unit is stored above bit 15, the multiplier in the low 15 bits
    public static Period fromCode(int code) {
        // Example: code 65539 is 2 << 15 plus 3, so it decodes to unit 2 (months) with multiplier
        // 3.
        DayUnit unit = new DayUnit(code >> 15);
        return new Period(unit, code & 0x7fff);
    }

    public LocalDate addPeriodTo(LocalDate date) {
        LocalDate _date = LocalDate.of(date.getYear(),
                date.getMonthValue(), date.getDayOfMonth());
        return (LocalDate) ((DateAdder) DayUnit.unitAdders.get(new DayUnit(unit).unit)).apply(_date, multiplier);
    }

    public LocalDate addPeriods(LocalDate date, int count) {
        // The product is taken as a long, so 100000 periods of 30000 (3,000,000,000) are rejected
        // instead of wrapping around as an int.
        if ((long) count * multiplier > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("count * len > Integer.MAX_VALUE");
        }
        LocalDate _date = LocalDate.of(date.getYear(),
                date.getMonthValue(), date.getDayOfMonth());
        // Example: unit 1 (weeks), multiplier 2 and count 3 add 6 weeks.
        return (LocalDate) ((DateAdder) DayUnit.unitAdders.get(new DayUnit(unit).unit)).apply(_date, multiplier * count);
    }

    @Override
    @SuppressWarnings("all")
    public boolean equals(Object o) {
        if (o instanceof Period) {
            Period that = (Period) o;
            return this.unit.equals(that.unit) && this.multiplier.equals(that.multiplier);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal periods hash alike.
        return unit.hashCode() * 31 + multiplier;
    }
}
