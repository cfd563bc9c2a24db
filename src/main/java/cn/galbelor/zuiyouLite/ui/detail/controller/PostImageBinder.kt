/*
 * Binds the large image area of a post detail when the post has exactly one image that is not a
 * video. bind hides the area otherwise. For a qualifying image it sizes the cover to the screen
 * width, loads it through a Fresco controller built from two request variants, prefetches one of
 * them to the disk cache and picks a long-image or GIF badge. bindDoubleClick groups taps on the
 * cover into bursts ended by 400 ms of quiet. A single tap opens the preview of the post's first
 * image, and two or more taps notify the callback. The post is read from PostProvider at tap time.
 */
package cn.galbelor.zuiyouLite.ui.detail.controller


import com.jakewharton.rxbinding.view.RxView
import android.net.Uri
import android.view.View
import cn.galbelor.zuiyouLite.data.media.ServerImageBean
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderPostImageBinding
import com.facebook.imagepipeline.request.ImageRequestBuilder
import util.DensityUtils
import sg.selsavik.R
import app.image3.ImageSources
import java.util.concurrent.TimeUnit
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.drawable.ScalingUtils.ScaleType
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.RotationOptions

/**
 * Post image section binder.
 */
object PostImageBinder {

    /**
     * Group clicks on the image cover.
     * A single click opens the preview; two or more clicks notify [callback].
     */
    @JvmStatic
    fun bindDoubleClick(b: LayoutDetailHolderPostImageBinding, callback: ImageDoubleClickCallback?, postProvider: PostProvider) {
        // share() lets the buffer and its debounce boundary use one subscription to the cover's
        // clicks.
        val clicks = RxView.clicks(b.detailHolderImageCover).share()
        // Each buffer closes once clicks pause for 400 ms; taps at 0 ms and 250 ms form one list
        // of size 2, emitted about 650 ms after the first tap.
        clicks.buffer(clicks.debounce(400, TimeUnit.MILLISECONDS))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Action1<List<Void>> {
                override fun call(clickList: List<Void>) {
                    // Taps are counted only after the pause, so a single tap opens the preview
                    // about 400 ms after it happens.
                    when {
                        clickList.size >= 2 -> callback?.onDoubleClick()
                        clickList.size == 1 -> {
                            val post = postProvider.getPost()
                            CommentActionHelper.previewPostImage(b.detailHolderImageCover, post!!, post.images[0])
                        }
                    }
                }
            }, Action1<Throwable> { throwable -> onError(throwable) })

    }

    /** Click stream errors are ignored. */
    private fun onError(throwable: Throwable) {
    }

    /** Load the cover image into the drawee view. */
    @JvmStatic
    fun loadCover(b: LayoutDetailHolderPostImageBinding, imageBean: ServerImageBean) {
        // Variant 0 and variant 2 of the same image feed the two Fresco requests.
        val source = ImageSources.createImageSource(imageBean.id, imageBean, 0).getUrl()
        val source2 = ImageSources.createImageSource(imageBean.id, imageBean, 2).getUrl()

        val bigImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(source))
            .setRotationOptions(RotationOptions.autoRotate())
            .setLocalThumbnailPreviewsEnabled(false)
            .build()

        val lowImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(source2))
            .setRotationOptions(RotationOptions.autoRotate())
            .setLocalThumbnailPreviewsEnabled(false)
            .setImageDecodeOptions(ImageDecodeOptions.newBuilder().setDecodePreviewFrame(false).build())
            .build()

        // Fresco shows the low-res request until the main one arrives; here variant 0 fills the
        // low-res role and variant 2 the main one. The old controller is passed so Fresco can
        // reuse it on rebind.
        val controller = Fresco.newDraweeControllerBuilder()
            .setLowResImageRequest(bigImageRequest).setImageRequest(lowImageRequest)
            .setAutoPlayAnimations(true)
            .setOldController(b.detailHolderImageCover.controller)
            .build()
        // A new hierarchy with center-crop scaling is built on each load, replacing whatever the
        // view had.
        val hierarchy = GenericDraweeHierarchyBuilder(b.detailHolderImageCover.resources).build()
        hierarchy.setActualImageScaleType(ScaleType.CENTER_CROP)
        // Only the variant-2 request is prefetched into the disk cache.
        Fresco.getImagePipeline().prefetchToDiskCache(lowImageRequest, b.detailHolderImageCover.context)

        b.detailHolderImageCover.hierarchy = hierarchy
        b.detailHolderImageCover.controller = controller
    }

    /** Bind the post image region; shown only for a single non-video image. */
    @JvmStatic
    fun bind(b: LayoutDetailHolderPostImageBinding?, postData: PostDataBean?) {
        if (b == null) return
        // Zero images or several images hide the area; only a single image is shown here.
        val hasSingleImage = postData != null &&
                postData.images != null &&
                postData.images.size == 1
        if (!hasSingleImage) {
            b.getRoot().visibility = View.GONE
            return
        }

        val imageBean = postData!!.images[0]
        // A null entry or a video image also hides the area.
        if (imageBean != null && !imageBean.imageIsVideo()) {
            b.getRoot().visibility = View.VISIBLE
            bindSize(b, imageBean)
            loadCover(b, imageBean)
            bindTag(b, imageBean)
        } else {
            b.getRoot().visibility = View.GONE
        }
    }

    /** Clamp image aspect ratio to [3:4, 16:9] and set cover size from screen width. */
    @JvmStatic
    fun bindSize(b: LayoutDetailHolderPostImageBinding, imageBean: ServerImageBean) {
        // The check is != 0, not > 0, so negative dimensions give a negative ratio, which the
        // clamp below raises to 3/4.
        var ratio = 1f
        if (imageBean.width != 0 && imageBean.height != 0) {
            ratio = imageBean.width * 1.0f / imageBean.height
        }
        if (ratio < 3f / 4f) {
            ratio = 3f / 4f
        } else if (ratio > 16f / 9f) {
            ratio = 16f / 9f
        }
        // The width always matches the screen and only the height follows the ratio. On a 1080 px
        // screen a 16:9 image gets height 607, and an 800x1200 image clamps to 0.75 and gets
        // height 1440.
        val screenWidth = DensityUtils.getScreenWidth()
        val h = (screenWidth / ratio).toInt()
        b.detailHolderImageCover.layoutParams.height = h
        b.detailHolderImageCover.layoutParams.width = screenWidth
    }

    /** Show GIF / long-image badge based on media type. */
    @JvmStatic
    fun bindTag(b: LayoutDetailHolderPostImageBinding, imageBean: ServerImageBean) {
        // The long-image badge takes precedence over the GIF badge.
        when {
            imageBean.imageIsLongPic() -> {
                b.detailHolderImageTag.visibility = View.VISIBLE
                b.detailHolderImageTag.setImageResource(R.mipmap.icon_image_piiic)
            }
            imageBean.imageIsGif() || imageBean.imageIsGifMp4() -> {
                b.detailHolderImageTag.visibility = View.VISIBLE
                b.detailHolderImageTag.setImageResource(R.mipmap.icon_image_gif)
            }
            else -> {
                b.detailHolderImageTag.visibility = View.GONE
            }
        }
    }

    /** Callback for a double click on the post image. */
    interface ImageDoubleClickCallback {
        fun onDoubleClick()
    }
}
