package callchain

import okhttp3.EventListener
import okhttp3.internal.http.RealInterceptorChain

/**
 * OkHttp's own interceptor chain; the chain that a real call hands to its interceptors.
 */
typealias RealCallChain = RealInterceptorChain

/**
 * The event listener of the call that runs this chain.
 */
fun RealCallChain.eventListener(): EventListener = RealCalls.eventListener(this)
