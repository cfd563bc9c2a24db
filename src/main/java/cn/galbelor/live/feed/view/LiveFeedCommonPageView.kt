/*
 * Acts as the view holder for one tab page of the live square feed. It places a feed view from
 * ApiClient inside a pull-to-refresh layout and listens to page-indexed LiveData signals on the
 * LiveFeedViewModel it is given. A signal is handled only when its index equals this holder's
 * layoutPosition. refresh() starts a load, and the feed view reports back through
 * onRefreshFinished and onLoadMoreFinished, which update the empty view, refresh time, bottom
 * banner and isRefreshed. Without a fragment, no feed view is created and no observers are bound.
 */
package cn.galbelor.live.feed.view


import livebus.LiveDataBus
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import cn.galbelor.live.R
import cn.galbelor.live.databinding.LayoutLiveFeedCommonBinding
import cn.galbelor.live.feed.adapter.LiveSquareBannerAdapter
import cn.galbelor.live.feed.api.LiveSquareEvent
import cn.galbelor.live.feed.viewmodel.LiveFeedViewModel
import cn.galbelor.live.ui.views.CustomEmptyView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import common.web.page.WebPageInfo
import util.ToastUtils
import common.live.core.bridge.ApiClient
import common.live.core.model.LiveSquare
import common.live.core.room.event.LiveSyncEvent
import common.live.core.room.click.ClickHelper
import cn.galbelor.live.utils.LogUtils
import cn.galbelor.live.utils.ResourceUtils
import common.live.core.util.RouterUtils
/**
 * Each holder filters the view-model's signals by its own layoutPosition. While the holder is
 * unattached that value is RecyclerView's NO_POSITION (-1), so no page index matches it.
 */
internal class LiveFeedCommonPageView(
    val parent: ViewGroup?,
    val fragment: Fragment?,
    private val fragmentViewModel: LiveFeedViewModel?
) : BaseViewHolder(
    LayoutLiveFeedCommonBinding.inflate(
        LayoutInflater.from(parent?.context),
        parent,
        false
    ).root
), ApiClient.LiveFeedView.Listener {

    companion object {
        private var count = 0
    }

    /**
     * Becomes true after the first onRefreshFinished. pageChanged and refreshPageWhenPageEmpty
     * then stop refreshing this page until resetRefreshState clears the flag.
     * refreshPageAtInterval and refreshPage ignore it.
     */
    private var isRefreshed = false
    private var refreshLayout: RefreshLayout? = null
    private var liveSquareView: ApiClient.LiveFeedView? = null

    /**
     * initView must run first. An observer may receive a stored LiveData value as soon as it is
     * registered, and refresh() needs liveSquareView to exist by then.
     */
    init {
        initView()
        bindObservers()
    }

    private fun bindObservers() {
        // Looked up once here and captured by the refreshBottomBanner observer below.
        val bottomBanner: Banner<LiveSquareEvent, LiveSquareBannerAdapter>? =
            itemView.findViewById(R.id.banner_live_square_bottom_banner)
        fragment?.let {
            fragmentViewModel?.pageChanged?.observe(it.viewLifecycleOwner, Observer { pageIndex ->
                LogUtils.log(
                    "LiveFeed",
                    "pageChanged :$pageIndex, layoutPosition:$layoutPosition"
                )
                // Loads a page only the first time it becomes current. For example, page 2 shown
                // again after a finished refresh is not reloaded.
                if (pageIndex != null && pageIndex == layoutPosition && !isRefreshed) {
                    refresh()
                }
            })
            fragmentViewModel?.refreshPageAtInterval?.observe(
                it.viewLifecycleOwner,
                Observer { pageIndex ->
                    LogUtils.log(
                        "LiveFeed",
                        "refreshPageAtInterval :$pageIndex, layoutPosition:$layoutPosition"
                    )
                    if (pageIndex != null && pageIndex == layoutPosition) {
                        refresh()
                    }
                })
            fragmentViewModel?.refreshPageWhenPageEmpty?.observe(
                it.viewLifecycleOwner,
                Observer { pageIndex ->
                    LogUtils.log(
                        "LiveFeed",
                        "refreshPageWhenPageEmpty :$pageIndex ,is refreshed :$isRefreshed, layoutPosition:$layoutPosition"
                    )
                    if (pageIndex != null && pageIndex == layoutPosition && !isRefreshed) {
                        refresh()
                    }
                })
            fragmentViewModel?.refreshPage?.observe(
                it.viewLifecycleOwner,
                Observer { pageIndex ->
                    LogUtils.log(
                        "LiveFeed",
                        "refreshPage :$pageIndex, layoutPosition:$layoutPosition"
                    )
                    if (pageIndex != null && pageIndex == layoutPosition) {
                        refresh()
                    }
                })
            fragmentViewModel?.requestBottomBanner?.observe(
                it.viewLifecycleOwner,
                Observer { pageIndex ->
                    LogUtils.log(
                        "LiveFeed",
                        "showBottomBanner :$pageIndex, layoutPosition:$layoutPosition"
                    )
                    if (pageIndex != null && pageIndex == layoutPosition) {
                        requestBottomBanner()
                    }
                })

            // Ignores pageIndex, so every page clears its flag on each emission.
            fragmentViewModel?.resetRefreshState?.observe(
                it.viewLifecycleOwner,
                Observer { pageIndex ->
                    LogUtils.log("LiveFeed", "resetRefreshState")
                    isRefreshed = false
                })
            // A null or empty list hides the banner. Any other list gets a new adapter on each
            // emission.
            fragmentViewModel?.refreshBottomBanner?.observe(it.viewLifecycleOwner, Observer {
                data ->
                if (data.isNullOrEmpty()) {
                    // hide banner
                    bottomBanner?.visibility = View.GONE
                    return@Observer
                }
                bottomBanner?.visibility = View.VISIBLE
                bottomBanner?.setAdapter(LiveSquareBannerAdapter(data, bottomBanner))
                    ?.addBannerLifecycleObserver(fragment.viewLifecycleOwner)
                    ?.setIndicator(itemView.findViewById<CircleIndicator>(R.id.banner_live_square_bottom_banner_indicator), false)
                    ?.setOnBannerListener(object : OnBannerListener<LiveSquareEvent> {
                        override fun OnBannerClick(data: LiveSquareEvent?, position: Int) {
                            handleBottomBannerClick(data)
                        }
                    })

            })
            /**
             * 监听 event_live_sync_rooms_change 的传入值，事件来自广场列表点击且 tab 类型与当前页一致时才进行 LiveSquare 更新
             */
            LiveDataBus.get().with("event_live_sync_rooms_change", LiveSyncEvent::class.java).observe(
                it.viewLifecycleOwner,
                Observer {
                    // The event is applied only if it came from a square-list click and its square
                    // type matches this tab's type. A null type on both sides also counts as a
                    // match.
                    val fromValid = isFromValid(it)
                    LogUtils.log(
                        "LiveRoomControl",
                        "target tab type:${it?.liveSquare?.type}, current tab type:${
                            fragmentViewModel?.tabs?.getOrNull(layoutPosition)?.type
                        }, from:${it?.from},from valid:$fromValid"
                    )
                    if (!fromValid) {
                        return@Observer
                    }
                    if (it?.liveSquare?.type == fragmentViewModel?.tabs?.getOrNull(
                            layoutPosition
                        )?.type
                    ) {
                        // Pushes the clicked square's data into this page's feed view and tells
                        // the view to redraw.
                        liveSquareView?.apply {
                            setLiveSquare(it?.liveSquare)
                            notifyChanged()
                        }
                    }

                })
        }
    }

    private fun isFromValid(it: LiveSyncEvent?) =
        it?.from != null && it.from == "click_squarelist"

    private fun considerShowEmptyView(refreshCount: Int?, liveSquare: LiveSquare?) {
        // A null refreshCount counts as 0. For example, count 0 with an empty or null liveSquare
        // shows the empty message, while count 3 hides it whatever liveSquare holds.
        if ((refreshCount ?: 0) > 0 || (liveSquare?.isEmpty() == false)) {
            itemView.findViewById<CustomEmptyView>(R.id.empty_view)?.hide()
        } else {
            itemView.findViewById<CustomEmptyView>(R.id.empty_view)
                ?.setDesc(ResourceUtils.getString(R.string.live_square_is_empty))
            itemView.findViewById<CustomEmptyView>(R.id.empty_view)?.show()
        }
    }

    /**
     * 处理 bottom banner 点击事件，根据链接打开对应的内容
     */
    private fun handleBottomBannerClick(data: LiveSquareEvent?) {
        data ?: return
        // When ClickHelper.triggerClick() returns true, the click is dropped before the link is
        // read.
        if (ClickHelper.triggerClick()) {
            return
        }
        val link = data.link ?: return
        if (TextUtils.isEmpty(link)) return

        // Links containing this marker go to the in-app router. Any other link opens as a web page
        // titled with the event's title.
        if (link.contains("selsavik")) {
            fragment?.context?.let {
                RouterUtils.open(it, link, "")
            }
        } else {
            val info = WebPageInfo.create(data.title, link)
            fragment?.context?.let { ApiClient.getAppBridge().openPage(it, info) }
        }
    }

    private fun initView() {
        // If the cast fails, refreshLayout stays null and header, footer and listener setup is
        // skipped. The raw view is still passed to the feed view.
        val refreshView: View = getView(R.id.refresh_layout)
        refreshLayout = refreshView as? RefreshLayout
        val liveSquareLayout: FrameLayout = getView(R.id.fl_refresh_container)
        fragment?.run {
            liveSquareView = ApiClient.createLiveFeedViewFor(itemView.context, this, refreshView)
            liveSquareView?.run {
                liveSquareLayout.addView(this, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                setOnLoadingFinishListener(this@LiveFeedCommonPageView)
            }
        }
        refreshLayout?.run {
            setRefreshHeader(ApiClient.getAppBridge().refreshViewFactory.createHeader(itemView.context))
            setRefreshFooter(ApiClient.getAppBridge().refreshViewFactory.createFooter(itemView.context))
            // A pull-down reloads through the feed view, which reports the result back through
            // onRefreshFinished.
            setOnRefreshListener { liveSquareView?.loadPage(false) }
            setFooterMaxDragRate(1f)
        }
    }

    private fun requestBottomBanner() {
        fragmentViewModel?.requestBottomBanner()
    }

    /**
     * Only hasMore is used: false turns off further load-more. ok and errorMsg are ignored.
     */
    override fun onLoadMoreFinished(ok: Boolean, errorMsg: String?, hasMore: Boolean) {
        refreshLayout?.run {
            finishLoadMore()
            setEnableLoadMore(hasMore)
        }
    }

    override fun onRefreshFinished(
        ok: Boolean,
        errorMsg: String?,
        refreshCount: Int,
        hasMore: Boolean,
        liveSquare: LiveSquare?
    ) {
        LogUtils.log("LiveFeed", "onRefreshFinished layoutPosition:$layoutPosition")
        // Set before anything else, so pageChanged and empty-page signals stop reloading this page
        // even when the refresh failed.
        isRefreshed = true
        (itemView.findViewById<View>(R.id.refresh_layout) as? RefreshLayout)?.run {
            finishRefresh()
            setEnableLoadMore(hasMore)
        }
        // Stores the wall-clock time in milliseconds, keyed by page position, in the shared
        // view-model map.
        fragmentViewModel?.lastRefreshTimes?.put(layoutPosition, System.currentTimeMillis())
        considerShowEmptyView(refreshCount, liveSquare)

        if (!ok) {
            // Shows a toast only on failure, after the spinner has been stopped and the empty view
            // updated.
            ToastUtils.showToast(errorMsg)
        }
        // Requests the bottom banner after every refresh, whether it succeeded or failed. The
        // result comes back through the refreshBottomBanner observer, which is filtered per
        // holder.
        requestBottomBanner()
        val position = layoutPosition
        // Only a tab whose type is 0 stores its result in ApiClient.lastLiveSquare, and a null
        // liveSquare overwrites the stored value too.
        val nextVersion =
            fragmentViewModel?.tabs?.getOrNull(position)?.type == 0
        if (nextVersion) {
            // 暂存最后一次的直播广场接口缓存
            ApiClient.lastLiveSquare = liveSquare
        }
    }

    fun refresh() {
        // autoRefresh is posted to the view's queue, so it runs after this method returns.
        // refreshLiveSquare below is called right away.
        this.itemView.post {
            (itemView.findViewById<View>(R.id.refresh_layout) as? RefreshLayout)?.autoRefresh()
        }

        liveSquareView?.refreshLiveSquare()
    }

    /**
     * Sets the feed's filter and page type from the tab at this position. Missing tabs or an
     * out-of-range position leave the feed unchanged; for example, with 3 tabs, position 3
     * returns. A null tab falls back to type 0 and page type 0.
     */
    fun setLiveViewType(position: Int) {
        val tabs = fragmentViewModel?.tabs
        if (tabs.isNullOrEmpty() || tabs.size <= position) return
        liveSquareView?.setFilterType(tabs[position]?.type ?: 0)
        liveSquareView?.setPageType(tabs[position]?.pageType ?: 0)
    }
}
