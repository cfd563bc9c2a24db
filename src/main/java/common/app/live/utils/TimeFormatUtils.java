package common.app.live.utils;

import java.util.Locale;

/** Countdowns as the live screens show them: seconds as "mm:ss", or "h:mm:ss" from an hour up. */
public final class TimeFormatUtils {

    private TimeFormatUtils() {
    }

    public static String format(long seconds) {
        if (seconds < 0) seconds = 0;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
