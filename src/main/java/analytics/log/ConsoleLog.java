package analytics.log;

import android.util.Log;

/**
 * Logcat output for XlogLogger while no xlog appender is open. Levels run from 0 (verbose) to 5
 * (fatal), as in XlogLogger.log.
 */
final class ConsoleLog {
    private ConsoleLog() {
    }

    static void println(int level, String tag, String message) {
        Log.println(Math.max(Log.VERBOSE, Math.min(level + Log.VERBOSE, Log.ASSERT)), tag, message);
    }
}
