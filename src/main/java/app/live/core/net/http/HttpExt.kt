package app.live.core.net.http

import androidx.lifecycle.MutableLiveData
import app.live.core.net.ResultCallback
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

// Ways the live module subscribes to an API Observable: on the io thread, answered on the main
// thread.

private fun <T> Observable<T>.onMain(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.request(callback: HttpCallback<T>): Subscription =
    onMain().subscribe({ callback.onSuccess(it) }, { callback.onFailure(it) })

fun <T> Observable<T>.bind(callback: HttpCallback<T>): Subscription = request(callback)

fun <T> Observable<T>.bindCallback(callback: HttpCallback<T>): Subscription = request(callback)

fun <T> Observable<T>.subscribeWith(callback: ResultCallback<T>): Subscription = onMain().subscribe(callback)

/** Puts each reply into the LiveData; with keepOnError false an error clears it. */
fun <T> Observable<T>.loadInto(data: MutableLiveData<T?>, keepOnError: Boolean): Subscription =
    onMain().subscribe({ data.value = it }, { if (!keepOnError) data.value = null })

fun <T> Observable<T>.bindMutableLiveData(data: MutableLiveData<T>): Subscription =
    onMain().subscribe({ data.value = it }, { })

