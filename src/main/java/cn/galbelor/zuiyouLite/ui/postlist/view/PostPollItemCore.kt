/*
 * Paints a poll option's result bar: a track with rounded ends and a filled part sized by
 * progress. setProgress stores the fraction and two colors, then invalidates. onMeasure records
 * the width, the height and a 6dp corner radius. onDraw paints from these fields, so nothing
 * sensible is drawn until a measure pass has set the size.
 */
package cn.galbelor.zuiyouLite.ui.postlist.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import util.dp2px2Float

class PostPollItemCore : View {

    /**
     * The fraction of the inner span to fill, expected to be in 0..1. At or below 0, no fill
     * rectangle is drawn.
     */
    private var progress = 0f
    private var viewHeight = 0f
    private var viewWidth = 0f
    private var cornerRadius = 0f
    private var selectColor = 0
    private var backColor = 0
    private val selectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context):super(context)
    constructor(context: Context, attrs: AttributeSet?):super(context,attrs)

    /**
     * The middle strip and the right rounded end use backColor. The left rounded end always uses
     * selectColor, so the fill seems to start with a rounded cap. Example: width 300, radius 18
     * and progress 0.5 give a fill running from 18 to 18 + 0.5 × 264 = 150.
     */
    private fun drawProgress(canvas: Canvas?) {
        selectPaint.color = selectColor
        backPaint.color = backColor
        //背景
        canvas?.drawRect(RectF(cornerRadius, 0f, viewWidth - cornerRadius, viewHeight), backPaint)
        canvas?.drawArc(RectF(viewWidth - cornerRadius * 2, 0f, viewWidth, cornerRadius * 2), -90f, 90f, true, backPaint)
        canvas?.drawRect(RectF(viewWidth - cornerRadius, cornerRadius, viewWidth, viewHeight - cornerRadius), backPaint)
        canvas?.drawArc(RectF(viewWidth - cornerRadius * 2, viewHeight - cornerRadius * 2, viewWidth, viewHeight), 0f, 90f, true, backPaint)
        canvas?.drawArc(RectF(0f, 0f, cornerRadius * 2, cornerRadius * 2), 180f, 90f, true, selectPaint)
        canvas?.drawRect(RectF(0f, cornerRadius, cornerRadius, viewHeight - cornerRadius), selectPaint)
        canvas?.drawArc(RectF(0f, viewHeight - cornerRadius * 2, cornerRadius * 2, viewHeight), 90f, 90f, true, selectPaint)
        //进度
        if (progress <= 0) {
            return
        }
        canvas?.drawRect(RectF(cornerRadius, 0f, progress * (viewWidth - 2 * cornerRadius) + cornerRadius, viewHeight), selectPaint)

    }

    fun setProgress(percent:Float , selectColor :Int , backColor :Int){
        this.progress = percent
        this.selectColor = selectColor
        this.backColor = backColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // At exactly 0, the left cap takes the track color so no fill shows. At exactly 1, the
        // right end takes the fill color so the whole bar is one color. These assignments replace
        // the stored colors until setProgress runs again.
        when(progress){
            0f ->{ selectColor = this.backColor }
            1f->{ backColor = selectColor }
        }
        drawProgress(canvas)
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        // The radius is recomputed from 6dp on every measure pass.
        cornerRadius = 6f.dp2px2Float()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
