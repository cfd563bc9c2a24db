/*
 * Adapts the nullable RichTextCallback methods to the non-null onImage and onText methods. A null
 * view or builder is handled here, and the start index is taken out of image pieces.
 */
package shared.live.app.ui.bullet.richtext.span

import android.text.SpannableStringBuilder
import android.widget.TextView
import shared.live.app.ui.bullet.richtext.span.model.RichTextItem

/**
 * The same styling as RichTextCallback, under the names the floating lines use.
 */
interface RichTextListener : RichTextCallback {
    fun onImage(viewRender: TextView, item: RichTextItem, ssb: SpannableStringBuilder, start: Int?, regulation: () -> Unit)

    fun onText(viewRender: TextView, item: RichTextItem, ssb: SpannableStringBuilder, start: Int?, end: Int?)

    override fun onImageSpan(textView: TextView?, richText: RichTextItem, spanBuilder: SpannableStringBuilder?, richTextType: Int?, imageCallback: () -> Unit) {
        // Without a view or text the image cannot be placed, but the callback still runs so the
        // caller moves on.
        if (textView == null || spanBuilder == null) return imageCallback()
        onImage(textView, richText, spanBuilder, (richText as? shared.live.app.ui.bullet.richtext.span.model.RichTextImage)?.imageStartIndex, imageCallback)
    }

    override fun onTextSpan(textView: TextView?, richText: RichTextItem, spanBuilder: SpannableStringBuilder?, start: Int?, type: Int?) {
        if (textView == null || spanBuilder == null) return
        // The text span ends at the builder's current length, just after the appended piece.
        onText(textView, richText, spanBuilder, start, spanBuilder.length)
    }
}
