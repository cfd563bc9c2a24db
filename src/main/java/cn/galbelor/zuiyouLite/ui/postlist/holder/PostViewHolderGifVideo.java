/*
 * Shows the first image of a GIF post as an MP4 in a video player card. handleOriImgSize centres
 * the wrapper and sizes the container from the image ratio. It gives the player a tinted GIF-icon
 * thumbnail and an MP4 address built from the CDN domain and the image id. It sends a tap to the
 * full-screen preview and a long press to onPostLongPress, then adjusts cover, mask and wrapper
 * for search and list sources. needAutoPlay records whether that setup ran; autoPlay restarts the
 * player for GIF-MP4 images, and stopPlay completes playback while media is playing.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jzvd.JZVideoSimplePlayer;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;
import cn.galbelor.zuiyouLite.common.MobileNetPlayConfig;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.feature.history.HistoryManager;
import cn.galbelor.zuiyouLite.ui.follow.search.complex.ComplexImageHelper;
import cn.galbelor.zuiyouLite.ui.preview.GPreviewBuilder;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.RoundShadowLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;

import com.facebook.drawee.backends.pipeline.Fresco;

import util.ColorUtils;
import util.DensityUtils;

import com.facebook.drawee.interfaces.DraweeController;

import sg.selsavik.R;

import app.image3.ImageSources;

import app.postimage.PostImageLayout;

import app.net.domain.ApiUrls;

import com.facebook.imagepipeline.common.ResizeOptions;

import screen.ScreenHelper;

public class PostViewHolderGifVideo extends BasePostViewHolder {

    static final int LAYOUT_POST_VIEW_HOLDER_GIFVIDEO = R.layout.layout_post_item_gif_video;

    @BindView(R.id.image_container)
    AspectRatioFrameLayout gifContainer;
    @BindView(R.id.image_container_wrap)
    RoundShadowLayout imageContainerWrap;
    @BindView(R.id.image_view)
    JZVideoSimplePlayer gifVideo;
    @BindView(R.id.webImageViewCover)
    WebImageView webImageViewCover;
    @BindView(R.id.gif_mask)
    View gifMask;

    /**
     * Reset to false at the start of handleOriImgSize and set true once the player has been set
     * up; autoPlay returns early while it is false.
     */
    private boolean needAutoPlay = false;

    public PostViewHolderGifVideo(View itemView, Activity fromActivity) {
        super(itemView, fromActivity);
    }

    @Override
    public View getMediaContainer() {
        return gifContainer;
    }

    @Override
    public void initContentView(PostDataBean post) {
        super.initContentView(post);
    }

    @Override
    public void initImageView(final PostDataBean post, String postCardInnerPosition, String topicName) {
        if (post.images != null && !post.images.isEmpty()) {
            handleOriImgSize(post);
        } else {
            gifContainer.setVisibility(View.GONE);
        }
    }

    private void handleOriImgSize(final PostDataBean post) {
        needAutoPlay = false;
        // Only the first image is used, and it must be non-null because it is dereferenced at
        // once.
        final ServerImageBean image = post.images.get(0);
        if (image.imageIsGifMp4() || image.imageIsGif()) {
            //gif视频的逻辑

            gifContainer.setVisibility(View.VISIBLE);

            // A new RelativeLayout params object replaces the wrapper's, which drops any left
            // alignment and margin from an earlier bind of this holder before the branches below
            // may add them again.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imageContainerWrap.setLayoutParams(layoutParams);
            float ratio = 1.0f;
            if (image.height > 0 && image.width > 0) {
                ratio = image.width * 1.0f / image.height;
            }
            // Same split as the GIF holder but without clamping. Under 1.334 the height is three
            // quarters of the screen width; otherwise the width is the full screen width, and the
            // raw ratio sets the shape. On a 1080 px screen, a 720x1280 image (ratio 0.5625) gets
            // height 810 and container ratio 0.5625.
            if (ratio < 1.334) {
                int height = (int) (DensityUtils.getScreenWidth() * 0.75f);
                gifContainer.setResizeMode(2);
                LinearLayout.LayoutParams gifVideoLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                gifVideoLayout.gravity = Gravity.CENTER_HORIZONTAL;
                gifContainer.setLayoutParams(gifVideoLayout);
                gifContainer.setAspectRatio(ratio);
            } else {
                int width = DensityUtils.getScreenWidth();
                gifContainer.setResizeMode(1);
                LinearLayout.LayoutParams gifVideoLayout = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                gifVideoLayout.gravity = Gravity.CENTER_HORIZONTAL;
                gifContainer.setLayoutParams(gifVideoLayout);
                gifContainer.setAspectRatio(ratio);
            }
            // When the drawable exists, the GIF icon is tinted with the skin overlay colour. It is
            // passed to the player with the thumbnail, the ratio and whether the source is a
            // search page.
            Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.mipmap.icon_image_gif);
            if (drawable != null) {
                drawable.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model_icon), PorterDuff.Mode.SRC_ATOP);
            }
            String thumbUrl = ImageSources.createImageSource(image.id, image, 0).getUrl();
            gifVideo.loadThumb(thumbUrl, drawable, ratio, ComplexImageHelper.isSearchSource(fromType));
            // The MP4 address is plain http on the CDN domain, with the image id as the last path
            // segment: id 123 gives path /img/mp4/id/123. autoPlay rebuilds the same address.
            String mp4Url = "http://" + ApiUrls.getCdnDomain() + "/img/mp4/id/" + image.id;
            gifVideo.setUp(mp4Url, 1);
            needAutoPlay = true;
            gifVideo.setOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item view's context must be an AppCompatActivity, otherwise the casts
                    // here throw. On a window with a notch, the start rectangle's top is moved up
                    // by the notch height.
                    Rect rect = new Rect();
                    gifContainer.getGlobalVisibleRect(rect);
                    Rect ninePatchRect = new Rect(rect);

                    Window win = ((Activity) itemView.getContext()).getWindow();
                    if (ScreenHelper.getInstance().hasNotch(win)) {
                        Rect rect1 = ScreenHelper.getInstance().getNotchRect(win);
                        ninePatchRect.top -= rect1.height();
                    }

                    ImageViewInfo info = new ImageViewInfo(image, ninePatchRect, "post");
                    info.setPostId(post.getId());
                    info.setTopicId(post.getTopicId());
                    info.setOwnerType(1);
                    List<ImageViewInfo> infos = new ArrayList<>();
                    infos.add(info);
                    // A post without a topic passes topic id 0 to the preview tracking.
                    long topicID = post.topic == null ? 0 : post.topic.topicID;
                    boolean isGifType = image.imageIsGif() || image.imageIsGifMp4();
                    GPreviewBuilder.create((AppCompatActivity) itemView.getContext())
                            .setImagePaths(infos)
                            .setPost(post)
                            .setPostId(post.postId)
                            .setPosition(0)
                            .setDrag(true)
                            .setSingleFling(true)
                            .setIndicatorType(GPreviewBuilder.IndicatorType.Number)
                            .startAndTrack(image.id, post.getId(), 0, topicID,
                                    1, PostViewHolderFactory.getPostListTag(fromType, navigatorTag),
                                    "post", isGifType);
                    HistoryManager.INSTANCE.saveHistory(post, fromType);
                }
            });
            gifVideo.setOnLongClick(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onPostLongPress(post);
                    return true;
                }
            });

            // The blurred 50x50 cover (1 iteration, radius 30) is built for every ratio here. The
            // search and list branches below hide it again, so it stays visible only on the detail
            // page.
            String thumbUrlCover = ImageSources.createImageSource(image.id, image, 0).getUrl();
            webImageViewCover.setVisibility(View.VISIBLE);
            ImageRequest cutImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(thumbUrlCover))
                    .setResizeOptions(new ResizeOptions(50, 50))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(1, 30)).build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(cutImageRequest)
                    .build();
            webImageViewCover.setController(controller);

            gifMask.setVisibility(View.GONE);
            // Search sources get a left-aligned wrapper with a 15 dp margin and 6 dp rounded
            // corners and lose the cover, while the mask stays hidden. Other sources, except the
            // detail page, reflow through PostImageLayout, left-align the wrapper and show the
            // mask. Both helpers receive null for the image view.
            if (ComplexImageHelper.isSearchSource(fromType)) {
                // 复合搜索图片展示
                ComplexImageHelper.sizeImageView(gifContainer, null, image);
                RelativeLayout.LayoutParams wrapLayoutParams = (RelativeLayout.LayoutParams) imageContainerWrap.getLayoutParams();
                wrapLayoutParams.leftMargin = DensityUtils.dp2px(15f);
                wrapLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                imageContainerWrap.setRoundRadius(DensityUtils.dp2px(6f));
                webImageViewCover.setVisibility(View.GONE);
            } else {
                if (!"postdetail".equals(fromType)) {
                    PostImageLayout.bindDraweeImage(gifContainer, null, image);

                    RelativeLayout.LayoutParams wrapLayoutParams = (RelativeLayout.LayoutParams) imageContainerWrap.getLayoutParams();
                    wrapLayoutParams.leftMargin = DensityUtils.dp2px(15f);
                    wrapLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                    webImageViewCover.setVisibility(View.GONE);
                    gifMask.setVisibility(View.VISIBLE);
                }
            }
        } else {
            gifContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 设置自动播放动画
     */
    @Override
    public void autoPlay(final PostDataBean data, boolean force) {
        // data must be non-null, and an empty image list hides the container. Otherwise playback
        // starts only for a GIF-MP4 first image with a player present, when the network setting
        // allows auto-play or force is set.
        if (data.images == null || data.images.isEmpty()) {
            gifContainer.setVisibility(View.GONE);
            return;
        }
        if (!needAutoPlay) {
            return;
        }
        ServerImageBean image = data.images.get(0);
        if (image == null) {
            return;
        }
        if (image.imageIsGifMp4() && gifVideo != null) {
            if (MobileNetPlayConfig.getInstance().shouldAutoPlay() || force) {
                String mp4Url = "http://" + ApiUrls.getCdnDomain() + "/img/mp4/id/" + image.id;
                gifVideo.setUp(mp4Url, 1);
                gifVideo.start(true);
            }
        }
    }

    @Override
    public void preload() {

    }

    @Override
    public void stopPlay(PostDataBean data) {

        // As in autoPlay, data must be non-null and an empty image list hides the container.
        if (data.images == null || data.images.isEmpty()) {
            gifContainer.setVisibility(View.GONE);
            return;
        }

        ServerImageBean image = data.images.get(0);
        // completeAll is a static call with no reference to gifVideo, so whenever media is playing
        // and this post is a GIF-MP4 it does not target this holder's player in particular.
        if (image.imageIsGifMp4() && JZMediaManager.isPlaying()) {
            JZVideoPlayerManager.completeAll();//退出gifVideo
        }
    }

    /**
     * Static so the layout id can be read without a holder instance.
     */
    public static int getLayout() {
        return LAYOUT_POST_VIEW_HOLDER_GIFVIDEO;
    }
}
