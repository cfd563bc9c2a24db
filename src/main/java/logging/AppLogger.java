package logging;

import android.util.Log;

/**
 * The app's tagged log, written to logcat. INSTANCE, logger and instance are the same object
 * for callers that log through a reference.
 */
public final class AppLogger {
    public static final AppLogger INSTANCE = new AppLogger();
    public static final AppLogger logger = INSTANCE;
    public static final AppLogger instance = INSTANCE;

    private AppLogger() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
