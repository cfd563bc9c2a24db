package lib.core.live.ui.bullets.adapter.actions

import android.text.SpannableStringBuilder
import android.widget.TextView

/** A notice from the system, all in the system colour. */
object SystemBroadcastActionHelper {
    @JvmStatic
    fun bindSystemBroadcast(textView: TextView?, content: String?, color: Int) {
        textView ?: return
        val builder = SpannableStringBuilder()
        BulletText.appendColored(builder, content, color)
        textView.setText(builder, TextView.BufferType.SPANNABLE)
    }
}
