/*
 * Shows a small image preview in a popup placed just above a tapped view, with a pointer triangle
 * lined up with that view. The companion keeps one shared popup. show creates it if needed,
 * measures its content to work out the offsets, places it, and then calls showPreview. showPreview
 * sizes the image views from the image's aspect ratio and starts either a static Fresco load or a
 * GIF download. A looping loading animation stays up until a load callback calls hideLoading, and
 * hide releases the shared video player for GIF previews opened outside ActivityPostDetail before
 * dismissing the popup and clearing the shared instance.
 */
package cn.galbelor.zuiyouLite.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.PopupWindowCompat
import cn.jzvd.H265Support
import cn.jzvd.JzvdManager
import cn.galbelor.zuiyouLite.common.instance.AppStorage
import cn.galbelor.zuiyouLite.data.media.ServerImageBean
import cn.galbelor.zuiyouLite.ui.detail.ActivityPostDetail
import cn.galbelor.zuiyouLite.ui.detail.player.DetailGifPlayer
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.drawee.controller.BaseControllerListener
import util.DensityUtils
import app.image2.DownloadTask
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.image.ImageInfo
import app.image3.ImageSources
import app.player3.VideoPlayer
import pl.droidsonroids.gif.GifImageView
import app.task.scheduler.AppScheduler
import sg.selsavik.R
import java.io.File

@SuppressLint("InflateParams")
class ImagePreviewPopup(context: Context) : PopupWindow(context) {

    /**
     * State shared by all callers: show writes fromDetailPage, showPreview writes isGifPreview,
     * and hide reads both to decide whether to release the player.
     */
    companion object {
        var instance: ImagePreviewPopup? = null
        var fromDetailPage: Boolean = false
        var isGifPreview: Boolean = false

        /**
         * Only a GIF preview opened outside ActivityPostDetail pauses and releases the shared
         * VideoPlayer controller, first flushing the pending H265 release when it is supported; a
         * preview opened from the detail page leaves the controller running.
         */
        fun hide() {
            if (isGifPreview && !fromDetailPage) {
                VideoPlayer.getController().pause()
                if (H265Support.isSupported()) {
                    JzvdManager.sPendingRelease = true
                    JzvdManager.releasePending()
                }
                VideoPlayer.getController().release()
            }
            instance?.dismiss()
            // Clearing the reference makes the next createIfNeeded build a new popup instead of
            // reusing the dismissed one.
            instance = null
        }

        /**
         * An existing popup is reused, so the context passed here only matters the first time.
         */
        fun createIfNeeded(context: Context) {
            if (instance == null) {
                instance = ImagePreviewPopup(context)
            }
        }

        /**
         * Turns a PopupWindow size into a measure spec: WRAP_CONTENT becomes UNSPECIFIED so the
         * content picks its own width, while a plain pixel size such as the 153dp height has no
         * mode bits, passes through getSize unchanged and is measured EXACTLY.
         */
        fun toMeasureSpec(measureSpec: Int): Int {
            val mode = if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT)
                View.MeasureSpec.UNSPECIFIED
            else
                View.MeasureSpec.EXACTLY
            return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
        }

        fun show(context: Context, activateView: View, imageBean: ServerImageBean) {
            createIfNeeded(context)
            fromDetailPage = context is ActivityPostDetail
            instance?.let {
                // The popup is not laid out yet, so its content is measured here because the
                // offsets below need its real size.
                it.contentView.measure(toMeasureSpec(it.width), toMeasureSpec(it.height))
                it.contentWidth = it.contentView.measuredWidth
                it.contentHeight = it.contentView.measuredHeight

                val location = IntArray(2)
                activateView.getLocationInWindow(location)

                // showAsDropDown places the popup below the anchor, so moving it up by its own
                // height plus the anchor's height plus 3dp puts it above the anchor with a 3dp
                // gap.
                val yOffset = -(it.contentHeight + activateView.height + DensityUtils.dpToPx(3f))
                val tLayout = it.contentView.findViewById<FrameLayout>(R.id.triangle_layout)
                val xOffset: Int
                val triangleMargin: Int

                // Anchor near the left edge (its x is less than its own width): the popup's start
                // lines up with the anchor, shifted 3dp left, and the triangle is centred on the
                // anchor with those 3dp added back.
                if (location[0] < activateView.width) {
                    xOffset = 0 - DensityUtils.dpToPx(3f)
                    triangleMargin = (activateView.width - it.triangleWidth) / 2 + DensityUtils.dpToPx(3f)

                } else if (DensityUtils.getScreenWidth() - activateView.width * 2 < location[0]) {
                    // Anchor within two of its widths of the right edge: the popup's end lines up
                    // with the anchor's end plus 3dp, and the triangle margin mirrors the left
                    // case, measured back from the popup's right side.
                    xOffset =
                        -(it.contentWidth - activateView.width) + DensityUtils.dpToPx(3f)
                    triangleMargin =
                        it.contentWidth - (activateView.width - it.triangleWidth) / 2 - it.triangleWidth - DensityUtils.dpToPx(3f)

                } else {
                    // Otherwise both the popup and the triangle are centred on the anchor. For
                    // example, content 300px, anchor 100px and triangle 60px give an xOffset of
                    // -100 and a margin of 120, so the triangle's centre at 150 sits over the
                    // anchor's centre.
                    xOffset = -((it.contentWidth - activateView.width) / 2)
                    triangleMargin = (it.contentWidth - it.triangleWidth) / 2
                }

                val tLp = tLayout.layoutParams as ConstraintLayout.LayoutParams
                // Only the start margin positions the triangle, and the params are reassigned so
                // the view lays itself out again with the new margin.
                tLp.setMargins(triangleMargin, 0, 0, 0)
                tLayout.layoutParams = tLp

                // With Gravity.START, xOffset is measured from the anchor's start edge.
                PopupWindowCompat.showAsDropDown(it, activateView, xOffset, yOffset, Gravity.START)
                it.showPreview(imageBean)
            }
        }
    }

    /**
     * The measured content size, filled in by show before the offsets are computed.
     */
    var contentWidth = 0
    var contentHeight = 0

    /**
     * The width of the pointer triangle, used to centre it over the anchor.
     */
    val triangleWidth = DensityUtils.dpToPx(20f)
    private val arrowHeight = DensityUtils.dpToPx(6f)

    var gifView: GifImageView? = null
    var gifContainer: DetailGifPlayer? = null
    var coverView: SimpleDraweeView? = null
    var loadingView: SimpleDraweeView? = null
    var imageContainer: FrameLayout? = null
    /**
     * Kept so hideLoading can stop the loading animation once a load ends.
     */
    private var loadingAnimation: Animatable? = null

    /**
     * Bounds on width over height: the preview is never wider than 16:9 or taller than 3:4.
     */
    private val targetRatio = 16f / 9f
    private val minRatio = 3f / 4f

    init {
        // The height is fixed while the width wraps its content, which is what toMeasureSpec turns
        // into specs when show measures the popup.
        height = DensityUtils.dpToPx(153f)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        isTouchable = true
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val view = LayoutInflater.from(context).inflate(R.layout.pop_image_preview, null)
        contentView = view
    }

    fun hideLoading() {
        loadingView?.visibility = View.GONE

        loadingAnimation?.stop()
        loadingAnimation = null
    }

    fun loadLoadingImage() {
        val loadingUri = Uri.parse("asset:///loading_global_green.webp")
        val loadingRequest = Fresco.newDraweeControllerBuilder()
            .setUri(loadingUri)
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, anim: Animatable?) {
                    anim?.let {
                        // The animation may arrive after a load has already hidden the loading
                        // view, so it only starts while that view is still visible; it is stored
                        // either way so hideLoading can stop it.
                        if (loadingView?.visibility == View.VISIBLE && !it.isRunning) {
                            it.start()
                        }
                        loadingAnimation = it
                    }
                }
            }).build()

        loadingView?.controller = loadingRequest
    }

    fun showPreview(imageBean: ServerImageBean) {
        // Works on the shared instance, which is the receiver when called from show; the views are
        // looked up first because loadLoadingImage and the sizing code below write to them.
        instance?.apply {
            coverView = contentView.findViewById(R.id.preview_image_cover)
            loadingView = contentView.findViewById(R.id.preview_image_loading)
            gifView = contentView.findViewById(R.id.preview_image_gif)
            imageContainer = contentView.findViewById(R.id.preview_imgs)
            gifContainer =
                contentView.findViewById(R.id.preview_image_gif_container)

            loadLoadingImage()

            // Both sides start at 120dp, and one of them is shrunk by the clamped ratio.
            var finalWidth = DensityUtils.dpToPx(120f)
            var finalHeight =
                DensityUtils.dpToPx(120f)
            var wh = 1.0f

            // A zero or missing dimension leaves the ratio at 1, which gives a 120dp square.
            if (imageBean.width > 0 && imageBean.height > 0) {
                wh = imageBean.width * 1.0f / imageBean.height
            }

            // 宽高比修正
            if (wh > targetRatio) {
                wh = targetRatio
            } else if (wh < minRatio) {
                wh = minRatio
            }

            // Wide images keep the full width and shrink the height, and tall ones do the reverse.
            // If 120dp is 360px, a 1920x1080 image gives 360x202, and a 300x600 image has its
            // ratio of 0.5 raised to 0.75, which gives 270x360.
            if (wh > 1f) {
                finalHeight = (finalHeight / wh).toInt()
            } else {
                finalWidth = (finalWidth * wh).toInt()
            }
            coverView?.layoutParams?.width = finalWidth
            coverView?.layoutParams?.height = finalHeight

            gifView?.layoutParams?.width = finalWidth
            gifView?.layoutParams?.height = finalHeight

            gifContainer?.layoutParams?.width = finalWidth
            gifContainer?.layoutParams?.height = finalHeight

            // This URL serves only the static path; loadGif builds its own URL with a different
            // source argument.
            val url = ImageSources.createImageSource(imageBean.id, imageBean, 0).url

            // Recorded here so hide knows whether to release the shared video player.
            if (imageBean.imageIsGif()) {
                isGifPreview = true
                loadGif(imageBean)
            } else {
                isGifPreview = false
                gifView?.visibility = View.GONE

                val previewRequest = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(url))
                    .setControllerListener(PreviewLoadCallback(this))
                    .build()
                coverView?.controller = previewRequest
            }
        }
    }

    /**
     * Fetches the encoded GIF through Fresco's pipeline and shows the downloaded file in gifView.
     * For a GIF stored as MP4 that has video data, it also binds the image to gifContainer,
     * regardless of how the download turns out.
     */
    fun loadGif(imageBean: ServerImageBean) {
        val url = ImageSources.createImageSource(imageBean.id, imageBean, 3).url
        val gifRequest = ImageRequest.fromUri(url)
        val imagePipeline = Fresco.getImagePipeline()
        // ImageRequest.fromUri returns null for an empty URI, and returning here also skips the
        // MP4 binding below.
        if (gifRequest == null) {
            return
        }

        imagePipeline.fetchEncodedImage(gifRequest, true).subscribe(
            object : DownloadTask(Uri.parse(url)) {
                override fun onError(throwable: Throwable) {
                    // The subscription is given the IO executor, so view changes are handed to an
                    // AppScheduler worker instead of running there; an error only hides the
                    // loading view.
                    AppScheduler.getScheduler().createWorker().schedule {
                        hideLoading()
                    }

                }

                override fun onProgress(currentProgress: Int) {
                }

                override fun onSuccess(result: File) {
                    AppScheduler.getScheduler().createWorker().schedule {
                        gifView?.visibility = View.VISIBLE
                        gifView?.setImageURI(Uri.fromFile(result))

                        hideLoading()
                    }
                }
            },
            AppStorage.getExecutor().ioExecutor()
        )

        if (imageBean.imageIsGifMp4()
            && imageBean.videoBean != null) {
            gifContainer?.visibility = View.VISIBLE
            gifContainer?.bindImage(imageBean)
        }
    }

    /**
     * Ends the loading animation whether the static image loads or fails.
     */
    class PreviewLoadCallback(val popup: ImagePreviewPopup) : BaseControllerListener<ImageInfo>() {
        override fun onFailure(id: String?, throwable: Throwable?) {
            popup.hideLoading()
        }

        override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, anim: Animatable?) {
            popup.hideLoading()
        }
    }
}
