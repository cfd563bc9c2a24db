/*
 * Wraps the wish-gift endpoint and hands its outcome to a Kotlin Result callback.
 */
package app.live.core.wish.data

import app.live.core.net.http.HttpCallback
import app.live.core.net.http.HttpClient
import app.live.core.net.http.bind
import cn.galbelor.live.wish.api.LiveWishGiftApi
import cn.galbelor.live.wish.model.response.LiveWishGiftListResponse

/**
 * The pool of gifts an anchor may wish for, fetched from the server.
 */
class LiveWishGiftRepository {

    fun fetchWishGifts(callback: (Result<LiveWishGiftListResponse>) -> Unit) {
        // A new service is built through HttpClient on each call. bind subscribes on the io thread
        // and observes on the main thread, so the callback runs on the main thread: Result.success
        // for each reply, or Result.failure on error.
        HttpClient.create(LiveWishGiftApi::class.java).getWishGifts()
            .bind(object : HttpCallback<LiveWishGiftListResponse>() {
                override fun onSuccess(data: LiveWishGiftListResponse) {
                    callback(Result.success(data))
                }

                override fun onFailure(error: Throwable) {
                    callback(Result.failure(error))
                }
            })
    }
}
