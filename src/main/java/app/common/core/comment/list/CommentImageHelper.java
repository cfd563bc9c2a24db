/*
 * Binds the one picture of a comment row. bindCommentImages takes the comment's server images and
 * bindSendingImages the local media of a comment still being sent. Each shows the box only for
 * exactly one item, sizes it with sizeBox and loads it with load. bindCommentImages also sets the
 * long-picture or gif flag and, for a video, shows the play button and the length from the
 * comment's video map.
 */
package app.common.core.comment.list;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.media.LocalMedia;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import app.image.ImageLoadBuilder;
import app.image3.ImageSources;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.common.ResizeOptions;
import util.ColorUtils;
import util.DurationFormatter;

import sg.selsavik.R;

/**
 * The single image of a comment row: a box sized from the image's ratio (between 3:4 and 16:9,
 * the short side whBase px), a long-picture or gif tag, and for a video the play button and its
 * length. Rows with no image or with several (shown in a grid instead) hide the box.
 */
public class CommentImageHelper {

    /**
     * Clamps the width-to-height ratio to 0.75..1.78 and gives the short side whBase. A box with
     * no layout params keeps its size. With whBase 300: a 1000x500 image has ratio 2, clamped to
     * 1.78, giving 533x300. A 500x1000 image has ratio 0.5, clamped to 0.75, giving 300x400. A
     * missing size counts as 1, giving 300x300.
     */
    private static void sizeBox(View box, int width, int height, int whBase) {
        float ratio = 1.0f;
        if (width > 0 && height > 0) {
            ratio = width * 1.0f / height;
        }
        ratio = Math.max(3f / 4f, Math.min(16f / 9f, ratio));
        ViewGroup.LayoutParams params = box.getLayoutParams();
        if (params != null) {
            params.width = ratio > 1 ? (int) (whBase * ratio) : whBase;
            params.height = ratio > 1 ? whBase : (int) (whBase / ratio);
            box.setLayoutParams(params);
        }
    }

    /**
     * Decodes down toward 240x240 and center-crops into the box, showing the placeholder color
     * until the image loads.
     */
    private static void load(WebImageView imageView, Uri uri) {
        ImageLoadBuilder.with(imageView.getContext())
                .setActualScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setPlaceholder(ColorUtils.getColorDrawable(R.color.image_placeholder))
                .setResizeOptions(new ResizeOptions(240, 240))
                .setImageUri(uri)
                .into(imageView);
    }

    public static void bindCommentImages(CommentBean bean, int whBase, AspectRatioFrameLayout container, WebImageView imageView,
                                         ImageView flag, ViewGroup wrap, ImageView videoBtn, TextView videoDuration) {
        // Both video views start hidden on each bind, and only a video image below shows them
        // again.
        if (videoBtn != null) {
            videoBtn.setVisibility(View.GONE);
        }
        if (videoDuration != null) {
            videoDuration.setVisibility(View.GONE);
        }
        // Zero images, several images or a null first image hide the outer view: the wrap when one
        // is given, else the container.
        if (bean == null || bean.serverImages == null || bean.serverImages.size() != 1 || bean.serverImages.get(0) == null) {
            (wrap != null ? wrap : container).setVisibility(View.GONE);
            return;
        }
        (wrap != null ? wrap : container).setVisibility(View.VISIBLE);
        // The container is shown as well, since bindSendingImages hides the container itself
        // rather than a wrap.
        container.setVisibility(View.VISIBLE);
        ServerImageBean image = bean.serverImages.get(0);
        sizeBox(wrap != null ? wrap : container, image.width, image.height, whBase);
        load(imageView, Uri.parse(ImageSources.createImageSource(image.id, image, 0).getUrl()));
        if (image.imageIsLongPic()) {
            flag.setVisibility(View.VISIBLE);
            flag.setImageResource(R.mipmap.icon_image_piiic);
        } else if (image.imageIsGif() || image.imageIsGifMp4()) {
            flag.setVisibility(View.VISIBLE);
            flag.setImageResource(R.drawable.icon_detail_gif_pic);
        } else {
            flag.setVisibility(View.GONE);
        }
        if (image.imageIsVideo()) {
            // The video is looked up by the image id as a string and stored on the image. Its
            // length shows only when a video is found, with videoDur scaled by 1000 before
            // formatting (75 becomes 75000).
            ServerVideoBean video = bean.commentVideos == null ? null : bean.commentVideos.get(String.valueOf(image.id));
            image.videoBean = video;
            if (videoBtn != null) {
                videoBtn.setVisibility(View.VISIBLE);
            }
            if (videoDuration != null && video != null) {
                videoDuration.setVisibility(View.VISIBLE);
                videoDuration.setText(DurationFormatter.format(video.videoDur * 1000L));
            }
        }
    }

    /** The image of a comment still being sent: its single local media item. */
    public static void bindSendingImages(CommentBean bean, int whBase, AspectRatioFrameLayout container, WebImageView imageView, ImageView flag) {
        // A null bean, a missing list or a list with other than one item leaves media null.
        LocalMedia media = bean == null || bean.listMedia == null || bean.listMedia.size() != 1 ? null : bean.listMedia.get(0);
        if (media == null) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        sizeBox(container, media.width, media.height, whBase);
        // Media of a referenced post loads its thumbPath when one is set; anything else loads the
        // local path as a file URI.
        load(imageView, media.isRefPost && !TextUtils.isEmpty(media.thumbPath) ? Uri.parse(media.thumbPath) : Uri.parse("file://" + media.path));
        // A comment being sent never shows the long-picture or gif flag.
        flag.setVisibility(View.GONE);
    }
}
