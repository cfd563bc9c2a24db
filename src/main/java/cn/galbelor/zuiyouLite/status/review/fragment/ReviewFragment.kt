/*
 * Shows the replies under one parent comment in a floating panel wrapped in a swipe-to-dismiss
 * layout, and takes new replies through an edit view. The factory puts the parent comment, source
 * page and top margin into the arguments. onViewCreated reads them back before any setup step
 * runs, because each step uses one of them. initData binds ReviewListModel and loads the first
 * page, and the refresh layout's load-more callback pages through appendList into
 * ReviewListAdapter. Live-bus observers and EventBus subscribers keep the adapter and edit view in
 * step with deletes, changes, new replies, logins and media picks made elsewhere. Publishing saves
 * the reply as a draft through DraftManager.
 */
package cn.galbelor.zuiyouLite.status.review.fragment


import livebus.LiveDataBus
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.data.media.AudioBean
import cn.galbelor.zuiyouLite.data.media.LocalMedia
import cn.galbelor.zuiyouLite.databinding.FragmentStatusReviewListBinding
import cn.galbelor.zuiyouLite.status.review.ReviewBottomLayout
import cn.galbelor.zuiyouLite.status.review.ReviewListAdapter
import cn.galbelor.zuiyouLite.status.review.ReviewListModel
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment
import cn.galbelor.zuiyouLite.ui.discoverfriend.DiscoverFriendActivity
import logging.Logger
import com.zhihu.matisse.ResultItem
import analytics.log.ErrorLogger
import stat.foreground.ActivityRecord
import stat.foreground.ActivityStack
import app.main.core.event.ClickCommentEvent
import app.comment.model.CommentIds
import app.messages.CommentSendStateEvent
import app.main.core.event.LoginEvent
import app.messages.NewCommentEvent
import app.messages.MediaList
import cn.galbelor.zuiyouLite.draft.DraftManager
import app.main.core.module.comment.event.NotifyChangedEvent
import app.main.core.module.comment.event.ReplySomeoneEvent
import app.media3.MediaConverter
import lorvatix.LorvaTix
import cn.galbelor.zuiyouLite.ui.slideactivity.ui.OrientationSwipeBackLayout
import cn.galbelor.zuiyouLite.widget.publisher.PublishCallback
import util.DensityUtils
import app.collections.CollectionUtils
import cn.jzvd.JzvdManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sg.selsavik.R

class ReviewFragment : XBaseFragment() {
    /**
     * The instance hashCode in the tag tells apart log lines from several of these fragments alive
     * at once.
     */
    val LOG_TAG: String = "ReviewsFragmentInner-" + hashCode()

    private var binding: FragmentStatusReviewListBinding? = null
    private lateinit var swipeBackLayout: OrientationSwipeBackLayout
    private var adapter: ReviewListAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var model: ReviewListModel? = null
    /**
     * Chooses the adapter's page names and is passed on to the view model and every saved draft.
     */
    private var fromType: String? = ""
    private var comment: CommentBean? = null
    private var mDurationTracker: ActivityRecord? = null
    private var iCloseListener: CloseListener? = null
    private var iBackGroundChange: BackGroundChangeListener? = null
    /**
     * Zero means no margin was given, and initDlgHeight then falls back to 20% of the screen
     * height.
     */
    private var topMargin = 0

    /**
     * The binding root is wrapped in a swipe layout, and the wrapper is returned, so the view
     * later handed to onViewCreated is the swipe layout, not the binding root. The swipe gesture
     * is enabled only on API 21 and above.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentStatusReviewListBinding.inflate(layoutInflater)

        swipeBackLayout = OrientationSwipeBackLayout(requireContext())
        swipeBackLayout.setSwipeGestureEnable(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        swipeBackLayout.setSwipeOrientation(1)
        swipeBackLayout.addView(binding?.root)
        swipeBackLayout.setEdgeOnly(false)
        swipeBackLayout.setSwipeSensitivity(0.8f)
        swipeBackLayout.setSwipeScrimColor(Color.TRANSPARENT)
        swipeBackLayout.addSwipeListener(object : OrientationSwipeBackLayout.OnSwipeListener {
            override fun onSwipe(percentX: Float, percentY: Float) {
                //close
                if (percentX >= 0.6 || percentY >= 0.6) {
                    iCloseListener?.onClose()
                }
                // Gets the vertical fraction on every callback, for example 0.3 when the panel is
                // dragged 30% down, whether or not the close fired.
                iBackGroundChange?.onBackgroundChange(percentY)
            }
        })
        return swipeBackLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the init calls: initDlgHeight reads topMargin, initList reads fromType
        // and initData reads comment.
        arguments?.let {
            comment = it.getSerializable(KEY_PARENT_COMMENT) as CommentBean
            fromType = it.getString(KEY_FROM_PAGE)
            topMargin = it.getInt(KEY_TOP_MARGIN)
        }

        registerEvent()
        initDlgHeight()
        initFuncView()
        initList()
        initData()
    }

    private fun initData() {
        // The model is scoped to this fragment, and it is bound to the parent's ids only when a
        // comment was passed in.
        model = ViewModelProvider(this).get(ReviewListModel::class.java)
        if (comment != null) {
            model!!.bindValue(comment!!.postId, comment!!.commentId, comment!!.status, fromType)
        }
        comment?.run {
            // Gives a first title from the parent's own reply count; loadList later overwrites it
            // with the count the server returns.
            binding?.midReviewTitle?.text = String.format("Balasan(%s)", subReviewCount)
        }
        loadList()
    }

    private fun initDlgHeight() {
        //浮窗的顶部位置是20%屏幕,但是布局本身是以Activity的完整页面开始的.
        val wrapDlg = binding?.wrapDlg ?: return
        // For example, a 2000 px screen gives a 400 px top margin. A given topMargin of 500 with a
        // 60 px status bar gives 440 px instead.
        var disMarginTop = (DensityUtils.getScreenHeight() * 0.2f).toInt()
        if (topMargin != 0) {
            disMarginTop = topMargin - DensityUtils.getStatusBarHeight(wrapDlg.context)
        }
        // The cast assumes the panel's parent is a FrameLayout; both margins are set on the same
        // params object before one layout request.
        val layoutParams = wrapDlg.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = disMarginTop
        //margin bottom
        (wrapDlg.layoutParams as FrameLayout.LayoutParams).bottomMargin = DensityUtils.dp2px(52f)
        //强制请求布局
        wrapDlg.requestLayout()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initFuncView() {
        val onClickListener = View.OnClickListener { view ->
            when (view.id) {
                // Both the close button and a tap on the root go through swipeBackLayout.close()
                // rather than calling the close listener directly.
                R.id.mid_review_close, R.id.root -> swipeBackLayout.close()
            }
        }
        binding?.midReviewClose?.setOnClickListener(onClickListener)
        binding?.root?.setOnClickListener(onClickListener)

        binding?.midReviewBottomLayout?.setReviewClickListener(object : ReviewBottomLayout.ReviewClickListener {
            override fun onReviewClick(type: Int) {
                // Each bottom-bar button type from 1 to 4 is forwarded to the matching action on
                // the edit view.
                when (type) {
                    1 -> binding?.midReviewEditView?.onBottomEditClick()
                    2 -> binding?.midReviewEditView?.onBottomEmojiClick()
                    3 -> binding?.midReviewEditView?.onBottomMediaSelectClick()
                    4 -> {
                        binding?.midReviewEditView?.onBottomCollectClick()
                    }
                }
            }
        })

        binding?.midReviewRefresh?.apply {
            // Both are on at first. The first loadList result or error turns refresh off, so the
            // pull-to-refresh works only until the first load ends.
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener {
                loadList()
            }
            setOnLoadMoreListener {
                appendList()
            }
        }

        // The !! throws if binding is null, but onCreateView has always set it by this point.
        lifecycle.addObserver(binding?.midReviewEditView!!)

        binding?.midReviewEditView?.setOnPublisherClickListener(object : PublishCallback {

            override fun setSubmitEnabled(show: Boolean) {
            }

            override fun onMediaLimitChanged(amountDelta: Int) {

            }

            override fun onPublish(images: List<ResultItem>?, audioBean: AudioBean?, textStr: String?, currentDraftId: Long,
                                   topicDrafts: List<Map<*, *>>?) {
                // When the login check returns true, nothing is saved and the typed content is
                // kept.
                if (LorvaTix.requireLoginFor(activity!!, "comment_detail", 4, 0)) {
                    return
                }

                JzvdManager.pause()

                var isSuccess = false
                // Images take priority over audio. With neither, the list is null and the draft
                // carries text only.
                val resultLocals: MutableList<LocalMedia>? =
                    if (!images.isNullOrEmpty()) MediaConverter.toLocalMedia(images)
                    else audioBean?.let { MediaConverter.audioToLocalMedia(it) }
                // currentDraftId 为 0 时改用父评论的 commentId
                if (currentDraftId == 0L) {
                    isSuccess = DraftManager.getInstance()
                        .addPostDraft("comment_detail", fromType, textStr, -1, "", -1, comment?.commentId ?: 0L, resultLocals, topicDrafts)
                } else {
                    isSuccess = DraftManager.getInstance()
                        .addPostDraft("comment_detail", fromType, textStr, -1, "", -1, currentDraftId, resultLocals, topicDrafts)
                }
                // The input is cleared only when the draft was stored, so a failed save keeps the
                // user's text.
                if (isSuccess) {
                    binding?.midReviewEditView?.clearContent()
                }
            }

            override fun onMediaListChanged(needSelect: List<ResultItem>, maxLines: Long) {}

            // After the same login gate, opens DiscoverFriendActivity with the total image count
            // and the current index.
            override fun onProgressUpdate(curSelect: Int, allImagesCount: Int) {
                if (LorvaTix.requireLoginFor(activity!!, "post_detail", 4, 101)) {
                    return
                }
                DiscoverFriendActivity.open(activity!!, allImagesCount, curSelect)
            }

            override fun onClear() {}

            override fun onMediaRemoved(item: ResultItem) {}
        })
        binding?.midReviewEditView?.apply {
            setReplyType(0)
            this.setPublisherClickViewTransparent()
        }

        binding?.midReviewEditView?.bindFromPage(2)


    }


    private fun initList() {
        layoutManager = LinearLayoutManager(context)
        Logger.d(LOG_TAG, "initList layoutManager is ${layoutManager?.hashCode()}")
        adapter = ReviewListAdapter(activity)
        Logger.d(LOG_TAG, "adapter layoutManager is ${adapter?.hashCode()}")

        val fromPage =
            if (fromType.equals("video_full", true)) "video_full_detail" else "status_tab_detail"
        adapter?.setFromAndReferFrom(fromPage, fromType)

        binding?.midReviewList?.run {
            setLayoutManager(this@ReviewFragment.layoutManager)
            setAdapter(this@ReviewFragment.adapter)
        }
        // Turned off so the list does not pass its scrolling on to an enclosing scrolling parent.
        binding?.midReviewList?.isNestedScrollingEnabled = false
        Logger.d(LOG_TAG, "RecyclerView init layoutManager is ${layoutManager?.hashCode()}" + " , adapter is ${adapter?.hashCode()} ")
    }


    private fun loadList() {
        // The binding is captured at call time, and both callbacks use this captured binding.
        val binding = this.binding
        if (binding != null) {
            model!!.loadCommentList()
                .subscribe({ data ->
                    binding.midReviewRefresh.finishRefresh()
                    binding.midReviewRefresh.setEnableRefresh(false)
                    // Null data or a null or empty list shows the empty view and stops paging.
                    if (data == null || data.commentList == null || data.commentList.isEmpty()) {
                        binding.midReviewEmpty.showEmpty()
                        binding.midReviewRefresh.setEnableLoadMore(false)
                        return@subscribe
                    }
                    binding.midReviewEmpty.hide()
                    // The second argument is true when more is not 1, meaning no further page
                    // exists.
                    adapter?.initListShow(data.commentList, data.more != 1)

                    // A single item is not scrolled. Two to four items go to position 0, and five
                    // or more go to position 1.
                    if (data.commentList.size > 1) {
                        if (data.commentList.size < 5) {  //小于5条时, 所有的内容直接滑动置顶. 这样就不会有空白.
                            this@ReviewFragment.binding?.midReviewList?.scrollToPosition(0)
                        } else {  //不少于5条时, 滚动到第二条.
                            this@ReviewFragment.binding?.midReviewList?.scrollToPosition(1)
                        }
                    }

                    if (data.more != 1 || data.commentList == null || data.commentList.isEmpty()) {
                        binding.midReviewRefresh.setEnableLoadMore(false)
                    }
                    // The title takes the reply count of the parent comment as returned by the
                    // server.
                    data.comment?.run {
                        binding.midReviewTitle.text = String.format("Balasan(%s)", subReviewCount)
                    }
                }, { th ->
                    ErrorLogger.report(th)
                    // On error the empty view is shown, but load-more is left in whatever state it
                    // had.
                    binding.midReviewRefresh.finishRefresh()
                    binding.midReviewRefresh.setEnableRefresh(false)
                    binding.midReviewEmpty.showEmpty()
                })
        }
    }


    private fun appendList() {
        val binding = this.binding
        if (binding != null) {
            model!!.appendCommentList()
                .subscribe({ result ->
                    binding.midReviewRefresh.finishLoadMore()
                    result?.let {
                        adapter?.appendListShow(it.commentList, it.more != 1)
                    }
                }, { ex ->
                    ErrorLogger.report(ex)
                    binding.midReviewRefresh.finishLoadMore()
                    // After a paging error, load-more stays off until something enables it again.
                    binding.midReviewRefresh.setEnableLoadMore(false)
                })
        }
    }

    /**
     * Shows the empty view when the adapter holds no items; the !! needs the adapter to exist,
     * which onCommentDelete checks first.
     */
    fun switchEmptyView() {
        val midReviewEmpty = binding?.midReviewEmpty
        if (midReviewEmpty != null) {
            if (adapter!!.itemCount == 0) {
                midReviewEmpty.showEmpty()
            } else {
                midReviewEmpty.hide()
            }
        }
    }


    /**
     *  关闭和背景遮罩 监听
     */
    interface BackGroundChangeListener {
        fun onBackgroundChange(alphaPercent: Float)
    }

    interface CloseListener {
        fun onClose()
    }

    /**
     * Each setter stores the listener and returns the same object; null removes the callback.
     */
    fun setIBackGroundChangeListener(listener: BackGroundChangeListener?): BackGroundChangeListener? {
        iBackGroundChange = listener
        return listener
    }

    fun setICloseListener(listener: CloseListener?): CloseListener? {
        iCloseListener = listener
        return listener
    }

    /**
     * Both observers are bound to this fragment's lifecycle, so LiveData stops delivering to them
     * once it is destroyed.
     */
    private fun registerEvent() {
        // A deleted comment's ids come on the live bus channel the comment lists share.
        LiveDataBus.get().channel("event_on_delete_comment", CommentIds::class.java)
            .observe(this, Observer<CommentIds> { onCommentDelete(it) })
        LiveDataBus.get().with("event_notifychanged", NotifyChangedEvent::class.java)
            .observe(this, Observer<NotifyChangedEvent> { notifyChangedEvent ->
                if (notifyChangedEvent == null || adapter == null) {
                    return@Observer
                }
                // With needUpdate, the list is rebuilt; the matching comment is scrolled to only
                // when it lies outside the visible range. If the RecyclerView is gone, the scroll
                // goes to the layout manager directly. Without needUpdate, only
                // notifyDataSetChanged runs.
                if (notifyChangedEvent.needUpdate) {
                    if (notifyChangedEvent.needScroll && null != layoutManager) {
                        val findLocation = adapter!!.getCommentIndex(notifyChangedEvent.comment)
                        if (findLocation != -1) {
                            if (findLocation < layoutManager!!.findFirstVisibleItemPosition() || findLocation > layoutManager!!.findLastVisibleItemPosition()) {
                                binding?.midReviewList?.scrollToPosition(findLocation) ?: layoutManager!!.scrollToPosition(
                                    findLocation
                                )
                            }
                        }
                    }
                    adapter!!.updateItemList()
                }
                adapter!!.notifyDataSetChanged()
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun replaySomeone(target: ReplySomeoneEvent?) {
        // Sets the edit view's reply target to the tapped comment's author and id.
        target?.comment?.run {
            binding?.midReviewEditView?.setNeedDismissReplay(true)
            binding?.midReviewEditView?.setReplyName(nickName, commentId)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentSend(target: CommentSendStateEvent?) {
        target?.let {
            if (isDestroyed) return
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(target: LoginEvent?) {
        // Passes the login event on so the edit view can refresh its logged-in state.
        binding?.midReviewEditView?.onLogin()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newComment(event: NewCommentEvent?) {
        // Only replies, meaning a non-zero parentCommentId, that were posted from "comment_detail"
        // are inserted. Each one then scrolls the list to the top.
        if (event == null || event.comment == null) return
        val parentId = event.comment.parentCommentId
        if (parentId == 0L || adapter == null) {
            return
        }
        if ("comment_detail" != event.page) {
            return
        }
        binding?.midReviewList?.run {
            this@ReviewFragment.adapter!!.addNewComment(event.comment)
            scrollToPosition(0)
        }
    }

    fun onCommentDelete(target: CommentIds?) {
        // Null ids fall back to 0. The empty view is rechecked after each deletion.
        target?.let {
            if (adapter != null && binding?.midReviewList != null) {
                adapter!!.deleteAppointComment(it.commentId ?: 0, it.parentId ?: 0, it.parentId ?: 0)
                switchEmptyView()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickComment(target: ClickCommentEvent?) {
        target?.let {
            // Forwards the click to the edit view as a status refresh.
            if (binding != null && binding?.midReviewEditView != null) {
                binding?.midReviewEditView?.refreshStatus(10)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectMedia(event: MediaList?) {
        // Only type 2 picks with at least one item reach the edit view; every other media event is
        // ignored.
        if (event == null
            || event.type != 2
            || binding == null || binding?.midReviewEditView == null
            || CollectionUtils.isEmpty(event.items)
        ) {
            return
        }

        // The selection goes to the input's media list.
        binding?.midReviewEditView?.setResultList(event.items, event.isLinked, event.isVideo)
    }

    override fun onResume() {
        super.onResume()
        // Each resume pushes a new tracker and starts its timer; onPause pops the stack and stops
        // the timer, so the two must stay paired.
        mDurationTracker = ActivityStack.getInstance().pushActivity(requireContext())
        mDurationTracker!!.startTimer()
    }

    override fun onPause() {
        ActivityStack.getInstance().popAndMerge()
        mDurationTracker?.stopTimer()
        super.onPause()
    }

    companion object {
        const val KEY_PARENT_COMMENT = "key_parent_comment"
        const val KEY_FROM_PAGE = "key_from_page"
        const val KEY_TOP_MARGIN = "key_top_margin"

        /**
         * The keys written here are the ones onViewCreated reads back; a topMargin of 0 keeps the
         * default panel height.
         */
        fun create(comment: CommentBean, fromPage: String, topMargin: Int): ReviewFragment {
            val bundle = Bundle().apply {
                putSerializable(KEY_PARENT_COMMENT, comment)
                putString(KEY_FROM_PAGE, fromPage)
                putInt(KEY_TOP_MARGIN, topMargin)
            }
            return ReviewFragment().apply {
                arguments = bundle
            }
        }

        @JvmStatic
        fun getInstance(comment: CommentBean, fromPage: String, topMargin: Int): ReviewFragment {
            return create(comment, fromPage, topMargin)
        }
    }
}
