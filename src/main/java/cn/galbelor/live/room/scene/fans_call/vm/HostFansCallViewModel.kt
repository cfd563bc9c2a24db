/*
 * Host-side view model for the fan call list. It sends invite, agree and remove requests through
 * FansCallApi and publishes each outcome through its own ResultLiveData. Requests are registered
 * with addSubscription. Long-connection messages of type 1141 become a new-application event plus
 * a count update, and type 1146 becomes a cancel event; here they are not filtered by callId.
 */
package cn.galbelor.live.room.scene.fans_call.vm

import androidx.lifecycle.MutableLiveData
import cn.galbelor.live.controller.long_connection.LiveRoomLongConnection
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import cn.galbelor.live.room.scene.fans_call.api.FansCallApi
import cn.galbelor.live.room.scene.fans_call.api.param.FansCallCommonParam
import cn.galbelor.live.room.scene.fans_call.api.param.InviteFansCallParam
import cn.galbelor.live.room.scene.fans_call.model.FansCallModel
import app.live.core.net.http.HttpClient
import app.live.core.net.http.entity.EmptyResult
import app.live.core.net.http.subscribeToResult
import lib.live.core.base.livedata.ResultLiveData

class HostFansCallViewModel : BaseFansCallViewModel(), LiveRoomLongConnection.FansCallListener {

    /**
     * Recomputed on every read by counting which of the two seat fields are non-null, so the
     * result is always 0, 1 or 2; a value assigned to it is not used by this getter.
     */
    var countOfCalling: Int = 0
        get() {
            var sum = 0
            seatOneFansCalling?.let {
                sum++
            }
            seatTwoFansCalling?.let {
                sum++
            }
            return sum
        }

    val invitation: ResultLiveData<FansCallModel> = ResultLiveData()
    val agreement: ResultLiveData<FansCallModel> = ResultLiveData()
    val removeFans: ResultLiveData<EmptyResult> = ResultLiveData()
    val newApplication: MutableLiveData<FansCallModel> = MutableLiveData()
    val cancelApplication: ResultLiveData<FansCallModel> = ResultLiveData()
    /**
     * Starts as (0, false); each 1141 message replaces it with the message's count paired with
     * true.
     */
    val countOfNew: MutableLiveData<Pair<Int, Boolean>> = MutableLiveData(Pair(0, false))

    fun inviteFansCall(profile: LiveUserSimpleInfo) {
        val fansObs = HttpClient.create(FansCallApi::class.java).inviteFansCall(
            InviteFansCallParam(
                profile.mid
            )
        ).map {
            // The caller's profile is attached to the response model, so observers of invitation
            // receive the fan info along with the call.
            it.fans = profile
            it
        }
        addSubscription(fansObs.subscribeToResult(invitation))
    }

    fun agreeFansCall(fansCall: FansCallModel) {
        val fansObs = HttpClient.create(FansCallApi::class.java).agreeFansCall(
            FansCallCommonParam(

                sid,
                fansCall.fans?.mid ?: 0L,
                fansCall.callId
            )
        ).map {
            // Server fields are copied into the caller's own fansCall, which is mutated in place
            // and emitted as the result.
            fansCall.position = it.position
            fansCall.streamId = it.streamId
            fansCall.mute = it.mute
            fansCall.callMode = it.callMode
            fansCall
        }
        addSubscription(fansObs.subscribeToResult(agreement))
    }

    fun removeFans(fansCall: FansCallModel) {
        val fansObs = HttpClient.create(FansCallApi::class.java).removeFansCall(
            FansCallCommonParam(
                sid,
                fansCall.fans?.mid ?: 0L,
                fansCall.callId
            )
        )
        addSubscription(fansObs.subscribeToResult(removeFans))
    }

    override fun onFansCallMessageReceived(type: Int, fansCall: FansCallModel?) {
        // Messages without a model are ignored for every type.
        fansCall ?: return
        when (type) {
            1141 -> {

                newApplication.postValue(fansCall)
                countOfNew.postValue(Pair(fansCall.count, true))
            }
            1146 -> cancelApplication.postResult(fansCall)
        }

    }
}
