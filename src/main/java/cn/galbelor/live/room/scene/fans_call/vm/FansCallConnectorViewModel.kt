/*
 * Abstract base for a view model that drives one fans call connection. It holds the call, its seat
 * position and room data, and exposes profile, one-shot info and state events, call mode, mute and
 * camera-facing values. Each instance registers as fans-call listener on the long connection when
 * created and removes itself on clear. Subclasses supply pause and resume handling, message
 * handling and performStopCall. stopFansCall asks the server to end the current call and runs
 * performStopCall only after the server reports success.
 */
package cn.galbelor.live.room.scene.fans_call.vm

import androidx.lifecycle.MutableLiveData

import cn.galbelor.live.common.lifecycle.BaseRx1ViewModel
import cn.galbelor.live.common.lifecycle.LoadableLiveData
import cn.galbelor.live.controller.long_connection.LiveRoomLongConnection
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import cn.galbelor.live.room.scene.fans_call.api.FansCallApi
import cn.galbelor.live.room.scene.fans_call.api.param.FansCallCommonParam
import cn.galbelor.live.room.scene.fans_call.model.FansCallModel

import com.solvevio.liveeventbus.liveevent.LiveEvent

import app.live.core.net.http.ApiCallback
import app.live.core.net.http.HttpClient
import app.live.core.net.http.bindCallback

abstract class FansCallConnectorViewModel : BaseRx1ViewModel(), LiveRoomLongConnection.FansCallListener {

    var roomId: Long = 0L
    var sid: Long = 0L
    var fansCall: FansCallModel? = null
    var callPosition: Int = -1

    var roomName: String = ""

    val profile = MutableLiveData<LiveUserSimpleInfo>()
    val info = LiveEvent<Int>()
    val state = LiveEvent<Int>()

    val callMode = LoadableLiveData<Int>()

    val muteFans = LoadableLiveData<Int>()

    /**
     * Starts as true.
     */
    val isFrontCamera = MutableLiveData<Boolean>(true)

    init {
        LiveRoomLongConnection.getInstance().addFansCallListener(this)
    }

    abstract fun onActivityPause()

    abstract fun onActivityResume()

    abstract override fun onFansCallMessageReceived(position: Int, calling: FansCallModel?)

    /**
     * Empty hook that subclasses may override.
     */
    open fun onViewAttachToParent() {
    }

    /**
     * Empty hook that subclasses may override.
     */
    open fun onViewWillDetachedFromParent() {
    }

    override fun onCleared() {
        super.onCleared()
        LiveRoomLongConnection.getInstance().removeFansCallListener(this)
    }

    abstract fun performStopCall()

    fun stopFansCall() {
        // With no call recorded, nothing is sent.
        val fansCall = fansCall ?: return
        addSubscription(
            bindCallback(
                HttpClient.create(FansCallApi::class.java).stopFansCall(
                    FansCallCommonParam(sid, fansCall.fans?.mid ?: 0L, fansCall.callId)
                ),
                object : ApiCallback<FansCallModel> {
                    // Local teardown runs only after the server confirms the stop, not when the
                    // request is sent.
                    override fun onSuccess(data: FansCallModel) {
                        performStopCall()
                    }
                }
            )
        )
    }

    companion object {

        /**
         * State codes run from 1000 to 1007 and info codes from 8193 to 8196, so the two sets
         * never overlap.
         */
        const val STATE_IDLE = 1000

        const val STATE_INVITING = 1001

        const val STATE_CONNECTING = 1002

        const val STATE_BUFFERING = 1003

        const val STATE_CONNECTED = 1004

        const val STATE_PAUSE = 1005

        const val STATE_STOPPING = 1006

        const val STATE_STOPPED = 1007

        const val INFO_FANS_REFUSE_CALL = 8193

        const val INFO_CONNECT_TIME_OUT = 8194

        const val INFO_CONNECT_FAILED = 8195

        const val INFO_INVITATION_TIME_OUT = 8196
    }
}
