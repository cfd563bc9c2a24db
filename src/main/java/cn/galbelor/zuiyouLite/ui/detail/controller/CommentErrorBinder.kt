/*
 * Renders the block shown in place of a comment whose status marks it as an error, with the author
 * name, the creation time and a status message. bind hides the whole block unless the comment
 * exists and reports isErrorStatus, and only then calls the name/time and text helpers.
 * bindErrorText builds a SpannableString, and when the comment carries a clickH5 target it adds a
 * trailing link that dispatches that target through SchemeUtil with the source "post_detail". No
 * state is kept, and every call sets visibility and text again, so a recycled view is reset on
 * each bind.
 */
package cn.galbelor.zuiyouLite.ui.detail.controller

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderCommentErrorBinding
import app.collections.TimeFormatter
import scheme.SchemeUtil
import sg.selsavik.R
import app.resource.StringResources

/**
 * Error comment section binder.
 * Shows when comment has error status.
 */
object CommentErrorBinder {

    /** Show the section only for comments with an error status. */
    @JvmStatic
    fun bind(b: LayoutDetailHolderCommentErrorBinding?, comment: CommentBean?) {
        // A null binding is ignored, so callers can pass a layout that may be absent.
        if (b == null) {
            return
        }

        // Hiding here also clears a recycled view that last showed an error comment.
        if (comment == null || !comment.isErrorStatus) {
            b.getRoot().setVisibility(View.GONE)
            return
        }

        b.getRoot().setVisibility(View.VISIBLE)
        bindNameAndTime(b, comment)
        bindErrorText(b, comment)
    }

    /** Bind error text: status -2 = deleted, -1/2 = alert with optional clickH5 link. */
    @JvmStatic
    fun bindErrorText(b: LayoutDetailHolderCommentErrorBinding, comment: CommentBean) {
        // Stays null for any status other than -2, -1 and 2, which clears the text view at the end
        // of the method.
        val spannableString: SpannableString?
        when (comment.status) {
            -2 -> {
                val txt = StringResources.getString(R.string.error_comment_delete)
                spannableString = SpannableString(txt)
            }
            -1, 2 -> {
                val txt1 = StringResources.getString(R.string.error_comment_alert)
                // Without a clickH5 target the link label is empty, so the text is txt1 plus one
                // trailing space and no span is added.
                val txt2 = if (TextUtils.isEmpty(comment.clickH5))
                    ""
                else
                    StringResources.getString(R.string.error_comment_alert_link)
                spannableString = SpannableString("$txt1 $txt2")
                if (!TextUtils.isEmpty(txt2)) {
                    // The span covers only the link label, starting after txt1 and its separating
                    // space; for a 10-char txt1 and a 4-char txt2 the string has 15 chars and the
                    // span is [11, 15).
                    spannableString.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val context = b.getRoot().getContext()
                            // Scheme dispatch needs an Activity, so a tap from any other context
                            // does nothing; clickH5 is checked again at tap time.
                            if (context is Activity &&
                                !TextUtils.isEmpty(comment.clickH5)
                            ) {
                                SchemeUtil.dispatchFrom(
                                    context as Activity,
                                    comment.clickH5,
                                    "post_detail"
                                )
                            }
                        }

                        // Draws the link in R.color.c_link with no underline, instead of the
                        // default link styling.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(
                                b.getRoot().getContext(),
                                R.color.c_link
                            )
                            ds.isUnderlineText = false
                        }
                    }, txt1.length + 1, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            else -> {
                spannableString = null
            }
        }
        b.detailCommentErrorInfo.setText(spannableString)
        // LinkMovementMethod is what passes taps to the ClickableSpan, and without it onClick
        // never runs; it is set even when the text has no span.
        b.detailCommentErrorInfo.setMovementMethod(LinkMovementMethod.getInstance())
    }

    /** Bind comment author name and create time. */
    @JvmStatic
    fun bindNameAndTime(b: LayoutDetailHolderCommentErrorBinding, comment: CommentBean) {
        // A null or empty nickname shows as blank text.
        val name = if (TextUtils.isEmpty(comment.nickName)) "" else comment.nickName
        b.detailCommentErrorName.setText(name)

        // A createTime of zero or less hides the time view, so a stale time cannot stay visible on
        // a recycled view.
        if (comment.createTime <= 0L) {
            b.detailCommentErrorTime.visibility = View.GONE
        } else {
            b.detailCommentErrorTime.visibility = View.VISIBLE
            // createTime is multiplied by 1000 before formatting; for example 90 becomes 90000.
            b.detailCommentErrorTime.setText(TimeFormatter.format(comment.createTime * 1000))
        }
    }
}
