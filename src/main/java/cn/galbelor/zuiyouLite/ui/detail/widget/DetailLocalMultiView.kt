/*
 * Draws a grid of up to nine local images inside one View, using Fresco drawee holders instead of
 * child views. setImageList builds one image request per file path, gives each cell corner
 * rounding based on its place in the grid, and requests a new layout. onMeasure turns the width
 * into a square cell size and a height of one to three rows, and onDraw places each holder's
 * drawable by hand. Attach and temporary-detach callbacks start and stop the holders, while the
 * drawable callback and verifyDrawable let finished async loads redraw this view.
 */
package cn.galbelor.zuiyouLite.ui.detail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import cn.galbelor.zuiyouLite.data.media.LocalMedia

import com.facebook.drawee.generic.RoundingParams
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.request.ImageRequestBuilder

import com.facebook.drawee.backends.pipeline.Fresco

import util.DensityUtils

import sg.selsavik.R

import imagescale.ImageScaleType

import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder

import com.facebook.drawee.view.MultiDraweeHolder
import com.facebook.drawee.view.DraweeHolder

import com.facebook.drawee.interfaces.DraweeController

import com.facebook.imagepipeline.common.ResizeOptions

class DetailLocalMultiView :
    View {
    constructor(context: Context) : super(context) {
        initItems()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initItems()
    }

    companion object {
        /**
         * Gap between cells in pixels, used by both measuring and drawing so that drawn positions
         * match the measured size.
         */
        private val spacing = DensityUtils.dpToPx(3f)
    }

    /**
     * itemCount is the number of cells drawn (0 to 9); itemSize is the square cell edge in pixels
     * and is set in onMeasure.
     */
    private var itemCount = 0
    private var itemSize = 0
    private var items: MultiDraweeHolder<GenericDraweeHierarchy>? = null


    /**
     * A temporary detach, such as a list recycling this view, stops the holders, and finishing it
     * starts them again, mirroring the window attach pair.
     */
    override fun onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach()
        startItems()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopItems()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startItems()
    }

    override fun onStartTemporaryDetach() {
        super.onStartTemporaryDetach()
        stopItems()
    }

    /**
     * Returns radii in top-left, top-right, bottom-right, bottom-left order, as setCornersRadii
     * takes them, so only the outer corners of the whole grid are rounded. In the three-column
     * case the bottom row starts at index 3 when six or fewer items fill two rows and at 6
     * otherwise, so the bottom corners go to cells 3 and 5 or to cells 6 and 8.
     */
    private fun computeRounding(position: Int, itemCount: Int, rounding: Int): IntArray {
        val radii = IntArray(4)
        if (itemCount == 1) {
            //占满一行
            radii[0] = rounding
            radii[1] = rounding
            radii[2] = rounding
            radii[3] = rounding
        } else if (itemCount <= 3) {
            // Single row: the first cell gets both left corners and the last cell both right
            // corners; three items at position 2 give [0, r, r, 0].
            val r = if (position == 1 && itemCount == 2) rounding else if (position == 2 && itemCount == 3) rounding else 0
            radii[0] = if (position == 0) rounding else 0
            radii[1] = r
            radii[2] = r
            radii[3] = if (position == 0) rounding else 0
        } else if (itemCount == 4) {
            // 2x2 grid: cells 0, 1, 3 and 2 own the top-left, top-right, bottom-right and
            // bottom-left corners.
            radii[0] = if (position == 0) rounding else 0
            radii[1] = if (position == 1) rounding else 0
            radii[2] = if (position == 3) rounding else 0
            radii[3] = if (position == 2) rounding else 0
        } else {
            //最左上角
            radii[0] = if (position == 0) rounding else 0
            //最右上角
            radii[1] = if (position == 2) rounding else 0
            //最右下角
            radii[2] = if (position == 5 && itemCount <= 6 || position == 8) rounding else 0
            //最左下角
            radii[3] = if (position == 3 && itemCount <= 6 || position == 6) rounding else 0
        }
        return radii
    }

    private fun buildRoundingParams(position: Int, itemCount: Int): RoundingParams {
        val rounding = DensityUtils.dpToPx(6f)
        val radii = computeRounding(position, itemCount, rounding)
        return RoundingParams().also {
            it.setCornersRadii(radii[0].toFloat(), radii[1].toFloat(), radii[2].toFloat(), radii[3].toFloat())
        }
    }


    private fun initItems() {
        val hierarchyBuilder =
            GenericDraweeHierarchyBuilder(resources)
                .setActualImageScaleType(ImageScaleType.CENTER_CROP)
                .setFadeDuration(0)
        // Nine holders cover every cell of a full 3x3 grid; fade is set to zero, so each cell
        // appears at once when its image loads.
        items = MultiDraweeHolder()
        for (i in 0..8) {
            // 每个格子使用独立的 hierarchy
            val draweeHolder: DraweeHolder<GenericDraweeHierarchy> =
                DraweeHolder.create(hierarchyBuilder.build(), context)
            items?.add(draweeHolder)
        }
    }

    private fun startItems() {
        items?.onAttach()
    }

    private fun stopItems() {
        items?.onDetach()
    }


    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn before a measure pass or while itemCount is 0.
        if (measuredWidth == 0 && measuredHeight == 0) {
            return
        }
        if (items == null || itemCount == 0) return
        super.onDraw(canvas)
        if (itemCount == 4) {
            //2x2布局处理
            for (i in 0 until itemCount) {
                val drawable: Drawable? = items?.get(i)?.topLevelDrawable
                // 2x2 layout: cells 0 and 2 form the left column and cells 0 and 1 the top row;
                // the other column or row starts one cell plus one gap away.
                val x = if (i == 0 || i == 2) 0 else itemSize + spacing
                val y = if (i == 0 || i == 1) 0 else itemSize + spacing
                if (drawable != null) {
                    drawable.setBounds(x, y, x + itemSize, y + itemSize)
                    // SRC_ATOP paints R.color.black_03 only over each image's own pixels, tinting
                    // it without touching the gaps.
                    drawable.setColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(context, R.color.black_03), PorterDuff.Mode.SRC_ATOP
                        )
                    )
                    drawable.draw(canvas)
                }
            }
        } else {
            for (i in 0 until itemCount) {
                val drawable: Drawable? = items?.get(i)?.topLevelDrawable
                // Row-major placement in three columns; for example, index 4 lands at column 1,
                // row 1, which is (itemSize + spacing, itemSize + spacing).
                val x = i % 3 * (itemSize + spacing)
                val y = i / 3 * (itemSize + spacing)
                if (drawable != null) {
                    drawable.setBounds(x, y, x + itemSize, y + itemSize)
                    drawable.setColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(context, R.color.black_03), PorterDuff.Mode.SRC_ATOP
                        )
                    )
                    drawable.draw(canvas)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width: Int = MeasureSpec.getSize(widthMeasureSpec)
        // Three cells and two gaps fill the width; with width 300 px and spacing 3 px, itemSize is
        // (300 - 6) / 3 = 98.
        itemSize = (width - spacing * 2) / 3

        when {
            itemCount == 4 -> {
                // Four items form a 2x2 block narrower than the full width; with the numbers above
                // it is 300 - 98 - 3 = 199 wide and 98 * 2 + 3 = 199 tall.
                setMeasuredDimension(width - itemSize - spacing, (itemSize * 2 + spacing))
            }
            // Up to three items take one row, up to six take two rows, and more take three rows
            // (98 * 3 + 6 = 300 above).
            itemCount <= 3 -> {
                setMeasuredDimension(width, itemSize)
            }
            itemCount <= 6 -> {
                setMeasuredDimension(width, itemSize * 2 + spacing)
            }
            else -> {
                setMeasuredDimension(width, itemSize * 3 + spacing * 2)
            }
        }
    }


    fun setImageList(mediaList: List<LocalMedia>?) {
        // Zero or one image hides the grid and returns early, leaving itemCount and the holders as
        // they were.
        if (mediaList.isNullOrEmpty() || mediaList.size == 1) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        if (items == null) {
            initItems()
        }
        // Longer lists are cut to the first nine, which is the number of holders.
        itemCount = mediaList.size.coerceAtMost(9)
        for (index in 0 until itemCount) {
            // Each path becomes a file URI decoded at 240x240. Passing the holder's old controller
            // lets Fresco reuse it.
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://${mediaList[index].path}"))
                .setLocalThumbnailPreviewsEnabled(true)
                .setRequestPriority(Priority.MEDIUM)
                .setResizeOptions(ResizeOptions(240, 240))
                .build()
            val controller: DraweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(items?.get(index)?.controller)
                .setAutoPlayAnimations(true).build()
            // Rounding is recomputed on every call because a cell's corners depend on the new
            // itemCount.
            items?.get(index)?.hierarchy?.setRoundingParams(buildRoundingParams(index, itemCount))
            items?.get(index)?.setController(controller)
            val currentDrawable = items?.get(index)?.topLevelDrawable
            // Making this view the drawable's callback sends invalidations from finished loads
            // here, and verifyDrawable accepts them through the holders.
            if (currentDrawable != null) currentDrawable.callback = this
        }
        // itemCount changes the measured height, so a new layout pass is needed before drawing.
        requestLayout()
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return super.verifyDrawable(who) || items!!.verifyDrawable(who)
    }

}
