/*
 * Gives a RelativeLayout the same rounded, bordered and shadowed look, using the same styleable
 * attributes as RoundShadowLayout. Its onMeasure and onLayout replace RelativeLayout's own
 * measuring and placement. They reserve shadowSize pixels on each side and stack every child at
 * the top-left of the remaining area. Whenever the size changes, the shadow is painted into a
 * bitmap and set as the background. On each frame, dispatchDraw draws the children into a layer
 * inset by the shadow band, rebuilds clipPath, and then draws the border and erases outside the
 * rounded corners. All of these steps share cornerRadii.
 */
package cn.galbelor.zuiyouLite.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import cn.galbelor.zuiyouLite.R
import kotlin.math.max

class RoundShadowRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Radius pairs per corner in addRoundRect order: top-left, top-right, bottom-right,
     * bottom-left, x before y.
     */
    @JvmField val cornerRadii = FloatArray(8)
    @JvmField var strokeWidth: Float = 0f
    @JvmField var strokeColor: Int = 0
    /**
     * Pixel width reserved on every side for the shadow, also used as its blur radius.
     */
    @JvmField var shadowSize: Float = 0f
    @JvmField var shadowColor: Int = 0
    @JvmField var shadowDx: Float = 0f
    @JvmField var shadowDy: Float = 0f

    /**
     * Allocated once in init and reused across frames so drawing creates none of these objects.
     */
    @JvmField var clipPaint: Paint? = null
    @JvmField var clipPath: Path? = null
    @JvmField var layerRect: RectF? = null
    @JvmField var strokePaint: Paint? = null
    @JvmField var shadowRect: RectF? = null
    @JvmField var shadowPath: Path? = null
    @JvmField var shadowPaint: Paint? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundShadowLayout)
        // The value at index 2 fills any corner whose own index is absent.
        val defaultCornerRadius = a.getDimension(2, 0f)
        val topLeftRadius = a.getDimension(9, defaultCornerRadius)
        val topRightRadius = a.getDimension(10, defaultCornerRadius)
        val bottomLeftRadius = a.getDimension(0, defaultCornerRadius)
        val bottomRightRadius = a.getDimension(1, defaultCornerRadius)
        // getDimensionPixelSize rounds these two to whole pixels; getDimension keeps the offsets
        // fractional.
        strokeWidth = a.getDimensionPixelSize(8, 0).toFloat()
        strokeColor = a.getColor(7, 0)
        shadowSize = a.getDimensionPixelSize(4, 0).toFloat()
        shadowColor = a.getColor(3, 0)
        shadowDx = a.getDimension(5, 0f)
        shadowDy = a.getDimension(6, 0f)

        a.recycle()

        // Example: only index 2 set to 12px gives twelve in all eight slots.
        cornerRadii[0] = topLeftRadius
        cornerRadii[1] = topLeftRadius
        cornerRadii[2] = topRightRadius
        cornerRadii[3] = topRightRadius
        cornerRadii[4] = bottomRightRadius
        cornerRadii[5] = bottomRightRadius
        cornerRadii[6] = bottomLeftRadius
        cornerRadii[7] = bottomLeftRadius

        clipPaint = Paint()
        clipPath = Path()
        layerRect = RectF()
        strokePaint = Paint()
        shadowRect = RectF()
        shadowPath = Path()
        shadowPaint = Paint()
    }

    /**
     * Must run while the layer from dispatchDraw is open and after clipPath is rebuilt; it removes
     * pixels outside the rounded rectangle.
     */
    fun applyClip(canvas: Canvas?) {
        clipPaint?.apply {
            color = Color.WHITE
            isAntiAlias = true
            style = Paint.Style.FILL
            // API 27 and lower: draws the path with DST_IN, keeping the destination only where the
            // path overlaps it.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                clipPath?.let { canvas?.drawPath(it, this) }
            } else {
                // Newer APIs: subtracts the rounded rectangle from the full view bounds and draws
                // the remainder with DST_OUT, clearing those pixels.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                val path = Path()
                path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
                clipPath?.let { path.op(it, Path.Op.DIFFERENCE) }
                canvas?.drawPath(path, this)
            }
        }
    }

    /**
     * Builds a fresh view-sized bitmap with the rounded shape in shadowColor and its blurred
     * shadow offset by dx and dy.
     */
    fun createShadowBitmap(shadowWidth: Int, shadowHeight: Int, shadowRadius: Float,
                           dx: Float, dy: Float, shadowColor: Int): Bitmap {
        val output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        shadowRect?.apply {
            set(shadowRadius, shadowRadius, shadowWidth - shadowRadius, shadowHeight - shadowRadius)
            if (dy > 0) run {
                top += dy //+:距顶部不是距底部，底部上移
                bottom -= dy //底部上移
            } else if (dy < 0) run {
                top += Math.abs(dy) //距顶部
                bottom -= Math.abs(dy) //底部上移
            }
            if (dx > 0) run {
                left += dx //+:最左部不是距右部，右部左移
                right -= dx //右部左移
            } else if (dx < 0) run {
                left += Math.abs(dx) //最左部
                right -= Math.abs(dx) //右部左移
            }
        }
        shadowPaint?.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = shadowColor
            // The layout editor preview gets a plain filled shape with no shadow layer.
            if (!isInEditMode) {
                setShadowLayer(shadowRadius, dx, dy, shadowColor)
            }
        }

        shadowRect?.let {
            shadowPath?.apply {
                reset()
                addRoundRect(it, cornerRadii, Path.Direction.CW)
            }
        }

        shadowPath?.let {
            shadowPaint?.let { it1 -> canvas.drawPath(it, it1) }
        }
        return output
    }

    /**
     * The border is skipped entirely unless strokeWidth is positive.
     */
    fun drawStroke(canvas: Canvas?) {
        if (strokeWidth > 0) {
            strokePaint?.apply {
                // The doubled width centred on clipPath reaches strokeWidth pixels inward; DST_OUT
                // clears that band before it is recoloured.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                isAntiAlias = true
                color = strokeColor
                // The qualifier picks the view field over the Paint property of the same name.
                strokeWidth = this@RoundShadowRelativeLayout.strokeWidth * 2F
                style = Paint.Style.STROKE
                clipPath?.let { canvas?.drawPath(it, this) } //外边画的是透明
            }
            strokePaint?.apply {
                // Paint keeps the doubled width from the first pass, so this colour pass covers
                // the cleared band exactly.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
                color = strokeColor
                style = Paint.Style.STROKE
                clipPath?.let { canvas?.drawPath(it, this) }
            }
        }
    }

    /**
     * Replaces the background with a newly allocated bitmap on every call.
     */
    fun updateShadowBackground(w: Int, h: Int) {
        createShadowBitmap(w, h, shadowSize, shadowDx, shadowDy, shadowColor)?.let {
            background = BitmapDrawable(resources, it)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Insetting by shadowSize keeps children, stroke and clipping inside the shadow band drawn
        // by the background.
        layerRect?.set(shadowSize, shadowSize, width - shadowSize, height - shadowSize)
        // The offscreen layer lets later passes erase pixels from the children only. restore at
        // the end composites it back.
        canvas.saveLayer(layerRect, null, Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)
        // Rebuilt every frame from the current layerRect because drawStroke and applyClip both
        // read clipPath.
        layerRect?.let {
            clipPath?.apply {
                reset()
                addRoundRect(it, cornerRadii, Path.Direction.CW)
            }
        }
        drawStroke(canvas)
        // Only the x radii are tested. If all are zero, applyClip is skipped and the layer bounds
        // alone limit drawing.
        if (cornerRadii[0] != 0f || cornerRadii[2] != 0f
                || cornerRadii[4] != 0f || cornerRadii[6] != 0f) {
            applyClip(canvas)
        }
        canvas.restore()
    }

    /**
     * Children are placed only by margins, padding and shadowSize. Alignment rules in their params
     * play no part in these positions.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Throws ClassCastException if the child's params are not MarginLayoutParams.
            val param = child.layoutParams as MarginLayoutParams
            val l0 = param.leftMargin + paddingLeft + shadowSize.toInt()
            val t0 = param.topMargin + paddingTop + shadowSize.toInt()
            child.layout(l0, t0, l0 + child.measuredWidth, t0 + child.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childCount = childCount
        var maxWidth = 0
        var maxHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childLayoutParams = child.layoutParams
            // Example: AT_MOST 400 with shadowSize 12 becomes AT_MOST 376. A size below 24 clamps
            // to 0.
            val iw = View.MeasureSpec.makeMeasureSpec(
                    max(0, View.MeasureSpec.getSize(widthMeasureSpec) - shadowSize.toInt() * 2),
                    View.MeasureSpec.getMode(widthMeasureSpec))
            val ih = View.MeasureSpec.makeMeasureSpec(
                    max(0, View.MeasureSpec.getSize(heightMeasureSpec) - shadowSize.toInt() * 2),
                    View.MeasureSpec.getMode(heightMeasureSpec))
            val childWidthSpec = ViewGroup.getChildMeasureSpec(iw, 0, childLayoutParams.width)
            val childHeightSpec = ViewGroup.getChildMeasureSpec(ih, 0, childLayoutParams.height)
            measureChild(child, childWidthSpec, childHeightSpec)
            val param = child.layoutParams as MarginLayoutParams
            val childw = child.measuredWidth + param.leftMargin + param.rightMargin
            val childh = child.measuredHeight + param.topMargin + param.bottomMargin
            maxWidth = max(maxWidth, childw)
            maxHeight = max(maxHeight, childh)
        }
        // Size is built from the largest child plus margins, padding and twice shadowSize,
        // whatever the parent's spec says.
        setMeasuredDimension(paddingLeft + maxWidth + paddingRight + shadowSize.toInt() * 2,
                paddingTop + maxHeight + paddingBottom + shadowSize.toInt() * 2)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // No bitmap is made for a zero size or zero shadow, so an existing background is left as
        // is.
        if (w > 0 && h > 0 && shadowSize > 0) {
            updateShadowBackground(w, h)
        }
    }

    /**
     * Uses one radius for all corners and redraws. The shadow bitmap keeps its old shape until the
     * next onSizeChanged.
     */
    fun setRoundRadius(radius: Float) {
        cornerRadii[0] = radius
        cornerRadii[1] = radius
        cornerRadii[2] = radius
        cornerRadii[3] = radius
        cornerRadii[4] = radius
        cornerRadii[5] = radius
        cornerRadii[6] = radius
        cornerRadii[7] = radius
        invalidate()
    }
}
