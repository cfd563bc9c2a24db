/*
 * Logs the outcome of the wish gift update request and does nothing else, so neither the response
 * nor the error reaches any LiveData.
 */
package cn.galbelor.live.wish.viewmodel

import cn.galbelor.live.wish.model.response.LiveWishGiftResponse
import app.live.core.net.http.HttpCallback
import cn.galbelor.live.utils.LogUtils

class UpdateWishGiftsCallback : HttpCallback<LiveWishGiftResponse>() {
    override fun onSuccess(data: LiveWishGiftResponse) {
        LogUtils.log("LiveWishGift", "updateWishGifts success:$data")
    }

    override fun onFailure(error: Throwable) {
        LogUtils.log("LiveWishGift", "updateWishGifts error:${error.message}")
    }
}
