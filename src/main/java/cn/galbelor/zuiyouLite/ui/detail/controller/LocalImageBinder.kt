/*
 * Shows a thumbnail of a single local media item attached to a comment, with a play icon, shadow
 * and duration when the item is a video. bind takes the entry of listMedia only when the list
 * holds exactly one element, then sizes the frame with the same ratio clamping used for server
 * images and loads the image. Each bind sets visibility on the root and on every overlay view, so
 * recycled views keep nothing from an earlier item.
 */
package cn.galbelor.zuiyouLite.ui.detail.controller

import app.image.ImageLoadBuilder
import android.net.Uri
import android.text.TextUtils
import android.view.View
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.data.media.LocalMedia
import cn.galbelor.zuiyouLite.databinding.LayoutDetailCommentImageLocalBinding
import util.ColorUtils
import util.DensityUtils
import util.DurationFormatter
import sg.selsavik.R
import com.facebook.drawee.drawable.ScalingUtils.ScaleType
import com.facebook.imagepipeline.common.ResizeOptions

/**
 * Local image / video thumbnail section binder for detail comment items.
 * Shows a single local media item with play overlay for video.
 */
object LocalImageBinder {

    @JvmStatic
    fun bind(b: LayoutDetailCommentImageLocalBinding, comment: CommentBean) {
        // Being non-empty and having at most one element means exactly one element; lists of two
        // or more hide the section.
        val hasSingleLocalImage = comment.listMedia != null &&
            !comment.listMedia.isEmpty() &&
            comment.listMedia.size <= 1
        // The single entry itself may be null, which also hides the section.
        val localMedia = if (hasSingleLocalImage) comment.listMedia[0] else null

        if (localMedia == null) {
            b.getRoot().visibility = View.GONE
            return
        }

        b.getRoot().visibility = View.VISIBLE
        bindSize(b, localMedia)
        bindImage(b, localMedia)
    }

    @JvmStatic
    fun bindImage(b: LayoutDetailCommentImageLocalBinding, localMedia: LocalMedia) {
        val uri = if (localMedia.isRefPost && !TextUtils.isEmpty(localMedia.thumbPath))
            Uri.parse(localMedia.thumbPath)
        else
            Uri.parse("file://" + localMedia.path)

        ImageLoadBuilder
            .with(b.getRoot().getContext())
            .setActualScaleType(ScaleType.CENTER_CROP)
            .setPlaceholder(ColorUtils.getColorDrawable(R.color.image_placeholder))
            .setResizeOptions(ResizeOptions(240, 240))
            .setImageUri(uri)
            .into(b.detailHolderImageLocalCover)

        // type 1 is a video: show play icon, shadow and duration
        if (localMedia.type == 1) {
            b.detailHolderImageLocalPlay.visibility = View.VISIBLE
            b.detailHolderImageLocalShadow.visibility = View.VISIBLE
            b.detailHolderImageLocalTime.visibility = View.VISIBLE
            // The duration text is rebuilt on each bind, so a recycled view shows the current
            // item's length.
            val duration = DurationFormatter.format(localMedia.duration)
            b.detailHolderImageLocalTime.setText(duration)
        } else {
            b.detailHolderImageLocalPlay.visibility = View.GONE
            b.detailHolderImageLocalShadow.visibility = View.GONE
            b.detailHolderImageLocalTime.visibility = View.GONE
        }
    }

    @JvmStatic
    fun bindSize(b: LayoutDetailCommentImageLocalBinding, localMedia: LocalMedia) {
        // The ratio stays 1 unless both dimensions are positive.
        var ratio = 1.0f
        if (localMedia.width > 0 && localMedia.height > 0) {
            ratio = localMedia.width * 1.0f / localMedia.height
        }
        // The ratio is clamped to [0.75, 1.78], the same limits the server-image thumbnail uses.
        if (ratio > 16f / 9f) {
            ratio = 16f / 9f
        } else if (ratio < 3f / 4f) {
            ratio = 3f / 4f
        }

        // Starts from a 92dp square. A 4000x3000 photo gives ratio 1.33, so the width grows by a
        // third; a 1080x1920 video clamps from 0.56 to 0.75, so the height becomes base / 0.75.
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
