/*
 * Builds a SpannableStringBuilder from a list of rich-text items and shows it in a TextView in two
 * passes. The first pass appends the text of type-0 items, letting the callback style each
 * fragment, and records where each image item sits; the builder is then set on the TextView. The
 * second pass runs the type-1 items through a queue-based chain: each image goes to the callback,
 * and the next starts only when the callback invokes the continuation it was given, so images are
 * handled one at a time in list order.
 */
package cn.galbelor.live.ui.bullets.utils.richtext

import android.text.SpannableStringBuilder
import android.widget.TextView
import shared.live.app.ui.bullet.richtext.span.RichTextCallback
import shared.live.app.ui.bullet.richtext.span.model.RichTextImage
import shared.live.app.ui.bullet.richtext.span.model.RichTextItem
import shared.live.app.ui.bullet.richtext.span.model.RichTextString
import cn.galbelor.live.utils.LogUtils
import java.util.Deque
import java.util.LinkedList

class RichTextHelper {
    /**
     * Replaced by a fresh builder on each setRichText call, so earlier text is not carried over;
     * an image chain still running keeps its own reference to the earlier builder.
     */
    private var builder = SpannableStringBuilder()

    fun setRichText(textView: TextView?, richTextList: List<RichTextItem>?, callback: RichTextCallback?) {
        textView ?: return
        // A null or empty list clears the TextView.
        if (richTextList.isNullOrEmpty()) {
            textView.text = ""
            return
        }
        builder = SpannableStringBuilder()
        // 1 添加文本
        appendRichText(textView, richTextList, builder, callback)
        // 2 添加图片
        processImages(textView, richTextList, builder, callback)
    }


    private fun appendRichText(textView: TextView?, richTextList: List<RichTextItem>?, builder: SpannableStringBuilder?, callback: RichTextCallback?) {
        var start: Int? = 0
        richTextList?.let {
            it.forEach { entry ->
                start = builder?.length
                // type 0 is plain text; every other type is laid out as an image
                when (entry.richTextType) {
                    0 -> {
                        val text = (entry as RichTextString).richTextString
                        text?.let { builder?.append(it) }
                        // Errors from the callback are caught and logged so the remaining items
                        // are still appended.
                        try {
                            callback?.onTextSpan(textView, entry, builder, start, entry.fragmentType)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            LogUtils.log("RichTextHelper", "showText error:$e")
                        }
                    }
                    else -> {
                        (entry as? RichTextImage)?.let { image ->
                            LogUtils.log("RichTextHelper", "showText imageStartIndex:${image.imageStartIndex}")
                            // An index of 0 is treated as unset and overwritten with the current
                            // length, e.g. 7 when seven characters precede the image.
                            if (image.imageStartIndex == null || image.imageStartIndex == 0) {
                                image.imageStartIndex = builder?.length
                            }
                        }
                    }
                }
            }
        }
        textView?.text = builder
    }

    private fun processImages(textView: TextView?, richTextList: List<RichTextItem>?, builder: SpannableStringBuilder?, callback: RichTextCallback?) {
        // Only type 1 is chained; items of other non-zero types get a start index in the first
        // pass but no image callback.
        val imageList = richTextList?.filter { it.richTextType == 1 }?.toList()
        if (imageList.isNullOrEmpty()) return
        SpanChain(textView, imageList, builder, callback).proceed()
    }

    private class SpanChain(textView: TextView?, imageList: List<RichTextItem>?, builder: SpannableStringBuilder?, callback: RichTextCallback?) : Chain {
        private val queue: Deque<Handler> = LinkedList()

        /**
         * Handlers are queued in list order.
         */
        init {
            imageList?.forEach {
                queue.offer(ImageSpan(textView, it, builder, callback, it.fragmentType))
            }
        }

        override fun proceed() {
            // Each call takes one handler; an empty queue ends the chain without any further call.
            queue.poll()?.handle(this)
        }
    }

    private interface Handler {
        fun handle(chain: Chain)
    }

    private interface Chain {
        fun proceed()
    }

    private class ImageSpan(private val textView: TextView?, private val richText: RichTextItem, private val builder: SpannableStringBuilder?, private val callback: RichTextCallback?, private val richTextType: Int?) : Handler {

        override fun handle(chain: Chain) {
            // Passing chain.proceed as the continuation means a callback that never calls it stops
            // every later image.
            callback?.onImageSpan(textView, richText, builder, richTextType) {
                chain.proceed()
            }
        }
    }
}
