/*
 * Writes a member-action bullet: the member's name, then a resource sentence in the system-message
 * colour chosen by the action code. For a like, the like's bitmap may follow as an 18 dp image
 * span. A code that is not matched still shows the bare name.
 */
package lib.core.live.ui.bullets.adapter.actions

import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.TextView
import cn.galbelor.live.R
import cn.galbelor.live.controller.long_connection.actions.UserAction
import cn.galbelor.live.controller.long_connection.actions.UserPraiseAction
import cn.galbelor.live.ui.bullets.utils.richtext.RichTextHelper
import cn.galbelor.live.utils.ResourceUtils

/**
 * What a member did in the room: joined (801), shared (803), followed the host (805) or liked
 * the host (822, with the like's picture when it loaded).
 */
object UserActionHelper {
    @JvmStatic
    fun bindUserAction(textView: TextView?, action: UserAction?, richTextHelper: RichTextHelper?) {
        textView ?: return
        action ?: return
        // With no user, no text is written at all.
        if (action.user == null) return
        val builder = SpannableStringBuilder()
        // The empty suffix puts the action sentence directly after the name, with no space added
        // here.
        BulletText.appendUser(builder, action.user, "")
        val color = ResourceUtils.getColor(R.color.live_bullet_sys_msg_text_color)
        // Any other code appends nothing, so the row shows only the name.
        when (action.action) {
            801 -> BulletText.appendColored(builder, ResourceUtils.getString(R.string.live_audience_enter_suffix), color)
            803 -> BulletText.appendColored(builder, ResourceUtils.getString(R.string.live_share_suffix), color)
            805 -> BulletText.appendColored(builder, ResourceUtils.getString(R.string.live_follow_suffix), color)
            822 -> {
                BulletText.appendColored(builder, ResourceUtils.getString(R.string.live_praise_host), color)
                // Only a UserPraiseAction carries the bitmap; a plain UserAction with code 822
                // shows just the sentence.
                val bitmap = (action as? UserPraiseAction)?.bitmap
                // A recycled bitmap cannot be drawn, so the picture is skipped and the sentence
                // stands alone.
                if (bitmap != null && !bitmap.isRecycled) {
                    // The last of these two spaces is the character the ImageSpan covers (length-1
                    // to length); the first keeps the picture apart from the sentence.
                    builder.append("  ")
                    val drawable = BitmapDrawable(textView.resources, bitmap)
                    // The bounds make the picture an 18 dp square in pixels, whatever the bitmap's
                    // own size.
                    val size = ResourceUtils.dpToPx(18f)
                    drawable.setBounds(0, 0, size, size)
                    // ALIGN_BOTTOM lines up the image's bottom with the text line's bottom.
                    builder.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), builder.length - 1, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        // The text is set for every code, including codes that matched nothing.
        textView.setText(builder, TextView.BufferType.SPANNABLE)
    }
}
