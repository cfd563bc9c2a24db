/*
 * Renders a compact preview of a comment's replies beneath it: up to two reply lines, plus a "see
 * all" count line when the shown lines may not cover every reply. setSubReviewShow decides
 * visibility from the comment's reply count and list, then hands each reply to bindSubReview.
 * bindSubReview turns a reply into styled text whose author and addressee names are tappable and
 * open member profiles. Taps elsewhere on the block go to a single ReviewClickListener set by the
 * host.
 */
package cn.galbelor.zuiyouLite.ui.commentlistofpost.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.databinding.LayoutCommentSubReviewBinding
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity
import com.vanniktech.emoji.EmojiTextView
import sg.selsavik.R

class CommentSubReview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private lateinit var binding: LayoutCommentSubReviewBinding
    /**
     * Optional; taps before a listener is set are ignored.
     */
    private var reviewClickListener: ReviewClickListener? = null

    init {
        inflate(getContext(), R.layout.layout_comment_sub_review, this)
        binding = LayoutCommentSubReviewBinding.bind(this)
        // One handler is shared by the container, the count line and both reply lines, so any tap
        // outside a name span reaches the listener.
        val mClickHandler = View.OnClickListener { reviewClickListener?.onReviewClick() }
        binding.root.setOnClickListener(mClickHandler)
        binding.subReviewInfo.setOnClickListener(mClickHandler)
        binding.subReviewItem1.setOnClickListener(mClickHandler)
        binding.subReviewItem2.setOnClickListener(mClickHandler)
    }

    fun setReviewClickListener(reviewClickListener: ReviewClickListener?) {
        this.reviewClickListener = reviewClickListener
    }

    fun setSubReviewShow(o: CommentBean?) {
        // Hides the whole block when there is no comment or it has no replies.
        if (o != null && o.subReviewCount > 0) {
            visibility = VISIBLE
            val subReviewCount = o.subReviewCount
            val subReview = o.subReviews

            // The count line appears whenever the lines shown might not be all replies: more than
            // two replies, no list, or a list whose size disagrees with the count. For example,
            // count 3 with 2 loaded shows it, while count 2 with 2 loaded hides it.
            if (subReviewCount > 2 || subReview == null || subReviewCount != subReview.size) {
                binding.subReviewInfo.visibility = VISIBLE
                binding.subReviewInfo.text = "Lihat semua balasan(" + o.subReviewCount + ")"
            } else {
                binding.subReviewInfo.visibility = GONE
            }

            // A missing first or second reply stays null, and bindSubReview then hides its line.
            var item1: CommentBean? = null
            var item2: CommentBean? = null

            if (o.subReviews != null && o.subReviews.size >= 1) {
                item1 = o.subReviews[0]
            }
            if (o.subReviews != null && o.subReviews.size >= 2) {
                item2 = o.subReviews[1]
            }

            if (binding.subReviewItem1 != null) {
                bindSubReview(item1, binding.subReviewItem1)
            }
            if (binding.subReviewItem2 != null) {
                bindSubReview(item2, binding.subReviewItem2)
            }
        } else {
            visibility = GONE
        }
    }

    fun bindSubReview(
        o: CommentBean?,
        textView: EmojiTextView
    ) {
        if (o == null) {
            textView.visibility = GONE
            return
        }
        textView.visibility = VISIBLE

        
        // Text is built as name, optional addressee, media marker, then body. For example,
        // nickName A, sourceName B and body hi give "A: @B hi".
        val name = if (TextUtils.isEmpty(o.nickName)) "" else o.nickName + ":"
        var targetName = ""
        // The addressee is added only when the reply answers someone other than the parent
        // comment.
        if (!TextUtils.isEmpty(o.sourceName) && o.parentCommentId != o.sourceId) {
            targetName = " @" + o.sourceName
        }

        var content = ""
        if (o.commentVideos != null && o.commentVideos.isNotEmpty()) {
            content = "[Video]"
        }

        // An image marker replaces the video marker when both are present.
        if (o.serverImages != null && o.serverImages.isNotEmpty()) {
            content = "[Gambar]"
        }

        var reviewText = ""
        if (!TextUtils.isEmpty(o.reviewContent)) {
            reviewText = " " + o.reviewContent
        }

        val richContent = SpannableString(name + targetName + content + reviewText)
        
        val memberSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                MemberProfileActivity.open(getContext(), o.mid)
            }

            // Names are drawn in the link color with no underline or shadow.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(getContext(), R.color.c_link)
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }


        
        // The author span covers the name and colon; for "A: @B hi" that is 0 to 2.
        richContent.setSpan(
            memberSpan,
            0, name.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if (!TextUtils.isEmpty(targetName)) {
            val targetSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    MemberProfileActivity.open(getContext(), o.sourceMemberId)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(getContext(), R.color.c_link)
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }

            // The addressee span starts right after the name; in the example it covers " @B", from
            // 2 to 5.
            richContent.setSpan(
                targetSpan,
                name.length, name.length + targetName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        textView.text = richContent
        // Without this movement method, the clickable spans would not receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    interface ReviewClickListener {
        fun onReviewClick();
    }

}
