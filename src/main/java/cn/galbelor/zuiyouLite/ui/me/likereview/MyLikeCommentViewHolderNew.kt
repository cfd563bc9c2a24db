/*
 * Binds one liked-comment row: onBindData passes a MyCommentDataSource to setCommentData, which
 * stores it and its CommentItemBean, then fills the author header, the content area and the
 * parent-post block, after which CommentBinder and HolderCommentLikeController receive the
 * comment. The single CommentCallback built in init reads composeComment and adapterPosition only
 * when it is invoked. Clicks lead either to openDetail, for the post alone, or to
 * openDetailToComment, for the post with this comment. Both return silently when the post or
 * comment is absent.
 */
package cn.galbelor.zuiyouLite.ui.me.likereview

import cn.galbelor.zuiyouLite.data.comment.CommentBean
import android.view.View
import androidx.core.view.isVisible
import cn.galbelor.zuiyouLite.databinding.ItemMyLikeCommentBinding
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator.PostDetailIntentBuilder
import cn.galbelor.zuiyouLite.ui.detail.controller.CommentCallback
import cn.galbelor.zuiyouLite.ui.detail.controller.HolderCommentLikeController
import cn.galbelor.zuiyouLite.ui.me.review.BaseMyCommentHolderNew
import cn.galbelor.zuiyouLite.ui.me.review.CommentItemBean
import cn.galbelor.zuiyouLite.ui.me.review.MyCommentDataSource
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity
import app.comment.binder.CommentBinder
import app.collections.TimeFormatter

class MyLikeCommentViewHolderNew(view: View) : BaseMyCommentHolderNew(view) {

    private val binding: ItemMyLikeCommentBinding = ItemMyLikeCommentBinding.bind(view)
    private var fromPage: String = "profile-likecomment"
    /**
     * Set only by a setCommentData call that passes its null checks; reading it earlier, as
     * tryGifPlay or the callback would, throws UninitializedPropertyAccessException.
     */
    private lateinit var composeComment: CommentItemBean
    private lateinit var myCommentDataSource: MyCommentDataSource

    init {
        // Built once per holder; its getters read the current composeComment and adapterPosition
        // on each call, so the same callback serves every item this holder is later bound to.
        val callback = object : CommentCallback {
            override val from: String
                get() = fromPage

            override val comment: CommentBean?
                get() = composeComment.reviewComment

            override val position: Int
                get() = adapterPosition

            override fun onItemClick() {}

            override fun onReplyClick() {
                openDetailToComment()
            }
        }
        CommentBinder.bindImages(binding.myCommentContentHolder, callback)
        HolderCommentLikeController.dispatchClick(binding.detailHolderMyLikeComment, callback)
    }

    private fun openDetail() {
        val post = composeComment.post ?: return
        PostDetailIntentBuilder(itemView.context)
            .withPostId(post.postId)
            .withPostData(post)
            .start()
    }

    /**
     * Unlike openDetail, also sends the comment, its commentId and its parentCommentId along with
     * the post.
     */
    private fun openDetailToComment() {
        val post = composeComment.post ?: return
        val comment = composeComment.reviewComment ?: return
        PostDetailIntentBuilder(itemView.context)
            .withNotifyData(post.postId, post, comment.commentId, comment, comment.parentCommentId)
            .start()
    }

    private fun setContentValue() {
        // The top area opens the post together with this comment, while a tap anywhere else on the
        // row opens the post alone.
        binding.top.setOnClickListener { openDetailToComment() }
        itemView.setOnClickListener { openDetail() }
        if (!myCommentDataSource.isNeedShowCard) {
            binding.likeCardContainer.isVisible = false
            return
        }

        // The like card stays hidden even when the data source asks for it.
        binding.likeCardContainer.isVisible = false
    }

    private fun setMemberValue() {
        binding.avatar.setAvatar(composeComment.reviewComment)
        binding.nick.setNick(composeComment.reviewComment.nickName)

        // A createTime of 0 hides the time; any other value is multiplied by 1000 first, so a
        // stored 1700 reaches formatTime as 1700000.
        binding.time.isVisible = composeComment.reviewComment.createTime != 0L
        binding.time.text = TimeFormatter.formatTime(composeComment.reviewComment.createTime * 1000)

        binding.avatar.setOnClickListener {
            MemberProfileActivity.open(itemView.context, composeComment.reviewComment.mid)
        }
        binding.nick.setOnClickListener {
            MemberProfileActivity.open(itemView.context, composeComment.reviewComment.mid)
        }
        binding.godComment.isVisible = composeComment.reviewComment.isGodComment
    }

    private fun setParentViewValue() {
        with(binding.parent) {
            setCommentParentValue(composeComment)
            setOnClickListener { openDetail() }
        }
    }

    fun setCommentData(
        myCommentDataSource: MyCommentDataSource?,
        composeComment: CommentItemBean?,
        isLast: Boolean
    ) {
        // Either null ends binding and leaves every view as the previous item set it; the
        // reviewComment check lets the methods below use it without null handling.
        if (myCommentDataSource == null) return
        if (composeComment?.reviewComment == null) return
        this.myCommentDataSource = myCommentDataSource
        this.composeComment = composeComment

        setMemberValue()
        setContentValue()
        setParentViewValue()
        // The divider under the row is hidden for the last item only.
        binding.bottom.isVisible = !isLast
    }

    /**
     * Reports whether CommentBinder finds a detail image for the bound comment in the content
     * holder; needs a prior successful setCommentData.
     */
    fun tryGifPlay(): Boolean {
        return CommentBinder.hasDetailImage(
            binding.myCommentContentHolder,
            composeComment.reviewComment
        )
    }

    override fun onBindData(data: MyCommentDataSource) {
        super.onBindData(data)

        setCommentData(
            data,
            data.commentData,
            getAdapter().list.indexOf(data) == getAdapter().itemCount - 1
        )
        // These two calls run even when setCommentData returned early, and then receive a null
        // comment.
        CommentBinder.bindComment(binding.myCommentContentHolder, data.commentData?.reviewComment)
        HolderCommentLikeController.updateLikeViews(binding.detailHolderMyLikeComment, data.commentData?.reviewComment)
    }
}
