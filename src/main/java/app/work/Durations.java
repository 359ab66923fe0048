/*
 * Milliseconds in one day, 86,400,000.
 */
package app.work;

import java.util.concurrent.TimeUnit;

public abstract class Durations {
    public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
}
