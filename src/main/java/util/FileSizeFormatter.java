/*
 * Picks the unit by comparing with powers of 1024 and prints one decimal with %.1f. Below 1024 the
 * fraction is dropped, and a negative value prints as "0B".
 */
package util;

import java.util.Locale;

/**
 * Byte counts as short text: 512 gives "512B", 1536 gives "1.5KB", 2621440 gives "2.5MB".
 */
public class FileSizeFormatter {

    public static String format(double bytes) {
        if (bytes < 1024) {
            return String.format(Locale.US, "%dB", (long) Math.max(0, bytes));
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", bytes / (1024 * 1024));
        }
        return String.format(Locale.US, "%.1fGB", bytes / (1024L * 1024 * 1024));
    }
}
