/*
 * Renders the reply preview under a comment in the post detail list: a "show all" line with the
 * reply count, and up to two replies shown as "name: text". bind shows the section only when the
 * comment has replies, PostDetailNavigator.normalEntry is set and from equals "postdetail".
 * bindClicks sends taps on the section root, and taps on reply text that hit no span, to
 * openReviewDetail. That method starts the comment detail screen with from type "postdetail" and
 * then reports the opening to PostDetailLauncher with the post and comment ids. The handlers read
 * the comment from the callback at tap time.
 */
package cn.galbelor.zuiyouLite.ui.detail.controller

import android.content.Context
import android.text.SpannableString
import android.view.View
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.databinding.LayoutCommentSubReviewBinding
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator
import cn.galbelor.zuiyouLite.ui.detail.review.CommentDetailLauncher
import cn.galbelor.zuiyouLite.ui.detail.widget.ClickSpanTextView
import util.DensityUtils
import m8.PostDetailLauncher
import sg.selsavik.R
import app.resource.StringResources

/**
 * Sub-review section binder for detail comment items.
 * Handles clicks on the section root and its items.
 */
object SubReviewBinder {

    @JvmStatic
    fun bind(b: LayoutCommentSubReviewBinding, comment: CommentBean, from: String) {
        // If any of the three checks fails the section is hidden, so comments reached another way,
        // or shown on another screen, have no reply preview.
        if (comment.subReviewCount <= 0 ||
            !PostDetailNavigator.normalEntry ||
            "postdetail" != from
        ) {
            b.getRoot().visibility = View.GONE
            return
        }

        b.getRoot().visibility = View.VISIBLE
        bindSubReviewInfo(b, comment)
    }

    @JvmStatic
    fun bindSubReviewInfo(b: LayoutCommentSubReviewBinding, comment: CommentBean) {
        // Padding is 12dp on the sides, 8dp on top and none at the bottom.
        b.subReviewRoot.setPadding(
            DensityUtils.dpToPx(12.0f),
            DensityUtils.dpToPx(8.0f),
            DensityUtils.dpToPx(12.0f),
            DensityUtils.dpToPx(0.0f)
        )

        // Negative counts are treated as 0; a call through bind always has a positive count, but
        // this method is public and can be reached without that check.
        var subReviewCount = comment.subReviewCount
        if (subReviewCount <= 0) {
            subReviewCount = 0
        }

        if (subReviewCount > 0) {
            b.subReviewInfoContainer.visibility = View.VISIBLE
            b.subReviewInfo.setText(
                StringResources.getStringFormat(
                    R.string.show_all_subcomment,
                    subReviewCount
                )
            )
        } else {
            b.subReviewInfoContainer.visibility = View.GONE
        }
        // The first two replies show under the comment as "name: text".
        listOf(b.subReviewItem1, b.subReviewItem2).forEachIndexed { i, item ->
            val reply = comment.subReviews?.getOrNull(i)
            item.visibility = if (reply == null) View.GONE else View.VISIBLE
            item.text = SpannableString("${reply?.nickName}: ${reply?.reviewContent}")
        }
    }

    @JvmStatic
    fun bindClicks(b: LayoutCommentSubReviewBinding, callback: CommentCallback) {
        // A tap on the section root opens the comment detail for the comment the callback
        // currently holds.
        b.subReviewRoot.setOnClickListener { v ->
            onRootClick(callback, b, v)
        }
        // Only taps that land on no span are handled here, and both reply rows share this one
        // listener.
        val subReviewClick: ClickSpanTextView.TextClickListener = object : ClickSpanTextView.TextClickListener {
            override fun onNoSpanClick() {
                val comment = callback.comment ?: return
                val context = b.getRoot().getContext()
                openSubReviews(context, comment)
            }
        }
        b.subReviewItem1.setTextClickListener(subReviewClick)
        b.subReviewItem2.setTextClickListener(subReviewClick)
    }

    /**
     * The view argument is not read; the context is taken from the binding root.
     */
    private fun onRootClick(
        callback: CommentCallback,
        b: LayoutCommentSubReviewBinding,
        v: View,
    ) {
        val comment = callback.comment
        if (comment == null) return
        val context = b.getRoot().getContext()
        openReviewDetail(context, comment)
    }

    /**
     * Opening the replies goes to the same comment detail screen as a tap on the section root.
     */
    @JvmStatic
    fun openSubReviews(context: Context, comment: CommentBean) {
        openReviewDetail(context, comment)
    }

    @JvmStatic
    fun openReviewDetail(context: Context, comment: CommentBean) {
        CommentDetailLauncher.Builder(context)
            .withPostData(comment)
            .withFromType("postdetail")
            .start()
        // The opening is reported only after the comment detail screen has been started, using the
        // comment's postId and commentId.
        PostDetailLauncher.onCommentDetailOpened(context, comment.postId, comment.commentId)
    }
}
