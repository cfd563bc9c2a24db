/*
 * Reads and writes the wish gift guide state, both on the server and in per-user local
 * preferences. It also loads the wish gift list and sends or fetches a session's selected wish
 * gifts. Each request method sends a request tagged with the current user id and returns a new
 * LiveData, which its bound callback fills later, so callers observe that returned object.
 * getWishGifts instead publishes into refreshWishGifts. Room context arrives through
 * ViewModelArgs.applyTo.
 */
package cn.galbelor.live.wish.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.galbelor.live.common.app.BaseLiveViewModel
import cn.galbelor.live.gift.model.GiftGroup
import cn.galbelor.live.ui.view_model.LiveUserWalletViewModel
import cn.galbelor.live.ui.view_model.UserRoomActionViewModel
import cn.galbelor.live.wish.adapters.LiveWishGiftPanelAdapter
import cn.galbelor.live.wish.api.LiveWishGiftApi
import cn.galbelor.live.wish.model.request.LiveWishGiftGuideStateRequest
import cn.galbelor.live.wish.model.request.LiveWishGiftRequest
import cn.galbelor.live.wish.model.request.LiveWishGiftUpdateRequest
import cn.galbelor.live.wish.model.response.LiveWishGiftConfig
import cn.galbelor.live.wish.model.response.LiveWishGiftListResponse
import common.live.core.bridge.Live
import app.live.core.net.http.HttpClient
import app.live.core.net.http.bind
import common.live.core.room.LiveRoom
import cn.galbelor.live.utils.LogUtils
import app.live.core.wish.data.LiveWishGiftRepository

class LiveWishGiftViewModel : BaseLiveViewModel() {
    val repository = LiveWishGiftRepository()

    /**
     * Within this class, liveRoom, the two view models, from and isAnchor are assigned only by
     * ViewModelArgs.applyTo, which overwrites them all at once, nulls included.
     */
    var liveRoom: LiveRoom? = null
    var liveUserWalletViewModel: LiveUserWalletViewModel? = null
    var userRoomActionViewModel: UserRoomActionViewModel? = null
    var from: String? = null
    var selectedWishGifts: List<LiveWishGiftPanelAdapter.PanelItemEntity>? = null
    var isAnchor: Boolean? = null

    /**
     * Returns a new LiveData that later holds the LiveWishGiftGuideResponse or, on failure, the
     * Throwable, hence the Any type; observers must check which arrived.
     */
    fun getWishGiftGuideState(): LiveData<Any> = MutableLiveData<Any>().also { result ->
        val api = HttpClient.create(LiveWishGiftApi::class.java)
        api.getWishGiftGuideState(
            LiveWishGiftGuideStateRequest(
                mId = Live.getAppBridge().userId
            )
        ).bind(
            WishGiftGuideCallback(data = result)
        )
    }

    /**
     * Emits true when the server accepts the state and false on any failure; a null guideState is
     * sent unchanged.
     */
    fun setWishGiftGuideState(guideState: Int?): LiveData<Boolean> =
        MutableLiveData<Boolean>().also { result ->
            val api = HttpClient.create(LiveWishGiftApi::class.java)

            api.setWishGiftGuideState(
                LiveWishGiftGuideStateRequest(
                    guideState = guideState,
                    mId = Live.getAppBridge().userId
                )
            ).bind(
                SetGuideStateCallback(result)
            )
        }

    var giftList: MutableList<GiftGroup>? = arrayListOf()//礼物列表

    /**
     * The key embeds the user id, so each account on the device keeps its own cached state; 0 is
     * returned when nothing was saved.
     */
    fun getWishGiftGuideLocalState(): Int {
        val appPreferences = Live.getAppBridge().preferences
        val useId = Live.getAppBridge().userId
        return appPreferences.getInt("key_live_wish_gift_guide_$useId", 0)
    }

    fun saveWishGiftGuideLocalState(state: Int?) {
        val appPreferences = Live.getAppBridge().preferences
        val useId = Live.getAppBridge().userId
        // A null state is stored as 0, so afterwards it reads back the same as never saved;
        // apply() writes to disk asynchronously.
        appPreferences.edit().putInt("key_live_wish_gift_guide_$useId", state ?: 0)
            .apply()
    }

    /**
     * Filled only by getWishGifts; a failed fetch leaves the previous list in place.
     */
    val refreshWishGifts = MutableLiveData<LiveWishGiftListResponse>()

    /**
     * Setters can run in any order; nothing reaches a view model until applyTo copies all five
     * values over.
     */
    class ViewModelArgs {
        private var liveRoom: LiveRoom? = null
        private var liveUserWalletViewModel: LiveUserWalletViewModel? = null
        private var userRoomActionViewModel: UserRoomActionViewModel? = null
        private var from: String? = null
        private var isAnchor: Boolean? = null

        fun setLiveRoom(liveRoom: LiveRoom?) {
            this.liveRoom = liveRoom
        }

        fun setUserRoomActionViewModel2(userRoomActionViewModel: UserRoomActionViewModel?) {
            this.userRoomActionViewModel = userRoomActionViewModel
        }

        fun setLiveUserWalletViewModel2(liveUserWalletViewModel: LiveUserWalletViewModel?) {
            this.liveUserWalletViewModel = liveUserWalletViewModel
        }

        fun setFrom2(from: String?) {
            this.from = from
        }

        fun setIsAnchor(isAnchor: Boolean?) {
            this.isAnchor = isAnchor
        }

        // A null view model makes this a no-op; values never set on the holder overwrite the
        // target with null.
        fun applyTo(viewModel: LiveWishGiftViewModel?) {
            viewModel?.let {
                it.liveRoom = liveRoom
                it.liveUserWalletViewModel = liveUserWalletViewModel
                it.userRoomActionViewModel = userRoomActionViewModel
                it.from = from
                it.isAnchor = isAnchor
            }
        }
    }

    fun getWishGifts() {
        repository.fetchWishGifts {
            // On failure getOrNull yields null and the early return skips the update, so observers
            // see neither a change nor an error.
            val wishGifts = it.getOrNull() ?: return@fetchWishGifts
            // Assigning value is allowed only on the main thread, so this relies on the repository
            // invoking its callback there.
            refreshWishGifts.value = wishGifts
        }
    }

    fun updateWishGifts(
        sessionId: Long?,
        mWishGifts: List<LiveWishGiftConfig>?
    ): LiveData<Any> = MutableLiveData<Any>().also { result ->
        val api = HttpClient.create(LiveWishGiftApi::class.java)
        val user = Live.getAppBridge().userId
        // The session id and gift configs are sent exactly as passed, nulls included.
        api.updateWishGifts(
            LiveWishGiftUpdateRequest(
                mId = user,
                sessionId = sessionId,
                gifts = mWishGifts
            )
        ).bind(
            UpdateWishGiftsCallback()
        )
    }

    fun getSelectedWishGifts(sessionId: Long?): LiveData<Any> =
        MutableLiveData<Any>().also {
            LogUtils.log("LiveWishGift", "LiveWishGiftViewModel getSelectedWishGifts")
            val api = HttpClient.create(LiveWishGiftApi::class.java)
            val user = Live.getAppBridge().userId
            api.getSelectedWishGifts(
                LiveWishGiftRequest(
                    mId = user,
                    sessionId = sessionId
                )
            ).bind(
                SelectedWishGiftsCallback(it)
            )
        }
}
