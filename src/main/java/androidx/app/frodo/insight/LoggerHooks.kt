package androidx.app.frodo.insight

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Lets the app see what a logger writes: each listener gets the level letter (V, D, I, W, E, F),
 * tag and message.
 */
object LoggerHooks {
    private val listeners = CopyOnWriteArrayList<(Logger, Char, String, Any?) -> Unit>()

    fun addListener(listener: (Logger, Char, String, Any?) -> Unit) {
        listeners.add(listener)
    }

    private fun dispatch(logger: Logger, level: Char, tag: String, message: Any?) {
        listeners.forEach { it(logger, level, tag, message) }
    }

    fun onVerbose(logger: Logger, tag: String, message: Any?) = dispatch(logger, 'V', tag, message)
    fun onDebug(logger: Logger, tag: String, message: Any?) = dispatch(logger, 'D', tag, message)
    fun onInfo(logger: Logger, tag: String, message: Any?) = dispatch(logger, 'I', tag, message)
    fun onWarn(logger: Logger, tag: String, message: Any?) = dispatch(logger, 'W', tag, message)
    fun onError(logger: Logger, tag: String, message: Any?) = dispatch(logger, 'E', tag, message)
    fun onFatal(logger: Logger, tag: String, message: Any?) = dispatch(logger, 'F', tag, message)
}
