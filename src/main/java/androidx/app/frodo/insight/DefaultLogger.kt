/*
 * Sends each log call first to LoggerHooks, with this logger, the tag and the raw message, and
 * then to the matching android.util.Log level, where f maps to Log.wtf.
 */
package androidx.app.frodo.insight

import android.util.Log

class DefaultLogger : Logger {
    override fun d(tag: String, message: Any?) {
        LoggerHooks.onDebug(this, tag, message)
        // A null message becomes the text "null" here rather than throwing, because toString on a
        // nullable receiver is Kotlin's Any?.toString extension.
        Log.d(tag, message.toString())
    }

    override fun e(tag: String, message: Any?) {
        LoggerHooks.onError(this, tag, message)
        Log.e(tag, message.toString())
    }

    override fun f(tag: String, message: Any?) {
        LoggerHooks.onFatal(this, tag, message)
        Log.wtf(tag, message.toString())
    }

    override fun i(tag: String, message: Any?) {
        LoggerHooks.onInfo(this, tag, message)
        Log.i(tag, message.toString())
    }

    override fun v(tag: String, message: Any?) {
        LoggerHooks.onVerbose(this, tag, message)
        Log.v(tag, message.toString())
    }

    override fun w(tag: String, message: Any?) {
        LoggerHooks.onWarn(this, tag, message)
        Log.w(tag, message.toString())
    }
}
