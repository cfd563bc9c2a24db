/*
 * Implements ILogger by passing each tag, message and optional throwable straight to the matching
 * android.util.Log level, with no filtering or formatting added.
 */
package androidx.app.frodo.insight.crash.xcrash

import android.util.Log

/**
 * Five levels each come in a plain form and a throwable-carrying form, so callers pick the level
 * by method name.
 */
class DefaultLogger : ILogger {
    override fun d(tag: String, msg: String) {
        Log.d(tag, msg);
    }

    override fun e(tag: String, msg: String) {
        Log.e(tag, msg);
    }

    override fun i(tag: String, msg: String) {
        Log.i(tag, msg);
    }

    override fun v(tag: String, msg: String) {
        Log.v(tag, msg);
    }

    override fun w(tag: String, msg: String) {
        Log.w(tag, msg);
    }

    override fun d(tag: String, msg: String, tr: Throwable) {
        Log.d(tag, msg, tr);
    }

    override fun e(tag: String, msg: String, tr: Throwable) {
        Log.e(tag, msg, tr);
    }

    override fun i(tag: String, msg: String, tr: Throwable) {
        Log.i(tag, msg, tr);
    }

    override fun v(tag: String, msg: String, tr: Throwable) {
        Log.v(tag, msg, tr);
    }

    override fun w(tag: String, msg: String, tr: Throwable) {
        Log.w(tag, msg, tr);
    }

}
