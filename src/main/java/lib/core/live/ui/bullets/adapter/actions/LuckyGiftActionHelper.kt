/*
 * Writes a lucky gift bullet as the sender's name followed by one run of text in the caller's
 * colour. The text is either the server's luckMsg or a sentence built from string resources.
 */
package lib.core.live.ui.bullets.adapter.actions

import android.text.SpannableStringBuilder
import android.widget.TextView
import cn.galbelor.live.R
import cn.galbelor.live.controller.long_connection.actions.LuckyGiftAction
import cn.galbelor.live.ui.bullets.utils.richtext.RichTextHelper
import cn.galbelor.live.utils.ResourceUtils

/** A lucky gift bullet: the server's message when it sent one, else "name sent Gift and won N diamonds". */
object LuckyGiftActionHelper {
    @JvmStatic
    fun bindLuckyGiftAction(richTextHelper: RichTextHelper?, textView: TextView?, action: LuckyGiftAction?, color: Int) {
        // A null view or action returns without touching the row.
        textView ?: return
        action ?: return
        val builder = SpannableStringBuilder()
        // A missing user does not stop the row; the text then starts it with no name.
        BulletText.appendUser(builder, action.user)
        // A null or empty luckMsg falls back to the built sentence. For example, giftName "Rose"
        // and luckPrize 50 give the send-out word, "Rose", the get word, "50" and the diamond
        // word. A null giftName leaves two spaces together.
        val text = if (!action.luckMsg.isNullOrEmpty()) action.luckMsg else
            ResourceUtils.getString(R.string.live_luck_gift_send_out) + " " + (action.giftName ?: "") + " " +
                    ResourceUtils.getString(R.string.live_luck_gift_get) + " " + action.luckPrize + " " +
                    ResourceUtils.getString(R.string.live_luck_gift_diamond)
        BulletText.appendColored(builder, text, color)
        textView.setText(builder, TextView.BufferType.SPANNABLE)
    }
}
