/*
 * Holds the live square feed screen's state. It turns filter models into tab items and loads
 * bottom banner events from the repository into LiveData. On resume it decides whether the current
 * page should refresh, using a per-page timestamp in lastRefreshTimes.
 */
package cn.galbelor.live.feed.viewmodel

import android.util.SparseArray

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.galbelor.live.feed.api.LiveSquareEvent
import cn.galbelor.live.tab.model.LiveSquareFilterModel

import app.live.core.feed.model.LiveSquareTabItem
import app.live.core.feed.repository.LiveSquareEventRepository

class LiveFeedViewModel : ViewModel() {

    var tabs: List<LiveSquareFilterModel>? = null

    var pageChanged = MutableLiveData<Int>()

    var refreshPageAtInterval = MutableLiveData<Int>() // 间隔刷新请求（切回前台）
    /**
     * Keyed by page position. A missing key reads as null and is treated as 0, meaning the page
     * has not been seen yet.
     */
    var lastRefreshTimes = SparseArray<Long>() // 某个页面上次刷新的时间

    private val _refreshBottomBanner = MutableLiveData<List<LiveSquareEvent>>()
    val refreshBottomBanner: LiveData<List<LiveSquareEvent>> = _refreshBottomBanner

    private val repository = LiveSquareEventRepository()

    /**
     * 请求底部 Banner
     */
    fun requestBottomBanner() {
        // Only a successful result is posted, and its list may be null. A failure leaves the last
        // emitted banners in place.
        repository.fetchEvents { result ->
            if (result.isSuccess) {
                _refreshBottomBanner.value = result.getOrNull()?.list
            }
        }
    }

    /**
     * 转换
     */
    fun convert(tabs: List<LiveSquareFilterModel>?): List<LiveSquareTabItem> {
        // A null tab list yields an empty list. A null element still yields an item, with a null
        // type.
        val result = mutableListOf<LiveSquareTabItem>()
        tabs?.forEach {
            result.add(LiveSquareTabItem().apply {
                setType(it?.type)
                this.setFilterModel(it)
            })
        }
        return result
    }

    fun considerRefreshPageOnResume(currentPagePosition: Int) {
        // The interval check runs before the empty-page signal, so both can be posted on the same
        // resume.
        considerRefreshPageAtInterval(currentPagePosition)
        considerRefreshPageWhenPageEmpty(currentPagePosition)
    }

    /**
     * 间隔刷新检查
     */
    private fun considerRefreshPageAtInterval(currentPagePosition: Int) {
        // The first resume of a page only records the time. Later, with the 300000 ms interval, a
        // resume 240000 ms after the stored time does nothing, while one 360000 ms after it posts
        // the position and restarts the clock.
        val lastRefreshTime = lastRefreshTimes[currentPagePosition] ?: 0L
        if (lastRefreshTime <= 0L) {
            lastRefreshTimes.put(currentPagePosition, System.currentTimeMillis())
            return
        }
        val now = System.currentTimeMillis()
        if ((now - (lastRefreshTimes[currentPagePosition] ?: 0L)) > AUTO_REFRESH_INTERVAL) {
            lastRefreshTimes.put(currentPagePosition, now)
            refreshPageAtInterval.value = currentPagePosition
        }
    }

    var requestBottomBanner = MutableLiveData<Int>()
    var refreshPage = MutableLiveData<Int>()
    var resetRefreshState = MutableLiveData<Int>()

    var refreshPageWhenPageEmpty = MutableLiveData<Int>()

    /**
     * 页面无数据刷新
     */
    private fun considerRefreshPageWhenPageEmpty(currentPagePosition: Int) {
        // Posted on every resume, with no emptiness check made here.
        refreshPageWhenPageEmpty.value = currentPagePosition
    }

    companion object {
        const val AUTO_REFRESH_INTERVAL = 5 * 60 * 1000 //广场页间隔刷新，切回前台，5分钟间隔拉取
    }

}
