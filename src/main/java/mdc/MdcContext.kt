package mdc

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import org.slf4j.MDC

/**
 * @Description: 将MDC绑定在协程上下文 CoroutineContext
 *
 */
class MdcContext(
    /**
     * The MDC context captured by this context element at the time it was created.
     */
    val contextMap: Map<String, String>? = MDC.getCopyOfContextMap()
) : AbstractCoroutineContextElement(Key), ThreadContextElement<Map<String, String>?> {
    companion object Key : CoroutineContext.Key<MdcContext>

    /**
     * Runs each time a coroutine carrying this element resumes on a thread. The returned map is
     * handed back to restoreThreadContext later.
     */
    override fun updateThreadContext(context: CoroutineContext): Map<String, String>? {
        // save the current MDC
        val oldState = MDC.getCopyOfContextMap()
        // update the current MDC
        applyContextMap(contextMap)
        // return oldState
        return oldState
    }

    /**
     * Runs when the coroutine suspends or completes, putting back the MDC the thread had before.
     */
    override fun restoreThreadContext(context: CoroutineContext, oldState: Map<String, String>?) {
        // restore the current MDC
        applyContextMap(oldState)
    }

    /**
     * @description 将当前线程的MDC替换为传入的MDC，传入为空时清空MDC
     */
    fun applyContextMap(contextMap: Map<String, String>?) {
        // A null map means no MDC was captured, so the thread's MDC is cleared rather than left
        // stale.
        if (contextMap == null) {
            MDC.clear()
        } else {
            MDC.setContextMap(contextMap)
        }
    }
}
