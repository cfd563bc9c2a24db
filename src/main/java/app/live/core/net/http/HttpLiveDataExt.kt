package app.live.core.net.http

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

// Ways the live module puts an API Observable's replies into its LiveData types.

private fun <T> Observable<T>.onMainThread(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** Marks the result loading while the request runs; each reply goes to it as an event, an error to its error event. */
fun <T> Observable<T>.subscribeToResult(result: lib.live.core.base.livedata.ResultLiveData<T>): Subscription {
    result.loading.safeSetValue(true)
    return onMainThread().subscribe({
        result.loading.safeSetValue(false)
        result.safeSetValue(it)
    }, {
        result.loading.safeSetValue(false)
        result.error.safeSetValue(it)
    })
}

fun <T> Observable<T>.bindLiveData(result: lib.live.core.base.livedata.ResultLiveData<T>): Subscription = subscribeToResult(result)

/** Marks the data loading while the request runs, then sets its reply or its error. */
fun <T> Observable<T>.bindLoadable(data: cn.galbelor.live.common.lifecycle.LoadableLiveData<T>): Subscription {
    data.loading.safeSetValue(true)
    return onMainThread().subscribe({
        data.loading.safeSetValue(false)
        data.setValue(it)
    }, {
        data.loading.safeSetValue(false)
        data.error.safeSetValue(it)
    })
}

fun <T> Observable<T>.subscribeTo(data: cn.galbelor.live.common.lifecycle.LoadableLiveData<T>): Subscription = bindLoadable(data)

fun <T> Observable<T>.bindMutableLiveData(data: cn.galbelor.live.common.lifecycle.LoadableLiveData<T>): Subscription = bindLoadable(data)

/** Puts each reply into a loadable LiveData, marking it loading meanwhile; with keepOnError false an error clears it. */
fun <T> Observable<T>.loadInto(data: cn.galbelor.live.common.lifecycle.LoadableLiveData<T>, keepOnError: Boolean): Subscription {
    data.loading.safeSetValue(true)
    return subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
        data.loading.safeSetValue(false)
        data.setValue(it)
    }, {
        data.loading.safeSetValue(false)
        data.error.safeSetValue(it)
        @Suppress("UNCHECKED_CAST")
        if (!keepOnError) data.setValue(null as T)
    })
}
