/*
 * XCrash holds one ILogger that setLogger can replace. Each level has a plain form and a form that
 * also takes a Throwable, which XCrashProvider uses when a capture fails.
 */
package androidx.app.frodo.insight.crash.xcrash

/**
 * Log output of the crash capture.
 */
interface ILogger {
    fun v(tag: String, msg: String)
    fun v(tag: String, msg: String, tr: Throwable)
    fun d(tag: String, msg: String)
    fun d(tag: String, msg: String, tr: Throwable)
    fun i(tag: String, msg: String)
    fun i(tag: String, msg: String, tr: Throwable)
    fun w(tag: String, msg: String)
    fun w(tag: String, msg: String, tr: Throwable)
    fun e(tag: String, msg: String)
    fun e(tag: String, msg: String, tr: Throwable)
}
