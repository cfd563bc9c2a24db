/*
 * Renders a gift bullet: the sender's name, then the gift phrase in the gift colour, with a
 * one-character slot where a gift icon may go. A MsgBulletTextView given an icon URL receives the
 * text with the slot still in place. Any other view, or a missing URL, gets the text with the slot
 * removed.
 */
package lib.core.live.ui.bullets.adapter.actions

import android.text.SpannableStringBuilder
import android.widget.TextView
import cn.galbelor.live.R
import cn.galbelor.live.controller.long_connection.actions.GiftAction
import cn.galbelor.live.ui.bullets.utils.richtext.RichTextHelper
import cn.galbelor.live.ui.widgets.MsgBulletTextView
import cn.galbelor.live.utils.ResourceUtils

/**
 * A gift bullet: "name sent a Rose [icon] combo x5". A count of one reads "a", other counts are
 * written in digits; the x-number is the combo count when there is one, else 1.
 */
object GiftActionHelper {
    @JvmStatic
    fun bindGiftAction(textView: TextView?, action: GiftAction?, richTextHelper: RichTextHelper?) {
        textView ?: return
        action ?: return
        // Without a sender, no text is written at all, whereas chat bullets still show their text.
        if (action.user == null) return
        val builder = SpannableStringBuilder()
        BulletText.appendUser(builder, action.user)
        val color = ResourceUtils.getColor(R.color.live_bullet_gift_text_color)
        // A count of 1 becomes the live_give_one string, and any other count is written in digits,
        // so 3 gives "3".
        val count = if (action.count == 1) ResourceUtils.getString(R.string.live_give_one) else action.count.toString()
        // A continueCount of 0 or less shows as x1, and 5 gives "x5".
        val times = if (action.continueCount > 0) action.continueCount else 1
        BulletText.appendColored(builder, ResourceUtils.getString(R.string.live_give_small_gift) + " " + count + " " + (action.giftName ?: "") + " ", color)
        val iconIndex = builder.length
        // The '0' only holds the icon's place; iconIndex records where it sits.
        builder.append('0')
        // Only giftType 0 puts the combo word before the x-number; other types read just " x1".
        val combo = if (action.giftType == 0) " " + ResourceUtils.getString(R.string.live_give_small_gift_combo) else ""
        BulletText.appendColored(builder, "$combo x$times", color)
        if (textView is MsgBulletTextView && !action.giftIconUrl.isNullOrEmpty()) {
            // The view gets the builder with the placeholder still in it, plus the index just past
            // it.
            textView.setTextGiftSuffix(builder, action.giftIconUrl, iconIndex + 1)
        } else {
            // Removes the placeholder so no stray character shows; the spans after it move back by
            // one.
            builder.replace(iconIndex, iconIndex + 1, "")
            textView.setText(builder, TextView.BufferType.SPANNABLE)
        }
    }
}
