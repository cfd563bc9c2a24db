/*
 * Renders operation bullets into a TextView, choosing by the action code. Codes 600 and 603 build
 * a spannable directly: the operator's user span comes first, then a mute or unmute suffix and the
 * target user's name, coloured with the op text colour. Code 601 builds a list of rich-text items
 * for the user and hands it to RichTextHelper, with OpActionCallback styling each text fragment by
 * its type and loading image fragments. Other codes leave the TextView untouched.
 */
package cn.galbelor.live.ui.bullets.adapter.actions

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import cn.galbelor.live.R
import cn.galbelor.live.controller.long_connection.actions.OpBulletAction
import cn.galbelor.live.ui.bullets.utils.richtext.RichTextHelper
import shared.live.app.ui.bullet.adapter.action.BulletSpanHelper
import shared.live.app.ui.bullet.richtext.span.RichTextCallback
import shared.live.app.ui.bullet.richtext.span.model.RichTextImage
import shared.live.app.ui.bullet.richtext.span.model.RichTextItem
import shared.live.app.ui.bullet.richtext.span.model.RichTextTitle
import cn.galbelor.live.utils.LogUtils
import cn.galbelor.live.utils.ResourceUtils

object OpActionHelper {

    fun bindOpAction(textView: TextView?, bulletAction: OpBulletAction?, richTextHelper: RichTextHelper?) {
        bulletAction ?: return
        val user = bulletAction.user
        val opUser = bulletAction.opUser
        when (bulletAction.action) {
            600, 603 -> {
                opUser?.let {
                    // start is set only after the operator span has been appended, so
                    // applyTextColor colours just the suffix and the target name; e.g. an operator
                    // span of length 6 gives start 6.
                    var start = 0
                    val builder = SpannableStringBuilder()
                    BulletSpanHelper.appendUserSpan(it, builder, false, true) {
                        start = builder.length
                        builder.append(ResourceUtils.getString(if (bulletAction.action == 600) R.string.live_mute_suffix else R.string.live_unmute_suffix))
                        builder.append(" ").append(user.name)
                        applyTextColor(builder, start)
                        // The TextView gets text only when appendUserSpan invokes this lambda; a
                        // null opUser leaves it unchanged.
                        textView?.text = builder
                        null
                    }
                }
            }
            601 -> {
                user?.let {
                    // Items go in the order icon, badges, medal, optional extra badge, name,
                    // title, and RichTextHelper appends them in this order.
                    val actionList = mutableListOf<RichTextItem>()
                    actionList.add(BulletSpanHelper.createUserIconEntry(it))
                    actionList.addAll(BulletSpanHelper.createUserBadgeEntries(it))
                    actionList.add(BulletSpanHelper.createUserMedalEntry(it))
                    if (BulletSpanHelper.hasExtraBadge(it)) {
                        actionList.add(BulletSpanHelper.createExtraBadgeEntry())
                    }
                    actionList.add(BulletSpanHelper.createUserNameEntry(it, false, false, false, null))
                    val titleEntry = RichTextTitle(ResourceUtils.getString(R.string.live_housing_management))
                    // type 4 is coloured with the op text colour in OpActionCallback
                    titleEntry.type = 4
                    actionList.add(titleEntry)
                    // With a null richTextHelper nothing is shown for this action.
                    richTextHelper?.setRichText(textView, actionList, OpActionCallback(bulletAction))
                }
            }
        }
    }

    class OpActionCallback(private val action: OpBulletAction) : RichTextCallback {
        /**
         * Image items are cast with as?, so a non-image item reaches loadImageSpan as null;
         * RichTextHelper moves to the next image only once imageCallback is invoked.
         */
        override fun onImageSpan(textView: TextView?, richText: RichTextItem, spanBuilder: SpannableStringBuilder?, richTextType: Int?, imageCallback: () -> Unit) {
            BulletSpanHelper.loadImageSpan(textView, richText as? RichTextImage, spanBuilder, imageCallback, richTextType)
        }

        override fun onTextSpan(textView: TextView?, richText: RichTextItem, spanBuilder: SpannableStringBuilder?, start: Int?, type: Int?) {
            LogUtils.log("OpActionHelper", "setTextSpan type:$type,start:$start,builder:$spanBuilder")
            // type is the item's fragmentType; types other than 0, 3 and 4 get no span.
            when (type) {
                // The name span always uses action.user, whichever item triggered it.
                0 -> BulletSpanHelper.applyUserNameSpan(action.user, spanBuilder, start)
                3 -> BulletSpanHelper.applyBoldSpan(spanBuilder, start)
                4 -> applyTextColor(spanBuilder, start)
            }
        }

    }

    /**
     * Colours from start (0 when null) to the current end; with SPAN_INCLUSIVE_EXCLUSIVE, text
     * later inserted at start is coloured and text appended at the end is not. Example: builder
     * "Ann muted Bob" with start 3 colours " muted Bob". An out-of-range start makes setSpan
     * throw, which is caught and printed, leaving the builder unstyled.
     */
    fun applyTextColor(spanBuilder: SpannableStringBuilder?, start: Int?) {
        spanBuilder?.let {
            try {
                it.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.live_bullet_op_text_color)), start
                        ?: 0, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
