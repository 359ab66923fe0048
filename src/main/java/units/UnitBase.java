package units;

import java.io.Serializable;

/**
 * A value picked from a fixed set by its int code; toString gives its label.
 */
public abstract class UnitBase implements Serializable {

    public final int unit;

    public UnitBase(int unit) {
        this.unit = unit;
    }

    public UnitBase(UnitBase unit) {
        this.unit = unit.unit;
    }

    /**
     * Only the code is compared, so two different subclasses with the same code count as equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof UnitBase && ((UnitBase) o).unit == unit;
    }

    @Override
    public int hashCode() {
        return unit;
    }
}
