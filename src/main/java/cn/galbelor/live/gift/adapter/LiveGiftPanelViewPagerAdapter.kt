/*
 * Builds the gift panel's ViewPager pages, each a LiveGiftPageView laid out as a 4-column grid.
 * Each page is filled with the banners and gifts that GiftGroupMerger picks from the view model's
 * gift list by page index. Page views sit in a FIFO queue and are reused once it holds more than
 * five. All pages share one RecycledViewPool, so gift item views move between pages.
 * instantiateItem fetches a view, queues it, rebinds its layout manager and adapter, and adds it,
 * while destroyItem only detaches it.
 */
package cn.galbelor.live.gift.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import cn.galbelor.live.gift.model.LiveGiftBanner
import cn.galbelor.live.gift.model.LiveGiftPanelItemEntity
import cn.galbelor.live.gift.views.LiveGiftPageView
import cn.galbelor.live.gift.views.LiveGiftPanelView
import cn.galbelor.live.net.data.Gift

import app.live.core.gift.helper.GiftGroupMerger
import app.live.core.utils.ChildViewUtils
import cn.galbelor.live.utils.LogUtils

import java.util.LinkedList

class LiveGiftPanelViewPagerAdapter(private val mGiftPanelView: LiveGiftPanelView) : PagerAdapter() {

    /**
     * Shared by every page. recycleChildrenOnDetach on each layout manager returns a detached
     * page's children here.
     */
    private val mRecycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    companion object {
        const val SPAN_SIZE_NORMAL_ITEM = 1
        const val SPAN_SIZE_BANNER = 2

        const val PAGE_VIEW_MAX_CACHE_COUNT = 8
        const val PAGE_VIEW_DEFAULT_CACHE_COUNT = 5
    }

    /**
     * Caps view type 0, the gift item type set in getAdapterData, at 40 recycled views.
     */
    init {
        //设置礼物展示View所被复用池子，缓存设置为40个view
        mRecycledViewPool.setMaxRecycledViews(0, 40)
    }

    /**
     * page view 可以复用 全局维护5~8 个 page view
     */
    private val pageViews = LinkedList<LiveGiftPageView>()

    private fun getAdapterData(
        banners: List<LiveGiftBanner>?, normalItemData: List<Gift>
    ): List<LiveGiftPanelItemEntity> {
        val data = mutableListOf<LiveGiftPanelItemEntity>()
        //有banner添加banner
        if (!banners.isNullOrEmpty()) {
            val bannerEntity = LiveGiftPanelItemEntity()
            // The banner entry goes first, matching the span lookup that widens only position 0.
            bannerEntity.itemType = 1
            bannerEntity.banners = banners
            data.add(bannerEntity)
        }
        //礼物item
        normalItemData.forEach {
            val giftEntity = LiveGiftPanelItemEntity()
            giftEntity.itemType = 0
            giftEntity.gift = it
            data.add(giftEntity)
        }
        return data
    }

    private fun getLayoutManager(container: ViewGroup, bannersNotEmpty: Boolean?): LinearLayoutManager {
        val giftLayoutManager = GridLayoutManager(container.context, 4)
        giftLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With 4 columns, a banner at position 0 takes 2 spans, so a banner plus 6 gifts
                // lays out as the banner and 2 gifts, then a row of 4. A null flag counts as no
                // banner.
                if (bannersNotEmpty == true && position == 0) {
                    return SPAN_SIZE_BANNER
                }
                return SPAN_SIZE_NORMAL_ITEM
            }
        }
        giftLayoutManager.recycleChildrenOnDetach = true
        return giftLayoutManager
    }

    /**
     * 获取一份 LiveGiftPageView
     */
    private fun getPageView(container: ViewGroup, index: Int): LiveGiftPageView {
        val lastPageView: LiveGiftPageView? = when {
            // While five or fewer views are queued, a new view is made. Beyond that, the oldest is
            // taken off the queue.
            pageViews.size > PAGE_VIEW_DEFAULT_CACHE_COUNT -> {
                pageViews.poll()
            }
            else -> {
                LiveGiftPageView(container.context)
            }
        }
        //poll 方法即获取头(第一个元素)并移除
        val pageView = lastPageView
        val containsChild = ChildViewUtils.containsChild(container, pageView)

        // A polled view still attached to the ViewPager is live on screen, so a fresh view is used
        // and the polled one stays out of the queue.
        val newPageView = if (pageView == null || containsChild) {
            LiveGiftPageView(container.context)
        } else {
            pageView
        }

        LogUtils.log(
                "GiftPanelView",
                "instantiateItem viewPagerIndex :$index, pageView:$newPageView,container: ${container.childCount}" +
                " , child exists:$containsChild "
        )
        //如果队列超过8个，则删除不需要的page view
        if (pageViews.size > PAGE_VIEW_MAX_CACHE_COUNT) {
            // Drops one more head when the queue still holds more than eight views.
            pageViews.poll()
        }
        // Logs each current child of the container for diagnosis only.
        for (j in 0 until container.childCount) {
            val child = container.getChildAt(j)
            LogUtils.log("GiftPanelView", "child view :%$child")
        }
        return newPageView
    }

    /**
     * viewpager 会移除 废弃的 child 然后触发该方法，目前通过队列控制 page view 的数量在5~8个
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        LogUtils.log("GiftPanelView", "destroyItem :$obj ,position :$position")
        // The view stays in the queue, so a later getPageView can reuse it once it is no longer a
        // child.
        container.removeView(obj as View)
    }

    /**
     * 返回礼物展示面板的个数
     */
    override fun getCount(): Int {
        // Reports no pages while the view model is absent.
        return mGiftPanelView.viewModel?.viewPagerCount ?: 0
    }

    override fun instantiateItem(container: ViewGroup, viewPagerIndex: Int): Any {
        val pageView = getPageView(container, viewPagerIndex)
        // Queued before being filled. The layout manager, decoration and adapter are all set anew
        // below, so a reused view shows only this page's data.
        pageViews.offer(pageView)
        val banners = GiftGroupMerger.getPageBanners(viewPagerIndex, mGiftPanelView.viewModel?.giftList)
        val normalItemData = GiftGroupMerger.getPageGifts(viewPagerIndex, mGiftPanelView.viewModel?.giftList)
        // The banner flag given here and to the page adapter must match getAdapterData, which puts
        // a banner entry first only when banners exist.
        pageView.setLayoutManager(getLayoutManager(container, banners?.isNotEmpty()))
        pageView.setHasFixedSize(true)
        pageView.setOverScrollMode(View.OVER_SCROLL_NEVER)
        pageView.setItemAnimator(null)
        pageView.setItemDecoration()
        pageView.setRecycledViewPool(mRecycledViewPool)
        val adapter = LiveGiftPanelPageViewAdapter(
            mGiftPanelView,
            pageView,
            viewPagerIndex,
            banners?.isNotEmpty(),
            getAdapterData(banners, normalItemData)
        )
        pageView.setAdapter(adapter)
        container.addView(pageView)
        return pageView
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        // The page view itself is the key returned by instantiateItem.
        return view == o
    }
}
