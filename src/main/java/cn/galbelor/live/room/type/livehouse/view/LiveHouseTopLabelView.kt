package cn.galbelor.live.room.type.livehouse.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * The label at the top of a live-house room naming the program on stage; hidden when there is
 * none.
 */
class LiveHouseTopLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        val pad = (8 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 4, pad, pad / 4)
        background = GradientDrawable().apply {
            cornerRadius = 12 * resources.displayMetrics.density
            setColor(Color.parseColor("#66000000"))
        }
    }

    /** Shows the program's title, or hides the label when there is none. */
    fun setLabel(title: CharSequence?) {
        text = title
        visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
