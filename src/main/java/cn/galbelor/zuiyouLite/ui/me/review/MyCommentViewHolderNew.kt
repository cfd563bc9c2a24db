/*
 * Renders one of the signed-in user's own comments as a list row: author, quoted parent, body,
 * like and dislike counts, and a VIP card insertion row. onBindData feeds setCommentData, which
 * stores the data source and item, wires each section in a fixed order and ends with dispatchShow
 * to paint the vote state. Long presses on most areas lead to showDeletePopwnd, then a confirm
 * dialog, then deleteComment. Vote taps go through CommentLikeManager with a guest login fallback.
 * Card taps run useCard, then a server-worded dialog, then cancelCard, which edits the comment's
 * card info in place and posts an EventBus event.
 */
package cn.galbelor.zuiyouLite.ui.me.review


import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.superlike.SuperlikeAnimator
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.databinding.ItemMyCommentBinding
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.json.comment.CommentVipCheck
import cn.galbelor.zuiyouLite.json.comment.ReviewVIPCardInfo
import cn.galbelor.zuiyouLite.ui.commentlistofpost.SubCommentsModel
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator
import cn.galbelor.zuiyouLite.ui.detail.controller.CommentCallback
import cn.galbelor.zuiyouLite.ui.dialog.CommonDialog
import cn.galbelor.zuiyouLite.ui.main.dialog.LikeLoginDialogFragment
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity
import cn.galbelor.zuiyouLite.widget.AnchoredMenuDialog
import app.collections.CollectionUtils
import app.collections.PostOperationHelper
import app.collections.TimeFormatter
import app.messages.CommentVipCardInsertedEvent
import app.comment2.CommentLikeManager
import app.player3.VideoPlayer
import util.CountFormatter
import util.ToastUtils
import sg.selsavik.R
import app.resource.StringResources
import rx.Subscriber
import app.comment.binder.CommentBinder

class MyCommentViewHolderNew(view: View) : BaseMyCommentHolderNew(view) {

    /**
     * Holds the item bound last. Handlers read it when they fire, so they act on whatever the
     * holder shows now. Being lateinit, any read before a successful setCommentData throws.
     */
    private lateinit var composeComment: CommentItemBean
    private lateinit var myCommentDataSource:MyCommentDataSource
    private val binding:ItemMyCommentBinding = ItemMyCommentBinding.bind(view)

    init {
        // Registered once per holder. The comment getter reads composeComment lazily, so it
        // follows rebinding. A reply tap opens the post at this comment; an item tap goes to the
        // delete popup, which opens only for the owner.
        CommentBinder.bindImages(binding.myCommentContentHolder, object :
            CommentCallback {
            override fun onReplyClick() {
                openDetailToComment()
            }

            override fun onItemClick() {
                showDeletePopwnd(itemView)
            }

            override val position: Int
                get() = adapterPosition

            override val from: String
                get() = "usercomment"

            override val comment: CommentBean?
                get() = composeComment.reviewComment

        })
    }

    /**
     * Stops the global player only when the comment has exactly one server image, that image is a
     * video with an entry in commentVideos keyed by its id as a string (id 42 looks up "42"), and
     * the player's current key is that id. It runs before deletion, so playback is not left on the
     * removed comment's video.
     */
    private fun checkVideoPlay(comment: CommentBean) {
        val reviewImages = comment.serverImages
        if (reviewImages != null && reviewImages!!.size == 1) {
            val reviewImage = reviewImages!![0] ?: return
            val videos = comment.commentVideos
            if (videos != null && videos!!.isNotEmpty()) {
                val commentVideo = videos[reviewImage.id.toString()]
                if (reviewImage.imageIsVideo() && commentVideo != null) {
                    if (VideoPlayer.getController().getPlayKey() == reviewImage.id) {
                        VideoPlayer.getController().complete()
                    }
                }
            }
        }
    }



    private fun delete(commentData: CommentBean){
        // Nothing is deleted until the confirm button is pressed. Cancel, back, or a touch outside
        // only dismisses the dialog.
        CommonDialog.Builder(itemView.context)
            .setView(R.layout.dialog_verify)
            .putText(R.id.dialog_title, StringResources.getString(R.string.common_str_1002))
            .putText(R.id.dialog_msg, StringResources.getString(R.string.commentoperator_1002))
            .putText(R.id.dialog_confirm, StringResources.getString(R.string.dialog_confirm))
            .putText(R.id.dialog_cancel, StringResources.getString(R.string.dialog_cancel))
            .addDismissId(R.id.dialog_cancel)
            .setClickListener(R.id.dialog_confirm) {
                // first check video play status
                checkVideoPlay(commentData)
                // then call the deleteComment method
                SubCommentsModel.newInstance().deleteComment(commentData)
            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .create().show()
    }

    private fun disLikeThisComment(data: CommentBean) {
        // Sends an upvote tagged "postdetail". The result callback rewires the vote listeners
        // through setUpDownViewValue and shows the login dialog when asked.
        CommentLikeManager.getInstance().upvote(data, "postdetail", object : CommentLikeManager.LikeCallback{
            override fun onLoginRequired(needLogin: Boolean) {
                if (needLogin) {
                    LikeLoginDialogFragment.showLoginDialog(itemView.context)
                }
            }

            override fun onLikeResult(needLogin: Boolean) {
                setUpDownViewValue()
                if (needLogin) {
                    LikeLoginDialogFragment.showLoginDialog(itemView.context)
                }
            }
        })
    }

    private fun likeThisComment(data: CommentBean) {
        // Same call pattern as above: upvote with "postdetail", listeners rewired on the result,
        // login dialog when required.
        CommentLikeManager.getInstance().upvote(data, "postdetail", object : CommentLikeManager.LikeCallback{
            override fun onLoginRequired(needLogin: Boolean) {
                if (needLogin) {
                    LikeLoginDialogFragment.showLoginDialog(itemView.context)
                }
            }

            override fun onLikeResult(needLogin: Boolean) {
                setUpDownViewValue()
                if (needLogin) {
                    LikeLoginDialogFragment.showLoginDialog(itemView.context)
                }
            }
        })
    }

    private fun onClickLike(
        comment: CommentBean,
        from: String
    ) {
        // liked uses 1 for liked, -1 for disliked and 0 for neither, as the cancel helpers below
        // show. The animation plays only when the tap can turn a like on, for example from liked =
        // -1 or 0, never from 1.
        if ((comment.liked == 0 || comment.liked == -1)) {
            SuperlikeAnimator.getInstance()
                .play(binding.root.context as Activity, binding.likeIcon)
        }

        // If toggleVote reports that login is required and the account is a guest, a login dialog
        // opens. A successful login retries with like(). Cancelling reverts the local like through
        // cancelLikeStatus.
        CommentLikeManager.getInstance().toggleVote(
            comment,
            from,
            PostDetailNavigator.fromSource,
            object : CommentLikeManager.LikeCallback {
                override fun onLoginRequired(needLogin: Boolean) {
                    // still need login, continue with login dialog
                    if (needLogin && Account.INSTANCE.isGuest()) {
                        LikeLoginDialogFragment.showLoginDialog(binding.root.context,
                            object : LikeLoginDialogFragment.LikeLoginListener {
                                override fun onLoginSucceeded() {
                                    CommentLikeManager.getInstance().like(
                                        comment,
                                        from,
                                        PostDetailNavigator.fromSource,
                                        object : CommentLikeManager.LikeCallback{
                                            override fun onLoginRequired(needLogin: Boolean) {}
                                            override fun onLikeResult(needLogin: Boolean) {}
                                        })
                                }

                                override fun cancel() {
                                    cancelLikeStatus(comment)
                                }
                            })
                    }
                }

                // A guest who still needs login after the result gets a login dialog whose
                // listener does nothing either way.
                override fun onLikeResult(needLogin: Boolean) {
                    if (needLogin && Account.INSTANCE.isGuest()) {
                    LikeLoginDialogFragment.showLoginDialog(binding.root.context, object :
                        LikeLoginDialogFragment.LikeLoginListener {
                        override fun onLoginSucceeded() {
                        }

                        override fun cancel() {
                        }
                                    })
                    }
                }
            })

        // Repaints from the comment's fields as they stand when toggleVote returns, before any
        // callback may have run.
        dispatchShow(comment)
    }

    private fun onClickUnlike(
        comment: CommentBean,
        from: String
    ) {
        // Mirrors onClickLike for the dislike side. A guest who logs in gets dislike() retried,
        // and one who cancels has the local dislike undone through cancelDislikeStatus.
        CommentLikeManager.getInstance().toggleDislike(
            comment, from, PostDetailNavigator.fromSource, {},
            object : CommentLikeManager.LikeCallback {
            override fun onLoginRequired(needLogin: Boolean) {
                // still need login, continue with login dialog
                if (needLogin && Account.INSTANCE.isGuest()) {
                    LikeLoginDialogFragment.showLoginDialog(binding.root.context,
                        object : LikeLoginDialogFragment.LikeLoginListener {
                            override fun onLoginSucceeded() {
                                CommentLikeManager.getInstance().dislike(
                                    comment,
                                    from,
                                    PostDetailNavigator.fromSource,
                                    {},
                                    object : CommentLikeManager.LikeCallback{
                                        override fun onLoginRequired(needLogin: Boolean) {}
                                        override fun onLikeResult(needLogin: Boolean) {}
                                    })
                            }

                            override fun cancel() {
                                cancelDislikeStatus(comment)
                            }
                        })
                }
            }

            override fun onLikeResult(needLogin: Boolean) {
                if (needLogin && Account.INSTANCE.isGuest()) {
                LikeLoginDialogFragment.showLoginDialog(binding.root.context, object :
                    LikeLoginDialogFragment.LikeLoginListener {
                    override fun onLoginSucceeded() {
                    }

                    override fun cancel() {
                    }
                })
                }
            }
        }, false)

        dispatchShow(comment)
    }

    private fun openDetail() {
        // With no post attached, the tap does nothing.
        if(composeComment.post == null){
            return
        }
        PostDetailNavigator.PostDetailIntentBuilder(itemView.context)
            .withPostId(composeComment.post.postId)
            .withPostData(composeComment.post)
            .start()
    }

    private fun openDetailToComment() {
        // Both the post and this comment are required, because the detail screen gets post id,
        // post, comment id, comment and parent comment id together.
        if(composeComment!!.post == null){
            return
        }

        if(composeComment!!.reviewComment == null){
            return
        }

        PostDetailNavigator.PostDetailIntentBuilder(itemView.context)
            .withNotifyData(
               composeComment!!.post.postId,
                composeComment!!.post,
                composeComment!!.reviewComment.commentId,
                composeComment!!.reviewComment,
                composeComment!!.reviewComment.parentCommentId
            )
            .start()
    }

    private fun setContentValue() {
        // Listeners are set before the early return, so the header and row keep working even when
        // the card section is skipped.
        binding.top.setOnClickListener{openDetailToComment()}
        binding.top.setOnLongClickListener { showDeletePopwnd(it) }
        itemView.setOnClickListener { openDetail() }

        // When the data source turns card display off, the container is hidden and none of the
        // card logic below runs.
        if (!myCommentDataSource.isNeedShowCard) {
            binding.likeCardContainer.visibility = View.GONE
            return
        }

        // Only top-level comments (parentCommentId 0) get the insert button; replies hide it.
        binding.myCommentInsertcard.visibility =
            if (composeComment.reviewComment.parentCommentId == 0L) View.VISIBLE else View.GONE
        // Captured once per bind. setCommentData has already replaced a null with a new
        // ReviewVIPCardInfo, so this is the same object useCommentCutline later sets to status 1.
        // The status check in the click listener therefore sees that update without a rebind.
        val reviewVIPCardInfo = composeComment.reviewComment.reviewVIPCardInfo
        binding.myCommentInsertcard.setOnClickListener { v ->
            val cards = VipCardManager.getCards()
            // With no cards available, the user only gets a toast and no menu.
            if (CollectionUtils.isEmpty(cards)) {
                ToastUtils.show(StringResources.getString(R.string.comment_vip_card_empty))
                return@setOnClickListener
            }
            // Status 1 means an insertion is already running, so a second card is refused.
            if (reviewVIPCardInfo.status == 1) {
                ToastUtils.show(StringResources.getString(R.string.vip_comment_cutline_isrunning))
                return@setOnClickListener
            }
            PostOperationHelper.showVipCardMenu(v.context, cards, v) { item ->
                if (item.tag is Long) {
                    showConfirmVip(item.tag as Long)
                }
            }
        }

        if (reviewVIPCardInfo != null) {
            binding.myCommentInsertcard.setImageResource(R.drawable.ic_comment_insertcard)
            // Status 2 shows the finished result with usedCount and no progress bar. Status 1
            // shows the inserting icon, the bar and a percent text. Status 0 hides the row. Any
            // other value changes nothing in this when.
            when {
                reviewVIPCardInfo.status == 2 -> {
                    binding.likeCardContainer.visibility = View.VISIBLE
                    binding.myCommentInsertProgress.visibility = View.GONE
                    binding.txtMyCommentInsert.setText(
                        StringResources.getStringFormat(
                            R.string.comment_vip_insert_result,
                            reviewVIPCardInfo.usedCount
                        )
                    )
                }
                reviewVIPCardInfo.status == 1 -> {
                    binding.myCommentInsertcard.setImageResource(R.drawable.ic_comment_insertcard_inserting)
                    binding.likeCardContainer.visibility = View.VISIBLE
                    binding.myCommentInsertProgress.visibility = View.VISIBLE

                    // 当前进度
                    val progress = reviewVIPCardInfo.progress
                    binding.myCommentInsertProgress.setProgressValue(progress)
                    // A progress of 35 becomes "35%" before it is placed into the format string.
                    val value = progress.toString() + "%"
                    binding.txtMyCommentInsert.setText(
                        StringResources.getStringFormat(
                            R.string.comment_vip_progress,
                            value
                        )
                    )
                }
                reviewVIPCardInfo.status == 0 -> {
                    binding.likeCardContainer.visibility = View.GONE
                }
            }
        } else {
            binding.likeCardContainer.visibility = View.GONE
        }
    }

    private fun setMemberValue() {
        binding.avatar.setAvatar(composeComment.reviewComment)
        binding.nick.setNick(composeComment.reviewComment.nickName)
        // A zero createTime hides the time view, but the text is still formatted below.
        binding.time.visibility = if (composeComment.reviewComment.createTime == 0L) View.GONE else View.VISIBLE
        // createTime is in seconds; multiplying by 1000 gives the milliseconds TimeFormatter is
        // passed.
        binding.time.text = TimeFormatter.format(composeComment.reviewComment.createTime * 1000)
        // The root, avatar and nick all route long presses to the owner-only delete popup.
        binding.root.setOnLongClickListener { v -> showDeletePopwnd(v) }
        binding.avatar.setOnLongClickListener { v -> showDeletePopwnd(v) }
        binding.nick.setOnLongClickListener { v -> showDeletePopwnd(v) }
        binding.avatar.setOnClickListener {
            MemberProfileActivity.open(itemView.context, composeComment.reviewComment.mid)
        }
        binding.nick.setOnClickListener{
            MemberProfileActivity.open(itemView.context, composeComment.reviewComment.mid)
        }

        binding.godComment.visibility = if (composeComment.reviewComment.isGodComment()) View.VISIBLE else View.GONE
    }

    private fun setParentViewValue() {
        binding.parent.setCommentParentValue(composeComment)
        // A tap on the quoted parent opens the post, not this comment.
        binding.parent.setOnClickListener { v ->
            openDetail()
        }
        binding.parent.setOnLongClickListener { v -> showDeletePopwnd(v) }
    }

    private fun setUpDownViewValue() {
        // One listener serves all four vote views and dispatches by view id. The comment is read
        // when the tap happens; a null comment makes the tap a no-op.
        val contentClick = View.OnClickListener { v ->
            val comment: CommentBean = composeComment.reviewComment ?: return@OnClickListener
            val from = "postdetail"
            when (v.id) {
                R.id.dislike_count, R.id.dislike_icon -> {
                    onClickUnlike(comment, from)
                    binding.dislikeIcon.callOnClick()
                }
                R.id.like_count, R.id.like_icon -> {
                    onClickLike(comment, from)
                    binding.likeIcon.callOnClick()
                }
            }
        }

        binding.likeIcon.setOnClickListener(contentClick)
        binding.likeCount.setOnClickListener(contentClick)
        binding.dislikeIcon.setOnClickListener(contentClick)
        binding.dislikeCount.setOnClickListener(contentClick)
        binding.likeContainer.setOnLongClickListener { v -> showDeletePopwnd(v) }
    }

    //专属评论提示弹窗
    private fun showConfirmVip(cardId: Long) {
        // Ids are read at menu-selection time from the bound comment and are reused unchanged by
        // the confirm step.
        val postId: Long = composeComment.reviewComment.postId
        val commentId: Long = composeComment.reviewComment.commentId
        VipCardManager.useCard(
            cardId,
            commentId,
            postId,
            object : Subscriber<CommentVipCheck?>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {}
                override fun onNext(commentVipCheck: CommentVipCheck?) {
                    val builder: CommonDialog.Builder =
                        CommonDialog.Builder(itemView.getContext())
                    // A null check result, an error or completion shows nothing; only a non-null
                    // onNext opens the dialog.
                    if (commentVipCheck == null) {
                        return
                    }
                    builder.setView(R.layout.comment_dialog_common)
                        .putText(R.id.content, commentVipCheck.content)
                        .setClickListener(R.id.confirm) {
                            // Statuses 100 and 200 make confirm a no-op and hide the buttons.
                            // Statuses 300 and 400 go on to useCommentCutline. Any other status
                            // leaves confirm doing nothing while the buttons stay visible.
                            if (commentVipCheck.status != null && commentVipCheck.status == 100) {
                            } else if (commentVipCheck.status != null && commentVipCheck.status == 200) {
                            } else if (commentVipCheck.status != null && commentVipCheck.status == 300) {
                                useCommentCutline(cardId, postId, commentId)
                            } else if (commentVipCheck.status != null && commentVipCheck.status == 400) {
                                useCommentCutline(cardId, postId, commentId)
                            }
                        }
                        .addDismissId(R.id.cancel)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setHideButtons(
                            commentVipCheck.status != null && commentVipCheck.status == 200
                                    || commentVipCheck.status != null && commentVipCheck.status == 100
                        )
                        .create().show()
                }
            })
    }

    // 自己的评论进行弹窗，删除评论
    private fun showDeletePopwnd(v: View): Boolean {
        // Returning false for someone else's comment leaves the long press unconsumed. Returning
        // true after showing the menu consumes it.
        if (composeComment.reviewComment.mid != Account.INSTANCE.getUserId()) {
            return false
        }
        AnchoredMenuDialog.AnchoredMenuBuilder(itemView.getContext())
            .addIconItem(
                R.drawable.ic_post_operation_delete,
                StringResources.getString(R.string.comment_operation_delete)
            ) { delete(composeComment.reviewComment) }
            .create()
            .showAt(v)
        return true
    }

    private fun useCommentCutline(cardId: Long, postId: Long, commentId: Long) {
        // Only a 400 status changes local state. Any non-empty content is toasted whatever the
        // status.
        VipCardManager.cancelCard(cardId, commentId, postId, object :
            Subscriber<CommentVipCheck?>() {
            override fun onCompleted() {}
            override fun onError(e: Throwable) {}
            override fun onNext(commentVipCheck: CommentVipCheck?) {
                if (commentVipCheck == null) {
                    return
                }

                // 切换到专属评论中状态
                if (commentVipCheck.status != null && commentVipCheck.status == 400) {
                    if (composeComment.reviewComment.reviewVIPCardInfo == null) {
                        // A missing card info is created here, so the status and progress writes
                        // below always have a target.
                        composeComment.reviewComment.reviewVIPCardInfo = ReviewVIPCardInfo()
                    }
                    composeComment.reviewComment.reviewVIPCardInfo.status = 1
                    // Progress is disp divided by the card's value: disp 300 and value 100 set
                    // progress 3. A missing card, missing cardInfo or a value of 0 leaves progress
                    // unchanged.
                    val data = VipCardManager.findCardById(cardId)
                    if (data != null) {
                        val disp = data.disp
                        val cardInfo = data.cardInfo
                        var value: Long? = 0L
                        if (cardInfo != null) {
                            value = cardInfo.value
                        }
                        if (value!! > 0) {
                            composeComment.reviewComment.reviewVIPCardInfo
                                .progress = (disp!! / value).toInt()
                        }
                    }
                    // The spent card leaves the manager, and the event carries the comment id and
                    // current adapter position so list owners can react.
                    VipCardManager.removeCardById(cardId)

                    // 广播事件给列表
                    EventBus.getDefault()
                        .post(CommentVipCardInsertedEvent(commentId, adapterPosition))
                }
                if (!TextUtils.isEmpty(commentVipCheck.content)) {
                    ToastUtils.show(commentVipCheck.content)
                }
            }
        })
    }

    fun cancelDislikeStatus(comment: CommentBean?) {
        // Undoes only an active dislike (liked == -1): it resets liked to 0, lowers downCount by
        // one and repaints. Any other state is left as is.
        if (comment != null && comment!!.liked == -1) {
            comment!!.liked = 0
            comment!!.downCount--
            dispatchShow(comment)
        }
    }

    fun cancelLikeStatus(comment: CommentBean?) {
        // Undoes only an active like (liked == 1), lowering upCount by one. It is used when a
        // guest cancels the login prompt after liking.
        if (comment != null && comment!!.liked == 1) {
            comment!!.liked = 0
            comment!!.upCount--
            dispatchShow(comment)
        }
    }

    fun dispatchShow(comment: CommentBean?) {
        // liked > 0 highlights the like side and liked < 0 the dislike side. Counts of zero or
        // less show an empty label, so upCount 0 displays nothing while 1234 goes through
        // CountFormatter.
        if (comment == null) return
        // update like
        binding.likeCount.setTextColor(ContextCompat.getColor(
            binding.root.context,
            if (comment!!.liked > 0) R.color.c_h3 else R.color.ct_1
        ))
        binding.likeCount.setText(
            if (comment!!.upCount <= 0) "" else CountFormatter.format(
                comment!!.upCount.toLong()
            )
        )
        binding.likeIcon.setSelected(comment!!.liked > 0)

        // update unlike
        binding.dislikeCount.setTextColor(ContextCompat.getColor(
            binding.root.context,
            if (comment!!.liked < 0) R.color.c_h3 else R.color.ct_1
        ))
        binding.dislikeCount.setText(
            if (comment!!.downCount > 0) CountFormatter.format(comment!!.downCount.toLong()) else ""
        )
        binding.dislikeIcon.setSelected(comment!!.liked < 0)

        // Both icons are refreshed after their selected state is set, so each redraws to match.
        binding.likeIcon.refresh()
        binding.dislikeIcon.refresh()
    }

    fun setCommentData(myCommentDataSource:MyCommentDataSource?, composeComment: CommentItemBean?, isLast: Boolean) {
        // Any null input returns before the fields are assigned, leaving the views and state of
        // the previous binding in place.
        if(myCommentDataSource == null){
            return;
        }

        if(composeComment == null){
            return;
        }

        if(composeComment.reviewComment == null){
            return;
        }
        this.myCommentDataSource = myCommentDataSource;
        this.composeComment = composeComment;
        // Must run before setContentValue, which reads this object and captures it in the card
        // click listener.
        if (composeComment.reviewComment.reviewVIPCardInfo == null){
            composeComment.reviewComment.reviewVIPCardInfo = ReviewVIPCardInfo();
        }

        // The order matters: vote listeners exist before the first paint, and dispatchShow runs
        // last so the counts reflect the final fields.
        setMemberValue();
        setUpDownViewValue();
        setContentValue();
        setParentViewValue();
        // The divider is hidden for the last row only.
        binding.bottom.visibility = if (isLast) View.GONE else View.VISIBLE
        dispatchShow(composeComment.reviewComment)
    }

    fun tryGifPlay(): Boolean {
        // Throws if called before any successful bind, because composeComment is lateinit.
        return CommentBinder.hasDetailImage(binding.myCommentContentHolder, composeComment.reviewComment)
    }

    override fun onBindData(data: MyCommentDataSource) {
        super.onBindData(data)
        // The row counts as last when its first index equals itemCount - 1. In a list of five,
        // only index 4 qualifies; a missing item gives -1 and is never last.
        setCommentData(data, data.commentData, adapter.list.indexOf(data) == adapter.getItemCount() - 1)
        // The body is bound after setCommentData. It is still bound even when the guards there
        // returned early, receiving null if there is no review comment.
        CommentBinder.bindComment(binding.myCommentContentHolder, data.commentData?.reviewComment)
        binding.likeIcon.refresh()

    }

    fun check() {

    }
}
