package app.lib.core.net.http

import app.live.core.net.http.HttpCallback
import app.live.core.net.http.request
import rx.Observable
import rx.Subscription

/**
 * Runs a live API request and hands its outcome to the callback on the main thread.
 */
object RequestExecutor {

    @JvmStatic
    fun <T> execute(observable: Observable<T>, callback: HttpCallback<T>): Subscription = observable.request(callback)
}
