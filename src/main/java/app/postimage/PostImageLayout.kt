/*
 * Sizes and binds post list card images. Each bind method turns FeedCardSizeConfig's image size
 * into a card width (screen width times a clamped scale, minus a 30 dp margin) and passes it to an
 * apply method. The apply method sets the parent's layout width, derives a height from the image's
 * aspect ratio clamped to 9:16–4:3, and then loads the image into a SimpleDraweeView or a
 * WebImageView. bindPostImageList connects clicks on a multi-image view to a full-screen preview,
 * and the remaining helpers read video sizing from the same config.
 */
package app.postimage

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import abtest.FeedCardSizeConfig
import app.image3.ImageSources
import cn.galbelor.zuiyouLite.data.media.ServerImageBean
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.json.config.ImageLoadConfig
import cn.galbelor.zuiyouLite.ui.postlist.widget.PlaceholderDrawables
import cn.galbelor.zuiyouLite.ui.postlist.widget.ResizeMultiDrawViewSmart
import cn.galbelor.zuiyouLite.ui.preview.GPreviewBuilder
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo
import cn.galbelor.zuiyouLite.widget.image.WebImageView
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import util.DensityUtils
import sg.selsavik.R
import imagescale.ImageScaleType

/**
 * Sizing and binding helpers for post list card images.
 */
object PostImageLayout {

    /**
     * Subtracted from every computed width, after the scale has been applied.
     */
    private val horizontalMargin: Int = DensityUtils.dp(30f)

    /**
     * Read once, when the object is first used, and never refreshed afterwards.
     */
    private val screenWidth: Int = DensityUtils.screenWidth()

    // SimpleDraweeView path.
    @JvmStatic
    fun bindDraweeImage(parent: View, imageView: SimpleDraweeView?, imageBean: ServerImageBean) {
        // Apply FeedCardSizeConfig.imageSize as a multiplier on the card width.
        // Clamp: when the value is outside [0.5, 1.0], use 1.0.
        val imgSize = FeedCardSizeConfig.getImageSize()
        val scale = if (imgSize < 0.5f || imgSize > 1.0f) 1f else imgSize
        // Example: a 1080 px screen with scale 0.8 and a 90 px margin gives 864 - 90 = 774.
        val width = (screenWidth * scale - horizontalMargin).toInt()
        applyDraweeImage(parent, imageView, imageBean, width)
    }

    @JvmStatic
    fun applyDraweeImage(
        parent: View,
        imageView: SimpleDraweeView?,
        imageBean: ServerImageBean,
        width: Int
    ) {
        val lp = parent.layoutParams
        lp.width = width
        // Height over width. A height of 0 or less falls back to 1, giving a square card; a width
        // of 0 with a positive height gives infinity, which the upper clamp catches.
        val whScale = if (imageBean.height > 0) imageBean.height * 1f / imageBean.width else 1f
        // Height/width ratio is kept between 9:16 and 4:3.
        if (whScale < 0.5625f) {
            // Example: a 2000×1000 image has ratio 0.5, so a 774 px width gives a height of 435
            // (774 × 0.5625 = 435.375, truncated).
            lp.height = (width * 0.5625f).toInt()
        } else if (whScale > 1.3333334f) {
            lp.height = (width * 1.3333334f).toInt()
        } else {
            lp.height = (width * whScale).toInt()
        }
        // A null view still gets its parent sized; only the image loading is skipped.
        imageView ?: return
        val imageSource = ImageSources.createImageSource(imageBean.id, imageBean, 0)
        imageView.setImageURI(imageSource.toUri())
        imageView.hierarchy.setActualImageScaleType(ImageScaleType.CENTER_CROP)
        imageView.hierarchy.setPlaceholderImage(PlaceholderDrawables.getPlaceholder())
    }

    // ResizeMultiDrawViewSmart: sets the image list and click handling.
    @JvmStatic
    fun bindPostImageList(
        view: ResizeMultiDrawViewSmart,
        post: PostDataBean,
        from: String,
        emptyClickListener: View.OnClickListener
    ) {
        view.setImageList(post.images)
        view.setMultiClickListener(object : ResizeMultiDrawViewSmart.ClickListener {
            override fun onEmptyClick() {
                emptyClickListener.onClick(view)
            }

            override fun onEmptyLongPress() {
            }

            override fun onImageClick(clickImage: ServerImageBean, viewInfoList: List<ImageViewInfo>?) {
                // Without view info there is nothing to preview, so the click is ignored.
                if (viewInfoList.isNullOrEmpty()) return
                val size = viewInfoList.size
                var index = 0
                // Every entry is tagged with the post's owner type and ids. The index ends at the
                // last entry whose image id matches the clicked one, or stays 0 if none matches.
                for (i in 0 until size) {
                    val info = viewInfoList[i]
                    if (info?.serverImageBean?.id == clickImage.id) {
                        index = i
                    }
                    info?.ownerType = 1
                    info?.postId = post.postId
                    info?.topicId = post.topicId
                }
                // Posts without a topic report 0.
                val topicId = post.topic?.topicID ?: 0L
                // Requires the view's context to be an AppCompatActivity; any other context throws
                // ClassCastException.
                GPreviewBuilder.create(view.context as AppCompatActivity)
                    .setImagePaths(viewInfoList)
                    .setPost(post)
                    .setPosition(index)
                    .setSingleFling(true)
                    .setDrag(true)
                    .setIndicatorType(GPreviewBuilder.IndicatorType.Number)
                    .startAndTrack(
                        clickImage.id, post.id, 0L, topicId, post.images.size, from, "post",
                        clickImage.imageIsGif() || clickImage.imageIsGifMp4()
                    )
            }
        })
    }

    // WebImageView path.
    @JvmStatic
    fun bindWebImage(parent: View, imageView: WebImageView, imageBean: ServerImageBean) {
        val imgSize = FeedCardSizeConfig.getImageSize()
        val scale = if (imgSize < 0.5f || imgSize > 1.0f) 1f else imgSize
        val width = (screenWidth * scale - horizontalMargin).toInt()
        applyWebImage(parent, imageView, imageBean, width)
    }

    @JvmStatic
    fun applyWebImage(
        parent: View,
        imageView: WebImageView,
        imageBean: ServerImageBean,
        width: Int
    ) {
        val lp = parent.layoutParams
        lp.width = width
        val whScale = if (imageBean.height > 0) imageBean.height * 1f / imageBean.width else 1f
        // Height/width ratio is kept between 9:16 and 4:3.
        if (whScale < 0.5625f) {
            lp.height = (width * 0.5625f).toInt()
        } else if (whScale > 1.3333334f) {
            lp.height = (width * 1.3333334f).toInt()
        } else {
            lp.height = (width * whScale).toInt()
        }
        // Unlike applyDraweeImage, this uses the configured load type and has no null guard on the
        // view.
        imageView.setWebImage(
            ImageSources.createSizedSource(imageBean.id, imageBean, 0, ImageLoadConfig.getType())
        )
        // The array holds an x and a y radius for each of the four corners, all 6 dp.
        val radius = DensityUtils.dp(6f).toFloat()
        imageView.hierarchy.setRoundingParams(
            RoundingParams().setCornersRadii(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
        )
        val drawable: Drawable = ColorDrawable(ContextCompat.getColor(imageView.context, R.color.black_03))
        // Bounds match the parent size just computed, so the tint covers the whole card.
        drawable.setBounds(0, 0, lp.width, lp.height)
        imageView.hierarchy.setOverlayImage(drawable)
    }

    // Minimum image aspect ratio from the feed card size config.
    @JvmStatic
    fun getImageAspectLimit(): Float = FeedCardSizeConfig.getMinWhScale()

    // Video cell width. The full-width scale is used when the configured maximum is
    // above 1 and videoAspect exceeds it; otherwise the clamped minimum scale applies.
    @JvmStatic
    fun getVideoViewWidth(videoAspect: Float): Int {
        // A minimum outside [0.5, 1.0] becomes 1, the same clamp used for image size.
        val minScale = FeedCardSizeConfig.getVideoSizeMin().let { if (it < 0.5f || it > 1.0f) 1f else it }
        val maxScale = FeedCardSizeConfig.getVideoSizeMax()
        // Example: with maxScale 1.2, a videoAspect of 1.5 gets the full screen width, while 1.0
        // gets minScale. A maxScale of 1 or less always selects minScale.
        val scale = if (maxScale > 1f && videoAspect > maxScale) 1f else minScale
        return (screenWidth * scale - horizontalMargin).toInt()
    }

    // Whether a positive minimum video size is configured.
    @JvmStatic
    fun hasAspectRange(): Boolean = FeedCardSizeConfig.getVideoSizeMin() > 0f
}
