/*
 * Draws up to nine post images inside one custom View, with each image loaded by Fresco through
 * its own DraweeHolder instead of a child view. setImageList builds a resized request and a
 * controller for each image, and sets each image's corner rounding and any GIF or long-picture
 * badge overlay. onMeasure derives a square cell size from the width. onDraw places each holder's
 * drawable on a 2x2 grid when there are four images and on a 3-column grid otherwise. Taps and
 * long presses go through a GestureDetector that maps screen coordinates back to an image. The
 * holders are attached and detached together with the view's window.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import cn.galbelor.zuiyouLite.data.media.ServerImageBean
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo

import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.DraweeHolder
import com.facebook.drawee.view.MultiDraweeHolder
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.request.ImageRequestBuilder

import app.image3.ImageSources
import sg.selsavik.R
import util.DensityUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils.ScaleType
import com.facebook.imagepipeline.common.ResizeOptions

class ResizeMultiDrawViewSmart : View {
    /**
     * Position i of the current list always uses holder i.
     */
    private var drawees: MultiDraweeHolder<GenericDraweeHierarchy>? = null
    private var clickListener: ClickListener? = null
    private var gestureDetector: GestureDetector? = null

    /**
     * Cell edge in px, set only in onMeasure. It stays 0 before the first measure, so findImageAt
     * and buildViewInfos return null until then.
     */
    private var itemSize = 0
    /**
     * The list size capped at 9. onMeasure and onDraw both depend on it.
     */
    private var imageCount = 0
    private var imageList: List<ServerImageBean>? = null
    /**
     * Read by getRoundingParams only while setImageList runs, so setImageHasRound takes effect
     * only on the next setImageList call.
     */
    private var roundImages = true

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        var builder =
            GenericDraweeHierarchyBuilder(resources).setActualImageScaleType(ScaleType.CENTER_CROP).setFadeDuration(0)
        drawees = MultiDraweeHolder()
        // 最多展示9张图片，每张一个独立的 hierarchy
        val placeholder = 9
        for (i in 0 until placeholder) {
            val holder = DraweeHolder.create(builder.build(), context)
            drawees!!.add(holder)
        }
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true from onDown lets the detector keep receiving the gesture, so taps and
            // long presses can be recognized.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            // With a listener set, a tap on a cell reports that image together with the screen
            // rects of all images, and any other tap reports onEmptyClick. The event is consumed
            // in both cases.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                return clickListener?.let { listener ->
                    val rawX = e.rawX
                    val rawY = e.rawY
                    findImageAt(rawX, rawY)?.let {
                        listener.onImageClick(it, buildViewInfos())
                    } ?: listener.onEmptyClick()
                    true
                } ?: super.onSingleTapConfirmed(e)
            }

            // A long press is reported only when it misses every image. A long press on an image
            // does nothing.
            override fun onLongPress(e: MotionEvent) {
                val cl = clickListener ?: return super.onLongPress(e)
                val rawX = e.rawX
                val rawY = e.rawY
                val image = findImageAt(rawX, rawY)
                if (image == null) {
                    cl.onEmptyLongPress()
                }
            }
        })
    }

    fun setImageList(imageList: List<ServerImageBean>?) {
        // A null, empty or one-image list hides the view and returns without touching imageList,
        // imageCount or the holders.
        if (imageList == null || imageList.isEmpty() || imageList.size == 1) {
            // 只剩一张图片不展示
            visibility = GONE
            return
        }
        this.imageList = imageList
        visibility = View.VISIBLE
        // 初始化Drawees
        if (drawees == null) {
            init()
        }
        val realCount = imageList.size
        // For example, a list of 12 images gives imageCount 9, so only the first nine get
        // requests.
        imageCount = realCount.coerceAtMost(9)
        for (position in 0 until imageCount) {
            // 设置resize请求
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(ImageSources.createImageSource(imageList[position].id, imageList[position], 0).url))
                .setProgressiveRenderingEnabled(true)
                .setRequestPriority(Priority.MEDIUM)
                .setResizeOptions(ResizeOptions(240, 240))
                .build()
            // Gif, LongPic
            val bean = imageList[position]
            val newRoudingParams = getRoundingParams(position, imageCount)
            // Passing the holder's current controller as the old one lets Fresco reuse it when a
            // holder is rebound to a new list.
            val controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                .setOldController(drawees!!.get(position).controller)
                .setAutoPlayAnimations(true)
                .build()
            // 设置Rounding
            val hierarchy = drawees!!.get(position).hierarchy
            hierarchy.setRoundingParams(newRoudingParams)
            // 设置角标
            if (bean.imageIsLongPic()) {
                // The long-picture badge takes precedence over the GIF badge. Otherwise the
                // overlay is cleared, so a badge from a previous list does not remain on a reused
                // holder.
                hierarchy.setOverlayImage(CornerIconDrawable(getBadgeDrawable(2)))
            } else if (bean.imageIsGif() || bean.imageIsGifMp4()) {
                hierarchy.setOverlayImage(CornerIconDrawable(getBadgeDrawable(1)))
            } else {
                hierarchy.setOverlayImage(null)
            }
            // 重新设置Contorller
            drawees!!.get(position).controller = controller
            // With this view as the callback, Fresco's drawables can ask for redraws, and
            // verifyDrawable accepts them.
            drawees!!.get(position).topLevelDrawable?.callback = this
        }
        // The image count decides the measured size, so a new layout pass is needed.
        requestLayout()
    }

    fun setImageHasRound(hasRound: Boolean) {
        roundImages = hasRound
    }

    fun setMultiClickListener(clickListener: ClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * x and y are raw screen coordinates, compared against this view's on-screen position. Cells
     * are found by dividing by itemSize plus the gap, so a tap in a gap maps to the cell before it.
     * With itemSize 100 and a gap of 10, x = 105 gives column 0.
     */
    private fun findImageAt(x: Float, y: Float): ServerImageBean? {

        imageList?.let {
            // An itemSize of 0 means the view has not been measured yet, so no cell can be
            // computed.
            if (it.isEmpty() || itemSize <= 0) {
                return null
            }
            val locationIntArray = IntArray(2)
            getLocationOnScreen(locationIntArray)

            if (x < locationIntArray[0] || x > locationIntArray[0] + measuredWidth ||
                y < locationIntArray[1] || y > locationIntArray[1] + measuredHeight) {
                return null
            }

            val i = ((x - locationIntArray[0]) / (itemSize + gapPx)).toInt()
            val j = ((y - locationIntArray[1]) / (itemSize + gapPx)).toInt()

            // With four images the grid is 2x2, so any column from 2 on misses. For example, i 1
            // and j 1 give index 3.
            return if(it.size == 4) {
                // 2 x 2
                val halfIndex =  i + j * 2
                if(i < 2 && halfIndex >= 0 && halfIndex < it.size) {
                    it[halfIndex]
                } else {
                    null
                }
            } else {
                // 3 x 3
                val index = i + j * 3
                // For other counts the index is row * 3 + column. For example, with 5 images,
                // column 2 of row 1 gives index 5, which is past the list and returns null.
                if(index >= 0 && index < it.size) {
                    it[index]
                } else {
                    null
                }
            }
        }
        return null
    }

    /**
     * Type 1 gives the GIF badge and type 2 the long-picture badge. Any other value gives no
     * badge.
     */
    private fun getBadgeDrawable(type: Int): Drawable? {
        return when (type) {
            1 -> ContextCompat.getDrawable(this.context, R.drawable.icon_detail_gif_pic)
            2 -> ContextCompat.getDrawable(this.context, R.drawable.icon_detail_long_pic)
            else -> null
        }
    }

    private fun getRoundingParams(position: Int, count: Int): RoundingParams? {
        // 设置圆角半径
        val radius: Int = if (roundImages) DensityUtils.dpToPx(6f) else 0
        var corners = computeCornerRadii(position, count, radius)
        var params: RoundingParams = RoundingParams()
        params.setCornersRadii(corners[0].toFloat(), corners[1].toFloat(), corners[2].toFloat(), corners[3].toFloat())
        return params
    }

    // 按位置计算圆角：左上、右上、右下、左下，只有位于整体外角的图片才有圆角
    private fun computeCornerRadii(index: Int, count: Int, imageRound: Int): IntArray {
        return if (count == 1) {
            intArrayOf(imageRound, imageRound, imageRound, imageRound)
        } else if (count <= 3) {
            // In a single row of two or three, the first cell gets the left corners and the last
            // cell the right ones. For example, count 3 and index 2 give [0, r, r, 0].
            val right = if (index == 1 && count == 2 || index == 2 && count == 3) imageRound else 0
            val left = if (index == 0) imageRound else 0
            intArrayOf(left, right, right, left)
        } else if (count == 4) {
            // In the 2x2 layout, index 0 is top-left, 1 top-right, 3 bottom-right and 2
            // bottom-left.
            intArrayOf(
                if (index == 0) imageRound else 0,
                if (index == 1) imageRound else 0,
                if (index == 3) imageRound else 0,
                if (index == 2) imageRound else 0)
        } else {
            // On three columns, the bottom corners go to indexes 3 and 5 when there are two rows
            // (six or fewer images) and to 6 and 8 otherwise. For example, count 9 rounds the
            // bottom-right corner of index 8.
            intArrayOf(
                if (index == 0) imageRound else 0,
                if (index == 2) imageRound else 0,
                if (index == 5 && count <= 6 || index == 8) imageRound else 0,
                if (index == 3 && count <= 6 || index == 6) imageRound else 0)
        }
    }

    /**
     * Builds each image's rect in screen coordinates using the same grid math as onDraw, offset by
     * the view's position on screen. The list is handed to onImageClick.
     */
    private fun buildViewInfos(): MutableList<ImageViewInfo>? {

        imageList?.let {
            if (it.isEmpty() || itemSize <= 0) {
                return null
            }
            val intArray = IntArray(2)
            this.getLocationOnScreen(intArray)
            val count = it.size
            val viewInfos: MutableList<ImageViewInfo> = ArrayList<ImageViewInfo>(count)
            // For example, with span 3, itemSize 100 and gap 10, index 4 is column 1 of row 1, so
            // its left is x + 110 and its top is y + 110.
            val span: Int = if (it.size == 4) 2 else 3
            for (i in 0 until count) {
                val serverImageBean = it[i]
                val rect = Rect()
                rect.left = intArray[0] + (itemSize + gapPx) * (i % span)
                rect.right = rect.left + itemSize
                rect.top = intArray[1] + (itemSize + gapPx) * (i / span)
                rect.bottom = rect.top + itemSize
                viewInfos.add(ImageViewInfo(serverImageBean, rect, "post"))
            }
            return viewInfos
        }
        return null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attach and detach, including temporary ones, are forwarded to every holder, so Fresco
        // can start loading on attach and release images on detach.
        attachDrawees()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detachDrawees()
    }

    private fun detachDrawees() {
        drawees?.onDetach()
    }

    private fun attachDrawees() {
        drawees?.onAttach()
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn before the view is measured or before a list of at least two images has
        // been set.
        if (measuredWidth == 0 && measuredHeight == 0) {
            return
        }
        if (drawees == null || imageCount == 0) {
            return
        }
        super.onDraw(canvas)
        if (imageCount == 4) {
            for (i in 0 until imageCount) {
                val drawable = drawees!!.get(i).topLevelDrawable
                // Indexes 0 and 2 fill the left column, and 0 and 1 the top row. With itemSize 100
                // and gap 10, index 3 is drawn at (110, 110).
                val x = if (i == 0 || i == 2) 0 else itemSize + gapPx
                val y = if (i == 0 || i == 1) 0 else itemSize + gapPx
                drawable?.let {
                    it.setBounds(x, y, x + itemSize, y + itemSize)
                    // A black_03 SRC_ATOP filter is applied on every frame. It tints only the
                    // pixels the image itself covers.
                    it.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(context, R.color.black_03),
                        PorterDuff.Mode.SRC_ATOP)
                    it.draw(canvas)
                }
            }
        } else {
            for (i in 0 until imageCount) {
                val drawable = drawees!!.get(i).topLevelDrawable
                // For example, index 5 is column 2 of row 1.
                val x = (i % 3) * (itemSize + gapPx)
                val y = (i / 3) * (itemSize + gapPx)
                drawable?.let {
                    it.setBounds(x, y, x + itemSize, y + itemSize)
                    it.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(context, R.color.black_03),
                        PorterDuff.Mode.SRC_ATOP)
                    it.draw(canvas)
                }
            }
        }
    }

    override fun onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach()
        attachDrawees()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width: Int = MeasureSpec.getSize(widthMeasureSpec)
        // The cell size always assumes three columns and two gaps. If the gap is 3 px, a width of
        // 330 gives (330 - 6) / 3 = 108.
        itemSize = (width - gapPx * 2) / 3
        val finalHeight: Int = when (imageCount) {
            4 -> {
                // Four images use two columns, so one cell and one gap come off the width: 330 -
                // 108 - 3 = 219 wide, and 108 * 2 + 3 = 219 tall.
                setMeasuredDimension(width - itemSize - gapPx, itemSize * 2 + gapPx)
                return
            }
            in 0..3 -> {
                setMeasuredDimension(width, itemSize)
                return
            }
            in 4..6 -> {
                // Five or six images take two rows, because 4 has already matched the earlier
                // branch.
                itemSize * 2 + gapPx
            }
            else -> {
                itemSize * 3 + gapPx * 2
            }
        }
        setMeasuredDimension(width, finalHeight)
    }

    override fun onStartTemporaryDetach() {
        super.onStartTemporaryDetach()
        detachDrawees()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch goes to the detector, and since onDown returns true, the view claims each
        // gesture.
        return gestureDetector?.onTouchEvent(event) ?: super.onTouchEvent(event)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Accepts the holders' drawables so that their invalidation requests redraw this view.
        return super.verifyDrawable(who) || drawees!!.verifyDrawable(who)
    }

    /**
     * Image taps carry the tapped bean plus the list of rects, which may be null. Taps and long
     * presses on empty space carry nothing.
     */
    interface ClickListener {
        fun onEmptyClick()
        fun onEmptyLongPress()
        fun onImageClick(clickImage: ServerImageBean, viewInfoList: List<ImageViewInfo>?)
    }

    companion object {
        /**
         * Gap between cells in px, shared by measuring, drawing, hit-testing and rect building.
         */
        private val gapPx = DensityUtils.dpToPx(3f)

    }

}
