package androidx.app.frodo.insight

/**
 * Writes nothing; the SDK's logger until the app sets one.
 */
class EmptyLogger : Logger {
    override fun d(tag: String, message: Any?) {}
    override fun e(tag: String, message: Any?) {}
    override fun f(tag: String, message: Any?) {}
    override fun i(tag: String, message: Any?) {}
    override fun v(tag: String, message: Any?) {}
    override fun w(tag: String, message: Any?) {}
}
