/*
 * Shows a vertical feed of single-video posts in a RecyclerView where PagerSnapHelper snaps one
 * page at a time. Posts come from RecommendListModel: the cache first, then pull-to-refresh
 * ("down") and load-more ("up"), with every post that PostViewHolderFactory.isOneVideoPost rejects
 * removed. onPosition is the playing adapter position and currentHolder is the selected holder;
 * when scrolling settles, the old holder is released and its item reported to VideoPlayTracker,
 * then the new holder is selected. The list is saved through model.saveCache, and the first
 * visible index goes into the common prefs under a key built from the navigator tag. onCreateView
 * must read the tag before initData runs, and onViewCreated builds the layout manager afterwards;
 * LiveDataBus and EventBus events start refreshes, toggle the loading animation and apply post
 * deletions.
 */
package cn.galbelor.zuiyouLite.ui.recommend.videotab_fullscreen


import livebus.LiveDataBus
import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.facebook.imagepipeline.image.ImageInfo
import cn.galbelor.base.BaseApplication
import cn.galbelor.zuiyouLite.common.RecommendRefreshKeys
import cn.galbelor.zuiyouLite.common.instance.AppStorage
import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag
import cn.galbelor.zuiyouLite.databinding.FragmentRecommendVideoBinding
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment
import cn.galbelor.zuiyouLite.ui.home.HomeMarkerEvent
import cn.galbelor.zuiyouLite.ui.main.dialog.LoginDialogHelper
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderFactory
import cn.galbelor.zuiyouLite.ui.recommend.RecommendListModel
import cn.galbelor.zuiyouLite.ui.recommend.ScrollObserver
import cn.galbelor.zuiyouLite.ui.recommend.videotab_fullscreen.holder.HolderFullScreenVideo
import app.data.callback.PostContent
import analytics.log.XlogLogger
import app.postview.PostActions
import app.player3.VideoPlayer
import tracking.VideoPlayTracker
import app.messages.NotifyDataSetChangedEvent
import app.messages.PostDeleteRecord
import loading.LoadingEvent
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.ToastUtils
import sg.selsavik.R
import com.scwang.smart.refresh.layout.constant.RefreshState

class FragmentVideoFullScreen : XBaseFragment() {
    //首页是否因为刷新而加载数据了
    companion object {
        /**
         * Static, so it is shared by every instance; cache loads and down-refreshes set it to
         * true, and only the setter below touches it here.
         */
        private var loadByRefresh = false
        /**
         * Calling with no argument resets the flag to false.
         */
        fun setLoadByRefresh(loadByRefresh: Boolean = false) {
            this.loadByRefresh = loadByRefresh
        }

        const val KEY_NAVIGATOR_TAG = "key_navigator_tag"
        /**
         * The tag travels in the arguments because onCreateView reads it back, and initData
         * dereferences it with !!, so a fragment built without this factory fails there.
         */
        fun newInstance(navigatorTag: NavigatorTag): FragmentVideoFullScreen {
            val fragment = FragmentVideoFullScreen()
            val bundle = Bundle()
            bundle.putParcelable(KEY_NAVIGATOR_TAG, navigatorTag)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var binding: FragmentRecommendVideoBinding? = null
    var linearLayoutManager: LinearLayoutManager? = null
    var model: RecommendListModel = RecommendListModel()

    /**
     * Main-looper handler used only to delay the loading animation;
     * removeCallbacksAndMessages(null) in showLoadingView clears every pending post on it.
     */
    var handler = Handler(Looper.getMainLooper())
    //保存当前holder
    var currentHolder: PostActions? = null

    var navigatorTag: NavigatorTag? = null
    /**
     * -1 means nothing is playing yet; it always holds the previously played position until
     * onScrollEnd moves it, so release calls can report the old item.
     */
    var onPosition: Int = -1
    /**
     * Restored from prefs, updated when scrolling goes idle, set to 0 by refreshToPullDatas and -1
     * after a down-refresh; saveCache persists it only when it is above 0.
     */
    var firstVisibleIndex: Int = -1
    var videoFragmentAdapter: AdapterVideoFullScreen? = null
    /**
     * Stays null until Fresco finishes loading the loading webp; showLoadingView treats null as
     * "no animation available".
     */
    var webpAnim: Animatable? = null

    private val logTag: String
        get() = FragmentVideoFullScreen::class.java.simpleName

    /**
     * Syncs playback state from outside this class; a null argument leaves that part unchanged,
     * and the old holder is released before the new one is selected, so only one holder stays
     * selected.
     */
    fun setCurrentHolderAndPositionWhenRefresh(position: Int?, statusHolder: PostActions?) {
        if (position != null) {
            onPosition = position
            VideoPlayTracker.start()
        }

        if (statusHolder != null) {
            currentHolder?.onReleaseHolder()
            currentHolder = statusHolder
            statusHolder.onSelectHolder()
        }
    }
    /**
     * With a tag whose ename is "video" this yields "recommend_video"; a null tag gives
     * "recommend_null" through Kotlin string concatenation.
     */
    private fun getCacheIndexName(): String {
        return "recommend_" + navigatorTag?.ename
    }

    override fun getPageTag(): String {
        return "index-video_full"
    }

    var scrollObserver: ScrollObserver? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must come before initData, which builds the adapter from navigatorTag!!.
        navigatorTag =  arguments?.getParcelable(KEY_NAVIGATOR_TAG)
        initData()
        // Inflated without the container, so the returned root is attached by the fragment
        // framework.
        binding = FragmentRecommendVideoBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        //首页底TAB刷新
        LiveDataBus.get()
            .with("event_refresh", HomeMarkerEvent::class.java)
            .observe(
                this
            ) { homeMarkerEvent: HomeMarkerEvent? -> if (isRefreshable) refreshToPullDatas() }
    }

    private fun initData() {
        XlogLogger.logError(
            logTag,
            "call initData()"
        )

        onPosition = -1
        model.bindNavigatorTag(navigatorTag)

        videoFragmentAdapter = AdapterVideoFullScreen(
            navigatorTag!!,
            this
        )
        // Defaults to 0 when nothing was saved, which makes the restore below a no-op.
        firstVisibleIndex = AppStorage.getCommonPrefs().getInt(getCacheIndexName(), 0)
        // On a cache hit the list is shown and, for example, a saved index 5 with 20 items scrolls
        // to item 5 and sets onPosition to 5; on a cache error a network refresh starts instead.
        model.loadCache(object : RecommendListModel.RefreshCallback {
            override fun onSuccess(postVisitableList: List<PostContent?>) {
                setLoadByRefresh(true)
                videoFragmentAdapter?.addListData(postVisitableList)
                // initData runs before initFragment creates linearLayoutManager, so if this
                // callback fires first the position restore is skipped.
                if (firstVisibleIndex > 0 && firstVisibleIndex < videoFragmentAdapter!!.itemCount && linearLayoutManager != null) {
                    linearLayoutManager?.scrollToPositionWithOffset(firstVisibleIndex, 0)
                    onPosition = firstVisibleIndex
                }
            }

            override fun onError2(showMsg: String?) {
                refreshToPullDatas()
            }
        })
    }

    private fun initFragment() {
        binding?.apply {
            videoTabRecycler.adapter = videoFragmentAdapter
            linearLayoutManager = LinearLayoutManager(root?.context)
            videoTabRecycler.layoutManager = linearLayoutManager

            videoDetailRefresh.setEnableLoadMore(true)
            // Connects the SmartRefreshLayout footer to appendList and the header to loadList.
            videoDetailRefresh.setOnLoadMoreListener { appendList() }
            videoDetailRefresh.setOnRefreshListener { loadList() }

            videoTabRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Acts only at SCROLL_STATE_IDLE, i.e. after the snap has settled, taking the
                    // first visible position as the page to play.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && linearLayoutManager != null) {
                        firstVisibleIndex = linearLayoutManager!!.findFirstVisibleItemPosition()
                        onScrollEnd(firstVisibleIndex)
                    }
                }
            })
            //滑动有一个翻页卡卡的感觉
            PagerSnapHelper().attachToRecyclerView(videoTabRecycler)

            // Tapping the empty panel retries a full refresh.
            dataEmptyPanel.setOnClickListener { refreshToPullDatas() }

            initLoadingAnimator()
        }
    }

    /**
     * Ignores a null adapter and negative positions such as RecyclerView.NO_POSITION.
     */
    fun onScrollEnd(position: Int) {
        if (videoFragmentAdapter == null || position < 0) {
            Log.d("VideoTabD ", "onScrollEnd return")
            return
        }
        XlogLogger.logDebug("fuckvideo",
            "onScrollEnd---上一个位置是:-----{$onPosition}---要调用位置是:-----{$position}"
        )
        loadCurrentHolder(position)

        onPosition = position
        // Prefetches when two or fewer items remain from the new page: with 10 items and position
        // 8, 10 - 8 = 2 triggers appendList.
        if ((videoFragmentAdapter?.itemCount?.minus(position) ?: 0) <= 2) {
            appendList()
        }
    }

    fun refreshToPullDatas() {
        binding?.apply {
            // Starts only when the refresh layout is idle (None or LoadFinish), so a refresh is
            // never stacked on a running load or refresh.
            if (videoDetailRefresh.state === RefreshState.LoadFinish || videoDetailRefresh.state === RefreshState.None) {
                XlogLogger.logDebug("fuckvideo", "refreshToPullDatas 调用------handleDataNotifyPlay" )
                handleDataNotifyPlay()
                firstVisibleIndex = 0
                videoTabRecycler.scrollToPosition(0)
                XlogLogger.logDebug("fuckvideo", "refreshToPullDatas---scrollToPosition(0)" )
                // autoRefresh shows the header and fires the refresh listener, which calls
                // loadList.
                videoDetailRefresh.autoRefresh()
            }
        }

    }

    private fun loadList() {
        model.loadPostValue(
            "down",
            0,
            object : RecommendListModel.RefreshCallback {
                // finishRefresh runs on both success and error paths so the header never stays
                // spinning.
                override fun onSuccess(postVisitableList: MutableList<PostContent?>?) {
                    binding?.videoDetailRefresh?.finishRefresh()
                    if (postVisitableList != null) {
                        setLoadByRefresh(true)
                        filterAds(postVisitableList)
                        // Cleared because the old index belongs to the previous list.
                        firstVisibleIndex = -1
                        videoFragmentAdapter!!.addListData(postVisitableList)
                        // false: the new list is saved but the stored index is left alone.
                        saveCache(false)
                    }
                    switchEmptyPanel()
                }

                override fun onError2(showMsg: String?) {
                    Log.d(logTag, "loadList fail")
                    binding?.videoDetailRefresh?.finishRefresh()
                    if (showMsg != null) {
                        ToastUtils.show(showMsg)
                    }
                    switchEmptyPanel()
                }
            })
    }

    /**
     * Removes items in place through the iterator; removing inside a for-each loop would throw
     * ConcurrentModificationException. A null list is ignored.
     */
    private fun filterAds(postVisitableList: MutableList<PostContent?>?) {
        if (postVisitableList != null) {
            val itor = postVisitableList.iterator()
            while (itor.hasNext()) {
                val postData = itor.next()
                if (!PostViewHolderFactory.isOneVideoPost(postData)) {
                    itor.remove()
                }
            }
        }
    }

    private fun appendList() {
        model.loadPostValue(
            "up",
            0,
            object : RecommendListModel.RefreshCallback {
                // New items are filtered and appended, then the recycler scrolls to
                // firstVisibleIndex when it is below the new item count.
                override fun onSuccess(postVisitableList: MutableList<PostContent?>?) {
                    binding?.videoDetailRefresh?.finishLoadMore()
                    if (postVisitableList != null) {
                        filterAds(postVisitableList)
                        videoFragmentAdapter?.appendListData(postVisitableList)
                        val totalCount = videoFragmentAdapter?.itemCount
                        if (totalCount!! > firstVisibleIndex) {
                            binding?.videoTabRecycler?.scrollToPosition(firstVisibleIndex);
                        }
                        // Saves only the list; the index is written on pause.
                        saveCache(false)
                    }
                    switchEmptyPanel()
                }

                override fun onError2(showMsg: String?) {
                    binding?.videoDetailRefresh?.finishLoadMore()
                    Log.d(logTag, "appendList fail")
                    if (showMsg != null) {
                        ToastUtils.show(showMsg)

                    }
                    switchEmptyPanel()
                }
            })
    }

    /**
     * A null adapter list counts as non-empty, so the empty panel and disabled load-more appear
     * only for a list that exists and is empty.
     */
    private fun switchEmptyPanel() {
        videoFragmentAdapter?.apply {
            val isEmpty = this.postVisitableList?.isEmpty() == true
            binding?.dataEmptyPanel?.visibility = if (isEmpty) View.VISIBLE else View.GONE
            binding?.videoDetailRefresh?.setEnableLoadMore(!isEmpty)
        }
    }

    /**
     * Order matters: the old holder is released and VideoPlayTracker gets the item at onPosition,
     * which still holds the previous page, before the holder at pos is selected. newCurrentHolder
     * is only logged.
     */
    private fun loadCurrentHolder(pos: Int) {
        val newCurrentHolder = binding?.videoTabRecycler?.findViewHolderForAdapterPosition(
            onPosition
        )

        XlogLogger.logDebug("fuckvideo",
            "loadCurrentHolder---调用-----{oldp:$onPosition  newp:$pos  holderO: ${currentHolder.hashCode()} holderN:${newCurrentHolder.hashCode()}" +
                    "  pos计算是否相等： ${currentHolder.hashCode() == newCurrentHolder.hashCode()}"
        )

        currentHolder?.let {
            XlogLogger.logDebug("fuckvideo",
                "loadCurrentHolder--call it.onReleaseHolder()---{" +  it.hashCode() + "}"
            )
            it.onReleaseHolder()

        }
        VideoPlayTracker.release(
            requireContext(),
            videoFragmentAdapter!!.getPostItem(onPosition),
            videoFragmentAdapter!!.postListFromType!!
        )

        // Returns null when the page is not laid out yet; then nothing new is selected, but
        // currentHolder still points to the released holder.
        val holder = binding?.videoTabRecycler?.findViewHolderForAdapterPosition(pos)
        XlogLogger.logDebug("fuckvideo",
            "loadCurrentHolder----新holder----{ $pos  ${holder?.hashCode()}}"
        )
        if (holder != null) {
            // Every holder in this recycler must implement PostActions or this cast throws.
            currentHolder = holder as PostActions
            holder.onSelectHolder()
            VideoPlayTracker.start()
            XlogLogger.logDebug("fuckvideo",
                "loadCurrentHolder----onSelectHolder-- end --{ ${holder.hashCode()}}"
            )
        }
    }

    /**
     * Only onPause passes true; an index of 0 or -1 is never written, so a previously saved value
     * stays in prefs.
     */
    private fun saveCache(updateCacheIndex: Boolean) {
        if (firstVisibleIndex > 0 && updateCacheIndex) {
            AppStorage.getCommonPrefs().edit().putInt(getCacheIndexName(), firstVisibleIndex)
                .apply()
        }
        model.saveCache(videoFragmentAdapter!!.postVisitableList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView, so binding is already inflated here.
        initFragment()
        super.onViewCreated(view, savedInstanceState)
    }


    override fun onPause() {
        // The shared player is paused and the current item reported before the list and index are
        // saved.
        VideoPlayer.getController().pause()
        VideoPlayTracker.release(
            requireContext(),
            videoFragmentAdapter!!.getPostItem(onPosition),
            videoFragmentAdapter!!.postListFromType!!
        )
        saveCache(true)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reselects the holder at onPosition first, then checks whether the feed is old enough to
        // reload.
        onlyResumeLoadCurrentHolder()
        tryMaxDurationRefresh()
    }

    private fun onlyResumeLoadCurrentHolder() {
        XlogLogger.logDebug("fuckvideo","onlyResumeLoadCurrentHolder----position----{$onPosition}   {${currentHolder.hashCode()}}")
        // Nothing happens if the holder is not laid out yet; the next scroll-idle event selects a
        // page instead.
        if( onPosition >= 0) {
            val holder = binding?.videoTabRecycler?.findViewHolderForAdapterPosition(onPosition)
            holder?.let {
                XlogLogger.logDebug("fuckvideo","onlyResumeLoadCurrentHolder----call onSelectHolder----{${it.hashCode()}}")
                currentHolder = holder  as PostActions
                (it as PostActions).onSelectHolder()
                VideoPlayTracker.start()

            }
        }
    }

    //是否超过最大间隔刷新时间，刷新
    private fun tryMaxDurationRefresh() {
        XlogLogger.logError(logTag, "tryMaxDurationRefresh")
        // Auto-refresh is on unless this pref was set to false.
        val b =
            AppStorage.getCommonPrefs().getBoolean("key_auto_refresh_recommend", true)
        if (!b) return
        val lastRefreshTime = AppStorage.getCommonPrefs().getLong(
            RecommendRefreshKeys.buildRefreshKey(
                navigatorTag!!.ename
            ), 0
        )
        // A stored 0 means no refresh time was recorded and never triggers; otherwise 3600000 ms
        // is one hour, so a last refresh 90 minutes ago (5400000 ms) triggers a reload.
        val needRefreshTime =
            lastRefreshTime != 0L && (System.currentTimeMillis() - lastRefreshTime) >= 3600000L
        if (navigatorTag != null && needRefreshTime && !isDestroyed()) {
            val activity = activity
            // Skipped while the activity is finishing; the login dialog is dismissed first so it
            // does not cover the refreshed feed.
            if (activity != null && !activity.isFinishing) {

                //关闭遮盖的弹窗
                LoginDialogHelper.dismissByTag(
                    activity.supportFragmentManager,
                    "FeedLikeLoginDialogFragment"
                )

                refreshToPullDatas()
            }
            XlogLogger.logDebug(logTag, "needRefreshTime time:" + (System.currentTimeMillis() - lastRefreshTime))
        }
    }

    /**
     * 在adapter的notifyData前处理当前播放的holder：先释放当前播放的holder，再把position重置为0
     */
    fun handleDataNotifyPlay() {
        // Finds the playing holder by onPosition; it is null when off screen, and then only the
        // tracker release happens.
        val holder = binding?.videoTabRecycler?.findViewHolderForAdapterPosition(onPosition)
        XlogLogger.logDebug("fuckvideo",
            "handleDataNotifyPlay---获取当前position-----{$onPosition    ${holder?.hashCode()}}"
        )

        if (holder != null) {
            (holder as PostActions).onReleaseHolder()
        }

        VideoPlayTracker.release(
            BaseApplication.getAppContext(),
            videoFragmentAdapter!!.getPostItem(onPosition),
            videoFragmentAdapter!!.postListFromType!!
        )

        // Reset to 0 to match the scroll to the top in refreshToPullDatas.
        onPosition = 0
    }

    fun showLoadingView(showLoading: Boolean) {

        // Before the animation has loaded, the image is just kept fully opaque.
        if (webpAnim == null){
            binding?.imageLoading?.setAlpha(255)
            return
        }
        // Showing is delayed by 1000 ms; hiding cancels any pending show, stops the animation and
        // drops alpha to 1 on the 0–255 scale, leaving the view nearly invisible.
        if (showLoading) {
             //延迟1s 开启
             handler.postDelayed({
                 webpAnim?.start()
                 binding?.imageLoading?.setAlpha(255)
             }, 1000)
        } else {
            handler.removeCallbacksAndMessages(null)
            webpAnim?.stop()
            binding?.imageLoading?.setAlpha(1)
        }

    }
    private fun initLoadingAnimator() {
        // Builds the controller at most once per fragment instance.
        if (webpAnim != null) return
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(
                Uri.parse("asset:///video_tab_full_screen_loading.webp")
            )
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                // Stores the animatable and hides it at once, so the loader stays hidden until a
                // LoadingEvent asks for it.
                override fun onFinalImageSet(id: String, anim: ImageInfo?, animatable: Animatable?) {
                    webpAnim = animatable
                    if (animatable != null) {
                        showLoadingView(false)
                    }
                }
            })
            .build()
        binding?.imageLoading?.controller = controller

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyDataSetChangedEvent(event: NotifyDataSetChangedEvent?) {
        // Only a HolderFullScreenVideo refreshes its UI; other holder types ignore the event.
        currentHolder?.let {
            if (it is HolderFullScreenVideo) {
                (it as HolderFullScreenVideo).updateAllUI()
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostReport(event: LoadingEvent?) {
        // A null event or one that is not loading hides the animation.
        if (event != null && event.isLoading) {
            showLoadingView(true)
        }else {
            showLoadingView(false)
        }

    }
    //删除和举报动态，需要刷新videoFragmentAdapter中的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostReport(event: PostDeleteRecord?) {
        // Ignored while the fragment cannot refresh or before the adapter exists.
        if (!isRefreshable) return
        if (videoFragmentAdapter == null) return
        if (event == null) return
        // Status 2 only shows the reported tip; any other status asks the adapter to update the
        // post by id, and the list is saved only when the adapter reports a change.
        if (event.status == 2) {
            ToastUtils.show(getString(R.string.post_operation_reported_tip))
        } else {
            if (videoFragmentAdapter!!.refreshPostDeletedStatus(event.postId)) {
                saveCache(false)
            }
        }
    }


}
