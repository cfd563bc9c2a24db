/*
 * Static front end that routes log calls to one replaceable LogSink, LogcatLogger's shared
 * instance by default. Every logging method first asks the sink whether its level is loggable and
 * only then builds the tag and message, so formatting and class-name lookup are skipped for
 * filtered levels. Tags come either from a string or from a class's simple name, and messages from
 * either plain text or String.format.
 */
package app.log2;

import android.util.Log;

public class Logger {

    // global instance
    public static LogSink logger = LogcatLogger.getInstance();

    /**
     * Sends a warning log message
     */
    public static void warnTagFormat(String tag, String format, Object... args) {
        if (isLoggable(Log.WARN)) {
            // Goes to the sink's w, which LogcatLogger prints at WARN.
            logger.w(tag, format(format, args));
        }
    }

    /**
     * Sends a warning log message and log the exception.
     */
    public static void warnTagThrowableFormat(String tag, Throwable throwable, String format, Object... args) {
        if (isLoggable(Log.WARN)) {
            logger.w(tag, format(format, args), throwable);
        }
    }
    /**
     * Send a error log message and log the exception.
     */
    public static void errorClassCause(Class<?> cls, String msg, Throwable throwable) {
        if (isLoggable(Log.ERROR)) {
            // Uses the sink's errorTagThrowable rather than e; LogcatLogger prints both at ERROR
            // with the trace appended.
            logger.errorTagThrowable(getClassTag(cls), msg, throwable);
        }
    }

    /**
     * Sends an error log message.
     */
    public static void errorTagFormat(String tag, String format, Object... args) {
        if (isLoggable(Log.ERROR)) {
            // Goes to the sink's errorTag, which LogcatLogger prints at ERROR without a trace.
            logger.errorTag(tag, format(format, args));
        }
    }

    /**
     * Sends a debug log message
     */
    public static void debugClassFormat(Class<?> cls, String msg, Object arg1) {
        if (isLoggable(Log.DEBUG)) {
            // msg is treated as a format string, so an unescaped percent sign in it can make
            // formatting throw.
            logger.d(getClassTag(cls), format(msg, arg1));
        }
    }

    public static void debug(String tag, String msg) {
        if (isLoggable(Log.DEBUG)) {
            // The message is passed through unformatted, so percent signs appear as written.
            logger.d(tag, msg);
        }
    }

    public static void debugThrowable(String tag, String msg, Throwable throwable) {
        if (isLoggable(Log.DEBUG)) {
            logger.d(tag, msg, throwable);
        }
    }

    public static void errorClass(Class<?> cls, String msg) {
        if (isLoggable(Log.ERROR)) {
            logger.e(getClassTag(cls), msg);
        }
    }

    public static void errorClassWithThrowable(Class<?> cls, String msg, Throwable throwable) {
        if (isLoggable(Log.ERROR)) {
            logger.e(getClassTag(cls), msg, throwable);
        }
    }

    public static void errorClassFormat(Class<?> cls, String format, Object... args) {
        if (isLoggable(Log.ERROR)) {
            logger.e(getClassTag(cls), format(format, args));
        }
    }

    /**
     * Sends a error log message and log the exception.
     */
    public static void errorClassThrowableFormat(Class<?> cls, Throwable throwable, String format, Object... args) {
        if (isLoggable(Log.ERROR)) {
            // The throwable comes before the format so the arguments can stay varargs at the end.
            logger.e(getClassTag(cls), format(format, args), throwable);
        }
    }

    public static void errorTag(String tag, String msg) {
        if (isLoggable(Log.ERROR)) {
            logger.e(tag, msg);
        }
    }

    public static void errorTagThrowable(String tag, String msg, Throwable throwable) {
        if (isLoggable(Log.ERROR)) {
            logger.e(tag, msg, throwable);
        }
    }

    public static void errorTagArgs(String tag, String format, Object... args) {
        if (isLoggable(Log.ERROR)) {
            logger.e(tag, format(format, args));
        }
    }

    public static String format(String format, Object... args) {
        // A null Locale means no localization is applied, so numbers format the same on every
        // device regardless of its language settings.
        return String.format(null, format, args);
    }

    public static String getClassTag(Class<?> cls) {
        // getSimpleName gives the bare class name, for example Logger, and an empty string for
        // anonymous classes.
        return cls.getSimpleName();
    }

    public static boolean isLoggable(int level) {
        // Filtering depends entirely on the current sink, so replacing logger also replaces the
        // threshold.
        return logger.isLoggable(level);
    }

    public static void setLevel(int level) {
        // Forwarded to the sink; for LogcatLogger this sets minLevel, the lowest level that passes
        // isLoggable.
        logger.setLevel(level);
    }

    /**
     * Sends a verbose log message
     */
    public static void verbose(Class<?> cls, String msg) {
        if (isLoggable(Log.VERBOSE)) {
            logger.v(getClassTag(cls), msg);
        }
    }

    /**
     * Sends a verbose log message
     */
    public static void verboseFormat(Class<?> cls, String format, Object arg) {
        if (isLoggable(Log.VERBOSE)) {
            // The single argument is wrapped into the varargs array of format.
            logger.v(getClassTag(cls), format(format, arg));
        }
    }

    /**
     * Sends a verbose log message
     */
    public static void verboseFormatPair(Class<?> cls, String format, Object arg1, Object arg2) {
        if (isLoggable(Log.VERBOSE)) {
            logger.v(getClassTag(cls), format(format, arg1, arg2));
        }
    }

    public static void verboseFormatTriple(Class<?> cls, String format, Object arg1, Object arg2, Object arg3) {
        if (isLoggable(Log.VERBOSE)) {
            // Delegates to verbose, which repeats the level check before printing; the message is
            // formatted once here.
            verbose(cls, format(format, arg1, arg2, arg3));
        }
    }
    /**
     * Sends a verbose log message
     */
    public static void verboseFormatQuad(Class<?> cls, String format, Object arg1, Object arg2, Object arg3, Object arg4) {
        if (isLoggable(Log.VERBOSE)) {
            logger.v(getClassTag(cls), format(format, arg1, arg2, arg3, arg4));
        }
    }

    /**
     * Sends a verbose log message
     */
    public static void verboseClassArgs(Class<?> cls, String format, Object... args) {
        if (isLoggable(Log.VERBOSE)) {
            // The varargs array is passed straight to String.format, so any number of arguments
            // works.
            logger.v(getClassTag(cls), format(format, args));
        }
    }

    public static void verboseTagFormatTriple(String tag, String format, Object arg1, Object arg2, Object arg3) {
        if (isLoggable(Log.VERBOSE)) {
            logger.v(tag, format(format, arg1, arg2, arg3));
        }
    }
    /**
     * Sends a verbose log message
     */
    public static void verboseTagFormat(String tag, String format, Object... args) {
        if (isLoggable(Log.VERBOSE)) {
            logger.v(tag, format(format, args));
        }
    }

    /**
     * Sends a warning log message
     */
    public static void warn(Class<?> cls, String msg) {
        if (isLoggable(Log.WARN)) {
            logger.w(getClassTag(cls), msg);
        }
    }

    /**
     * Sends a warning log message and log the exception.
     */
    public static void warnThrowable(Class<?> cls, String msg, Throwable throwable) {
        if (isLoggable(Log.WARN)) {
            logger.w(getClassTag(cls), msg, throwable);
        }
    }

    /**
     * Sends a warning log message
     */
    public static void warnClassFormat(Class<?> cls, String format, Object... args) {
        if (isLoggable(Log.WARN)) {
            logger.w(getClassTag(cls), format(format, args));
        }
    }

    /**
     * Sends a warning log message and log the exception.
     */
    public static void warnClassThrowableFormat(Class<?> cls, Throwable throwable, String format, Object... args) {
        if (isLoggable(Log.WARN)) {
            // Routes through warnThrowable, which checks the level again and tags by class name.
            warnThrowable(cls, format(format, args), throwable);
        }
    }

}
