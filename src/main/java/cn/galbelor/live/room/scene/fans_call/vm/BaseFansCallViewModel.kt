/*
 * Shared base for view models that track which fans occupy the two call seats of a room. Each
 * instance registers itself as fans-call listener on the long-connection singleton when created
 * and unregisters in onCleared. Subclasses handle each incoming message, and recordFansCall folds
 * a message into the two seat fields and derives fansCallState from them. fetchFansOnSeatList
 * loads the seat list for sid into fansSeat.
 */
package cn.galbelor.live.room.scene.fans_call.vm

import androidx.lifecycle.MutableLiveData

import cn.galbelor.live.common.lifecycle.BaseRx1ViewModel
import cn.galbelor.live.common.lifecycle.LoadableLiveData
import cn.galbelor.live.controller.long_connection.LiveRoomLongConnection
import cn.galbelor.live.room.scene.fans_call.api.FansCallApi
import cn.galbelor.live.room.scene.fans_call.api.param.FansCallCommonParam
import cn.galbelor.live.room.scene.fans_call.model.FansCallModel
import cn.galbelor.live.room.scene.fans_call.model.FansSeatModel

import common.live.core.bridge.Live
import app.live.core.net.http.HttpClient
import app.live.core.net.http.bindLoadable
import cn.galbelor.live.utils.LogUtils

abstract class BaseFansCallViewModel : BaseRx1ViewModel(), LiveRoomLongConnection.FansCallListener {

    var sid: Long = 0L

    val fansSeat = LoadableLiveData<FansSeatModel>()

    val onTheCall = MutableLiveData<Boolean>()

    var seatOneFansCalling: FansCallModel? = null
    var seatTwoFansCalling: FansCallModel? = null

    /**
     * Written only by recordFansCall, and only when the value changes, so observers are not
     * notified again for the same state.
     */
    val fansCallState = MutableLiveData<Int>()

    init {
        // Registered during construction so messages arrive for the whole lifetime; the matching
        // removal is in onCleared.
        LiveRoomLongConnection.getInstance().addFansCallListener(this)
    }

    /**
     * Uses the current sid, so sid must be set before this is called.
     */
    fun fetchFansOnSeatList() {
        addSubscription(
            HttpClient.create(FansCallApi::class.java).fetchFansOnSeatList(FansCallCommonParam(sid))
                .bindLoadable(fansSeat)
        )
    }

    abstract override fun onFansCallMessageReceived(position: Int, calling: FansCallModel?)

    override fun onCleared() {
        super.onCleared()
        LiveRoomLongConnection.getInstance().removeFansCallListener(this)
    }

    /**
     * Any position other than 1 updates seat two, and a null calling empties that seat. Example:
     * seat one holds the current user and seat two is empty, so onTheCall is true, isMeBeCalled is
     * true and the state becomes 2.
     */
    open fun recordFansCall(position: Int, calling: FansCallModel?) {
        LogUtils.log("BaseViewModel", "recordFansCall position:$position,calling:$calling")
        if (position == 1) {
            // 位置1
            seatOneFansCalling = calling
        } else {
            seatTwoFansCalling = calling
        }
        // Local value that shadows the onTheCall LiveData field; this method does not update that
        // field.
        val onTheCall = seatOneFansCalling != null || seatTwoFansCalling != null
        val isMeBeCalled =
            seatOneFansCalling?.fans?.mid == Live.getAppBridge().currentUser.mid ||
                    seatTwoFansCalling?.fans?.mid == Live.getAppBridge().currentUser.mid
        // 2: the current user is on a seat, 1: someone else is on a seat, 0: no call
        val state = when {
            isMeBeCalled -> {
                2
            }
            onTheCall -> {
                1
            }
            else -> {
                0
            }
        }
        // Skips the write when the state is unchanged.
        if (state != fansCallState.value) {
            fansCallState.value = state
        }
    }
}
