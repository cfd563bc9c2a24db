package app.core.live.net.http

import app.live.core.net.ResultCallback
import app.live.core.net.http.subscribeWith
import rx.Observable
import rx.Subscription

/** Subscribes the callback to a live API call that may be missing (a null Observable does nothing). */
fun <T> Observable<T>?.subscribe(callback: ResultCallback<T>): Subscription? = this?.subscribeWith(callback)
