/*
 * Keeps the pager's page count, page index and scroll fraction; setCount starts again at the first
 * page, and onPageScrolled moves the solid dot. A translucent white dot marks every page, and one
 * white dot is drawn over them at index plus fraction, so it glides between neighbours. Zero or
 * one page draws nothing.
 */
package cn.galbelor.zuiyouLite.widget.banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import util.DensityUtils

/**
 * Row of dots under a banner: one per page, the current one drawn solid and moving with the
 * pager's scroll offset.
 */
class BannerIndicator @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = DensityUtils.dpToPx(3f).toFloat()
    private val gap = DensityUtils.dpToPx(6f).toFloat()
    private var count = 0
    private var position = 0
    private var offset = 0f

    fun setCount(count: Int) {
        this.count = count
        position = 0
        offset = 0f
        requestLayout()
        invalidate()
    }

    fun onPageScrolled(position: Int, positionOffset: Float) {
        this.position = position
        this.offset = positionOffset
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (radius * 2 + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count <= 1) {
            return
        }
        val step = radius * 2 + gap
        // The row is centred. In dp terms, radius 3 and gap 6 give a step of 12, and three dots
        // span 30, so a 100-wide view puts the centres at 38, 50 and 62.
        val startX = (width - (count * step - gap)) / 2f + radius
        val cy = height / 2f
        paint.color = Color.argb(0x66, 0xFF, 0xFF, 0xFF)
        for (i in 0 until count) {
            canvas.drawCircle(startX + i * step, cy, radius, paint)
        }
        paint.color = Color.WHITE
        // Page 1 with offset 0.5 puts the solid dot at 56; the clamp keeps it on the row.
        val current = (position + offset).coerceIn(0f, (count - 1).toFloat())
        canvas.drawCircle(startX + current * step, cy, radius, paint)
    }
}
