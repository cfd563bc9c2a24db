/*
 * View model that fetches live square activity events over HTTP and publishes them through a
 * lazily created LiveData. Each getEvents call starts a new request and returns the same LiveData
 * at once; a successful response later replaces its value with the parsed list.
 */
package cn.galbelor.zuiyouLite.live.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.galbelor.zuiyouLite.live.api.LiveSquareApi
import cn.galbelor.zuiyouLite.live.response.LiveSquareEvent
import cn.galbelor.zuiyouLite.live.response.LiveSquareEventResponse
import app.live.core.net.http.HttpCallback
import app.live.core.net.http.HttpClient
import app.lib.core.net.http.RequestExecutor

open class LiveSquareViewModel : ViewModel() {

    private var events: MutableLiveData<List<LiveSquareEvent>>? = null

    fun getEvents(): MutableLiveData<List<LiveSquareEvent>> {
        // Locking the view model stops concurrent callers from creating two separate LiveData
        // holders.
        synchronized(this) {
            if (events == null) {
                events = MutableLiveData()
            }
            RequestExecutor.execute(
                    HttpClient.create(LiveSquareApi::class.java).getLiveSquareEvents(),
                    object : HttpCallback<LiveSquareEventResponse>() {
                        override fun onSuccess(data: LiveSquareEventResponse) {
                            events?.value = data.list
                        }

                        override fun onFailure(error: Throwable) {
                        }
                    })
            return events!!
        }
    }
}
