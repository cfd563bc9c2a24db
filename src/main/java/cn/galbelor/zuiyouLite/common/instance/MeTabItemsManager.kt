/*
 * Caches the "Me" tab settings from `AccountApi` per user ID in a concurrent map, which both
 * background callbacks and UI readers use. `getMeTabItemData` returns whatever is cached and, on a
 * miss, starts a fetch and returns null for now. `updateMeTabItemData` always refetches and
 * reports through an optional listener, and `refreshMeTabItemData` does the same without one.
 * `getRedDotCount` only reads the cache and never fetches.
 */
package cn.galbelor.zuiyouLite.common.instance

import analytics.log.XlogLogger
import app.json.JsonHelper
import account.api.AccountApi
import cn.galbelor.zuiyouLite.data.metabcofig.MeTabSettingItemData
import cn.galbelor.zuiyouLite.feature.account.Account
import rx.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

object MeTabItemsManager {
    @JvmField
    val instance = this

    /**
     * Entries are keyed by the user ID active when each fetch started, so data from different
     * accounts stays apart.
     */
    var itemCache: MutableMap<Long, MeTabSettingItemData> =
        ConcurrentHashMap()
        private set

    /**
     * 将接口数据的缓存取出
     */
    fun getMeTabItemData(): MeTabSettingItemData? {
        val userId = Account.INSTANCE.getUserId()
        // On a miss the method still returns immediately, giving null until the background
        // callback stores the result; each call made before that callback arrives starts another
        // request.
        if (itemCache[userId] == null) {
            AccountApi.fetchMeTabSettings()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    itemCache[userId] = it!!
                    XlogLogger.logDebug("MeTabItemsManager", JsonHelper.toJsonString(it))
                }) {
                    logThrowable(it)
                }
        }
        return itemCache[userId]
    }

    /**
     * 获取需要展示的红点数量
     */
    fun getRedDotCount(): Int {
        val userId = Account.INSTANCE.getUserId()
        // A missing entry or null data list counts as 0. For example, three items with two marked
        // `showRedDot` return 2.
        val dataList = itemCache[userId]?.data ?: return 0
        var count = 0
        dataList.forEach {
            count += if (it.showRedDot) 1 else 0
        }
        return count
    }

    fun refreshMeTabItemData() {
        updateMeTabItemData(null)
    }

    fun updateMeTabItemData(listener: MeTabUpdateListener?) {
        val userId = Account.INSTANCE.getUserId()
        AccountApi.fetchMeTabSettings()
                .subscribeOn(Schedulers.io())
                .subscribe({ it ->
                    itemCache[userId] = it!!
                    XlogLogger.logDebug("MeTabItemsManager", JsonHelper.toJsonString(it))
                    // The listener runs only after the cache is written, so `onSuccess` handlers
                    // can read the new data through `getMeTabItemData`.
                    listener?.onSuccess()

                }) { logUpdateError(listener, it) }
    }


    /**
     * 接口数据更新的回调
     */
    interface MeTabUpdateListener {
        fun onSuccess()

        fun onError()
    }

    /**
     * Used only by `updateMeTabItemData`; a failed fetch leaves any earlier cache entry in place.
     */
    private fun logUpdateError(listener: MeTabUpdateListener?, throwable: Throwable) {
        throwable.printStackTrace()
        listener?.onError()
    }

    private fun logThrowable(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
