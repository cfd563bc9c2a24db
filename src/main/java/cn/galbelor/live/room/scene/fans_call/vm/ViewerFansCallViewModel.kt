/*
 * Handles the viewer's requests around fan calls: applying, cancelling, accepting or refusing a
 * host invite, and starting the call. Each request is an HTTP call bound to a ResultLiveData that
 * the UI observes. Room long-connection messages land in separate LiveData fields. myApplication
 * holds the viewer's pending application; it is cleared on accept, start, successful cancel and
 * host refusal.
 */
package cn.galbelor.live.room.scene.fans_call.vm

import cn.galbelor.live.controller.long_connection.LiveRoomLongConnection
import cn.galbelor.live.room.scene.fans_call.api.FansCallApi
import cn.galbelor.live.room.scene.fans_call.api.param.AcceptFanCallParam
import cn.galbelor.live.room.scene.fans_call.api.param.FansApplyCallParam
import cn.galbelor.live.room.scene.fans_call.api.param.FansCallCommonParam
import cn.galbelor.live.room.scene.fans_call.model.FansCallModel

import common.live.core.bridge.Live
import lib.live.core.base.livedata.ResultLiveData
import app.live.core.net.http.HttpClient
import app.live.core.net.http.bindLiveData
import app.live.core.net.http.entity.EmptyResult
import cn.galbelor.live.utils.LogUtils

import rx.functions.Func1

class ViewerFansCallViewModel : BaseFansCallViewModel(), LiveRoomLongConnection.FansCallListener {

    val accept = ResultLiveData<FansCallModel>()
    val refuse = ResultLiveData<EmptyResult>()
    private val startFansCall = ResultLiveData<FansCallModel>()
    val hostAgreed = ResultLiveData<FansCallModel>()
    val hostInvited = ResultLiveData<FansCallModel>()
    val hostRefused = ResultLiveData<FansCallModel>()
    val fansStartStream = ResultLiveData<FansCallModel>()
    /**
     * Filled by applyCall. cancelApplication takes its callId from here, and several paths reset
     * it to null.
     */
    val myApplication = ResultLiveData<FansCallModel>()
    val cancelApplication = ResultLiveData<FansCallModel>()

    fun acceptFansCall(fansCall: FansCallModel, mode: Int) {
        LogUtils.log("BaseViewModel", "acceptFansCall fansCall:$fansCall mode:$mode")
        // Cleared before the request is sent, whatever the request's outcome.
        myApplication.value = null
        val observable = HttpClient.create(FansCallApi::class.java)
                .acceptFansCall(AcceptFanCallParam(sid, fansCall.callId, mode)).map(AcceptFansCallMapper(fansCall, mode))
        addSubscription(observable.bindLiveData(accept))
    }


    fun applyCall(callMode: Int = 0) {
        addSubscription(HttpClient.create(FansCallApi::class.java)
                .applyFansCall(FansApplyCallParam(sid, callMode)).bindLiveData(myApplication))

    }

    fun cancelApplication() {
        // A missing user or a missing application is sent as 0.
        val mid = Live.getAppBridge().currentUser()?.mid ?: 0L
        val callId = myApplication.currentData()?.callId ?: 0L
        val observable = HttpClient.create(FansCallApi::class.java)
                .stopFansCall(FansCallCommonParam(sid, mid, callId))
                .map {
                    myApplication.safeSetValue(null)
                    it
                }
        addSubscription(observable.bindLiveData(cancelApplication))
    }


    /**
     * Mutates and returns the caller's model rather than the response, so fields it does not copy,
     * such as fans, keep their local values.
     */
    private class AcceptFansCallMapper(private val fansCall: FansCallModel, private val mode: Int) : Func1<FansCallModel, FansCallModel> {
        override fun call(response: FansCallModel): FansCallModel {
            fansCall.callMode = mode
            fansCall.mute = response.mute
            fansCall.callId = response.callId
            fansCall.sid = response.sid
            fansCall.streamId = response.streamId
            fansCall.position = response.position
            return fansCall
        }
    }

    override fun onFansCallMessageReceived(type: Int, fansCall: FansCallModel?) {
        // Null messages and unlisted types are ignored. Unlike the connector, there is no callId
        // check here.
        fansCall ?: return
        when (type) {
            1140 -> {
                hostInvited.safeSetValue(fansCall)
            }
            1142 -> {
                // A missing fan profile is filled with the current user, so later requests that
                // read fans.mid send the viewer's id rather than 0.
                if (fansCall.fans == null) {
                    fansCall.fans = Live.getAppBridge().currentUser()
                }
                hostAgreed.safeSetValue(fansCall)
            }
            1148 -> {
                myApplication.safeSetValue(null)
                hostRefused.safeSetValue(fansCall)
            }
            1145 -> {
                fansStartStream.safeSetValue(fansCall)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun refuseFansCall(fansCall: FansCallModel) {
        LogUtils.log("BaseViewModel", "refuseFansCall fansCall:$fansCall")
        val api = HttpClient.create(FansCallApi::class.java)
        val param = FansCallCommonParam(sid, fansCall.fans?.mid ?: 0L, fansCall.callId)
        addSubscription(api.refuseFansCall(param).bindLiveData(refuse))
    }


    fun startFansCall(fansCall: FansCallModel) {
        // Any pending application is cleared before the start request is sent.
        myApplication.value = null
        val api = HttpClient.create(FansCallApi::class.java)
        val param = FansCallCommonParam(sid, fansCall.fans?.mid ?: 0L, fansCall.callId)
        // The server returns no body, so the mapper hands back the passed model as the result.
        addSubscription(api.startFansCall(param).map(StartFansCallMapper(fansCall)).bindLiveData(startFansCall))
    }

    private class StartFansCallMapper(private val fansCall: FansCallModel) : Func1<EmptyResult, FansCallModel> {
        override fun call(response: EmptyResult): FansCallModel {
            return fansCall
        }
    }
}
