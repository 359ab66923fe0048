/*
 * Three constants in declared order, so ordinal() gives 0, 1 and 2.
 */
package app.mode;

public enum Mode {
    STABLE,
    OPTIMAL,
    UNIQUE;

    Mode() {}
}
