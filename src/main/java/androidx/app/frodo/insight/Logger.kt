package androidx.app.frodo.insight

/**
 * The SDK's log output, one method per level.
 */
interface Logger {
    fun d(tag: String, message: Any?)
    fun e(tag: String, message: Any?)
    fun f(tag: String, message: Any?)
    fun i(tag: String, message: Any?)
    fun v(tag: String, message: Any?)
    fun w(tag: String, message: Any?)
}
