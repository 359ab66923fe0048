/*
 * Period kinds the statistics screen can show: day, week or month.
 */
package app.handlers;

public enum StatisticPeriod {
    DAY, WEEK, MONTH;

    private StatisticPeriod() {
    }
}
