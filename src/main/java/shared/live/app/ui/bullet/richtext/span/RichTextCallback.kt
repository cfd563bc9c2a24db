package shared.live.app.ui.bullet.richtext.span

import android.text.SpannableStringBuilder
import android.widget.TextView
import shared.live.app.ui.bullet.richtext.span.model.RichTextItem

/**
 * Styles the pieces of a chat line as the rich text helper lays them out: each text piece once
 * appended, each image piece in turn (calling imageCallback when it is in place).
 */
interface RichTextCallback {
    fun onImageSpan(textView: TextView?, richText: RichTextItem, spanBuilder: SpannableStringBuilder?, richTextType: Int?, imageCallback: () -> Unit)

    fun onTextSpan(textView: TextView?, richText: RichTextItem, spanBuilder: SpannableStringBuilder?, start: Int?, type: Int?)
}
