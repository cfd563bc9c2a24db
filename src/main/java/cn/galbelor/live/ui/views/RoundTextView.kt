/*
 * Gives a text view a GradientDrawable background built from its rtv* XML attributes: a fill
 * colour, a corner radius and an optional border. Afterwards, callers can change only the fill
 * colour.
 */
package cn.galbelor.live.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import cn.galbelor.live.R

/**
 * @Name: RoundTextView
 */
class RoundTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Any attribute missing from the XML falls back to a default: no border, a black border
        // colour, square corners and a white fill.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.RoundTextView,
            defStyleAttr,
            0
        )

        typedArray?.let {
            val borderWidth =
                it.getDimensionPixelSize(R.styleable.RoundTextView_rtvBorderWidth, 0)
            val borderColor =
                it.getColor(R.styleable.RoundTextView_rtvBorderColor, Color.BLACK)
            val radius =
                it.getDimension(R.styleable.RoundTextView_rtvRadius, 0f)
            val bgColor = it.getColor(R.styleable.RoundTextView_rtvBgColor, Color.WHITE)
            it.recycle()

            val drawable = GradientDrawable().apply {
                setColor(bgColor)
                cornerRadius = radius
                // A width of zero or less skips the stroke, so setting only a border colour draws
                // no border.
                if (borderWidth > 0) {
                    setStroke(borderWidth, borderColor)
                }
            }
            background = drawable
        }
    }

    /**
     * Changes only the fill and keeps the radius and stroke. The background must still be the
     * GradientDrawable set in init, or this cast throws.
     */
    fun setBackgroungColor(@ColorInt color: Int) {
        (background as GradientDrawable).setColor(color)
    }
}
