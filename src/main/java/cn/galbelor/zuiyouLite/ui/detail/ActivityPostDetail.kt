/*
 * Shows one post and its comment list in a RecyclerView, loads both through PostDetailModel, and
 * keeps PostDetailAdapter in step with comment, follow, like and media events from LiveDataBus
 * channels and EventBus. onCreate registers observers first, then initActivity runs initData
 * (reads intent extras and picks a post or comment source on the model), initView (toolbar, bottom
 * bar, editor, refresh layout), initList (binds the recycler), and finally loadDetail. A
 * main-looper Handler schedules delayed evaluate prompts and a comment hint popup, and the scroll
 * listener cancels them. Time on the page is tracked by an ActivityRecord started in onResume and
 * reported once, either on a finishing onPause or on onBackground.
 */
package cn.galbelor.zuiyouLite.ui.detail


import livebus.LiveDataBus
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.post.request.PostOperateRequest
import ui.widget.SingleClick
import cn.galbelor.zuiyouLite.common.PostPositionCache
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.data.media.AudioBean
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.databinding.ActivityPostDetailBinding
import cn.galbelor.zuiyouLite.delegate.ClientErrorReporter
import cn.galbelor.zuiyouLite.json.member.FollowStatusJson
import cn.galbelor.zuiyouLite.ui.base.BaseActivity
import cn.galbelor.zuiyouLite.ui.detail.adapter.HolderComment
import cn.galbelor.zuiyouLite.ui.detail.adapter.HolderPost
import cn.galbelor.zuiyouLite.ui.detail.adapter.PostDetailAdapter
import cn.galbelor.zuiyouLite.ui.detail.controller.CommentActionHelper
import cn.galbelor.zuiyouLite.ui.detail.model.CommentLoadCallback
import cn.galbelor.zuiyouLite.ui.detail.model.PostDetailModel
import cn.galbelor.zuiyouLite.ui.detail.model.PostListCallback
import cn.galbelor.zuiyouLite.ui.detail.model.PostLoadCallback
import cn.galbelor.zuiyouLite.ui.detail.player.PostDetailAutoPlayHelper
import cn.galbelor.zuiyouLite.ui.detail.widget.DetailBottomBar
import cn.galbelor.zuiyouLite.ui.detail.widget.DetailToolbar
import cn.galbelor.zuiyouLite.ui.dialog.CommentHintPopup
import cn.galbelor.zuiyouLite.ui.dialog.DialogCompanionHolder
import cn.galbelor.zuiyouLite.ui.discoverfriend.DiscoverFriendActivity
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostOperator
import cn.galbelor.zuiyouLite.ui.setting.FeedbackActivity
import cn.galbelor.zuiyouLite.ui.topic.utils.TopicCheckManagerUtils
import cn.galbelor.zuiyouLite.widget.dialog.LoginBackPressDialog
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub
import cn.galbelor.zuiyouLite.widget.publisher.CommentEditView
import cn.galbelor.zuiyouLite.widget.publisher.PublishCallback
import com.solvevio.network.ClientErrorException
import com.zhihu.matisse.ResultItem
import app.comment.model.AlertMessage
import app.comment.model.CommentIds
import app.comment.model.CommentSource
import app.comment.model.Defaults
import app.comment.model.IdParam
import app.comment.model.PostSort
import app.comment.model.RefreshFlag
import app.comment.model.UploadImageList
import app.messages.PostDetailPublisherVisibilityEvent
import app.messages.SwipeBackStateEvent
import app.messages.NewCommentEvent
import app.messages.LoginSucceededEvent
import app.messages.CommentLikeEvent
import app.messages.MemberFollowStatusEvent
import app.messages.MediaList
import app.messages.PostDeletedEvent
import messages.PostSyncEvent
import app.messages.CommentSendStateEvent
import app.messages.UnregisterEvent
import expose.CommentExposeHelper
import follow.FollowHelper
import process.ProcessMonitor
import app.player2.FullPlayerHolder
import commentlist.CommentListItem
import media.CommentMediaResultHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.player3.VideoPlayer
import comment.holder.CommentHolder
import app.resource.StringResources
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import seecomment.SeeCommentTracker
import app.comment.CommentManager
import sg.selsavik.R
import analytics2.StatLogger
import swipeback.ActivityTranslucentUtils
import swipeback.SwipeBackManager
import stat.foreground.ActivityRecord
import stat.foreground.ActivityStack
import app.collections.KeyboardVisibilityWatcher
import app.net.domain.ApiUrls
import util.AccountUtils
import util.ColorUtils
import util.DensityUtils
import util.ToastUtils
import app.web.params.WebRequest
import analytics.log.XlogLogger

/**
 * Acts as a ProcessMonitor foreground listener so that moving the app to the background reports
 * view duration through onBackground; registered at the end of registerEvent and removed in
 * onDestroy.
 */
class ActivityPostDetail : BaseActivity(), ProcessMonitor.ForegroundListener {
    /**
     * Set in onCreate; every view access goes through this nullable reference, so callbacks
     * arriving without a binding do nothing.
     */
    private var binding: ActivityPostDetailBinding? = null
    /**
     * Created once in initData on the main looper; handles the three SHOW_* message codes and also
     * runs the delayed showEvaluate runnable; onDestroy clears it and sets it to null.
     */
    private var mHandler: Handler? = null //显示评论过一会儿定时器

    /**
     * Read from the "key_from" extra; compared with "collect", "index" and "audit" to switch
     * behaviour, and passed to the stats calls as the source.
     */
    var postFrom: String? = null
        private set
    /**
     * Seeded from the "key_post_data" extra so the header can show before the network load, then
     * replaced by each successful load in onPostLoaded.
     */
    var postData: PostDataBean? = null
        private set
    /**
     * While true, the scroll listener neither schedules evaluate prompts nor marks comment
     * viewing; onPostLoaded clears it after its first scroll to the comments, so a later
     * pull-to-refresh does not jump again.
     */
    private var scrollToFirst = false // 直接滚动到首个评论
    /**
     * Taken from postData when the intent carried it, else from "key_post_id"; most event
     * observers drop messages whose postId differs, and 0 makes tryReportDuration skip its report.
     */
    private var postId: Long = 0
    private var fromNotify = false //是否来自通知
    private var commentId //来自通知的评论id
            : Long = 0
    /**
     * When non-zero on a notification entry, onPostLoaded opens this parent's child list once the
     * adapter is filled.
     */
    private var parentCommentId //父评论ID
            : Long = 0

    private var commentData //来自通知的评论
            : CommentBean? = null

    /**
     * Shared with the auto-play helper and used for every programmatic scroll and offset
     * calculation on this page.
     */
    private val layoutManager = LinearLayoutManager(this)

    /**
     * Follows this activity's resume, pause and destroy calls and receives every scroll state
     * change; bound to the recycler at the end of initList.
     */
    private val helper = PostDetailAutoPlayHelper()
    private val adapter = PostDetailAdapter()

    private val model = PostDetailModel()
    /**
     * True while the publisher bar is hidden for the evaluate editor; only then does
     * dispatchTouchEvent hide the keyboard on taps outside an edit field.
     */
    private var commentEvaluateEditShowing = false
    /**
     * True between onResume and onPause; loadFailure shows the toast and the specific error
     * screens only while it is true.
     */
    private var onResume = false

    /**
     * Message codes for mHandler; each delayed message is cancelled by its code in the scroll
     * listener or in loadDetail.
     */
    private val SHOW_COMMENT_EVALUATE = 1
    private val SHOW_POST_EVALUATE = 2

    private val SHOW_HAS_MORE_COMMENTS = 3 // 显示更多评论

    //数据上报
    private var tracker: ActivityRecord? = null // 进入详情页面时间

    /**
     * Set once comments have been reached by scroll or by scrollToFirst; onResume then re-marks
     * comment viewing for SeeCommentTracker.
     */
    private var startSeeComment = false // 查看评论数据上报

    private val commentExposeHelper = CommentExposeHelper() // 评论曝光Helper

    /**
     * Used here only by the delete-own-post confirmation.
     */
    private val operateApi = PostOperateRequest()

    /**
     * Set to false in onKeyboardShown and to true in onKeyboardHidden, starting false; the
     * SHOW_HAS_MORE_COMMENTS message is handled only while it is false.
     */
    private var showSoftKeyBoard: Boolean = false

    /**
     * Observers are registered before initActivity starts loadDetail, so the
     * event_append_comment_child value that onPostLoaded sets already has its observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPostDetailBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        registerEvent()
        setSwipeBack()
        initActivity()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the auto-play helper and starts the duration record only when no record is
        // running, so returning from another screen keeps the existing timer.
        helper.onResume()
        onResume = true
        if (tracker == null) {
            tracker = ActivityStack.getInstance().pushActivity(this)
                .apply {
                    startTimer()
                }
        }
        if (startSeeComment) {
            SeeCommentTracker.markSeeComment(tracker == null)
        }
    }

    /**
     * Comment exposure is reported on every pause, using the loaded post's id and falling back to
     * the intent id; the duration is reported here only when the activity is finishing.
     */
    override fun onPause() {
        super.onPause()
        helper.onPause()
        onResume = false
        commentExposeHelper.report(applicationContext, postData?.postId ?: postId)
        if (isFinishing) {
            tryReportDuration()
        }
    }

    /**
     * Always pops this page from ActivityStack; the report itself needs a running record and a
     * non-zero postId, and nulling tracker afterwards stops onBackground and a finishing onPause
     * from sending the same duration twice. The topic id falls back from the topic object to the
     * topicId field and then to 0.
     */
    private fun tryReportDuration() {
        ActivityStack.getInstance().popAndMerge()
        if (tracker != null && postId != 0L) {
            val extra = HashMap<String, Any>()
            val topicId = postData?.topic?.topicID ?: postData?.topicId ?: 0L
            tracker!!.stopTimer()
            extra["remain_time_ms"] = tracker!!.getDuration()
            extra["pid"] = postId
            extra["tid"] = topicId
            extra["st"] = tracker!!.getCreateTime()
            extra["et"] = System.currentTimeMillis()
            extra["rev_pos"] = PostPositionCache.takePosition(postId)

            extra["et"] = System.currentTimeMillis()
            tracker = null
            StatLogger.statWithContext(this, "view", "postdetail", postFrom, extra)
            SeeCommentTracker.report(this, postId, topicId, postFrom)
        }
    }

    /**
     * Removes the listener added in registerEvent and drops every pending message and runnable,
     * including the delayed showEvaluate, so nothing touches view holders after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        ProcessMonitor.getInstance().removeListener(this)
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        helper.release()
        CommentHintPopup.dismiss()
    }

    /**
     * The swipe-back helper gets a 1f edge size and 0.6f sensitivity, and is made translucent only
     * when the window is not already translucent.
     */
    private fun setSwipeBack() {
        if (useSwipeBack()) {
            val isImmersion = ActivityTranslucentUtils.isTranslucent(this)
            SwipeBackManager.onCreate(this)
            SwipeBackManager.requireHelper(this).setEdgeSize(1f).setSensitivity(0.6f).setTranslucent(!isImmersion)
        }
    }

    private fun registerEvent() {
        // A sort command for another post, or a null one, only refreshes the header and follow
        // button; a matching one pauses video, stores the new sort and reloads the whole detail.
        LiveDataBus.get().channel("event_change_comment_sort", PostSort::class.java)
            .observe(this) { command ->
                if (command == null || command.postId != postId) {
                    refreshView()
                    return@observe
                }
                VideoPlayer.getController().pause()
                model.setSortType(command.sortType)
                loadDetail()
            }
        // Off the normal entry, a deletion with a parent id removes the child under that parent;
        // otherwise the id is removed as a top-level comment.
        LiveDataBus.get().channel("event_on_delete_comment", CommentIds::class.java).observe(this) { message ->
            if (message == null ||
                message.postId != postId
            ) {
                return@observe
            }
            if (!PostDetailNavigator.normalEntry && message.parentId != 0L) { // 区分父评论删除
                adapter.deleteCommentDetailChild(message.parentId, message.commentId)
                return@observe
            }
            adapter.deleteComment(message.commentId) //删除评论
        }

        // Only updates the toolbar follow button when the member matches the post author as
        // resolved by loadMemberId.
        LiveDataBus.get().channel("event_follow_status_changed", MemberFollowStatusEvent::class.java)
            .observe(this) { idStatus ->
                if (idStatus == null ||
                    idStatus.memberId != loadMemberId()
                ) {
                    return@observe
                }
                binding?.postDetailBar?.updateFollowButton(idStatus.followStatus)
            }

        // Handles events from "postdetail" only. A bean with parentCommentId 0 is itself a
        // top-level comment, so its first child page loads; a child whose subReviewCount is 0
        // closes its parent's list; a positive count pages further children; a negative count
        // changes nothing.
        LiveDataBus.get().channel("event_append_comment_child", CommentSource::class.java)
            .observe(this) { source ->
                if (source == null ||
                    "postdetail" != source.from
                ) {
                    return@observe
                }
                if (source.commentBean.parentCommentId == 0L) {
                    loadChildList(source.commentBean, source.position)
                } else if (source.commentBean.subReviewCount == 0) {
                    adapter.closeChildList(source.commentBean.parentCommentId)
                } else if (source.commentBean.subReviewCount > 0) {
                    appendChildList(source.commentBean, source.position)
                }
            }

        LiveDataBus.get().channel("event_publish_new_comment", NewCommentEvent::class.java)
            .observe(this) { message ->
                if (message?.comment == null ||
                    message.comment.postId != postId
                ) {
                    return@observe
                }
                adapter.insertNewComment(message.comment)
            }

        // Replying needs topic access; on success the editor is set to reply to that comment's
        // author and id.
        LiveDataBus.get().channel("event_replay", CommentHolder::class.java)
            .observe(this) { commentBeanHolder ->
                if (commentBeanHolder?.comment == null ||
                    commentBeanHolder.comment.postId != postId
                ) {
                    return@observe
                }
                if (!TopicCheckManagerUtils.checkTopicAccess(
                        this@ActivityPostDetail,
                        postData?.topic,
                        "postdetail"
                    )
                ) {
                    return@observe
                }
                binding?.postDetailEdit?.setNeedDismissReplay(true)
                binding?.postDetailEdit?.setReplyName(
                    commentBeanHolder.comment.nickName,
                    commentBeanHolder.comment.commentId
                )
            }
        // Ignored off the normal entry; the work is posted to the recycler so it runs after any
        // pending layout. State 1 inserts a placeholder marked isSendingSubHintComment, with a
        // negative parent id clamped to 0; states 2, 3 and 0 remove it; any other state is
        // ignored.
        LiveDataBus.get().channel("event_on_comment_send_state_change", CommentSendStateEvent::class.java)
            .observe(this) { event ->
                if (event == null || !PostDetailNavigator.normalEntry) {
                    return@observe
                }

                binding?.postDetailRecycler?.post {
                    when (event.state) {
                        1 -> {
                            val comment =
                                CommentManager.getInstance().buildCommentBean(event) ?: return@post
                            comment.isSendingSubHintComment = true
                            if (comment.parentCommentId < 0) {
                                comment.parentCommentId = 0
                            }
                            adapter.insertNewComment(comment)
                        }
                        2, 3, 0 -> {
                            val commentBean = CommentManager.getInstance().buildCommentBean(event)
                            // When the manager no longer knows the record, the record's draftId is
                            // passed as the id to delete, matching how the sending comment was
                            // keyed.
                            if (commentBean == null) {
                                adapter.deleteComment(event.draftId)
                            } else {
                                adapter.deleteComment(commentBean.commentId)
                            }
                        }
                    }
                }
            }

        // Type 1 picks and linked picks for index 1 pass; null or empty item lists are dropped.
        // Linked picks are forwarded as UploadImageList on EventBus, others go straight into this
        // page's editor.
        LiveDataBus.get().channel("event_comment_select_pics", MediaList::class.java)
            .observe(this) lambda@{ event ->
                //评论选择图片
                // A linked pick (to collect) only when this page's comment box asked: its index is the page.
                if (event == null || (event.type != 1 && !(event.isLinked && event.index == 1)) || event.items == null || event.items
                        .isEmpty()
                ) {
                    return@lambda
                }
                if (event.isLinked) {
                    EventBus.getDefault().post(UploadImageList(event.items, event.isLinked, event.isVideo))
                } else {
                    binding?.postDetailEdit?.setResultList(
                        event.items,
                        event.isLinked,
                        event.isVideo
                    )
                }
            }

        LiveDataBus.get().channel("event_on_click_post_review", Defaults::class.java).observe(this) { event ->
            if (event == null) {
                return@observe
            }
            binding?.postDetailEdit?.onBottomEditClick()
        }

        LiveDataBus.get().channel("event_on_refresh_input_alert", AlertMessage::class.java)
            .observe(this) { event ->
                if (event != null) {
                    binding?.postDetailPublisher?.showAlert(event.alert)
                }
            }

        // Goes straight to the platform back handling, skipping the full-player check in
        // onBackPressed.
        LiveDataBus.get().channel("event_on_hide_follow_dialog", DialogCompanionHolder::class.java)
            .observe(this) { event ->
                if (event != null) {
                    superOnBackPressed()
                }
            }

        // Unregistering detaches the upload view from this lifecycle and hides it; registering
        // re-attaches it and lets it reopen, with the flag mirrored into the view.
        LiveDataBus.get().channel("event_unregister_upload_view", UnregisterEvent::class.java)
            .observe(this) { uploadBarEvent ->
                if (uploadBarEvent == null || binding == null) {
                    return@observe
                }
                val lifecycle = lifecycle
                if (uploadBarEvent.unregister) {
                    lifecycle.removeObserver(binding!!.postDetailUploadView)
                    binding!!.postDetailUploadView.hide()
                    binding!!.postDetailUploadView.setUnregister(true)
                } else {
                    lifecycle.addObserver(binding!!.postDetailUploadView)
                    binding!!.postDetailUploadView.tryOpenUploadView()
                    binding!!.postDetailUploadView.setUnregister(false)
                }
            }

        LiveDataBus.get().channel("event_on_hot_comment", IdParam::class.java).observe(this) { idParam ->
            if (idParam != null) {
                adapter.onHotComment(idParam.id)
            }
        }

        // Like changes for this post are copied into the matching row unless the event came from
        // "postdetail".
        LiveDataBus.get().channel("event_comment_like", CommentLikeEvent::class.java).observe(this) { value ->
            if (value == null) {
                return@observe
            }
            if (value.postId == postId) {
                if ("postdetail" != value.from) {
                    adapter.syncCommentValue(value.commentId, value.liked, value.likeCount, value.dislikeCount)
                }
            }
        }

        ProcessMonitor.getInstance().addListener(this)
    }

    // 打开子评论列表
    private fun appendChildList(commentBean: CommentBean, position: Int) {
        val parentCommentBean = adapter.getCommentFromId(commentBean.parentCommentId) ?: return
        if (!childIsLastSub(commentBean, parentCommentBean)) {
            adapter.closeChildList(parentCommentBean.commentId)
            loadChildList(parentCommentBean, adapter.getPositionFromId(parentCommentBean.commentId))
            return
        }
        val cursor =
            if (!TextUtils.isEmpty(commentBean.previousReviewsCB))
                commentBean.previousReviewsCB
            else if (!TextUtils.isEmpty(commentBean.moreReviewsCB))
                commentBean.moreReviewsCB
            else
                ""
        model.appendChildList(parentCommentBean, cursor, object : CommentLoadCallback {
            // With nothing returned, the row is redrawn so its loading state resets.
            override fun onEmpty() {
                adapter.notifyItemChanged(position)
            }

            override fun onCommentLoaded(
                parentCommentBean: CommentBean,
                commentList: List<CommentListItem>
            ) {
                adapter.appendChildList(position, parentCommentBean, commentList)
            }
        })
    }

    /**
     * Loads the first child page of a top-level comment and inserts it under the row at position;
     * appendChildList uses adapter.appendChildList for later pages instead.
     */
    private fun loadChildList(parentCommentBean: CommentBean, position: Int) {
        model.loadChildList(parentCommentBean, object : CommentLoadCallback {
            override fun onEmpty() {
                adapter.notifyItemChanged(position)
            }

            override fun onCommentLoaded(
                parentCommentBean: CommentBean,
                commentList: List<CommentListItem>
            ) {
                adapter.insertChildList(position, parentCommentBean, commentList)
            }
        })
    }

    /**
     * True when the parent has no sub-review list, an empty one, or the child is the last entry.
     * An id that is not found leaves index 0, so with three sub-reviews it returns false, and with
     * one it returns true. Example: three sub-reviews with the child at index 2 gives 2 >= 2,
     * true; at index 1 gives false.
     */
    private fun childIsLastSub(subCommentBean: CommentBean, parentCommentBean: CommentBean): Boolean {
        val subList = parentCommentBean.subReviews ?: return true
        val listSize = subList.size
        if (listSize > 0) {
            var index = 0
            for (i in 0 until listSize) {
                val child = subList[i]
                if (child != null && child.commentId == subCommentBean.commentId) {
                    index = i
                    break
                }
            }
            return index >= listSize - 1
        } else {
            return true
        }
    }

    /**
     * Loads the next page of top-level comments; an empty result or hasMore false turns load-more
     * off until the next successful loadDetail enables it again.
     */
    private fun appendList() {
        model.appendList(object : PostListCallback {
            override fun onEmpty() {
                binding?.postDetailRefresh?.finishLoadMore()
                binding?.postDetailRefresh?.setEnableLoadMore(false)
                adapter.appendListShow(null, false)
            }

            override fun onCommentsLoaded(commentList: List<CommentListItem>, hasMore: Boolean) {
                binding?.postDetailRefresh?.finishLoadMore()
                if (!hasMore) {
                    binding?.postDetailRefresh?.setEnableLoadMore(false)
                }
                adapter.appendListShow(commentList, hasMore)
            }
        })
    }

    /**
     * Order matters: initData fills postData, postId and the model source that initView, initList
     * and loadDetail all read.
     */
    private fun initActivity() {
        initData()
        initView()
        initList()
        loadDetail()
    }

    private fun initData() {
        if (mHandler == null) {
            // Built only when absent. Each evaluate message re-checks its holder type, shows the
            // prompt and sets hasShowEvaluate, which makes later showEvaluate calls return at
            // once.
            mHandler = Handler(Looper.getMainLooper(), Handler.Callback { message ->
                if (message.what == SHOW_COMMENT_EVALUATE && message.obj is HolderComment) {
                    val holderComment = message.obj as HolderComment
                    holderComment.showCommentEvaluate()
                    hasShowEvaluate = true
                    return@Callback true
                }
                if (message.what == SHOW_POST_EVALUATE && message.obj is HolderPost) {
                    (message.obj as HolderPost).showPostEvaluate()
                    hasShowEvaluate = true
                    return@Callback true
                }
                // Needs the adapter's comment switch on and showSoftKeyBoard false; an editor that
                // is not in its initial state leaves the message unhandled, so no popup appears.
                if (message.what == SHOW_HAS_MORE_COMMENTS && adapter.showCommentSwitch && !showSoftKeyBoard) {
                    if (binding?.postDetailEdit != null && !binding!!.postDetailEdit.isInitStatus) {
                        return@Callback false
                    }
                    val currentBinding = binding
                    if (currentBinding != null) {
                        CommentHintPopup.show(
                            this@ActivityPostDetail,
                            currentBinding.postDetailPublisher,
                            postData!!.getMemberId(),
                            postId
                        ) { _ ->
                            var offset = layoutManager.getChildAt(0)?.height ?: 0
                            val firstHolder = binding?.postDetailRecycler?.findViewHolderForAdapterPosition(0)
                            if (firstHolder is HolderPost &&
                                firstHolder.showAdvertise
                            ) {
                                offset -= DensityUtils.dpToPx(130f)
                                binding!!.postDetailRecycler.smoothScrollBy(0, offset)
                            } else {
                                offset -= DensityUtils.dpToPx(42f)
                                binding!!.postDetailRecycler.smoothScrollBy(0, offset)
                            }
                            // Tells the auto-play helper a scroll began, since smoothScrollBy does
                            // not go through the user drag path that the scroll listener reports.
                            helper.onScrollStateChanged(1)
                            CommentHintPopup.dismiss()
                        }
                    }
                    return@Callback true
                }
                false
            })
        }
        // A serialized post in the intent wins over "key_post_id" when picking postId.
        postFrom = intent.getStringExtra("key_from")
        if (intent.getSerializableExtra("key_post_data") != null) {
            postData = intent.getSerializableExtra("key_post_data") as PostDataBean
        }
        scrollToFirst = intent.getBooleanExtra("key_scroll_to_first", false)
        postId = if (postData == null) intent.getLongExtra("key_post_id", 0) else postData!!.postId
        fromNotify = intent.getBooleanExtra("key_from_notify", false)
        // Notification entries load around the given comment and parent ids; all other entries
        // load by post only.
        if (fromNotify) {
            if (intent.getSerializableExtra("key_comment_data") != null) {
                commentData = intent.getSerializableExtra("key_comment_data") as CommentBean
            }
            commentId = intent.getLongExtra("key_comment_id", 0)
            parentCommentId = intent.getLongExtra("key_parent_comment_id", 0)
            model.setCommentSource(postId, postFrom, commentId, parentCommentId)
        } else {
            model.setPostSource(postId, postFrom)
        }
    }

    private fun initView() {
        // Toolbar types: 0 closes, 1 opens the author profile, 2 follows, 3 opens the share
        // dialog; other values do nothing.
        binding?.postDetailBar?.setToolbarClickListener(object : DetailToolbar.ToolbarClickListener {
            override fun onToolbarClick(type: Int) {
                when (type) {
                    0 -> {
                        finish()
                    }
                    1 -> {
                        CommentActionHelper.openMemberProfile(this@ActivityPostDetail, loadMemberId())
                    }
                    2 -> {
                        // Follows only when there is no member object or its followStatus is 0 or
                        // below; tapping again for an already followed author does nothing. On
                        // success the returned status, or 0 for a null result, is written back
                        // into postData.member.
                        val isNeedFollow = if (postData?.member == null) true else postData?.member?.followStatus ?: 0 <= 0
                        if (isNeedFollow) {
                            FollowHelper.follow(
                                this@ActivityPostDetail,
                                loadMemberId(),
                                true,
                                "postdetail",
                                PostDetailNavigator.fromSource,
                                object : FollowHelper.FollowCallback {
                                    override fun onSuccess(result: FollowStatusJson?) {
                                        if (postData?.member != null) {
                                            postData?.member?.let {
                                                it.followStatus = result?.followStatus ?: 0
                                            }
                                        }
                                    }

                                    override fun onFailure(throwable: Throwable) {
                                    }
                                }
                            )
                        }
                    }
                    3 -> {
                        PostOperator.getOperator().showShareDialog(
                            this@ActivityPostDetail,
                            postData,
                            "postdetail",
                            "share_post",
                            null,
                            true,
                            binding?.postDetailBar
                        )
                    }
                    else -> {
                    }
                }
            }
        })
        // Fills the toolbar from the intent's post before the network load; onPostLoaded fills it
        // again with the loaded post.
        if (postData != null) {
            binding?.postDetailBar?.setToolbarShow(
                postData!!
            )
        }
        //编辑栏
        binding?.postDetailPublisher?.setBottomClickListener(object : DetailBottomBar.ClickListener {
            // Every bottom action first dismisses the hint popup, returns when
            // SingleClick.isSingleClick() reports true, and needs topic access. Type 0 opens the
            // editor, 1 the emoji panel and 2 the collect panel.
            override fun onBottomAction(type: Int) {
                CommentHintPopup.dismiss()
                if (SingleClick.isSingleClick()) {
                    return
                }
                if (!TopicCheckManagerUtils.checkTopicAccess(
                        this@ActivityPostDetail,
                        postData?.topic,
                        "postdetail"
                    )
                ) {
                    return
                }
                when (type) {
                    0 -> {
                        binding?.postDetailEdit?.onBottomEditClick()
                    }
                    1 -> {
                        binding?.postDetailEdit?.onBottomEmojiClick()
                    }
                    2 -> {
                        binding?.postDetailEdit?.onBottomCollectClick()
                    }
                    else -> {
                    }
                }
            }
        })
        binding?.postDetailEdit?.setReplyType(0)
        // The page value 1 given here is the index that the event_comment_select_pics observer
        // accepts for linked picks.
        binding?.postDetailEdit?.bindFromPage(1)
        binding?.postDetailEdit?.setPublisherClickViewTransparent()
        binding?.postDetailEdit?.setOnPublisherClickListener(object : PublishCallback {
            override fun onMediaListChanged(resultItemList: MutableList<ResultItem>?, clickItemId: Long) {
            }

            override fun setSubmitEnabled(isInitial: Boolean) {
            }

            override fun onClear() {
            }

            override fun onMediaRemoved(resultItem: ResultItem?) {
            }

            // Returns when PostDetailNavigator.canOpen reports true for 4; otherwise opens
            // DiscoverFriendActivity with the request code and the input position where the picked
            // names go.
            override fun onProgressUpdate(inputStartIndex: Int, requestCode: Int) {
                if (PostDetailNavigator.canOpen(this@ActivityPostDetail, 4)) {
                    return
                }
                DiscoverFriendActivity.open(this@ActivityPostDetail, requestCode, inputStartIndex)
            }

            override fun onPublish(
                resultItemList: MutableList<ResultItem>?,
                audioBean: AudioBean?,
                commentText: String,
                idCached: Long,
                atFriends: MutableList<MutableMap<Any?, Any?>>
            ) {
                if (PostDetailNavigator.canOpen(this@ActivityPostDetail, 4)) {
                    return
                }
                // The model's return value decides whether the editor text is cleared; false
                // leaves it for another attempt.
                val canClear = model.publishComment(idCached, commentText, resultItemList, atFriends)
                if (canClear) {
                    binding?.postDetailEdit?.clearContent()
                }
            }

            override fun onMediaLimitChanged(iconType: Int) {
            }
        })
        if (postData != null) {
            // favored == 1 marks the post as favored in the editor; the like state is passed as
            // is.
            binding?.postDetailEdit?.setOperateValue(postData!!.isLiked, postData!!.favored == 1)
        }
        if (binding?.postDetailEdit != null) {
            lifecycle.addObserver(binding?.postDetailEdit!!)
        }
        // Load-more is off until onPostLoaded enables it from hasMore; a pull-to-refresh reloads
        // the whole detail.
        binding?.postDetailRefresh?.setOnLoadMoreListener({ refreshLayout ->
            appendList()
        })
        binding?.postDetailRefresh?.setOnRefreshListener({ refreshLayout -> loadDetail() })
        binding?.postDetailRefresh?.setEnableLoadMore(false)
        binding?.postDetailUploadView?.setUploadFoldMargin(
            DensityUtils.dp2px(10f),
            DensityUtils.dp2px(60f)
        )
        if (binding != null) {
            lifecycle.addObserver(binding!!.postDetailUploadView)
        }
        // The review reminder from config is shown above the bottom bar only when
        // AccountUtils.isEmpty reports it non-empty.
        if (!AccountUtils.isEmpty(ConfigDataManager.getInstance().getReviewRemind())) {
            binding?.postDetailPublisher?.showAlert(ConfigDataManager.getInstance().getReviewRemind())
        }

        KeyboardVisibilityWatcher.watch(
            this,
            object : KeyboardVisibilityWatcher.KeyboardHeightListener {
                // Showing the keyboard posts a visible event, which restores the publisher bar
                // through showPostDetailPublisher.
                override fun onKeyboardShown(p0: Int) {
                    showSoftKeyBoard = false
                    EventBus.getDefault().post(PostDetailPublisherVisibilityEvent(true))
                }

                override fun onKeyboardHidden(p0: Int) {
                    showSoftKeyBoard = true
                }
            })
    }

    /**
     * Set only when an evaluate prompt has been shown; nothing in this class sets it back to
     * false, so at most one prompt is shown per page.
     */
    private var hasShowEvaluate = false

    private fun initList() {
        binding?.postDetailRecycler?.layoutManager = layoutManager
        binding?.postDetailRecycler?.adapter = adapter
        // With no item animator, rows inserted or removed by the comment events change in place.
        binding?.postDetailRecycler?.itemAnimator = null // 禁用动画
        binding?.postDetailRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
                // Any scroll state change cancels a pending hint popup and dismisses one already
                // showing.
                mHandler?.removeMessages(SHOW_HAS_MORE_COMMENTS)
                CommentHintPopup.dismiss()
                // Coming to rest schedules a prompt and a new drag cancels pending ones, so a
                // prompt appears only after the list stays still for the full delay.
                if (!scrollToFirst && !hasShowEvaluate) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            showEvaluate()
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            mHandler?.removeMessages(SHOW_COMMENT_EVALUATE)
                            mHandler?.removeMessages(SHOW_POST_EVALUATE)
                        }
                        else -> {
                        }
                    }
                }

                // A drag while view type 3 sits at position 1 counts as seeing comments, and
                // onResume re-marks it later.
                if (!scrollToFirst &&
                    newState == RecyclerView.SCROLL_STATE_DRAGGING
                    && adapter.getItemCount() > 1 &&
                    adapter.getItemViewType(1) == 3
                ) {
                    SeeCommentTracker.markSeeComment()
                    startSeeComment = true
                }
                helper.onScrollStateChanged(newState)
            }
        })
        adapter.cacheAdapterHolder(binding?.postDetailRecycler)
        // Shows whatever post data the intent gave; if that already yields more than one item and
        // scrollToFirst is set, the list jumps to position 1 with a 6dp offset.
        adapter.initDetailShow(postData)
        if (adapter.getItemCount() > 1 && scrollToFirst) {
            layoutManager.scrollToPositionWithOffset(1, DensityUtils.dp2px(6f))
            helper.onScrollStateChanged(1)
        }
        helper.bind(binding?.postDetailRecycler, adapter, layoutManager)
    }

    // 逐条检查显示
    fun showEvaluate() {
        if (hasShowEvaluate) return
        val recyclerView = binding?.postDetailRecycler ?: return
        for (child in recyclerView.children) {
            val holder = binding?.postDetailRecycler!!.getChildViewHolder(child)
            if (holder is HolderComment && holder.checkCommentLocation()) {
                mHandler?.let {
                    it.sendMessageDelayed(
                        it.obtainMessage(
                            SHOW_COMMENT_EVALUATE,
                            holder
                        ), 2000
                    )
                }
                return
            }
            if (holder is HolderPost && holder.checkPostLocation()) {
                mHandler?.let {
                    it.sendMessageDelayed(
                        it.obtainMessage(
                            SHOW_POST_EVALUATE,
                            holder
                        ), 5000
                    )
                }
                return
            }
        }
    }

    private fun loadDetail() {
        // Pending evaluate messages are cancelled so a reload cannot show a prompt on holders
        // about to be rebound.
        mHandler?.removeMessages(SHOW_COMMENT_EVALUATE)
        mHandler?.removeMessages(SHOW_POST_EVALUATE)
        val callback: PostLoadCallback = object : PostLoadCallback {
            override fun onPostLoaded(
                post: PostDataBean,
                commentBeans: MutableList<CommentListItem>,
                hasMore: Boolean,
                sortType: String,
                firstCommentShowGuide: Int
            ) {
                // Opening from "collect" forces the post to favored before it is stored and
                // synced.
                if ("collect" == postFrom) post.favored = 1
                postData = post
                // The sync is posted before refreshView so other screens get the fresh counts at
                // the same time as this header.
                syncPostData()
                refreshView()
                binding?.postDetailRefresh?.finishRefresh()
                binding?.postDetailRefresh?.setEnableLoadMore(hasMore)
                adapter.loadDetailSuccess(post, commentBeans, hasMore, sortType)
                // Static flag: cleared on every successful load and set on every failure, across
                // all instances of this page.
                auditRollback = false
                // Notification entry with a parent comment: re-sends the event handled in
                // registerEvent, so the child list opens by the same path as a tap on the parent
                // comment. The parent is looked up only after loadDetailSuccess has filled the
                // adapter; a parent not in the loaded list (deleted, or on a later page) opens nothing.
                if (fromNotify && parentCommentId != 0L) { // 父评论追加
                    val commentBean = adapter.getCommentFromId(parentCommentId)
                    if (commentBean != null) {
                        val position = adapter.getPositionFromId(parentCommentId)
                        LiveDataBus.get().channel<Any>("event_append_comment_child").setValue(
                            CommentSource(commentBean, position, "postdetail")
                        )
                    }
                }
                // The hint popup is scheduled after 5000ms only for "index" entries that are not
                // scrolling to comments, when the server guide flag is 1 and
                // CommentHintPopup.shouldShow allows it.
                if ("index" == postFrom && !scrollToFirst && postData != null && firstCommentShowGuide == 1 &&
                    CommentHintPopup.shouldShow(
                        postData!!.getMemberId(),
                        postId
                    )
                ) {
                    mHandler?.sendMessageDelayed(
                        mHandler!!.obtainMessage(SHOW_HAS_MORE_COMMENTS),
                        5000
                    )
                }
                // With no comments the list resets to the top. With scrollToFirst the scroll is
                // posted so the header holder exists when its advert state is read, then the flag
                // is cleared and comment viewing is marked.
                if (commentBeans.isEmpty()) {
                    layoutManager.scrollToPositionWithOffset(0, 0)
                } else if (scrollToFirst) {
                    binding?.postDetailRecycler?.post(Runnable {
                        val firstHolder = binding?.postDetailRecycler?.findViewHolderForAdapterPosition(0)
                        if (firstHolder is HolderPost && firstHolder.showAdvertise) {
                            layoutManager.scrollToPositionWithOffset(1, DensityUtils.dp2px(130f))
                        } else {
                            layoutManager.scrollToPositionWithOffset(1, DensityUtils.dp2px(42f))
                        }
                    })
                    scrollToFirst = false
                    startSeeComment = true
                    SeeCommentTracker.markSeeComment()
                }
                binding?.postDetailBar?.setToolbarShow(post)
                // A first evaluate check runs 1000ms after loading, without waiting for the user
                // to scroll; loadDetail's removeMessages calls do not cancel this runnable, only
                // onDestroy does.
                mHandler?.postDelayed(Runnable {
                    showEvaluate()
                }, 1000)
            }

            // Refresh and load-more stop either way. Specific screens need a ClientErrorException
            // while the page is resumed: the bottom bar and shadow are hidden, -77 and -78 show
            // the linked rules text, -77 also hides the menu and -78 switches the toolbar to
            // delete-own-post mode. Any other case shows the adapter's generic failure.
            override fun loadFailure(throwable: Throwable) {
                binding?.postDetailRefresh?.finishRefresh()
                binding?.postDetailRefresh?.setEnableLoadMore(false)
                auditRollback = true
                if(throwable is ClientErrorException && onResume){
                    ToastUtils.showMessage(throwable.errMessage())
                    binding?.postDetailPublisher?.visibility = View.GONE
                    binding?.postDetailBottomShadow?.visibility = View.GONE
                    when(throwable.errCode()) {
                        -18 -> {    // 帖子不存在
                            adapter.loadDetailFailurePostInvisible()
                            binding?.activityPostDetailEmpty?.setEmptyDesc(
                                StringResources.getString(R.string.post_deleted),
                                R.mipmap.image_no_data
                            )
                            binding?.activityPostDetailEmpty?.showEmpty()
                        }
                        -77 -> {
                            adapter.loadDetailFailurePostInvisible()
                            binding?.postDetailBar?.hideMenu()
                            binding?.activityPostDetailEmpty?.setEmptyDescSpannable(
                                getEmptyInfoSpannableString(),
                                R.mipmap.image_no_data
                            )
                            binding?.activityPostDetailEmpty?.showEmptyWithLink()
                        }
                        -78 -> {
                            adapter.loadDetailFailurePostInvisible()
                            showDeleteMyPost()
                            binding?.activityPostDetailEmpty?.setEmptyDescSpannable(
                                getEmptyInfoSpannableString(),
                                R.mipmap.image_no_data
                            )
                            binding?.activityPostDetailEmpty?.showEmptyWithLink()
                        }
                        else -> {
                            adapter.loadDetailFailure()
                        }
                    }
                }else{
                    adapter.loadDetailFailure()
                }
            }
        }
        // An auditor entering from "audit" loads through the audit endpoint with the configured
        // role source; everyone else uses the normal load.
        if (ConfigDataManager.getInstance().isAuditor() && "audit" == postFrom) {
            val pushLink = ConfigDataManager.getInstance().getAuditorRoleSource()
            model.loadAuditDetail(pushLink, callback)
        } else {
            model.loadDetail(callback)
        }
    }

    /**
     * Lets observers close the page without the full-player pause check that onBackPressed
     * applies.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * Builds hint + " " + link text. The link span runs from the first occurrence of the link text
     * to the end, CO_T5 colours everything before it including the space, and 12sp applies to all.
     * Example: hint "abc" and link "xy" give "abc xy", link span 4..6 and colour span 0..4.
     */
    fun getEmptyInfoSpannableString(): SpannableString {
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            // Opens the community rules page in FeedbackActivity with the URL resolved by ApiUrls.
            override fun onClick(v: View) {
                FeedbackActivity.open(this@ActivityPostDetail, WebRequest.createRequest(StringResources.getString(R.string.my_rules_web_title), ApiUrls.resolveWalletUrl("https://\$\$/active/communityRules")))
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorUtils.getColor(R.color.CO_T4)
                ds.isUnderlineText = false
            }
        }
        val hint = StringResources.getString(R.string.post_detail_empty_hint)
        val clikedText = StringResources.getString(R.string.post_detail_empty_hint_click)
        val text = hint + " " + clikedText
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            clickableSpan,
            text.indexOf(clikedText),
            text.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(R.color.CO_T5)),
            0,
            text.indexOf(clikedText),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(DensityUtils.sp2px(12f)),
            0,
            text.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannableString
    }

    // 删除自己的帖子
    fun showDeleteMyPost() {
        binding?.postDetailBar?.showDeleteMyPostMode()
        binding?.postDetailBar?.setDeleteMyPostClickListener(object : DetailToolbar.DeleteMyPostClickListener {
            override fun onDeleteMyPostClick() {
                val popDialog = LoginBackPressDialog.LoginBackPressBuilder(
                    this@ActivityPostDetail, null,
                    StringResources.getString(R.string.sure_delete_my_post)
                )
                popDialog.setConfirm(
                    StringResources.getString(R.string.post_delete),
                    View.OnClickListener { v ->
                        operateApi.deletePost(postId, 0)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                EventBus.getDefault().post(PostDeletedEvent(postId))
                                ToastUtils.show(StringResources.getString(R.string.postoperator_1007))
                                SdProgressHub.dismissHub(this@ActivityPostDetail)
                                finish()
                            }, { throwable ->
                                ClientErrorReporter.handle(
                                    throwable
                                )
                                SdProgressHub.dismissHub(this@ActivityPostDetail)
                                finish()
                            })
                    }
                )
                    .setCancel(
                        StringResources.getString(R.string.post_delete_cancel),
                        View.OnClickListener {
                        }
                    )
                    .show()
            }
        })
    }

    /**
     * Returns 0 without a post, the member object's id when present, else the post's own
     * getMemberId.
     */
    private fun loadMemberId(): Long { // 关注的用户ID
        if (postData == null) {
            return 0L
        } else if (postData?.member == null) {
            return postData!!.getMemberId()
        } else return postData!!.member.id
    }

    /**
     * Refreshes the header only if position 0 is currently bound; with no post or member the
     * follow button shows status 0.
     */
    private fun refreshView() {
        val holderPost = binding?.postDetailRecycler?.findViewHolderForAdapterPosition(0)
        if (holderPost != null && holderPost is HolderPost) {
            holderPost.refreshStaticValue(postData)
        }
        if(postData == null || postData?.member == null) {
            binding?.postDetailBar?.updateFollowButton(0)
        }else{
            binding?.postDetailBar?.updateFollowButton(postData!!.member.followStatus)
        }
    }

    /**
     * Comment editor and bottom bar views never trigger hiding. For another EditText it is true
     * when the tap falls outside its window rectangle, with edges counted as outside. Example: a
     * field at (0,1500) sized 1080x120 keeps taps with 1500 < y < 1620, so a tap at y = 1400
     * returns true.
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v is CommentEditView) return false
        if (v is DetailBottomBar) return false
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            // Taps hide the keyboard only while the publisher bar is hidden for the evaluate
            // editor (PostDetailPublisherVisibilityEvent false).
            if (commentEvaluateEditShowing) {
                if (isShouldHideInput(v, ev)) {
                    hideKeyboard()
                }
            }
        }
        // The event always continues to normal dispatch; hiding the keyboard never consumes it.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Visible: shows the bar and shadow, gives the list 47dp top and 52dp bottom margins, clears
     * the evaluate flag and moves focus to the root. Hidden: removes the bar, drops the bottom
     * margin so the list reaches the screen edge, and sets the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showPostDetailPublisher(isShow: PostDetailPublisherVisibilityEvent) {
        binding ?: return
        if (isShow.visible) {
            binding!!.postDetailBottomShadow.visibility = View.VISIBLE
            binding!!.postDetailPublisher.visibility = View.VISIBLE
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            layoutParams.setMargins(0, DensityUtils.dpToPx(47f), 0, DensityUtils.dpToPx(52f))
            binding!!.postDetailRefresh.layoutParams = layoutParams
            commentEvaluateEditShowing = false
            binding!!.root.isFocusable = true
            binding!!.root.isFocusableInTouchMode = true
            binding!!.root.requestFocus()
        } else {
            binding!!.postDetailBottomShadow.visibility = View.GONE
            binding!!.postDetailPublisher.visibility = View.GONE
            commentEvaluateEditShowing = true
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            layoutParams.setMargins(0, DensityUtils.dpToPx(47f), 0, 0)
            binding!!.postDetailRefresh.layoutParams = layoutParams
        }
    }

    /**
     * A full-screen player that pauses consumes the back press; otherwise the page closes
     * normally.
     */
    override fun onBackPressed() {
        if (FullPlayerHolder.pausePlayer()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * The same PostSyncEvent, built from the current counts, goes to both EventBus and the
     * event_sync_post_data LiveDataBus channel; nothing is sent without a post.
     */
    private fun syncPostData() {
        if (postData == null) return
        val syncData = PostSyncEvent(
            postData!!.postId,
            postData!!.upCount,
            postData!!.downCount,
            postData!!.isLiked,
            postData!!.commentCount,
            postData!!.shareCount,
            0,
            0
        )
        EventBus.getDefault().post(syncData)
        LiveDataBus.get().channel<Any>("event_sync_post_data").setValue(syncData)
    }

    /**
     * Going to background reports the duration and nulls the record, so onResume on return starts
     * a new timer.
     */
    override fun onBackground(duration: Long, start: Long, end: Long) {
        tryReportDuration()
    }

    override fun onForeground(duration: Long, start: Long, end: Long) {
    }

    /**
     * Only an event that explicitly disables swipe-back turns the gesture off; a null or enabling
     * event turns it on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwipeBackStateChange(state: SwipeBackStateEvent?) {
        if(state != null && !state.enabled){
            SwipeBackManager.findHelper(this)?.setGestureEnabled(false)
        }else{
            SwipeBackManager.findHelper(this)?.setGestureEnabled(true)
        }
    }

    /**
     * Uses the decor view's window token; does nothing if the decor view has not been created yet.
     */
    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val view = window.peekDecorView()
        if (view != null) {
            val binder = view.windowToken
            imm.hideSoftInputFromWindow(binder, 0)
        }
    }

    /**
     * Value 0 also tells the editor about the login; every handled login posts RefreshFlag(true),
     * but nothing is posted when the editor is missing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(value: LoginSucceededEvent) {
        if (binding?.postDetailEdit == null) {
            return
        }
        if (value.value == 0) {
            binding!!.postDetailEdit.onLogin()
        }
        EventBus.getDefault().post(RefreshFlag(true))
    }

    /**
     * Only logs; no page state is saved or restored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        XlogLogger.logDebug("ActivityPostDetail", "onSaveInstanceState")
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        XlogLogger.logDebug("ActivityPostDetail", "onRestoreInstanceState")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        XlogLogger.logDebug("ActivityPostDetail", "onActivityResult: requestCode$requestCode  resultCode$resultCode")
        // Only RESULT_OK results are handled; each one is passed on to CommentMediaResultHandler
        // together with the editor.
        when (resultCode) {
            RESULT_OK -> {
                // LoginSucceededEvent(1) reaches onLogin here too, which skips the editor step and only posts
                // the refresh.
                if (requestCode == REQUEST_CODE_COLLECT_IMAGE_TO_LOGIN) {
                    EventBus.getDefault().post(LoginSucceededEvent(1))
                }
                CommentMediaResultHandler.onActivityResult(requestCode, resultCode, data, binding?.postDetailEdit)
            }
        }
    }

    /**
     * Gives holders and other callers the exposure helper that onPause reports from.
     */
    fun getCommentExposeHelper(): CommentExposeHelper {
        return commentExposeHelper
    }

    companion object {
        /**
         * Request code that onActivityResult turns into LoginSucceededEvent(1); other classes read
         * it through getRequestCodeCollectImageToLogin.
         */
        private const val REQUEST_CODE_COLLECT_IMAGE_TO_LOGIN = 1103

        /**
         * JVM static field so other classes can read whether the last detail load failed; written
         * only by loadDetail's callbacks.
         */
        @JvmField
        var auditRollback = false
        fun getRequestCodeCollectImageToLogin() = REQUEST_CODE_COLLECT_IMAGE_TO_LOGIN
    }
}
