/*
 * Writes the guide state response, or on failure the Throwable, into the given LiveData without
 * logging, so observers must check which type arrived.
 */
package cn.galbelor.live.wish.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.galbelor.live.wish.model.response.LiveWishGiftGuideResponse
import app.live.core.net.http.HttpCallback

class WishGiftGuideCallback(private val data: MutableLiveData<Any>) :
    HttpCallback<LiveWishGiftGuideResponse>() {
    override fun onSuccess(data: LiveWishGiftGuideResponse) {
        this.data.value = data
    }

    override fun onFailure(error: Throwable) {
        this.data.value = error
    }

}
