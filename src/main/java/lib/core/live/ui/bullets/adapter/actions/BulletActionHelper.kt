/*
 * Builds a chat bullet row from the shared BulletText pieces and sets it on the TextView as
 * spannable text.
 */
package lib.core.live.ui.bullets.adapter.actions

import android.text.SpannableStringBuilder
import android.widget.TextView
import cn.galbelor.live.R
import cn.galbelor.live.controller.long_connection.actions.BulletAction
import cn.galbelor.live.ui.bullets.utils.richtext.RichTextHelper
import cn.galbelor.live.utils.ResourceUtils

/** A chat bullet: "name: text", the text in the comment colour. */
object BulletActionHelper {
    @JvmStatic
    fun bindBulletAction(textView: TextView?, action: BulletAction?, richTextHelper: RichTextHelper?) {
        // A null view or action returns before any text is set, so the row keeps what it showed
        // before.
        textView ?: return
        action ?: return
        val builder = SpannableStringBuilder()
        // With no user or name, appendUser adds nothing, not even the ": " suffix, so the row
        // shows only the text.
        BulletText.appendUser(builder, action.user, ": ")
        BulletText.appendColored(builder, action.content, ResourceUtils.getColor(R.color.live_bullet_comment_text_color))
        textView.setText(builder, TextView.BufferType.SPANNABLE)
    }
}
