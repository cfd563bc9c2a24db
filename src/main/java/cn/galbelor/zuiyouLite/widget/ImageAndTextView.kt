/*
 * Draws a small icon and a single line of text side by side inside an image view, replacing the
 * view's normal image drawing. The attributes read in init supply the text, its color and its
 * size. onDraw turns the current drawable into a 14dp square bitmap and draws it at the top-left
 * corner. It then draws the text 17dp from the left edge, centered vertically on the measured
 * height, and setText swaps the text and requests a redraw.
 */
package cn.galbelor.zuiyouLite.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import cn.galbelor.zuiyouLite.R.styleable
import util.DensityUtils

class ImageAndTextView : AppCompatImageView {
    //画笔
    private var mPaint: Paint? = null

    //字体颜色
    private var textColor = 0

    //字体大小
    private var textSize = 0

    /**
     * The text starts 17dp from the left, which leaves 3dp between it and the 14dp icon.
     */
    private val paddingLeftText = DensityUtils.dpToPx(17f)

    private var imageWidth = DensityUtils.dpToPx(14f)

    //要现在的文字
    private var text: String = ""

    /**
     * Renders the drawable into a new imageWidth-square ARGB bitmap by bounding it to that square,
     * so any drawable ends up scaled to 14dp; onDraw calls this on every pass, allocating a fresh
     * bitmap each time.
     */
    private fun getBitmapFromDrawable(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(imageWidth, imageWidth, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, imageWidth, imageWidth)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Without attributes init does not run, so the text stays empty and textSize and textColor
     * keep their zero field values.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * 加载属性
     *
     * @param context 上下文
     * @param attrs   属性集合
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, styleable.ImageAndTextView)
        // Index 0 is the text, 1 is the color read as a raw int defaulting to black, and 2 is the
        // size as a plain int in dp, converted to pixels only in onDraw.
        text = typedArray.getString(0) ?: ""
        textSize = typedArray.getInt(2, 12)
        textColor =
            typedArray.getInt(1, Color.BLACK)
        typedArray.recycle()
    }

    /**
     * There is no super.onDraw call, so the ImageView's own image rendering is skipped and only
     * what this method draws appears.
     */
    override fun onDraw(canvas: Canvas) {

        //图片部分
        if (mPaint == null) {
            mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        }
        //每次进来都先清空画笔
        mPaint!!.reset()

        //截取图片显示范围
        val interval1 = Rect()
        // The source and destination rectangles are the same square, so the bitmap is copied 1:1
        // to the top-left corner without scaling.
        interval1[0, 0, imageWidth] = imageWidth

        //用于图片要绘制的范围, 这个可以根据自由修改
        val interval2 = Rect()
        interval2[0, 0, imageWidth] = imageWidth

        //从原始设置中拿出图片
        val drawable = this.getDrawable()
        if (drawable != null) {
            //将原始设置中的imageview设置图，从Drawable换成bitmap
            val bitmap = getBitmapFromDrawable(drawable)
            //利用Canvas进行裁减与绘制 在指定范围内绘制图片
            canvas.drawBitmap(bitmap, interval1, interval2, mPaint)
        }


        if (text != null) {
            //文字画笔
            val textPain = Paint(Paint.ANTI_ALIAS_FLAG)
            //填充
            textPain.style = Paint.Style.FILL
            //画笔宽度
            textPain.strokeWidth = DensityUtils.dpToPx(2f).toFloat()
            textPain.color = textColor
            textPain.textSize = DensityUtils.dpToPx(textSize.toFloat()).toFloat()
            textPain.textAlign = Paint.Align.LEFT

            val fm = textPain.fontMetrics
            // This baseline puts the middle of the text box on the middle of the view: with ascent
            // -10, bottom 3 and height 40, y = -3 + 6.5 + 20 = 23.5, so the glyphs span 13.5 to
            // 26.5, centered on 20.
            val textY =
                -fm.bottom + (fm.bottom - fm.ascent) / 2f + this.measuredHeight / 2f //基准y坐标
            canvas.drawText(
                text,
                paddingLeftText.toFloat(),
                textY,
                textPain
            )
        }
    }


    fun setText(text: String) {
        this.text = text
        invalidate()
    }

}
