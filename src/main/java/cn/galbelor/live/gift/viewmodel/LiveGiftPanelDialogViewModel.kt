/*
 * Holds the gift panel dialog's selection and combo state and turns each panel action into an Rx
 * request whose outcome lands in a LiveData. Each request method creates its LiveData on first
 * call and keeps it for later calls. On a later call it drops the given owner's old observers, so
 * the caller can observe it again without stacking observers. The request itself goes to a
 * collaborator: the wallet view model, the room action view model or the bag manager. These
 * collaborators must be assigned before the call; if one is null, no request starts and the
 * returned LiveData gets no new value. The combo id ties repeated sends together until the
 * selected gift or bag item changes.
 */
package cn.galbelor.live.gift.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.galbelor.live.common.app.BaseLiveViewModel
import cn.galbelor.live.gift.repository.BagManager
import cn.galbelor.live.gift.repository.GiftManager
import cn.galbelor.live.gift.views.LiveGiftPanelDialog
import cn.galbelor.live.net.data.BagModel
import cn.galbelor.live.net.data.EmptyResponse
import cn.galbelor.live.net.data.Gift
import cn.galbelor.live.ui.view_model.LiveUserWalletViewModel
import cn.galbelor.live.ui.view_model.UserRoomActionViewModel
import cn.galbelor.live.utils.SingleLiveEvent
import com.alibaba.fastjson.JSONObject
import app.live.core.net.ResultCallback
import common.live.core.room.LiveRoom
import cn.galbelor.live.utils.LogUtils
import rx.Observer
import rx.Single
import rx.SingleSubscriber
import java.util.UUID
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LiveGiftPanelDialogViewModel : BaseLiveViewModel() {

    val giftCount: Int = 1

    var isAnchor: Boolean? = false

    var from: String? = null

    // 发送礼物
    var userRoomActionViewModel: UserRoomActionViewModel? = null

    var liveUserWalletViewModel: LiveUserWalletViewModel? = null

    var liveRoom: LiveRoom? = null

    var giftManager: GiftManager? = null

    var bagManager: BagManager? = null

    var currentGift: Gift? = null

    var currentBag: Gift? = null

    // 连发id
    var continueId: String? = null

    // 连发数量
    var continueCount: Int = 0

    // 唯一id
    var currentUniqueId: Long = System.currentTimeMillis()
        private set

    private var refreshGifts: MutableLiveData<Boolean>? = null

    private var sendGift: MutableLiveData<Any>? = null

    private var loadBags: MutableLiveData<BagModel>? = null

    private var mapBagData: MutableLiveData<Boolean>? = null

    private var exchangeBagItem: MutableLiveData<Boolean>? = null

    /**
     * Choosing a different gift clears continueId, so the next getCurrentContinueId call makes a
     * fresh UUID and a new combo starts. Choosing the same gift again (by Gift equality) returns
     * early and keeps the running combo.
     */
    fun changeCurrentGift(gift: Gift?) {
        if (currentGift == gift) {
            return
        }
        currentGift = gift
        continueId = ""
    }

    /**
     * The bag selection clears the same continueId as changeCurrentGift, so switching between a
     * gift and a bag item also starts a new combo.
     */
    fun changeCurrentBag(gift: Gift?) {
        if (currentBag == gift) {
            return
        }
        currentBag = gift
        continueId = ""
    }

    /**
     * The id is a millisecond timestamp, so two calls within the same millisecond produce the same
     * value.
     */
    fun updateUniqueId() {
        currentUniqueId = System.currentTimeMillis()
    }

    /**
     * Creates the UUID lazily when continueId is null or empty. Every send reuses it until a
     * selection change clears it, so five taps on one gift share one id.
     */
    fun getCurrentContinueId(): String? {
        if (TextUtils.isEmpty(continueId)) {
            continueId = UUID.randomUUID().toString()
        }
        return continueId
    }

    /**
     * onNext posts true and onError posts false; onCompleted posts nothing. On a later call with a
     * null owner, the earlier observers stay attached.
     */
    fun refreshGifts(owner: LiveGiftPanelDialog?): LiveData<Boolean>? {
        if (refreshGifts == null) {
            refreshGifts = SingleLiveEvent()
        } else if (owner != null) {
            refreshGifts?.removeObservers(owner)
        }

        // If liveUserWalletViewModel is null, nothing is subscribed and the LiveData keeps
        // whatever value it last had.
        liveUserWalletViewModel?.refreshGifts(from)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<Void?> {
                override fun onCompleted() {}

                override fun onError(e: Throwable) {
                    refreshGifts?.value = false
                }

                override fun onNext(result: Void?) {
                    refreshGifts?.value = true
                }
            })

        return refreshGifts
    }

    /**
     * gift 礼物
     * giftCount 礼物数量
     * continueCount 连发数量
     * continueId 连发id
     * uniqueId 唯一id
     * from 礼物来源
     */
    fun sendGift(
        owner: LifecycleOwner?,
        sid: Long?,
        gift: Gift?,
        giftCount: Int?,
        continueCount: Int?,
        continueId: String?,
        uniqueId: Long?,
        from: String?
    ): LiveData<Any>? {

        LogUtils.log("GiftPanelView", "sendGift sid:$sid,gift:${gift?.name} , gift id:${gift?.id} , count:${giftCount} , continueCount:${continueCount} , continueId:${continueId} , uniqueId:${uniqueId} , from:${from}")
        if (sendGift == null) {
            sendGift = SingleLiveEvent()
        } else if (owner != null) {
            sendGift?.removeObservers(owner)
        }

        // A null sid, count, continueCount or uniqueId is sent as 0. Unlike the other requests, no
        // scheduler is applied to this chain here.
        userRoomActionViewModel?.sendGift(sid ?: 0, gift, giftCount ?: 0, continueCount ?: 0, continueId, uniqueId ?: 0, from)
            ?.subscribe(object : ResultCallback<JSONObject>() {
                // Success and failure share one LiveData<Any>: a JSONObject on success and the
                // Throwable on error, so observers must check the type of the value.
                override fun onResult(jsonObject: JSONObject?) {
                    sendGift?.value = jsonObject
                    LogUtils.log("GiftPanelView", "sendGift success:$jsonObject")
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    sendGift?.value = e
                    LogUtils.log("GiftPanelView", "sendGift error:${e?.message}")
                }
            })

        return sendGift
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread. A failure posts null, so
     * observers treat a null BagModel as a failed load.
     */
    fun loadBags(owner: LiveGiftPanelDialog?): LiveData<BagModel>? {
        if (loadBags == null) {
            loadBags = SingleLiveEvent()
        } else if (owner != null) {
            loadBags?.removeObservers(owner)
        }

        bagManager?.loadBags()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResultCallback<BagModel>() {
                override fun onResult(bagModel: BagModel?) {
                    loadBags?.value = bagModel
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    loadBags?.value = null
                }
            })
        return loadBags
    }

    fun mapBagData(owner: LiveGiftPanelDialog?, bagModel: BagModel?): LiveData<Boolean>? {
        if (mapBagData == null) {
            mapBagData = SingleLiveEvent()
        } else if (owner != null) {
            mapBagData?.removeObservers(owner)
        }

        // adapterBagData runs on the io scheduler, and the Single emits true once it returns, even
        // when bagManager is null. onError posts null, so observers see true or null, never false.
        Single.create<Boolean> { singleSubscriber ->
            bagManager?.adapterBagData(bagModel)
            singleSubscriber.onSuccess(true)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleSubscriber<Boolean?>() {
                    override fun onSuccess(result: Boolean?) {
                        mapBagData?.value = result
                    }

                    override fun onError(error: Throwable) {
                        mapBagData?.value = null
                    }
                })

        return mapBagData
    }

    /**
     * Posts true once the exchange of count items of itemId (of the given type) returns, and false
     * on any error; the empty response body is ignored.
     */
    fun exchangeBagItem(owner: LiveGiftPanelDialog?, type: Int, itemId: Long, count: Int): LiveData<Boolean>? {
        if (exchangeBagItem == null) {
            exchangeBagItem = SingleLiveEvent()
        } else if (owner != null) {
            exchangeBagItem?.removeObservers(owner)
        }

        bagManager?.exchangeBagItem(type, itemId, count)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResultCallback<EmptyResponse>() {
                override fun onResult(emptyResponse: EmptyResponse?) {
                    exchangeBagItem?.value = true
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    exchangeBagItem?.value = false
                }
            })

        return exchangeBagItem
    }

    fun setPendingGiftSelectedId(id: String?) {
        bagManager?.setPendingGiftSelectedId(id)
    }

    /**
     * Removes this owner's observers from all five LiveData and nulls both borrowed view models,
     * so later refreshGifts or sendGift calls start no request. The managers, the room and the
     * selection state are kept.
     */
    override fun onDestroy(owner: LifecycleOwner?) {
        super.onDestroy(owner)
        if (owner != null) {
            refreshGifts?.removeObservers(owner)
            sendGift?.removeObservers(owner)
            loadBags?.removeObservers(owner)
            mapBagData?.removeObservers(owner)
            exchangeBagItem?.removeObservers(owner)
        }
        userRoomActionViewModel = null
        liveUserWalletViewModel = null
    }
}
