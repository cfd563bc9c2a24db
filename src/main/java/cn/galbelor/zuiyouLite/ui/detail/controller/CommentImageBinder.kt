/*
 * Shows a thumbnail of a comment's server image and sends taps on it to the image preview. bind
 * gets the image from getFirstImage, which returns one only when the comment has exactly one
 * server image, and attaches the matching entry from commentVideos keyed by the image id. bindSize
 * then sizes the frame, and bindImage loads a cover resized to 240x240 and picks a badge. For
 * plain GIFs, loadGif fetches the encoded file through the Fresco pipeline on the IO executor and
 * shows it on the main thread. It uses the view tag, which holds the source URL, to drop results
 * that arrive after the view has been rebound.
 */
package cn.galbelor.zuiyouLite.ui.detail.controller

import app.image.ImageLoadBuilder
import android.net.Uri
import android.view.View
import cn.galbelor.zuiyouLite.common.instance.AppStorage
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.data.media.ServerImageBean
import cn.galbelor.zuiyouLite.databinding.LayoutDetailCommentImageBinding
import com.facebook.imagepipeline.request.ImageRequest
import app.image2.DownloadTask
import util.ColorUtils
import util.DensityUtils
import sg.selsavik.R
import app.image3.ImageSources
import ui.widget.SingleClick
import java.io.File
import rx.android.schedulers.AndroidSchedulers
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils.ScaleType
import com.facebook.imagepipeline.common.ResizeOptions

/**
 * Comment image section binder for detail comment items.
 * Shows single image thumbnail with GIF/MP4 tag overlay.
 */
object CommentImageBinder {

    /**
     * Hides the section when no image qualifies, so a recycled view does not keep a previous
     * comment's thumbnail.
     */
    @JvmStatic
    fun bind(b: LayoutDetailCommentImageBinding, comment: CommentBean) {
        val imageBean = getFirstImage(comment)
        if (imageBean == null) {
            b.getRoot().visibility = View.GONE
            return
        }

        b.getRoot().visibility = View.VISIBLE
        bindSize(b, imageBean)
        bindImage(b, imageBean)
    }

    /**
     * Only installs the listener; the comment is read from the callback at tap time, so the
     * listener follows whatever comment the callback currently reports.
     */
    @JvmStatic
    fun bindClick(b: LayoutDetailCommentImageBinding, callback: CommentCallback) {
        b.detailHolderImageCover.setOnClickListener { v ->
            onImageClick(callback, b, v)
        }
    }

    private fun onImageClick(
        callback: CommentCallback,
        b: LayoutDetailCommentImageBinding,
        v: View,
    ) {
        val comment = callback.comment
        // Taps that SingleClick rejects are dropped before the comment is used.
        if (SingleClick.isSingleClick()) return

        if (comment == null) return

        val imageBean = getFirstImage(comment)
        // getFirstImage can return null here, and that value is passed to previewCommentImage as
        // it is.
        CommentActionHelper.previewCommentImage(b.detailHolderImageCover, comment, imageBean, callback.from)
    }

    /** Single image of the comment with its video info attached, or null. */
    @JvmStatic
    fun getFirstImage(comment: CommentBean): ServerImageBean? {
        // Zero images or several images both give null, so only single-image comments get a
        // thumbnail here.
        if (comment.serverImages == null || comment.serverImages.size != 1) return null
        val imageBean = comment.serverImages[0] ?: return null

        // The video map is keyed by the image id as a string; a null or empty map leaves videoBean
        // null.
        var videoBean = if (comment.commentVideos == null || comment.commentVideos.isEmpty())
            null
        else
            comment.commentVideos[imageBean.id.toString()]

        // A video-type image that has matching video info yields no thumbnail here, while one
        // without video info is still returned.
        if (imageBean.imageIsVideo() && videoBean != null) return null
        // Writes into the shared ServerImageBean, replacing any earlier value with null when no
        // info exists, so later reads such as bindGifMp4 see the current lookup.
        imageBean.videoBean = videoBean
        return imageBean
    }

    /**
     * Show the GIF container when the comment image is a GIF/MP4 with video info.
     */
    @JvmStatic
    fun bindGifMp4(b: LayoutDetailCommentImageBinding, comment: CommentBean): Boolean {
        // Returns true only when the container received the image; on false the container's
        // visibility is left as it was.
        val imageBean = getFirstImage(comment)
        if (imageBean != null && imageBean.imageIsGifMp4() && imageBean.videoBean != null) {
            b.detailHolderImageGifContainer.visibility = View.VISIBLE
            b.detailHolderImageGifContainer.bindImage(imageBean)
            return true
        }
        return false
    }

    @JvmStatic
    fun bindImage(b: LayoutDetailCommentImageBinding, imageBean: ServerImageBean) {
        // Source variant 0 feeds the static cover, while loadGif requests variant 3 of the same
        // image.
        val source = ImageSources.createImageSource(imageBean.id, imageBean, 0).getUrl()
        ImageLoadBuilder
            .with(b.getRoot().getContext())
            .setActualScaleType(ScaleType.CENTER_CROP)
            .setPlaceholder(ColorUtils.getColorDrawable(R.color.image_placeholder))
            .setResizeOptions(ResizeOptions(240, 240))
            .setImageUri(Uri.parse(source))
            .into(b.detailHolderImageCover)

        // The long-picture badge wins when an image would also pass the GIF checks.
        when {
            imageBean.imageIsLongPic() -> {
                b.detailHolderImageTag.visibility = View.VISIBLE
                b.detailHolderImageTag.setImageResource(R.mipmap.icon_image_piiic)
            }
            imageBean.imageIsGif() || imageBean.imageIsGifMp4() -> {
                b.detailHolderImageTag.visibility = View.VISIBLE
                // The GIF branch hides the GIF container; bindGifMp4 shows it again, so it takes
                // effect only if it runs after bindImage.
                b.detailHolderImageGifContainer.visibility = View.GONE
                b.detailHolderImageTag.setImageResource(R.drawable.icon_detail_gif_pic)
            }
            else -> {
                b.detailHolderImageTag.visibility = View.GONE
            }
        }

        // Only imageIsGif images download the animated file; for all others the tag is cleared, so
        // a download still running for the old image fails the tag check in showGif.
        if (imageBean.imageIsGif()) {
            loadGif(b, imageBean)
        } else {
            b.detailHolderImageGif.visibility = View.GONE
            b.detailHolderImageGif.tag = null
        }
    }

    @JvmStatic
    fun loadGif(b: LayoutDetailCommentImageBinding, imageBean: ServerImageBean) {
        val source = ImageSources.createImageSource(imageBean.id, imageBean, 3).getUrl()
        val request = ImageRequest.fromUri(source)
        val downLoad = Fresco.getImagePipeline()
        // The GIF view is hidden until this item's download succeeds. With no request, nothing is
        // downloaded and it stays hidden.
        b.detailHolderImageGif.visibility = View.GONE
        // The tag records which source this view now expects, and showGif compares the finished
        // download against it.
        b.detailHolderImageGif.tag = source
        // When no request can be built the GIF view stays hidden and only the static cover shows.
        if (request == null) return
        val state = downLoad.fetchEncodedImage(request, true)

        val forpageTask: DownloadTask = object : DownloadTask(Uri.parse(source)) {
            override fun onSuccess(cacheFile: File?) {
                // Download callbacks run on the IO executor, so the view update is posted to the
                // main thread.
                AndroidSchedulers.mainThread().createWorker().schedule {
                    showGif(b, cacheFile)
                }
            }

            private fun showGif(b: LayoutDetailCommentImageBinding, cacheFile: File?) {
                // The result is dropped if the view was rebound to another source, or had its tag
                // cleared, while the file was downloading.
                if (b.detailHolderImageGif.tag != source) return
                b.detailHolderImageGif.visibility = View.VISIBLE
                b.detailHolderImageGif.setImageURI(Uri.fromFile(cacheFile))
            }

            // Errors and progress are ignored, so after a failed download the GIF view stays
            // hidden over the static cover.
            override fun onError(throwable: Throwable?) {}
            override fun onProgress(progress: Int) {}
        }
        // The download callbacks run on the IO executor. showGif is not called from there directly
        // but is handed to AndroidSchedulers.mainThread().
        state.subscribe(forpageTask, AppStorage.getExecutor().ioExecutor())
    }

    @JvmStatic
    fun bindSize(b: LayoutDetailCommentImageBinding, imageBean: ServerImageBean) {
        // The ratio stays 1 (square) unless both dimensions are positive.
        var ratio = 1.0f
        if (imageBean.width > 0 && imageBean.height > 0) {
            ratio = imageBean.width * 1.0f / imageBean.height
        }
        // The ratio is clamped to [0.75, 1.78], so very wide or very tall images cannot stretch
        // the frame beyond those limits.
        if (ratio > 16f / 9f) {
            ratio = 16f / 9f
        } else if (ratio < 3f / 4f) {
            ratio = 3f / 4f
        }

        // Starts from a 92dp square: a wide image widens it, a tall one makes it taller. With a
        // 276 px base, a 1920x1080 image gives ratio 1.78 and a width of 490 px; a 600x1200 image
        // clamps to 0.75 and gives a height of 368 px.
        var width = DensityUtils.dp2px(92.0f)
        var height = DensityUtils.dp2px(92.0f)
        if (ratio > 1) {
            width = (width * ratio).toInt()
        } else {
            height = (height / ratio).toInt()
        }

        b.detailHolderImageRoot.layoutParams.width = width
        b.detailHolderImageRoot.layoutParams.height = height
    }
}
