/*
 * Turns the guide-state update into a Boolean in the given LiveData: true once the server replies
 * with an empty result, false on any failure, whose message is only logged.
 */
package cn.galbelor.live.wish.viewmodel

import androidx.lifecycle.MutableLiveData
import app.live.core.net.http.HttpCallback
import app.live.core.net.http.entity.EmptyResult
import cn.galbelor.live.utils.LogUtils

class SetGuideStateCallback(private val data: MutableLiveData<Boolean>) : HttpCallback<EmptyResult>() {
    override fun onSuccess(data: EmptyResult) {
        LogUtils.log("LiveWishGift", "setWishGiftGuideState success:$data")
        this.data.value = true
    }

    override fun onFailure(error: Throwable) {
        LogUtils.log("LiveWishGift", "setWishGiftGuideState error:${error.message}")
        this.data.value = false
    }
}
