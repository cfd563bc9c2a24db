package cn.galbelor.live.room.scene.pk.view_model

import cn.galbelor.live.common.lifecycle.BaseRx1ViewModel
import cn.galbelor.live.common.net.model.LiveListModel
import cn.galbelor.live.net.data.LiveRoomUserInfo
import cn.galbelor.live.room.scene.pk.api.LivePKApi
import cn.galbelor.live.room.scene.pk.api.param.FetchPKRecommendParam
import app.live.core.net.ResultCallback
import app.live.core.net.http.HttpClient
import app.live.core.net.http.subscribeWith
import lib.live.core.base.livedata.ResultLiveData

/**
 * The anchors a PK invitation can go to, for one page of the anchor's PK panel: the anchors
 * recommended for the room sid, or with friends the anchor's friends who are live.
 */
class FetchPKTargetListViewModel(val sid: Long = 0L, val friends: Boolean = false) : BaseRx1ViewModel() {

    val pkTargetList: ResultLiveData<List<LiveRoomUserInfo>> = ResultLiveData()

    fun loadPKTargetList() {
        val api = HttpClient.create(LivePKApi::class.java)
        val request = if (friends) api.fetchPKFriends() else api.fetchPKRecommend(FetchPKRecommendParam(sid))
        addSubscription(request.subscribeWith(object : ResultCallback<LiveListModel<LiveRoomUserInfo>>() {
            override fun onSuccess(data: LiveListModel<LiveRoomUserInfo>) {
                pkTargetList.value = data.list ?: emptyList()
            }

            override fun onFailure(error: Throwable) {
                pkTargetList.error.value = error
            }
        }))
    }
}
