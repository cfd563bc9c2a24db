package callchain

import okhttp3.EventListener
import okhttp3.internal.http.RealInterceptorChain

/**
 * The event listener of the call that runs this chain.
 */
fun RealInterceptorChain.eventListener(): EventListener = RealCalls.eventListener(this)
