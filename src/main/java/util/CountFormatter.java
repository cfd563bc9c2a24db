/*
 * Picks the largest unit the count reaches, then truncates rather than rounds to one decimal and
 * drops a trailing ".0". Counts below 1000, including negative ones, are returned unchanged.
 */
package util;

import java.util.Locale;

/**
 * Formats counts for display: below 1000 as is, then with one decimal and K, M or B
 * (1234 -> "1.2K", 2000000 -> "2M").
 */
public final class CountFormatter {
    private CountFormatter() {
    }

    public static String format(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        if (count < 1_000_000L) {
            return scaled(count, 1000.0, "K");
        }
        if (count < 1_000_000_000L) {
            return scaled(count, 1_000_000.0, "M");
        }
        return scaled(count, 1_000_000_000.0, "B");
    }

    public static String format(int count) {
        return format((long) count);
    }

    private static String scaled(long count, double unit, String suffix) {
        // Floors after scaling by ten, so 1999 gives 19.99, floored to 19, and prints "1.9K"
        // rather than "2K".
        double value = Math.floor(count / unit * 10) / 10;
        String text = String.format(Locale.US, "%.1f", value);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + suffix;
    }
}
