/*
 * Text view that shows one compound image, either on the left or on top, and draws it scaled about
 * its own centre by a progress factor. Sizes from layout attributes are given in dp and turned
 * into pixels at construction. When both are zero, the first draw adopts the drawable's intrinsic
 * size and keeps it. Left images come as ready drawables or from a URL loaded through a Fresco
 * drawee holder, whose attach state follows the window. setProgress stores the factor, and onDraw
 * recomputes the bounds before the text view paints.
 */
package cn.galbelor.zuiyouLite.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import cn.galbelor.zuiyouLite.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.DraweeHolder
import analytics.log.XlogLogger
import util.DensityUtils

class TextAndImageView : AppCompatTextView {

    /**
     * Scale factor for the compound image: 1 draws it at full size, and smaller values shrink it
     * toward its centre.
     */
    private var progress = 1f
    private var mDraweeHolder: DraweeHolder<GenericDraweeHierarchy>? = null
    /**
     * Image size in pixels, shared by the left and top slots. When both are 0, no size was set and
     * onDraw takes the drawable's intrinsic size.
     */
    private var leftImageWidth = 0
    private var leftImageHeight = 0

    /**
     * Runs init without attributes, so both sizes stay 0.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        mDraweeHolder = DraweeHolder.create(GenericDraweeHierarchyBuilder(resources).build(), context)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextAndImageView)
        // Read as plain integers in dp with a default of 0, then converted to pixels once the
        // typed array is recycled.
        leftImageWidth = typedArray.getInt(R.styleable.TextAndImageView_leftImageWidth, 0)
        leftImageHeight = typedArray.getInt(R.styleable.TextAndImageView_leftImageHeight, 0)
        typedArray.recycle()
        leftImageWidth = DensityUtils.dp2px(leftImageWidth)
        leftImageHeight = DensityUtils.dp2px(leftImageHeight)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Keeps the drawee holder's attach state in step with the window, so its image request is
        // active only while the view is attached.
        mDraweeHolder?.onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mDraweeHolder?.onDetach()
    }

    override fun onDraw(canvas: Canvas) {
        XlogLogger.logDebug("bug-draw", "TextAndImageView:${this.hashCode()}  onDraw()")
        try {
            val drawables = compoundDrawables
            if (drawables[0] != null) {
                Log.d("TextAndImageView", "leftDrawable")
                // Adopts the intrinsic size once. After this the fields are no longer both 0, so
                // later draws skip this branch and keep that size.
                if (leftImageWidth == 0 && leftImageHeight == 0) {
                    leftImageWidth = drawables[0]!!.intrinsicWidth
                    leftImageHeight = drawables[0]!!.intrinsicHeight
                    // Centred scaling: with width 100 and progress 0.5, left is (0.5/2)*100 = 25
                    // and right is (1.5/2)*100 = 75, which gives a half-size image in the middle.
                    drawables[0]!!.setBounds(((1 - progress) / 2 * leftImageWidth).toInt(), ((1 - progress) / 2 * leftImageHeight).toInt(), ((1 + progress) / 2 * leftImageWidth).toInt(), ((1 + progress) / 2 * leftImageHeight).toInt())
                }
                if (leftImageWidth != 0 && leftImageHeight != 0) {
                    drawables[0]!!.setBounds(((1 - progress) / 2 * leftImageWidth).toInt(), ((1 - progress) / 2 * leftImageHeight).toInt(), ((1 + progress) / 2 * leftImageWidth).toInt(), ((1 + progress) / 2 * leftImageHeight).toInt())
                }
            } else if (drawables[1] != null) {
                Log.d("TextAndImageView", "topDrawable")
                if (leftImageWidth == 0 && leftImageHeight == 0) {
                    leftImageWidth = drawables[1]!!.intrinsicWidth
                    leftImageHeight = drawables[1]!!.intrinsicHeight
                    drawables[1]!!.setBounds(((1 - progress) / 2 * leftImageWidth).toInt(), ((1 - progress) / 2 * leftImageHeight).toInt(), ((1 + progress) / 2 * leftImageWidth).toInt(), ((1 + progress) / 2 * leftImageHeight).toInt())
                }
                if (leftImageWidth != 0 && leftImageHeight != 0) {
                    drawables[1]!!.setBounds(((1 - progress) / 2 * leftImageWidth).toInt(), ((1 - progress) / 2 * leftImageHeight).toInt(), ((1 + progress) / 2 * leftImageWidth).toInt(), ((1 + progress) / 2 * leftImageHeight).toInt())
                }
            }
            // Paints after the bounds change, so the compound drawable appears at the new scale in
            // this same pass.
            super.onDraw(canvas)
        } catch (ignore: Exception) {
        }
    }

    /**
     * Uses the configured size when both dimensions are set and the intrinsic size otherwise.
     * Clears the other three compound slots.
     */
    fun setLeftDrawable(drawable: Drawable?) {
        drawable?.run {
            if (leftImageWidth != 0
                && leftImageHeight != 0) {
                setBounds(0, 0, leftImageWidth, leftImageHeight)
            }else{
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
        }
        setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * Builds a new controller for the URL, handing over the holder's current controller for reuse,
     * then installs the holder's top-level drawable as the left compound image.
     */
    fun setLeftImageUrl(url:String){
        val imageRequestBuilder = Fresco.newDraweeControllerBuilder()
            .setUri(Uri.parse(url))
            .setOldController(mDraweeHolder!!.controller)
        mDraweeHolder!!.controller = imageRequestBuilder.build()
        // Lets the Fresco drawable ask this view to redraw when the loaded image arrives or
        // changes.
        mDraweeHolder!!.topLevelDrawable!!.callback = this
        // Without a configured size the bounds are left untouched, and onDraw later fills them
        // from the intrinsic size.
        if (leftImageWidth != 0 && leftImageHeight != 0) {
            mDraweeHolder!!.topLevelDrawable!!.setBounds(0, 0, leftImageWidth, leftImageHeight)
        }
        setCompoundDrawables(mDraweeHolder!!.topLevelDrawable, null, null, null)
        invalidate()
    }

    fun setProgress(progress: Float) {
        // Used as given in the bounds formula in onDraw. The invalidate call makes the new scale
        // show on the next frame.
        this.progress = progress
        invalidate()
    }

    fun setTopDrawable(drawable: Drawable?) {
        drawable?.run {
            if (leftImageWidth != 0
                && leftImageHeight != 0) {
                setBounds(0, 0, leftImageWidth, leftImageHeight)
            }else{
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
        }
        setCompoundDrawables(null, drawable, null, null)
    }

}
