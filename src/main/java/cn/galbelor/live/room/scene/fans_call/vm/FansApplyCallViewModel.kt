/*
 * Lets the current user apply for a fans call in room sid and withdraw the application. applyCall
 * stores the server's result in myFansCall. cancelApplication reads callId from that result, so it
 * should follow a successful apply; otherwise callId 0 is sent.
 */
package cn.galbelor.live.room.scene.fans_call.vm

import cn.galbelor.live.common.lifecycle.BaseRx1ViewModel
import cn.galbelor.live.common.lifecycle.LoadableLiveData
import cn.galbelor.live.room.scene.fans_call.api.FansCallApi
import cn.galbelor.live.room.scene.fans_call.api.param.FansApplyCallParam
import cn.galbelor.live.room.scene.fans_call.api.param.FansCallCommonParam
import cn.galbelor.live.room.scene.fans_call.model.FansCallModel

import common.live.core.bridge.Live
import app.live.core.net.http.HttpClient
import app.live.core.net.http.bindLoadable

class FansApplyCallViewModel(val sid: Long = 0L) : BaseRx1ViewModel() {

    val myFansCall = LoadableLiveData<FansCallModel>()
    val cancelApplication = LoadableLiveData<FansCallModel>()

    fun applyCall(mode: Int = 0) {
        addSubscription(
            HttpClient.create(FansCallApi::class.java).applyFansCall(FansApplyCallParam(sid, mode))
                .bindLoadable(myFansCall)
        )
    }

    fun cancelApplication() {
        // Falls back to mid 0 if there is no current user.
        val mid = Live.getAppBridge().currentUser?.mid ?: 0L
        // Takes the callId returned by the last applyCall; it is 0 if no application has loaded
        // yet.
        val callId = myFansCall.value?.callId ?: 0L
        addSubscription(
            HttpClient.create(FansCallApi::class.java).stopFansCall(
                FansCallCommonParam(sid, mid, callId)
            ).bindLoadable(cancelApplication)
        )
    }
}
