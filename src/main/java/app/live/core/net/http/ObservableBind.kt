package app.live.core.net.http

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

// Runs a live API request and hands its outcome to an ApiCallback on the main thread.

fun <T> bind(observable: Observable<T>, callback: ApiCallback<T>): Subscription =
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ callback.onSuccess(it) }, { callback.onFailure(it) })

fun <T> bindCallback(observable: Observable<T>, callback: ApiCallback<T>): Subscription = bind(observable, callback)

/** Runs a live API request and hands only its reply to the callback; failures are logged. */
fun <T> bindResult(observable: Observable<T>, callback: ApiCallback<T>): Subscription =
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ callback.onSuccess(it) }, { android.util.Log.w("live_http", "request failed: $it") })
