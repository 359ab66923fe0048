package app.util;

import app.recurrence.ScaleUnit;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/**
 * Date helpers. A date is stored as the epoch millis of its day (UTC midnight), a time of day as
 * whole minutes.
 */
public final class DateUtils {

    /**
     * One day is 24 * 60 * 60 * 1000 ms. MAX_DAY is Long.MAX_VALUE divided by this, about 1.07e11
     * days.
     */
    private static final long DAY_MILLIS = 86400000L;
    /** The latest day whose millis fit a long; LocalDate.MAX is stored as this day. */
    private static final long MAX_DAY = Long.MAX_VALUE / DAY_MILLIS;
    public static final LocalDate referenceDate = LocalDate.EPOCH;
    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("HH:mm");

    private DateUtils() {
    }

    public static long toStoredDate(LocalDate date) {
        // Later days are clamped, so LocalDate.MAX is stored as MAX_DAY * DAY_MILLIS without
        // overflow. Example: 1970-01-02 gives 86400000.
        return Math.min(date.toEpochDay(), MAX_DAY) * DAY_MILLIS;
    }

    public static LocalDate toLocalDate(long millis) {
        // floorDiv rounds down, so -1 ms is day -1 (1969-12-31), not day 0.
        long day = Math.floorDiv(millis, DAY_MILLIS);
        // Every day at or beyond MAX_DAY reads back as LocalDate.MAX.
        return day >= MAX_DAY ? LocalDate.MAX : LocalDate.ofEpochDay(day);
    }

    public static long todayMillis() {
        // Today in the system zone, stored as that day's UTC-midnight millis.
        return toStoredDate(LocalDate.now());
    }

    public static int toMinutes(LocalTime time) {
        // Example: 13:45 gives 825.
        return time.getHour() * 60 + time.getMinute();
    }

    public static long currentEpochSecond() {
        return Instant.now().getEpochSecond();
    }

    /**
     * dayFirst gives dd.MM.yyyy with the given separator, otherwise yyyy.MM.dd.
     */
    public static String formatDate(LocalDate date, String separator, boolean dayFirst) {
        String pattern = dayFirst ? "dd'" + separator + "'MM'" + separator + "'yyyy"
                : "yyyy'" + separator + "'MM'" + separator + "'dd";
        return date.format(DateTimeFormatter.ofPattern(pattern));
    }

    public static String formatTime(LocalTime time) {
        return time.format(TIME_FORMAT);
    }

    public static LocalTime parseTime(String text) {
        return LocalTime.parse(text, TIME_FORMAT);
    }

    public static String formatDuration(Duration duration) {
        // Example: 90 minutes gives 1:30. Hours do not wrap at 24, so 25 hours gives 25:00.
        return String.format("%d:%02d", duration.toHours(), duration.toMinutesPart());
    }

    public static String toIsoString(LocalDate date) {
        return date.toString();
    }

    public static int rankOf(ScaleUnit status) {
        return status.unit;
    }
}
