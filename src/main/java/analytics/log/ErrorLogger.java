/*
 * Every public method ends in one of XlogLogger's logDebug, logInfo or logError, after text() has
 * turned the content into a string. The many names are aliases that call d, i or e. The
 * one-argument forms use the class tag "ErrorLogger", and the two-argument forms use the caller's
 * tag.
 */
package analytics.log;

import android.util.Log;

/**
 * Short-hand logging over XlogLogger. A Throwable is written with its stack trace; any other value
 * as its text. Debug-level names (d, debug, p) log at debug, the info names at info, the rest at
 * error.
 */
public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    /**
     * A Throwable becomes its full stack trace; any other value becomes String.valueOf of it, so
     * null content logs as the word "null".
     */
    private static String text(Object content) {
        if (content instanceof Throwable) {
            return getStackTrace((Throwable) content);
        }
        return String.valueOf(content);
    }

    /**
     * Gives only the class name and the message, with no stack. For example, an
     * IllegalStateException with message "bad" gives "java.lang.IllegalStateException: bad", and a
     * null throwable gives "null".
     */
    public static String getErrorMessage(Throwable throwable) {
        return throwable == null ? "null" : throwable.getClass().getName() + ": " + throwable.getMessage();
    }

    public static String getStackTrace(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    public static void d(Object content) {
        XlogLogger.logDebug(TAG, text(content));
    }

    public static void d(String tag, Object content) {
        XlogLogger.logDebug(tag, text(content));
    }

    public static void debug(Object content) {
        d(content);
    }

    public static void debug(String tag, Object content) {
        d(tag, content);
    }

    public static void p(Object content) {
        d(content);
    }

    public static void i(Object content) {
        XlogLogger.logInfo(TAG, text(content));
    }

    public static void i(String tag, Object content) {
        XlogLogger.logInfo(tag, text(content));
    }

    public static void info(Object content) {
        i(content);
    }

    public static void logInfo(String tag, Object content) {
        i(tag, content);
    }

    public static void logMessage(Object content) {
        i(content);
    }

    public static void logWithTag(String tag, Object content) {
        i(tag, content);
    }

    /** Marks that the caller reached this point. */
    public static void mark() {
        // Logs the fixed text "mark" at info level with the class tag, so the line itself carries
        // no caller detail.
        XlogLogger.logInfo(TAG, "mark");
    }

    public static void e(Object content) {
        XlogLogger.logError(TAG, text(content));
    }

    public static void e(String tag, Object content) {
        XlogLogger.logError(tag, text(content));
    }

    public static void error(Object content) {
        e(content);
    }

    public static void error(String tag, Object content) {
        e(tag, content);
    }

    /**
     * Prefixes the text with the process id and the calling thread's id, for example "[1234:2]
     * message", so lines from different processes or threads can be told apart. The result is
     * logged at error level.
     */
    public static void errWithID(String tag, Object content) {
        e(tag, "[" + android.os.Process.myPid() + ":" + Thread.currentThread().getId() + "] " + text(content));
    }

    /**
     * Despite its plain name, log writes at error level, as do logError, report and their
     * two-argument forms.
     */
    public static void log(Object content) {
        e(content);
    }

    public static void log(String tag, Object content) {
        e(tag, content);
    }

    public static void logError(Object content) {
        e(content);
    }

    public static void logError(String tag, Object content) {
        e(tag, content);
    }

    public static void logException(Throwable throwable) {
        e(throwable);
    }

    public static void logThrowable(String tag, Throwable throwable) {
        e(tag, throwable);
    }

    public static void report(Object content) {
        e(content);
    }

    public static void report(String tag, Object content) {
        e(tag, content);
    }

    /** Reports a failure whose cause the caller does not keep. */
    public static void reportError() {
        // A new Throwable is made here, so the logged stack trace shows the path that reached
        // reportError.
        e(new Throwable("reportError"));
    }

    public static void reportException(Throwable throwable) {
        e(throwable);
    }
}
