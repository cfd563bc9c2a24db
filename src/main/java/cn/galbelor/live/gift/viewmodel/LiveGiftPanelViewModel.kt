/*
 * Holds the state behind one gift panel: the grouped gift list, the selected gift, the page count
 * and the manager that supplies the items. getGiftGroup and getViewPagerCountByGifts read from
 * giftList, so it must be filled before they are used. The two requests (clearing a group's red
 * dot and using a noble exp card) run only when giftManager is a BagManager. Otherwise they return
 * the LiveData without starting any request. Unlike the dialog view model, these methods do not
 * remove old observers on each call; only onDestroy does.
 */
package cn.galbelor.live.gift.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.galbelor.live.common.app.BaseLiveViewModel
import cn.galbelor.live.gift.model.GiftGroup
import cn.galbelor.live.gift.repository.AbsGiftManager
import cn.galbelor.live.gift.repository.BagManager
import cn.galbelor.live.gift.utils.LiveGiftPageCalculator
import cn.galbelor.live.net.data.EmptyResponse
import cn.galbelor.live.net.data.Gift
import cn.galbelor.live.utils.SingleLiveEvent
import app.live.core.net.ResultCallback
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LiveGiftPanelViewModel : BaseLiveViewModel() {

    var statusSetting = false

    var isAnchor = false

    var sid: Long = 0L

    /**
     * The JVM getter of this property is already named getGiftManager, so the generic typed
     * accessor below needs a separate JVM name to avoid a clash.
     */
    var giftManager: AbsGiftManager? = null

    /** The gift manager as the kind the caller expects (gifts or bag), or null when it is not. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getTypedGiftManager")
    fun <T : AbsGiftManager> getGiftManager(): T? = giftManager as? T

    // 礼物列表
    var giftList: List<GiftGroup>? = ArrayList()

    var currentGift: Gift? = null

    /**
     * Caches the last value computed by getViewPagerCountByGifts; it stays 0 until that method
     * runs.
     */
    var viewPagerCount: Int = 0

    private var updateGroupRedDot: MutableLiveData<Boolean>? = null
    private var useNobleExpCard: MutableLiveData<Boolean>? = null

    /**
     * Returns null when the index is null or giftList is null. An index outside 0 until
     * giftList.size throws IndexOutOfBoundsException from List.get.
     */
    fun getGiftGroup(currentSelectedGroupIndex: Int?): GiftGroup? {
        return if (currentSelectedGroupIndex != null){
            giftList?.let {
                it.get(currentSelectedGroupIndex)
            }
        }else{
            null
        }
    }

    /**
     * Recomputes the page count from the current giftList on every call and stores it in
     * viewPagerCount.
     */
    fun getViewPagerCountByGifts(): Int {
        viewPagerCount = LiveGiftPageCalculator.getPageCount(giftList)
        return viewPagerCount
    }

    override fun onDestroy(owner: LifecycleOwner?) {
        super.onDestroy(owner)
        if (owner != null) {
            updateGroupRedDot?.removeObservers(owner)
            useNobleExpCard?.removeObservers(owner)
        }
    }

    /**
     * Creates the LiveData on first use and keeps it. Success posts true and error posts false.
     * Without a BagManager, no request is made and the value stays as it was.
     */
    fun updateGroupRedDot(group: GiftGroup):LiveData<Boolean>?{
        if (updateGroupRedDot == null){
            updateGroupRedDot = SingleLiveEvent()
        }
        if (giftManager is BagManager) {
            val manager = giftManager as BagManager
            // Sends the group's itemType, so the red dot is cleared for that whole item type
            // rather than for a single item.
            manager.updateGroupRedDot(group.itemType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ResultCallback<EmptyResponse?>() {
                        override fun onResult(emptyResponse: EmptyResponse?) {
                            updateGroupRedDot?.value = true
                        }

                        override fun onError(e: Throwable?) {
                            super.onError(e)
                            updateGroupRedDot?.value = false
                        }
                    })
        }
        return updateGroupRedDot
    }

    /**
     * Uses the current sid field, which stays 0L until the caller assigns it. The card is
     * identified by gift.itemId, and the result is true on success and false on error.
     */
    fun useNobleExpCard(gift: Gift):LiveData<Boolean>?{
        if (useNobleExpCard == null){
            useNobleExpCard = SingleLiveEvent()
        }
        if (giftManager is BagManager) {
            val manager = giftManager as BagManager
            manager.useNobleExpCard(sid,gift.itemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResultCallback<EmptyResponse?>() {
                    override fun onResult(emptyResponse: EmptyResponse?) {
                        useNobleExpCard?.value = true
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        useNobleExpCard?.value = false
                    }
                })
        }
        return useNobleExpCard
    }
}
