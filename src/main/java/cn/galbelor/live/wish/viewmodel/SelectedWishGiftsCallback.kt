/*
 * Forwards the selected-wish-gifts result into the LiveData it was given, logging both outcomes:
 * the LiveWishGiftResponse on success, or the Throwable itself on failure.
 */
package cn.galbelor.live.wish.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.galbelor.live.wish.model.response.LiveWishGiftResponse
import app.live.core.net.http.HttpCallback
import cn.galbelor.live.utils.LogUtils

class SelectedWishGiftsCallback(private val data: MutableLiveData<Any>) :
    HttpCallback<LiveWishGiftResponse>() {
    override fun onSuccess(data: LiveWishGiftResponse) {
        LogUtils.log("LiveWishGift", "getSelectedWishGifts onSuccess :$data")
        // this.data refers to the LiveData field, because the parameter named data shadows it.
        this.data.value = data
    }

    override fun onFailure(error: Throwable) {
        LogUtils.log("LiveWishGift", "getSelectedWishGifts onFailure :${error.message}")
        this.data.value = error
    }

}
