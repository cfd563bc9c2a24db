/*
 * Formats a duration as seconds with two-digit hundredths, or as minutes and seconds once it
 * passes 60 seconds.
 */
package app.overlay;

public class TimeFormatter {

    public static String formatDuration(long realDurationTimeUs) {
        final long ms = realDurationTimeUs % 1000 / 10;
        final long seconds = realDurationTimeUs / 1000;
        long minute = 0;

        // For example, 12345 gives "12.34s", 61000 gives "1m1s", and exactly 60000 stays "60.00s".
        if (seconds > 60) {
            minute = seconds / 60;
        }

        long second = seconds;
        if (seconds > 60) {
            second = seconds % 60;
        }
        return minute > 0
                ? minute + "m" + second + "s"
                : second + "." + (ms < 10 ? "0" : "") + ms + "s";
    }
}
