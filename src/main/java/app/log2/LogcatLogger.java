/*
 * Writes log lines to Android logcat, joining tagPrefix to the tag when it is not null and
 * appending the stack trace when a throwable is given. Each logging method funnels into printLine
 * or printLineThrowable with a fixed level. The level threshold is stored here but only consulted
 * through isLoggable, so filtering is left to callers.
 */
package app.log2;

import android.util.Log;

public class LogcatLogger implements LogSink {

    public String tagPrefix = "unknown";
    /**
     * Default threshold WARN means isLoggable rejects VERBOSE, DEBUG and INFO until setLevel
     * lowers it.
     */
    public int minLevel = android.util.Log.WARN;

    /**
     * A single shared instance, created eagerly when the class loads.
     */
    public static final LogcatLogger instance = new LogcatLogger();

    public static LogcatLogger getInstance() {
        return instance;
    }

    @Override
    public void v(String tag, String msg) {
        printLine(android.util.Log.VERBOSE, tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        printLine(android.util.Log.WARN, tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        printLine(android.util.Log.DEBUG, tag, msg);
    }

    @Override
    public void errorTagThrowable(String tag, String msg, Throwable throwable) {
        printLineThrowable(android.util.Log.ERROR, tag, msg, throwable);
    }

    @Override
    public void w(String tag, String msg, Throwable throwable) {
        printLineThrowable(android.util.Log.WARN, tag, msg, throwable);
    }

    @Override
    public void d(String tag, String msg, Throwable throwable) {
        printLineThrowable(android.util.Log.DEBUG, tag, msg, throwable);
    }

    @Override
    public void errorTag(String tag, String msg) {
        printLine(android.util.Log.ERROR, tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        printLine(android.util.Log.ERROR, tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable throwable) {
        printLineThrowable(android.util.Log.ERROR, tag, msg, throwable);
    }

    @Override
    public void setLevel(int level) {
        minLevel = level;
    }

    @Override
    public boolean isLoggable(int level) {
        // Android levels rise with severity, so with minLevel WARN (5) a DEBUG (3) check fails and
        // an ERROR (6) check passes.
        return minLevel <= level;
    }

    public final String prefixTag(String tag) {
        if (tagPrefix == null) {
            return tag;
        }
        // With the default prefix, tag Net becomes unknown:Net.
        return tagPrefix + ':' + tag;
    }

    public static String stackTraceOf(Throwable throwable) {
        // A null throwable yields an empty trace, so the message still ends with a newline.
        return throwable != null ? Log.getStackTraceString(throwable) : "";
    }

    public static String messageWithTrace(String msg, Throwable throwable) {
        return msg + '\n' + stackTraceOf(throwable);
    }

    public final void printLine(int level, String tag, String msg) {
        android.util.Log.println(level, prefixTag(tag), msg);
    }

    public final void printLineThrowable(int level, String tag, String msg, Throwable throwable) {
        android.util.Log.println(level, prefixTag(tag), messageWithTrace(msg, throwable));
    }

}
