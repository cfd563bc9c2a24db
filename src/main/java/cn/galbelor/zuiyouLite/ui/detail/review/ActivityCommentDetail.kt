/*
 * Shows one comment and its replies in a swipe-to-close screen, loading replies page by page
 * through CommentDetailModel into CommentDetailAdapter and taking new replies from the bottom
 * editor. onCreate registers LiveDataBus channels and swipe gestures, then reads the comment or
 * its id from the intent, builds the list and starts the first load. After that, bus events drive
 * reply expansion, new comments, deletions, media picks and the reply target. The comment and
 * commentId fields are shared by the title, the event filters and the duration stat. A duration
 * record starts on the first resume and is reported when the activity finishes or the process
 * returns to the foreground.
 */
package cn.galbelor.zuiyouLite.ui.detail.review

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comment.model.AlertMessage
import app.comment.model.CommentIds
import app.comment.model.CommentSource
import app.comment.model.Defaults
import sg.selsavik.R
import app.messages.NewCommentEvent
import app.messages.MediaList
import app.messages.UnregisterEvent
import app.player2.FullPlayerHolder
import analytics2.StatLogger
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.data.media.AudioBean
import cn.galbelor.zuiyouLite.databinding.ActivityCommentDetailBinding
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator
import cn.galbelor.zuiyouLite.ui.detail.model.CommentLoadCallback
import cn.galbelor.zuiyouLite.ui.discoverfriend.DiscoverFriendActivity
import cn.galbelor.zuiyouLite.ui.slideactivity.ui.VerticalSwipeBackActivity
import cn.galbelor.zuiyouLite.ui.slideactivity.ui.OrientationSwipeBackLayout
import cn.galbelor.zuiyouLite.widget.publisher.PublishCallback
import com.solvevio.network.ClientErrorException
import com.zhihu.matisse.ResultItem
import comment.holder.CommentHolder
import commentlist.CommentListItem
import java.util.HashMap
import livebus.LiveDataBus
import media.CommentMediaResultHandler
import process.ProcessMonitor
import util.DensityUtils
import util.ToastUtils
import stat.foreground.ActivityRecord
import stat.foreground.ActivityStack
import swipeback.SwipeBackHelper
import swipeback.SwipeBackManager

class ActivityCommentDetail : VerticalSwipeBackActivity() {
    /**
     * True only between onResume and onPause; error toasts check it so a failed request does not
     * toast while the screen is not in front.
     */
    private var onResume = false
    /**
     * Null when the intent carried only an id; then the title has no count and the stat omits pid.
     */
    private var comment: CommentBean? = null
    /**
     * Id of the shown comment; besides loading, it filters bus events: new comments must have it
     * as parentCommentId and deletions as parentId.
     */
    private var commentId: Long = 0

    private var swipeBackPage: SwipeBackHelper? = null
    private var verticalSwipeBackPage: OrientationSwipeBackLayout? = null
    private var binding: ActivityCommentDetailBinding? = null

    /**
     * Non-null while a visit is being timed; set on the first onResume and cleared by
     * reportDuration, so the next onResume starts a new record.
     */
    private var durationTracker: ActivityRecord? = null
    /**
     * Held so onDestroy can remove it from the ProcessMonitor singleton, which otherwise keeps a
     * reference to this activity.
     */
    private var foregroundChangeListener: ProcessMonitor.ForegroundListener? = null

    private val videoPlayHelper = CommentDetailAutoPlayHelper()
    private val layoutManager = LinearLayoutManager(this)
    private val adapter = CommentDetailAdapter()
    private val model = CommentDetailModel()

    override fun fullScreenShow(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so the window and
        // inflated views use it.
        setTheme(R.style.CommentDetailStyle)
        super.onCreate(savedInstanceState)
        binding = ActivityCommentDetailBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        registerEvent()
        // Must run before setSwipeBack, which goes through swipeBackPage with a safe call and
        // would do nothing while it is null.
        initSwipeBackPage()
        setSwipeBack(true)
        initActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPlayHelper.release()
        foregroundChangeListener?.let {
            ProcessMonitor.getInstance().removeListener(it)
            foregroundChangeListener = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are dropped; OK results go to the media handler, which writes into the
        // comment editor.
        if (resultCode != Activity.RESULT_OK) return
        CommentMediaResultHandler.onActivityResult(
            requestCode,
            resultCode,
            data,
            binding?.commentDetailEdit
        )
    }

    override fun onPause() {
        super.onPause()
        onResume = false
        videoPlayHelper.onPause()
        // Only a finishing pause reports the duration; an ordinary pause keeps the tracker and its
        // timer running.
        if (isFinishing) {
            reportDuration()
        }
    }

    override fun onResume() {
        super.onResume()
        onResume = true
        videoPlayHelper.tryPlayVisibleItem()
        // Guard so one record is pushed per visit; after reportDuration nulls it, a later resume
        // pushes a fresh one.
        if (durationTracker == null) {
            durationTracker = ActivityStack.getInstance().pushActivity(this)
            durationTracker!!.startTimer()
        }
    }


    override fun onBackPressed() {
        // When pausePlayer reports true the back press is consumed and the activity stays open.
        if (FullPlayerHolder.pausePlayer()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Order matters: initData sets comment and commentId, which initList passes to initDetailShow
     * and loadList uses as the request id; reversing them would load with id 0 and no header.
     */
    private fun initActivity() {
        initView()
        initData()
        initList()
        loadList()
    }

    private fun initSwipeBackPage() {
        swipeBackPage = getSwipeBackPage()
        verticalSwipeBackPage = swipeLayout
    }

    private fun initData() {
        // A serialized comment takes precedence; without it only "key_post_id" is read, defaulting
        // to 0 when absent.
        comment = intent.getSerializableExtra("key_post_data") as CommentBean?
        commentId = if (comment == null) intent.getLongExtra("key_post_id", 0) else comment!!.commentId
        if (comment == null) {
            commentId = intent.getLongExtra("key_post_id", 0)
            // No post id is known without the full comment, so 0 is bound.
            model.bindData(commentId, 0)
        } else {
            commentId = comment!!.commentId
            model.bindData(commentId, comment!!.postId)
        }

        refreshTitle()
    }

    private fun initList() {
        binding?.commentDetailRecycler?.layoutManager = layoutManager
        binding?.commentDetailRecycler?.adapter = adapter
        // With no item animator, inserts, removals and notifyItemChanged calls from child-list
        // loads apply without animation.
        binding?.commentDetailRecycler?.itemAnimator = null
        binding?.commentDetailRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Starting a drag hides the keyboard; every scroll state, not only dragging, is
                // forwarded to the autoplay helper.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
                videoPlayHelper.onScrollStateChanged(newState)
            }
        })

        adapter.cacheAdapterHolder(binding?.commentDetailRecycler)
        adapter.initDetailShow(comment)

        // Bound last, after the recycler has its layout manager and adapter.
        videoPlayHelper.bind(binding?.commentDetailRecycler, adapter, layoutManager)
    }

    //隐藏键盘
    private fun hideKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // peekDecorView returns null before the decor view exists; then there is no window token
        // and nothing is hidden.
        val localView = window.peekDecorView()
        if (localView != null) {
            inputMethodManager.hideSoftInputFromWindow(
                localView.windowToken,
                0
            )
        }
    }

    private fun initView() {

        // One listener serves the close, input and emoji views, dispatched on the clicked view's
        // id.
        val onClickListener = View.OnClickListener { v ->

            if (v.id == R.id.comment_detail_close) {
                onBackPressed()
                return@OnClickListener
            }

            if (v.id == R.id.comment_detail_emoji_new) {
                binding?.commentDetailEdit?.setNeedDismissReplay(true)
                binding?.commentDetailEdit?.onBottomCollectClick()
                // Both bottom-bar buttons aim the reply at the shown comment's nickname and
                // commentId, undoing any reply target set by tapping a child.
                binding?.commentDetailEdit?.setReplyName(comment?.nickName, commentId)
                return@OnClickListener
            }

            if (v.id == R.id.comment_detail_input) {
                binding?.commentDetailEdit?.setNeedDismissReplay(true)
                binding?.commentDetailEdit?.setReplyName(comment?.nickName, commentId)
                binding?.commentDetailEdit?.onBottomEditClick()
            }
        }

        binding?.commentDetailClose?.setOnClickListener(onClickListener)
        binding?.commentDetailBottom?.commentDetailInput?.setOnClickListener(onClickListener)
        binding?.commentDetailBottom?.commentDetailEmojiNew?.setOnClickListener(onClickListener)

        binding?.commentDetailEdit?.setReplyType(0)
        // The same value 2 is the index the media-selection channel below accepts for linked
        // picks.
        binding?.commentDetailEdit?.bindFromPage(2)
        binding?.commentDetailEdit?.setPublisherClickViewTransparent()
        binding?.commentDetailEdit?.setOnPublisherClickListener(object : PublishCallback {
            override fun onClear() {

            }

            override fun onMediaLimitChanged(iconType: Int) {

            }

            override fun onMediaRemoved(resultItem: ResultItem) {
            }

            override fun onMediaListChanged(resultItemList: MutableList<ResultItem>?, clickItemId: Long) {

            }

            override fun setSubmitEnabled(isInitial: Boolean) {

            }


            override fun onPublish(resultItemList: List<ResultItem>?, audioBean: AudioBean?, content: String?, replyId: Long, at_friends: List<MutableMap<Any?, Any?>>) {
                // When canOpenComments returns true the publish is abandoned and the editor keeps
                // its content.
                if (CommentDetailLauncher.canOpenComments(this@ActivityCommentDetail, 4)) {
                    return
                }
                // The editor is cleared only when publishComment returns true; otherwise the text
                // stays for another try.
                if (model.publishComment(replyId, content, resultItemList, at_friends)) {
                    binding?.commentDetailEdit?.clearContent()
                }
            }

            override fun onProgressUpdate(atIndex: Int, requestCode: Int) {
                if (PostDetailNavigator.canOpen(this@ActivityCommentDetail, 4)) {
                    return
                }
                // Opens the friend picker with the editor's request code and the position of the
                // mention; the result returns through onActivityResult.
                DiscoverFriendActivity.open(this@ActivityCommentDetail, requestCode, atIndex)
            }
        })

        binding?.let { lifecycle.addObserver(it.commentDetailEdit) }

        // Load more starts disabled and is enabled only after a page reports more == 1;
        // pull-to-refresh stays off.
        binding?.commentDetailRefrsh?.setOnLoadMoreListener { appendList() }
        binding?.commentDetailRefrsh?.setEnableLoadMore(false)
        binding?.commentDetailRefrsh?.setEnableRefresh(false)

        binding?.commentDetailUpload?.setUploadFoldMargin(DensityUtils.dp2px(10f), DensityUtils.dp2px(60f))
        binding?.let { lifecycle.addObserver(it.commentDetailUpload) }

    }

    private fun refreshTitle() {
        // The count is shown only for a known comment with a positive count, e.g. subReviewCount 3
        // gives "Balasan(3)"; zero or no comment shows the bare title.
        if (comment != null && comment!!.subReviewCount > 0) {
            binding?.commentDetailTitle?.text = "Balasan(" + comment!!.subReviewCount + ")"
        } else {
            binding?.commentDetailTitle?.text = "Balasan"
        }
    }

    private fun loadList() {

        // The first page uses the same model call as later pages.
        model.appendCommentList(commentId).subscribe({ data ->

            if (data == null) {
                adapter.loadDetailFailure()
                return@subscribe
            }

            // Only more == 1 means another page exists; any other value turns load more off.
            binding?.commentDetailRefrsh?.setEnableLoadMore(data.more == 1)
            adapter.loadDetailSuccess(data.itemList, data.more == 1)
        }, { cause ->
            adapter.loadDetailFailure()
            binding?.commentDetailRefrsh?.setEnableLoadMore(false)

            // Only ClientErrorException messages are toasted, and only while resumed; other errors
            // just mark the list as failed.
            if (cause is ClientErrorException && onResume) {
                ToastUtils.show(cause.errMessage())
            }
        })
    }


    private fun appendList() {
        // finishLoadMore runs on every path so the load-more footer always stops.
        model.appendCommentList(commentId).subscribe({ data ->

            if (data == null) {
                binding?.commentDetailRefrsh?.finishLoadMore()
                return@subscribe
            }

            binding?.commentDetailRefrsh?.finishLoadMore()
            binding?.commentDetailRefrsh?.setEnableLoadMore(data.more == 1)
            adapter.appendListShow(data.itemList, data.more == 1)
        }, { cause ->
            binding?.commentDetailRefrsh?.finishLoadMore()
            binding?.commentDetailRefrsh?.setEnableLoadMore(false)

            if (cause is ClientErrorException && onResume) {
                ToastUtils.show(cause.errMessage())
            }
        })
    }


    /**
     * If subReviews is present and either non-empty or the count is not positive, the model
     * expands the replies it already has; otherwise they are fetched. E.g. an empty list with
     * subReviewCount 5, or a null list, goes to appendChildList.
     */
    private fun loadChildList(comment: CommentBean, b: Int) {
        val subReviews = comment.subReviews
        if (subReviews != null && (subReviews.isNotEmpty() || comment.subReviewCount <= 0)) {
            model.loadChildList(comment, object : CommentLoadCallback {

                override fun onEmpty() {
                    // Nothing to insert, so the row at b is just redrawn.
                    adapter.notifyItemChanged(b)
                }

                override fun onCommentLoaded(bean: CommentBean, list: List<CommentListItem>) {
                    adapter.insertChildList(b, bean, list)
                }
            })

            return
        }

        appendChildList(comment, b)
    }


    private fun appendChildList(comment: CommentBean, position: Int) {

        // A comment whose parentCommentId equals its sourceId is its own parent; otherwise the
        // parent is found in the adapter by parentSourceId, and if it is not there nothing
        // happens.
        var parent = if (comment.parentCommentId == comment.sourceId) {
            comment
        } else {
            adapter.getCommentFromId(comment.parentSourceId) ?: return
        }


        // When the comment is not the last shown child, the parent's children are collapsed and
        // expanded again from the parent's current row instead of appending.
        if (!childIsLastSub(comment, parent)) {
            adapter.closeChildList(parent.commentId)
            loadChildList(parent, adapter.getPositionFromId(parent.commentId))
            return
        }

        // Fetches the next page of the parent's children and inserts it after position.
        model.appendChildList(parent).subscribe({ data ->
            if (data == null) {
                adapter.loadDetailFailure()
                return@subscribe
            }

            adapter.appendChildList(position, parent, data.itemList)
        }, { cause ->
            if (cause is ClientErrorException && onResume) {
                ToastUtils.show(cause.errMessage())
            }

            // On any error the row is redrawn; the toast appears only for client errors while
            // resumed.
            adapter.notifyItemChanged(position)
        })
    }


    /**
     * Returns true when the parent has no sub list or the comment is its last entry. With
     * subReviews [a, b, c]: c gives i = 2 = size - 1, true; b gives 1, false; a missing comment
     * gives 0, true only when size is 1.
     */
    private fun childIsLastSub(comment: CommentBean, parent: CommentBean): Boolean {
        if (parent.subReviews == null || parent.subReviews.isNullOrEmpty()) {
            return true
        }

        val size = parent.subReviews.size


        var i = 0
        while (i < size) {
            val child = parent.subReviews[i]
            if (child != null && child.commentId == comment.commentId) {
                break
            }
            i++
        }
        // a child that is not in the list counts as the first one
        if (i >= size) {
            i = 0
        }
        return i >= size - 1
    }

    /**
     * Channels are observed with this activity as lifecycle owner; the process foreground listener
     * is not lifecycle-bound and is removed in onDestroy.
     */
    private fun registerEvent() {

        LiveDataBus.get().channel("event_append_comment_child", CommentSource::class.java).observe(this, { commentSource ->

            if (commentSource == null || commentSource.commentBean == null || "commentdetail" != commentSource.from) {
                return@observe
            }

            if (commentSource.commentBean.sourceId == commentId) { //回复主评论
                loadChildList(commentSource.commentBean, commentSource.position)
                return@observe
            }

            // A reply whose count is 0 collapses the parent's child list; a positive count appends
            // more children; a negative count does nothing.
            if (commentSource.commentBean.subReviewCount == 0) { //回复子评论 后隐藏回复列表
                adapter.closeChildList(commentSource.commentBean.parentSourceId)
                return@observe
            }

            if (commentSource.commentBean.subReviewCount > 0) {
                appendChildList(commentSource.commentBean, commentSource.position)
            }
        })


        LiveDataBus.get().channel("event_on_click_post_review", Defaults::class.java).observe(this, { defaults ->
            if (defaults != null) {
                //打开评论框
                binding?.commentDetailEdit?.onBottomEditClick()
            }
        })

        LiveDataBus.get().channel("event_on_refresh_input_alert", AlertMessage::class.java).observe(this, { alertMessage ->
            if (alertMessage != null) {
                // An empty alert restores the default input hint.
                if (TextUtils.isEmpty(alertMessage.alert)) {
                    binding?.commentDetailBottom?.commentDetailInfo?.text = "Silakan memasukan…"
                } else {
                    binding?.commentDetailBottom?.commentDetailInfo?.text = alertMessage.alert
                }
            }
        })

        LiveDataBus.get().channel("event_unregister_upload_view", UnregisterEvent::class.java).observe(this, { event ->
            if (event != null && binding != null) {
                val binding1 = binding!!
                // Unregistering stops lifecycle callbacks to the upload view and hides it;
                // registering again reattaches it and tries to reopen it.
                if (event.unregister) {
                    lifecycle.removeObserver(binding1.commentDetailUpload)
                    binding!!.commentDetailUpload.hide()
                    binding!!.commentDetailUpload.setUnregister(true)
                } else {
                    lifecycle.addObserver(binding1.commentDetailUpload)
                    binding!!.commentDetailUpload.tryOpenUploadView()
                    binding!!.commentDetailUpload.setUnregister(false)
                }
            }
        })


        LiveDataBus.get().channel("event_replay", CommentHolder::class.java).observe(this, { commentHolder ->
            if (commentHolder?.comment == null) {
                return@observe
            }

            val comment = commentHolder.comment
            binding?.commentDetailEdit?.setNeedDismissReplay(true)
            // Tapping reply on a holder switches the editor's reply target to that holder's
            // comment.
            binding?.commentDetailEdit?.setReplyName(comment.nickName, comment.commentId)
        })


        LiveDataBus.get().channel("event_publish_new_comment", NewCommentEvent::class.java).observe(this, { event ->
            if (event == null) {
                return@observe
            }

            val comment = event.comment
            // Only comments published from the "comment_detail" page are handled here.
            if (comment == null || "comment_detail" != event.page) {
                return@observe
            }

            // Only direct replies to the shown comment are inserted.
            if (comment.parentCommentId != commentId) {
                return@observe
            }

            // Increments the count on the held comment so the title shows it; with no held comment
            // the title is left alone.
            this@ActivityCommentDetail.comment?.let {
                it.subReviewCount++
                refreshTitle()
            }


            // The adapter shows the reply and the model records it as well.
            adapter.insertNewComment(comment)
            model.onAddNewComment(comment)
        })


        LiveDataBus.get().channel("event_on_delete_comment", CommentIds::class.java).observe(this, { commentId ->
            if (commentId == null || commentId.parentId != this.commentId) {
                return@observe
            }

            adapter.deleteComment(commentId.commentId)
            // The title is refreshed, but this handler does not change subReviewCount.
            refreshTitle()
        })


        LiveDataBus.get().channel("event_comment_select_pics", MediaList::class.java).observe(this, { mediaList ->
            if (mediaList == null) {
                return@observe
            }

            val items = mediaList.items
            // Only media lists of type 2, or picks to collect made from this page (index 2), with at
            // least one item are applied here.
            if ((mediaList.type == 2 || (mediaList.isLinked && mediaList.index == 2)) && items != null && items.isNotEmpty()) {
                binding?.commentDetailEdit?.setResultList(items, mediaList.isLinked, mediaList.isVideo)
            }
        })


        foregroundChangeListener = object : ProcessMonitor.ForegroundListener {

            override fun onForeground(duration: Long, start: Long, end: Long) {
                // Each return to the foreground reports the current record; reportDuration nulls
                // the tracker so the next onResume opens a new one.
                reportDuration()
            }

            override fun onBackground(duration: Long, start: Long, end: Long) {

            }
        }
        ProcessMonitor.getInstance().addListener(foregroundChangeListener)
    }

    private fun reportDuration() {
        // popAndMerge runs even when no tracker is active.
        ActivityStack.getInstance().popAndMerge()

        if (durationTracker != null) {
            // The timer is stopped before duration is read, so remain_time_ms covers the visit up
            // to this call.
            durationTracker!!.stopTimer()

            val map: MutableMap<String, Any> = HashMap()
            if (comment != null) {
                // pid is added only when the full comment was passed in; rid is always sent, even
                // when it is 0.
                map["pid"] = comment!!.postId
            }
            map["rid"] = commentId
            map["st"] = durationTracker!!.createTime
            map["et"] = System.currentTimeMillis()
            map["remain_time_ms"] = durationTracker!!.duration
            // Cleared before sending, so a finishing pause followed by a foreground callback
            // reports a record only once.
            durationTracker = null
            StatLogger.sendStatWithPage(this, "view", "comment", "commentdetail", map)
        }
    }

    fun setSwipeBack(swipeBackEnable: Boolean) {
        swipeBackPage?.setGestureEnabled(swipeBackEnable)
    }

    fun setVeicalSwipeBack(swipeBackEnable: Boolean) {
        verticalSwipeBackPage?.setSwipeGestureEnable(swipeBackEnable)
    }

    private fun getSwipeBackPage(): SwipeBackHelper {
        // SwipeBackManager.onCreate runs before requireHelper asks for this activity's helper.
        SwipeBackManager.onCreate(this)
        return SwipeBackManager.requireHelper(this)
            .setEdgeSize(0.5f)
            .setSensitivity(1f)
            .setTranslucent(false)
    }
}
