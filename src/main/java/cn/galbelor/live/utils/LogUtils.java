/*
 * Thin wrappers over android.util.Log that pass the caller's tag through and turn any message
 * object into text with String.valueOf, so a null message is logged as the word null instead of
 * failing. Several names share each level: log, info, i and a write at info, debug and d at debug,
 * warn and w at warn, error and e at error.
 */
package cn.galbelor.live.utils;

import android.util.Log;

/**
 * The live module's log: each level goes to android.util.Log under the caller's tag.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void log(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void a(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void warn(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
