package app.collections;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times for display (relative for posts and comments, clock or date for messages,
 * calendar dates, durations) and compares days. Arguments are milliseconds unless named
 * in seconds.
 */
public final class TimeFormatter {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private TimeFormatter() {
    }

    /** "Just now"-style relative time: minutes, hours, days ago, then the date. */
    public static String formatTime(long millis) {
        long now = System.currentTimeMillis();
        return DateUtils.getRelativeTimeSpanString(Math.min(millis, now), now, DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    public static String format(long millis) {
        return formatTime(millis);
    }

    /** The clock time for today, "MM-dd" earlier this year, "yyyy-MM-dd" before that. */
    public static String formatSessionTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String pattern;
        if (isSameDay(millis, now.getTimeInMillis())) {
            pattern = "HH:mm";
        } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            pattern = "MM-dd";
        } else {
            pattern = "yyyy-MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatNotifyTime(long millis) {
        return formatSessionTime(millis);
    }

    /** A date given in seconds, as yyyy-MM-dd. */
    public static String formatDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    public static String timestamp(long seconds) {
        return formatDate(seconds);
    }

    /** mm:ss, or h:mm:ss from one hour on. */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** Whole days from the time to now; negative for a time in the future. */
    public static long daysSince(long millis) {
        return (System.currentTimeMillis() - millis) / DAY;
    }

    /** Whether the saved time is less than a day before now (and not after it). */
    public static boolean isWithin(long now, long savedAt) {
        return savedAt <= now && now - savedAt < DAY;
    }
}
