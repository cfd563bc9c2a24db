/*
 * Clips a frame layout and everything it draws to a rounded rectangle whose corner radius comes
 * from an attribute. A clip path exists only when the radius is above zero. draw rebuilds that
 * path from the measured size on every frame before drawing.
 */
package cn.galbelor.zuiyouLite.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import cn.galbelor.zuiyouLite.R.styleable

class RadiusLayout : FrameLayout {
    private var cornerRadius = 0f
    private var clipPath: Path? = null

    /**
     * A path set here is reset and refilled with the rounded rectangle in draw; setting null turns
     * clipping off.
     */
    var path: Path?
        get() = clipPath
        set(value) {
            clipPath = value
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val type = this.context.obtainStyledAttributes(attrs, styleable.RadiusLayout)
        cornerRadius = type.getDimension(0, 0f)
        type.recycle()
        // Turning off willNotDraw makes the framework call draw, which is where the clip is
        // applied.
        if (cornerRadius > 0f) {
            this.clipPath = Path()
            this.setWillNotDraw(false)
        }
    }

    /**
     * Clipping before super.draw means the background, the children and the foreground are all cut
     * at the corners.
     */
    override fun draw(canvas: Canvas) {
        clipPath?.run {
            reset()
            addRoundRect(
                RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat()),
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
            )
        }
        clipPath?.let {
            canvas.clipPath(it)
        }
        super.draw(canvas)
    }

}
