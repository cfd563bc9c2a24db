package base.live.core.ui.text.render.span.image

import android.text.SpannableStringBuilder
import android.widget.TextView
import shared.live.app.ui.bullet.adapter.action.BulletSpanHelper
import shared.live.app.ui.bullet.richtext.span.model.RichTextImage

/** Draws the image of a rich text entry into its text; [done] runs once it is in or has failed. */
object RichTextImageBinder {
    @JvmStatic
    fun bind(textView: TextView?, image: RichTextImage?, builder: SpannableStringBuilder?, done: () -> Unit, start: Int?) {
        if (image != null && image.imageStartIndex == null) image.imageStartIndex = start
        BulletSpanHelper.loadImageSpan(textView, image, builder, done, null)
    }
}
