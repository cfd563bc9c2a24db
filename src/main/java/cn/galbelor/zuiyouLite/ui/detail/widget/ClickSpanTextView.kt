/*
 * Emoji text view that handles taps itself: every touch event goes to a gesture detector, and a
 * confirmed single tap is mapped from view coordinates to a character offset in the laid-out text.
 * If that offset carries a ClickableSpan, the first such span is fired. Otherwise the listener set
 * through setTextClickListener, if any, is told that plain text was tapped.
 */
package cn.galbelor.zuiyouLite.ui.detail.widget

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

import com.vanniktech.emoji.EmojiTextView

class ClickSpanTextView : EmojiTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleRes: Int) : super(context, attrs, defStyleRes)

    private var textClickListener: TextClickListener? = null

    private val gesture = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val x = e.x.toInt()
            val y = e.y.toInt()
            // Padding is subtracted and scroll added so the point is in the layout's own
            // coordinates, which getLineForVertical and getOffsetForHorizontal expect.
            val offsetX = x - totalPaddingLeft
            val offsetY = y - totalPaddingTop
            val fixX = offsetX + scrollX
            val fixY = offsetY + scrollY
            val line = layout.getLineForVertical(fixY)
            val offset = layout.getOffsetForHorizontal(line, fixX.toFloat())
            // A zero-length range at the offset returns the spans covering that character; when
            // several overlap, only index 0 is clicked.
            val spans = getSpans(text, offset)
            if (spans.isNotEmpty()) {
                spans[0].onClick(this@ClickSpanTextView)
                return true
            } else textClickListener?.onNoSpanClick()
            return false
        }
    })

    private fun getSpans(text: CharSequence, off: Int): Array<ClickableSpan> {
        return when (text) {
            is SpannableStringBuilder -> text.getSpans(off, off, ClickableSpan::class.java)
            is SpannableString -> text.getSpans(off, off, ClickableSpan::class.java)
            else -> (text as SpannedString).getSpans(off, off, ClickableSpan::class.java)
        }
    }

    /**
     * Returning true for every event, including the first down, keeps the rest of the gesture
     * coming to the detector, which needs the later events to confirm a single tap.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gesture.onTouchEvent(event)
        return true
    }

    fun setTextClickListener(textClickListener: TextClickListener?) {
        this.textClickListener = textClickListener
    }

    interface TextClickListener {
        fun onNoSpanClick()
    }
}
