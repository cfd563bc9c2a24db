/*
 * Runs the network calls behind the room management screens: loading audiences, room managers and
 * muted users, and granting manager or mute status. Every method creates a new MutableLiveData,
 * stores it in its field, starts the request and returns the LiveData at once; the callback fills
 * it later. Callbacks read the field when they fire, so a reply lands in the LiveData created by
 * the latest call of that method. liveRoom is filled from outside by LiveRoomBinder.attachTo.
 */
package cn.galbelor.live.roommanage.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.galbelor.live.common.app.BaseLiveViewModel
import cn.galbelor.live.net.data.LiveAllAudiencesModel
import cn.galbelor.live.roommanage.api.LiveRoomManageApi
import cn.galbelor.live.roommanage.api.param.MuteOperationParam
import cn.galbelor.live.roommanage.api.param.MuteUsersParam
import cn.galbelor.live.roommanage.api.param.RoomManagerOperationParam
import cn.galbelor.live.roommanage.api.param.RoomManagersParam
import cn.galbelor.live.roommanage.api.result.LiveMuteUsersModel
import cn.galbelor.live.roommanage.api.result.LiveRoomManagesModel
import common.live.core.bridge.ApiClient
import app.live.core.net.ResultCallback
import app.live.core.net.http.HttpCallback
import app.live.core.net.http.HttpClient
import app.live.core.net.http.request
import app.live.core.net.http.entity.EmptyResult
import common.live.core.room.LiveRoom
import cn.galbelor.live.utils.LogUtils
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LiveRoomManageViewModel : BaseLiveViewModel() {
    /**
     * These are typed Any because they carry either the result model or, for audiences, room
     * managers and mute users, the Throwable. Observers must check the type.
     */
    private var getAudiences: MutableLiveData<Any>? = null
    private var getRoomManagers: MutableLiveData<Any>? = null
    private var getMuteUsers: MutableLiveData<Any>? = null
    private var setRoomManager: MutableLiveData<Boolean>? = null
    private var setMuteUser: MutableLiveData<Boolean>? = null
    /**
     * Not read in this class; set by LiveRoomBinder.attachTo and null until then.
     */
    var liveRoom: LiveRoom? = null

    fun getAudienceList(
        sid: Long?,
        mid: Long?,
        nextList: List<Long>?
    ): MutableLiveData<Any>? {
        getAudiences = MutableLiveData()
        // A null sid or mid is sent as 0. The work runs on the io scheduler and the result is
        // observed on the main thread, where assigning value is allowed.
        ApiClient.getInstance().getAllAudiences(
            sid ?: 0, mid ?: 0, nextList
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultCallback<LiveAllAudiencesModel>() {
                override fun onError(e: Throwable) {
                    // The base callback handles the error first, then the Throwable itself is
                    // published for observers.
                    super.onError(e)
                    getAudiences?.value = e
                }

                override fun onResult(audiences: LiveAllAudiencesModel?) {
                    getAudiences?.value = audiences
                }
            })
        return getAudiences
    }


    //获取房管列表
    fun getRoomManagers(param: RoomManagersParam): MutableLiveData<Any>? {
        getRoomManagers = MutableLiveData()
        HttpClient.create(LiveRoomManageApi::class.java).getRoomManagers(param)
            .request(object : HttpCallback<LiveRoomManagesModel>() {
                override fun onSuccess(data: LiveRoomManagesModel) {
                    LogUtils.log("LiveRoomManage", "getRoomManagers onSuccess:$data")
                    // Success and failure are both logged before publishing; observers tell them
                    // apart by checking for LiveRoomManagesModel or Throwable.
                    getRoomManagers?.value = data
                }

                override fun onFailure(error: Throwable) {
                    LogUtils.log("LiveRoomManage", "getRoomManagers onFailure:$error")
                    getRoomManagers?.value = error
                }
            })
        return getRoomManagers
    }

    //获取禁言用户列表
    fun getMuteUsers(param: MuteUsersParam): MutableLiveData<Any>? {
        getMuteUsers = MutableLiveData()
        HttpClient.create(LiveRoomManageApi::class.java).getMuteUsers(param)
            .request(object : HttpCallback<LiveMuteUsersModel>() {
                override fun onSuccess(data: LiveMuteUsersModel) {
                    // Only failures are logged here; success publishes the model without logging.
                    getMuteUsers?.value = data
                }

                override fun onFailure(error: Throwable) {
                    LogUtils.log("LiveRoomManage", "getMuteUsers onFailure:$error")
                    getMuteUsers?.value = error
                }
            })
        return getMuteUsers
    }

    //设定禁言
    fun setMuteUser(param: MuteOperationParam): MutableLiveData<Boolean>? {
        setMuteUser = MutableLiveData()
        HttpClient.create(LiveRoomManageApi::class.java).setMuteUser(param)
            .request(object : HttpCallback<EmptyResult>() {
                override fun onSuccess(data: EmptyResult) {
                    setMuteUser?.value = true
                }

                override fun onFailure(error: Throwable) {
                    // Any failure becomes false and the Throwable is dropped, so observers only
                    // learn whether the call succeeded.
                    setMuteUser?.value = false
                }
            })
        return setMuteUser
    }

    //设定房管
    fun setRoomManager(param: RoomManagerOperationParam): MutableLiveData<Boolean>? {
        setRoomManager = MutableLiveData()
        HttpClient.create(LiveRoomManageApi::class.java).setRoomManager(param)
            .request(object : HttpCallback<EmptyResult>() {
                override fun onSuccess(data: EmptyResult) {
                    setRoomManager?.value = true
                }

                override fun onFailure(error: Throwable) {
                    // Same true or false mapping as setMuteUser; the EmptyResult body carries
                    // nothing to publish.
                    setRoomManager?.value = false
                }
            })
        return setRoomManager
    }

    /**
     * Carries a LiveRoom from the dialog's show() until its view model exists, since the view
     * model is only created later inside the dialog.
     */
    class LiveRoomBinder {
        @JvmField
        var liveRoom: LiveRoom? = null

        fun attachTo(model: LiveRoomManageViewModel?) {
            // A null model is ignored; otherwise the room, even if null, replaces whatever the
            // model held.
            model?.liveRoom = liveRoom
        }

        /**
         * Same effect as assigning the liveRoom field directly.
         */
        fun setLiveRoom2(liveRoom: LiveRoom?) {
            this.liveRoom = liveRoom
        }
    }
}
