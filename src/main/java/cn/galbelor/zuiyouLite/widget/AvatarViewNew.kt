/*
 * Draws the avatar drawable itself, scaled about the point (width/2, width/2). On top it draws
 * either animated rings or a tiara bitmap, and finally a thin outline circle. setRippleAndTiara
 * picks the mode. setAvatarProgress and setRippleProgress only store values that the next onDraw
 * reads. setTiaraUrl records the expected URL and starts an asynchronous fetch. The result is kept
 * only if that URL is still current, and it is scaled to the measured size on the first draw after
 * it arrives.
 */
package cn.galbelor.zuiyouLite.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import com.facebook.imagepipeline.image.CloseableImage
import cn.galbelor.zuiyouLite.widget.image.WebImageView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.solvevio.basedatawrapper.post.data.ImgUrlStruct
import app.image3.ImageSources
import com.facebook.drawee.backends.pipeline.Fresco
import util.DensityUtils
import app.collections.CollectionUtils
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource

class AvatarViewNew : WebImageView {
    /**
     * Holds a copy of the decoded tiara; onDraw replaces it with its scaled version.
     */
    private var tiaraBitmap: Bitmap? = null
    /**
     * False after a new bitmap is applied; scaleBitmap sets it, so each bitmap is scaled once.
     */
    private var bitmapScaled = false

    // 是否需要环形光效
    var showRippleAnim = false

    // 是否需要显示头饰
    var showTiara = false

    /**
     * URL of the latest tiara request; applyTiaraBitmap drops results for any other URL.
     */
    var currentTiaraUrl = ""

    private var rippleProgress = 0f

    // 头像缩放
    private var avatarScale = 1.0f

    /**
     * Set to 15dp in init and independent of avatarSize, so at scale 1 the drawable stays 30dp
     * wide whatever setAvatarSize receives.
     */
    private var avatarRadius = 0f
    private var paint: Paint? = null
    /**
     * Reassigned to 4dp on every ripple draw before use.
     */
    private var rippleSpacing = -1f
    /**
     * Diameter used only for the ring radii.
     */
    private var avatarSize = DensityUtils.dpToPx(30f).toFloat()
    private val strokeWidth = DensityUtils.dpToPx(1f).toFloat()
    /**
     * 1dp gap plus half the 1dp stroke, 1.5dp in all, so the fixed ring's inner edge sits 1dp
     * outside the avatarSize circle.
     */
    private val rippleOffset = DensityUtils.dpToPx(1f) + strokeWidth / 2
    private val rippleColors = intArrayOf(
        Color.parseColor("#00DA7E"),
        Color.parseColor("#79F53F"),
        Color.parseColor("#00DA7E")
    )
    private val rippleStops = floatArrayOf(0f, 0.5f, 1.0f)

    companion object {
        // Stroke width of the moving ring at progress 0; it shrinks linearly to 0 at progress 1.
        private val rippleStrokeMax = DensityUtils.dpToPx(1f)
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * attrs is not read; only the avatar radius is set.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        avatarRadius = DensityUtils.dpToPx(15f).toFloat()
    }

    private fun setAvatarById(avatarId: Long) {
        if (avatarId == 0L) return
        setWebImage(
            ImageSources.createAvatarSource(
                avatarId
            )
        )
    }

    /**
     * With currentTiaraUrl emptied, a fetch still in flight for a non-empty URL is discarded when
     * it arrives.
     */
    fun reset() {
        tiaraBitmap = null
        currentTiaraUrl = ""
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // One Paint is reused across draws and reset between sections so shader and stroke
        // settings don't leak.
        if (paint == null) {
            paint = Paint(Paint.ANTI_ALIAS_FLAG)
        }
        try {
            paint!!.apply {
                reset()
                isAntiAlias = true

                if (drawable != null) {
                    // Both axes use measuredWidth. Example: width 40dp, radius 15dp and scale 0.9
                    // give bounds from 6.5dp to 33.5dp.
                    drawable.setBounds(
                        (measuredWidth / 2 - avatarRadius * avatarScale).toInt(),
                        (measuredWidth / 2 - avatarRadius * avatarScale).toInt(),
                        (measuredWidth / 2 + avatarRadius * avatarScale).toInt(),
                        (measuredWidth / 2 + avatarRadius * avatarScale).toInt()
                    )
                    drawable.draw(canvas)
                }
                //波浪效果
                if (avatarSize >= 0 && showRippleAnim) {
                    val cx = measuredWidth / 2f
                    val cy = measuredHeight / 2f

                    var radius = avatarSize / 2 + rippleOffset

                    reset()
                    isAntiAlias = true
                    // SweepGradient starts at three o'clock; rotating by -90 degrees moves the
                    // colour start to the top.
                    val sweepGradient = SweepGradient(cx, cy, rippleColors, rippleStops)
                    val matrix = Matrix()
                    matrix.setRotate(-90f, canvas.width / 2f, canvas.height / 2f)
                    sweepGradient.setLocalMatrix(matrix)
                    shader = sweepGradient
                    style = Paint.Style.STROKE
                    strokeWidth = this@AvatarViewNew.strokeWidth

                    // The fixed ring is drawn first, then a second ring that moves outward and
                    // thins as progress rises.
                    canvas.drawCircle(cx, cy, radius, this)
                    rippleSpacing = DensityUtils.dpToPx(4f).toFloat()
                    if (rippleProgress >= 0) {
                        // Example with the 30dp default: progress 0.5 gives a 0.5dp stroke and a
                        // radius of 15 + 1.5 + 2 − 0.25 = 18.25dp.
                        val progressStrokeWidth = rippleStrokeMax * (1 - rippleProgress)
                        strokeWidth = progressStrokeWidth
                        radius =
                            avatarSize / 2 + rippleOffset + rippleSpacing * rippleProgress - progressStrokeWidth / 2
                        canvas.drawCircle(cx, cy, radius, this)
                    }
                } else if (showTiara && tiaraBitmap != null && !tiaraBitmap!!.isRecycled) {
                    // Scaling waits until drawing because it needs the measured size.
                    if (!bitmapScaled) {
                        tiaraBitmap = scaleBitmap(tiaraBitmap!!)
                    }
                    if (tiaraBitmap != null) {
                        paint!!.reset()
                        var src = Rect()
                        // Source and destination both match the measured size that scaleBitmap
                        // targets.
                        src.set(0, 0, getMeasuredWidth(), getMeasuredHeight())
                        var dst = Rect()
                        dst.set(0, 0, getMeasuredWidth(), getMeasuredHeight())
                        canvas.drawBitmap(tiaraBitmap!!, src, dst, paint)
                    }
                }
                // The outline uses the unscaled avatarRadius, so it stays put while the avatar
                // scales.
                reset()
                style = Paint.Style.STROKE
                isAntiAlias = true
                strokeWidth = DensityUtils.dpToPx(0.3f).toFloat()
                color = Color.parseColor("#1A000000")
                val ring = RectF(measuredWidth / 2 - avatarRadius,
                        measuredWidth / 2 - avatarRadius,
                        measuredWidth / 2 + avatarRadius,
                        measuredWidth / 2 + avatarRadius)
                canvas.drawArc(ring, 0f, 360f, false, this)
            }
        } catch (e: Exception) {
            // drawing failures are ignored
        }
    }

    fun setRippleAndTiara(showRipple: Boolean, showTiara: Boolean) {
        // Below API 23 the arguments are ignored: rings are off and the tiara is on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.showRippleAnim = false
            this.showTiara = true
        } else {
            this.showRippleAnim = showRipple
            this.showTiara = showTiara
        }
    }

    /**
     * Requests a decode resized to 120x120 and delivers results on the UI thread; failures are
     * ignored and only non-null bitmaps reach applyTiaraBitmap.
     */
    private fun loadTiaraImage(context: Context?, url: String?) {
        if (!url.isNullOrEmpty()) {
            val imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setProgressiveRenderingEnabled(true)
                    .setResizeOptions(ResizeOptions(120, 120))
                    .build()

            val dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context)

            dataSource.subscribe(object : BaseBitmapDataSubscriber() {
                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {

                }

                override fun onNewResultImpl(bitmap: Bitmap?) {
                    if (bitmap != null) {
                        applyTiaraBitmap(bitmap, url)
                    }
                }

            }, UiThreadImmediateExecutorService.getInstance())
        }
    }

    /**
     * Example: a 120x120 bitmap in a 60x60-pixel view scales by 0.5 on each axis. A zero-sized
     * bitmap returns null, which clears tiaraBitmap, while bitmapScaled still blocks a retry.
     */
    private fun scaleBitmap(bitmap: Bitmap): Bitmap? {
        bitmapScaled = true
        var newbm: Bitmap? = null
        val matrix = Matrix()
        if (bitmap.width > 0 && bitmap.height > 0) {
            matrix.setScale(
                1.0f * measuredWidth / bitmap.width,
                1.0f * measuredHeight / bitmap.height
            )
            newbm =
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        return newbm
    }

    /**
     * The subscriber's bitmap is only guaranteed during the callback, so a copy is kept; a null
     * config falls back to ARGB_8888. Results for stale URLs are dropped.
     */
    private fun applyTiaraBitmap(bitmap: Bitmap, url: String?) {
        if (url == currentTiaraUrl) {
            tiaraBitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
            bitmapScaled = false
            invalidate()
        }
    }

    /**
     * Same order as AvatarView: the first aspectLow URL, then the first origin URL, then the id;
     * an id of 0 leaves the image unchanged.
     */
    fun setAvatar(avatarUrl: ImgUrlStruct?, avatarId: Long) {
        var url: String? = null
        if (avatarUrl?.aspectLow != null && avatarUrl.aspectLow.urlList != null
                && !CollectionUtils.isEmpty(avatarUrl.aspectLow.urlList)) {
            url = avatarUrl.aspectLow.urlList[0]
        }
        if (url == null && avatarUrl?.origin != null
                && avatarUrl.origin.urlList != null && !CollectionUtils.isEmpty(avatarUrl.origin.urlList)) {
            url = avatarUrl.origin.urlList[0]
        }
        if (!url.isNullOrEmpty()) {
            setAvatarByUrl(url)
        } else {
            setAvatarById(avatarId)
        }
    }

    fun setAvatarByUrl(url: String?) {
        if (TextUtils.isEmpty(url)) return
        setImageURI(url)
    }

    /**
     * Only stores the scale; it takes effect on the next draw.
     */
    fun setAvatarProgress(progress: Float) {
        if (progress < 0 && avatarScale < 0) {
            return
        }
        avatarScale = 0.9f + 0.1f * progress
    }

    fun setAvatarSize(avatarSize: Float) {
        this.avatarSize = avatarSize
    }

    /**
     * Only stores the value; the moving ring reads it on the next draw.
     */
    fun setRippleProgress(rippleProgress: Float) {
        if (rippleProgress < 0 && this.rippleProgress < 0) {
            return
        }
        this.rippleProgress = rippleProgress
    }

    /**
     * tiaraUrl must not be null, since the assertion throws; the URL is recorded before the fetch
     * so its result passes the match in applyTiaraBitmap.
     */
    fun setTiaraUrl(tiaraUrl: String?) {
        currentTiaraUrl = tiaraUrl!!
        loadTiaraImage(context, tiaraUrl)
    }
}
