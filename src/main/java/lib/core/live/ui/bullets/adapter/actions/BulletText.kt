package lib.core.live.ui.bullets.adapter.actions

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import cn.galbelor.live.R
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import cn.galbelor.live.utils.ResourceUtils

/** The pieces every bullet row is written with: a member's name, coloured text. */
internal object BulletText {

    /** Appends "name" in the name colour (bold for the anchor) and returns where it started. */
    fun appendUser(builder: SpannableStringBuilder, user: LiveUserSimpleInfo?, suffix: String = " "): Int {
        val start = builder.length
        val name = user?.name ?: return start
        builder.append(name)
        builder.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.live_bullet_main_text_color)), start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        if (user.isAnchor) builder.setSpan(StyleSpan(android.graphics.Typeface.BOLD), start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(suffix)
        return start
    }

    fun appendColored(builder: SpannableStringBuilder, text: CharSequence?, color: Int) {
        if (text.isNullOrEmpty()) return
        val start = builder.length
        builder.append(text)
        builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}
