/*
 * Draws a rounded, shadowed backing rectangle behind a LinearLayout's children when its styled
 * attributes give a positive shadow size and a shadow color resource. The constructor reads the
 * attributes once and sets up two fill paints. dispatchDraw draws the shadowed rectangle inset by
 * the shadow size, then either covers it with the solid color or clears its interior. Only after
 * that are the children drawn on top.
 */
package cn.galbelor.zuiyouLite.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import util.ColorUtils
import app.lib.common.util.ColorAlphaUtil
import cn.galbelor.zuiyouLite.R

class ShadowLayout : LinearLayout {
    private val shadowSize: Float
    private val cornerRadius: Float

    @ColorInt
    var shadowColorRes: Int = 0

    @ColorInt
    var solidColorRes: Int = 0

    private val shadowPaint = Paint()
    private val solidPaint = Paint()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // attributes are read by their index within R.styleable.ShadowLayout
        val array = getContext().obtainStyledAttributes(attrs, R.styleable.ShadowLayout)
        // A shadow size of 0 turns off all custom drawing, and the corner radius defaults to 1
        // pixel.
        shadowSize = array.getDimension(3, 0F)
        cornerRadius = array.getDimension(1, 1F)
        // Both values are resource IDs resolved through ColorUtils, and 0 means the color is not
        // set.
        shadowColorRes = array.getResourceId(0, 0)
        solidColorRes = array.getResourceId(2, 0)
        array.recycle()
        // The paints are set up only under this condition, and dispatchDraw checks the same
        // condition again.
        if (shadowSize > 0 && shadowColorRes != 0) {

            shadowPaint.style = Paint.Style.FILL
            solidPaint.style = Paint.Style.FILL

            shadowPaint.isAntiAlias = true
            solidPaint.isAntiAlias = true

            shadowPaint.color = ColorAlphaUtil.withAlpha(ColorUtils.getColor(shadowColorRes), 0.95f)
            // With no solid color resource the paint is transparent, and dispatchDraw then pairs
            // it with CLEAR.
            solidPaint.color = if (solidColorRes != 0) ColorUtils.getColor(solidColorRes) else Color.TRANSPARENT
            // The corner radius also serves as the blur radius, and with zero offsets the shadow
            // spreads evenly on all sides.
            shadowPaint.setShadowLayer(cornerRadius, 0f, 0f, ColorAlphaUtil.withAlpha(ColorUtils.getColor(shadowColorRes), 0.95f))
        }
        // Software rendering lets the paint's shadow layer appear.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun dispatchDraw(canvas: Canvas) {

        if (shadowSize > 0 && shadowColorRes != 0) {
            // A 200×100 view with shadowSize 10 gets the rectangle (10,10)-(190,90), which leaves
            // a 10-pixel margin for the blur.
            val shadowRect = RectF(shadowSize, shadowSize, width - shadowSize, height - shadowSize)
            canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint)
            // without a solid color the area over the shadow is cleared
            solidPaint.xfermode =
                PorterDuffXfermode(if (solidColorRes == 0) PorterDuff.Mode.CLEAR else PorterDuff.Mode.SRC_OVER)
            // Uses the same bounds, so only the blur outside the rectangle stays visible.
            canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, solidPaint)
        }
        super.dispatchDraw(canvas)
    }

}
