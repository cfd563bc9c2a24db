/*
 * Builds the rich-text pieces that describe a live member in a bullet line (avatar image, first
 * epaulet image, name text) and styles spans in a SpannableStringBuilder. Colour and bold spans
 * run from a start offset to the current end of the text. Image pieces are loaded with Glide and
 * spliced into the builder as a no-break space carrying an ImageSpan, followed by a plain space.
 * The inserted map counts the characters already spliced into each builder, so each later image is
 * placed after the earlier ones. The TextView is set again after each insert so it shows the
 * change.
 */
package shared.live.app.ui.bullet.adapter.action

import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.widget.TextView
import cn.galbelor.live.R
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import cn.galbelor.live.utils.ResourceUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import shared.live.app.ui.bullet.richtext.span.model.RichTextImage
import shared.live.app.ui.bullet.richtext.span.model.RichTextItem
import shared.live.app.ui.bullet.richtext.span.model.RichTextString
import java.util.WeakHashMap

/**
 * Builds the member part of a bullet as rich text: the avatar, the first medal and the name, and
 * draws the images into the text once they have loaded. Entries of fragment type 0 are names,
 * 1 icons, 2 medals and badges, 3 bold text.
 */
object BulletSpanHelper {

    /** How many placeholder characters have been put into each text so far. */
    private val inserted = WeakHashMap<SpannableStringBuilder, Int>()

    @JvmStatic
    fun appendUserSpan(user: LiveUserSimpleInfo, builder: SpannableStringBuilder, showAvatar: Boolean, bold: Boolean, then: (() -> Unit?)?) {
        // start marks where this member's text begins, so the colour and bold spans cover only the
        // name and its trailing space; e.g. builder "hi " (length 3) plus name "Ann" gives spans
        // from 3 to 7.
        val start = builder.length
        builder.append(user.name ?: "").append(" ")
        applyUserNameSpan(user, builder, start)
        if (bold) applyBoldSpan(builder, start)
        then?.invoke()
    }

    @JvmStatic
    fun createUserIconEntry(user: LiveUserSimpleInfo): RichTextItem = image(user.avatar, 1, 16)

    @JvmStatic
    fun createUserBadgeEntries(user: LiveUserSimpleInfo): List<RichTextItem> = emptyList()

    @JvmStatic
    fun createUserMedalEntry(user: LiveUserSimpleInfo): RichTextItem {
        val medal = user.live_epaulet_list?.firstOrNull()
        // With no epaulet or an empty url, the result is an empty text piece of type 3 instead of
        // an image.
        return if (medal?.url.isNullOrEmpty()) RichTextString("").also { it.type = 3 } else image(medal?.url, 2, 16)
    }

    @JvmStatic
    fun hasExtraBadge(user: LiveUserSimpleInfo): Boolean = user.isNoble

    @JvmStatic
    fun createExtraBadgeEntry(): RichTextItem = RichTextString("").also { it.type = 3 }

    @JvmStatic
    fun createUserNameEntry(user: LiveUserSimpleInfo, bold: Boolean, withLevel: Boolean, withColon: Boolean, suffix: String?): RichTextItem =
        RichTextString((user.name ?: "") + (if (withColon) ": " else " ") + (suffix ?: "")).also { it.type = if (bold) 3 else 0 }

    @JvmStatic
    fun applyUserNameSpan(user: LiveUserSimpleInfo?, builder: SpannableStringBuilder?, start: Int?) {
        builder ?: return
        // A null start covers the whole text, and a start past the end is clamped, so start 10 on
        // a 7-character text gives an empty span at 7. INCLUSIVE_EXCLUSIVE keeps text appended
        // later outside the span.
        val from = (start ?: 0).coerceIn(0, builder.length)
        builder.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.live_bullet_main_text_color)), from, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    @JvmStatic
    fun applyBoldSpan(builder: SpannableStringBuilder?, start: Int?) {
        builder ?: return
        val from = (start ?: 0).coerceIn(0, builder.length)
        builder.setSpan(StyleSpan(Typeface.BOLD), from, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    /**
     * Loads the image of an entry and puts it into the text where the entry stood; [done] runs
     * when it is in, or when it could not be loaded.
     */
    @JvmStatic
    fun loadImageSpan(textView: TextView?, image: RichTextImage?, builder: SpannableStringBuilder?, done: () -> Unit, richTextType: Int?) {
        if (textView == null || image == null || builder == null || image.imageUrl.isNullOrEmpty()) {
            done()
            return
        }
        // The image's width (16 when unset) sizes both sides, so the picture is drawn square; e.g.
        // width 20 gives a 20 by 20 target after ResourceUtils.dpToPx.
        val sizePx = ResourceUtils.dpToPx(if (image.imageWidth > 0) image.imageWidth else 16)
        Glide.with(textView).asBitmap().load(image.imageUrl).into(object : CustomTarget<Bitmap>(sizePx, sizePx) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val drawable = BitmapDrawable(textView.resources, resource)
                drawable.setBounds(0, 0, sizePx, sizePx)
                // A null start index puts the image at the very front of the text.
                insert(textView, builder, image.imageStartIndex ?: 0, drawable)
                done()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // A failed load still calls done, so a caller waiting on each image in turn can go
                // on.
                done()
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    private fun insert(textView: TextView, builder: SpannableStringBuilder, index: Int, drawable: Drawable) {
        val shift = inserted[builder] ?: 0
        // Each earlier insert into this builder pushed later text right by 2, so the stored shift
        // is added; e.g. two images already in and index 5 give position 9, clamped into the text.
        val at = (index + shift).coerceIn(0, builder.length)
        builder.insert(at, "\u00A0 ")
        // Exclusive on both ends, so text inserted next to the image does not join its span.
        builder.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The count is kept per builder in a WeakHashMap, so the entry goes away once the builder
        // is no longer referenced.
        inserted[builder] = shift + 2
        textView.setText(builder, TextView.BufferType.SPANNABLE)
    }

    private fun image(url: String?, type: Int, sizeDp: Int): RichTextImage = RichTextImage().also {
        it.imageUrl = url
        it.imageWidth = sizeDp
        it.imageHeight = sizeDp
        it.type = type
    }
}
