/*
 * Fetches the square's events through the live feed API and folds the HttpCallback pair into one
 * Kotlin Result. Success wraps the response and failure wraps the error, both passed to the
 * caller's lambda.
 */
package app.live.core.feed.repository

import app.live.core.net.http.HttpCallback
import app.live.core.net.http.HttpClient
import app.live.core.net.http.request
import cn.galbelor.live.feed.api.LiveFeedApi
import cn.galbelor.live.feed.api.LiveSquareEventResponse

/**
 * Loads the live square's activity list (its bottom banner).
 */
class LiveSquareEventRepository {

    fun fetchEvents(callback: (Result<LiveSquareEventResponse>) -> Unit) {
        HttpClient.create(LiveFeedApi::class.java).getLiveSquareEvents()
            .request(object : HttpCallback<LiveSquareEventResponse>() {
                override fun onSuccess(data: LiveSquareEventResponse) {
                    callback(Result.success(data))
                }

                override fun onFailure(error: Throwable) {
                    callback(Result.failure(error))
                }
            })
    }
}
