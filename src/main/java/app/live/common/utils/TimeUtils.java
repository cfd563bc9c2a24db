package app.live.common.utils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Time texts of the live rooms.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** seconds as h:mm:ss, or m:ss under an hour; nothing below zero. */
    public static String formatDuration(long seconds) {
        long s = Math.max(0, seconds);
        long h = s / 3600, m = s % 3600 / 60, sec = s % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, sec) : String.format(Locale.US, "%d:%02d", m, sec);
    }

    /** seconds as mm:ss. */
    public static String formatCountdown(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public static boolean isSameDay(long timeMs, long otherMs) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(timeMs);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(otherMs);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
