/*
 * Shows the first image of a GIF post in a list or detail card and controls its animation.
 * initImageView passes posts that have images to handleOriImgSize. That method sizes the container
 * from the image's aspect ratio, loads a static or detail-quality image, sends a tap to the
 * full-screen preview and a long press to onPostLongPress, and adjusts the layout for search and
 * list sources. needAutoPlay records whether a GIF image was bound; autoPlay checks it before
 * putting in an animated controller. stopPlay stops whatever animation the current controller
 * holds, and attach, detach and on-screen events go to the shared proxy.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.common.MobileNetPlayConfig;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.feature.history.HistoryManager;
import cn.galbelor.zuiyouLite.ui.follow.search.complex.ComplexImageHelper;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PlaceholderDrawables;
import cn.galbelor.zuiyouLite.ui.preview.GPreviewBuilder;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.RoundShadowLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import com.facebook.drawee.backends.pipeline.Fresco;

import util.DensityUtils;
import util.ColorUtils;

import com.facebook.drawee.interfaces.DraweeController;

import sg.selsavik.R;

import app.image3.ImageSources;

import imagescale.ImageScaleType;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;

import app.postimage.PostImageLayout;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;

import screen.ScreenHelper;

public class PostViewHolderGif extends BasePostViewHolder implements PostViewHolderListener {

    /**
     * Returned by getLayout, which is static so the layout id can be read before a holder exists.
     */
    static final int LAYOUT_POST_VIEW_HOLDER_GIF = R.layout.layout_post_item_gif;

    @BindView(R.id.image_container)
    AspectRatioFrameLayout gifContainer;
    @BindView(R.id.image_container_wrap)
    RoundShadowLayout imageContainerWrap;
    @BindView(R.id.image_view)
    SimpleDraweeView gifView;
    @BindView(R.id.gif_icon)
    ImageView gifIcon;
    @BindView(R.id.webImageViewCover)
    WebImageView webImageViewCover;
    @BindView(R.id.gif_mask)
    View gifMask;

    /**
     * Reset to false at the start of each handleOriImgSize call and set true only at its end after
     * a GIF or GIF-MP4 image has been bound; autoPlay returns early while it is false.
     */
    private boolean needAutoPlay = false;

    public PostViewHolderGif(View itemView, Activity fromActivity) {
        super(itemView, fromActivity);
    }

    @Override
    public View getMediaContainer() {
        return gifContainer;
    }

    @Override
    public void initImageView(final PostDataBean post, String postCardInnerPosition, String topicName) {
        // Posts with a null or empty image list only hide the container; needAutoPlay keeps
        // whatever value the previous bind left.
        if (post.images != null && !post.images.isEmpty()) {
            handleOriImgSize(post);
        } else {
            gifContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 处理原图的尺寸
     */
    private void handleOriImgSize(final PostDataBean post) {
        needAutoPlay = false;
        // Only the first image is shown; any images after index 0 are ignored by this holder.
        final ServerImageBean image = post.images.get(0);
        if (image.imageIsGifMp4() || image.imageIsGif()) {

            gifContainer.setVisibility(View.VISIBLE);

            float ratio = 1.0f;
            // Unknown or zero dimensions fall back to a square ratio of 1, which also avoids
            // dividing by a zero height.
            if (image.height > 0 && image.width > 0) {
                ratio = image.width * 1.0f / image.height;
            }

            int height = 0;
            int width = 0;
            // Ratios under 1.334 get a fixed height of three quarters of the screen width, with
            // the ratio raised to at least 0.75. Wider images get the full screen width, with the
            // ratio clamped to 1.77..2.5. On a 1080 px screen, a 300x600 image (ratio 0.5) gets
            // height 810, ratio 0.75 and width 607. A 1200x800 image (ratio 1.5) gets width 1080,
            // ratio 1.77 and height 610.
            if (ratio < 1.334) {
                height = (int) (DensityUtils.getScreenWidth() * 0.75f);
                if (ratio < 0.75f) {
                    ratio = 0.75f;
                }
                gifContainer.setResizeMode(2);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                gifContainer.setLayoutParams(layoutParams);
                gifContainer.setAspectRatio(ratio);
                width = (int) (height * ratio);
            } else {
                width = DensityUtils.getScreenWidth();
                if (ratio < 1.77f) {
                    ratio = 1.77f;
                }
                if (ratio > 2.5f) {
                    ratio = 2.5f;
                }
                gifContainer.setResizeMode(1);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                gifContainer.setLayoutParams(layoutParams);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                gifContainer.setAspectRatio(ratio);
                height = (int) (width / ratio);
            }

            // On the detail page the decode size is the computed box, capped by the image's own
            // width and height when they are known. A 600x300 image gets a 1080x540 box on a 1080
            // px screen and decodes at 600x300. Other sources just set the URI of source type 0.
            if ("postdetail".equals(fromType)) {
                buildDetailGifShow(image, image.width > 0 ? Math.min(width, image.width) : width, image.height > 0 ? Math.min(height, image.height) : height);
            } else {
                gifView.setImageURI(ImageSources.createImageSource(image.id, image, 0).getUrl());
            }
            // This is set after buildDetailGifShow has read the flag, so the detail controller is
            // always built with auto-play off; the flag then lets later autoPlay calls run.
            needAutoPlay = true;
            // Applied after the detail path puts in a fresh hierarchy, so the placeholder goes
            // onto whichever hierarchy is current.
            gifView.getHierarchy().setPlaceholderImage(PlaceholderDrawables.getPlaceholder());
            gifView.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model));
            gifContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Rect rect = new Rect();
                    gifContainer.getGlobalVisibleRect(rect);
                    Rect ninePatchRect = new Rect(rect);
                    // The item view's context must be an Activity here and an AppCompatActivity
                    // for GPreviewBuilder below; otherwise the casts throw ClassCastException.
                    Window win = ((Activity) itemView.getContext()).getWindow();
                    // On a window with a notch, the preview's start rectangle is moved up by the
                    // notch height; working on the copy leaves rect unchanged.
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
                    boolean isGifType = image.imageIsGif() || image.imageIsGifMp4();
                    GPreviewBuilder.create((AppCompatActivity) itemView.getContext())
                            .setImagePaths(infos)
                            .setPost(post)
                            .setPostId(post.postId)
                            .setPosition(0)
                            .setDrag(true)
                            .setSingleFling(true)
                            .setIndicatorType(GPreviewBuilder.IndicatorType.Number)
                            .startAndTrack(image.id,
                                    post.getId(),
                                    0,
                                    post.getTopicId(),
                                    1,
                                    PostViewHolderFactory.getPostListTag(fromType, navigatorTag),
                                    "post", isGifType);
                    // Every tap that opens the preview also records the post in history under the
                    // current source.
                    HistoryManager.INSTANCE.saveHistory(post, fromType);
                }
            });
            gifContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onPostLongPress(post);
                    // Returning true consumes the long press, so the container's click listener
                    // does not also fire.
                    return true;
                }
            });


            gifIcon.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model_icon));

            // The clamped ratio stays below 1.334 in the first sizing branch and is at least 1.77
            // in the second, so this test picks the same branch as the sizing step. Only that
            // first branch gets a 50x50 box-blurred copy of the source as a cover (1 iteration,
            // radius 30).
            if (ratio < 1.334) {
                String thumbUrl = ImageSources.createImageSource(image.id, image, 0).getUrl();
                webImageViewCover.setVisibility(View.VISIBLE);
                ImageRequest cutImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(thumbUrl))
                        .setResizeOptions(new ResizeOptions(50, 50))
                        .setPostprocessor(new IterativeBoxBlurPostProcessor(1, 30)).build();
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(cutImageRequest)
                        .build();
                webImageViewCover.setController(controller);
            } else {
                webImageViewCover.setVisibility(View.GONE);
            }

            // Search and ordinary list sources reflow the image through their helpers, left-align
            // the wrapper with a 15 dp margin, hide the blurred cover and show the mask. These
            // rules are added to the wrapper's existing params, and nothing in this method removes
            // them. On the detail page none of this runs, so the cover keeps its earlier state and
            // the mask stays hidden.
            gifMask.setVisibility(View.GONE);
            if (ComplexImageHelper.isSearchSource(fromType)) {
                // 复合搜索图片展示
                ComplexImageHelper.sizeImageView(gifContainer, gifView, image);
                RelativeLayout.LayoutParams wrapLayoutParams = (RelativeLayout.LayoutParams) imageContainerWrap.getLayoutParams();
                wrapLayoutParams.leftMargin = DensityUtils.dp2px(15f);
                wrapLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                webImageViewCover.setVisibility(View.GONE);
                gifMask.setVisibility(View.VISIBLE);
            } else {
                if (!"postdetail".equals(fromType)) {
                    PostImageLayout.bindDraweeImage(gifContainer, gifView, image);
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
     * Builds the detail-page controller. Source type 0 is the low-res request shown first, and
     * source type 2 is the full request, decoded no larger than maxWidth x maxHeight with
     * preview-frame decoding off. The full request is also prefetched to disk cache. A fresh
     * hierarchy with the DETAIL scale type replaces the view's current one before the controller
     * is set.
     */
    private void buildDetailGifShow(ServerImageBean image, int maxWidth, int maxHeight) {
        ImageRequest gifThumbImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(ImageSources.createImageSource(image.id, image, 0).getUrl()))
                .setRotationOptions(RotationOptions.autoRotate())
                .setProgressiveRenderingEnabled(false)
                .build();
        ImageRequest gifImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(ImageSources.createImageSource(image.id, image, 2).getUrl()))
                .setRotationOptions(RotationOptions.autoRotate())
                .setProgressiveRenderingEnabled(false).setResizeOptions(new ResizeOptions(maxWidth, maxHeight))
                .setImageDecodeOptions(ImageDecodeOptions.newBuilder().setDecodePreviewFrame(false)
                        .build())
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(gifThumbImageRequest)
                .setImageRequest(gifImageRequest)
                .setRetainImageOnFailure(true)
                .setAutoPlayAnimations(needAutoPlay)
                .setOldController(gifView.getController())
                .build();

        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(gifView.getResources());
        GenericDraweeHierarchy hierarchy = builder.build();
        hierarchy.setActualImageScaleType(ImageScaleType.DETAIL);
        Fresco.getImagePipeline().prefetchToDiskCache(gifImageRequest, gifView.getContext());
        gifView.setHierarchy(hierarchy);
        gifView.setController(controller);
    }


    /**
     * 设置自动播放动画
     */
    @Override
    public void autoPlay(final PostDataBean data, boolean force) {
        // Does nothing for null data, an empty image list, a holder without a bound GIF
        // (needAutoPlay false) or a null first image.
        if (data != null && data.images != null && data.images.size() != 0) {

            if (!needAutoPlay) {
                return;
            }
            final ServerImageBean image = data.images.get(0);
            if (image == null) {
                return;
            }
            // Runs only when the network play setting allows auto-play or the caller forces it.
            // The animated source type 3 is the main request, source type 0 is shown first while
            // it loads, and playback starts once the animation is ready.
            if (MobileNetPlayConfig.getInstance().shouldAutoPlay() || force) {
                String gifUrl = ImageSources.createImageSource(image.id, image, 3).getUrl();

                String orignUrl = ImageSources.createImageSource(image.id, image, 0).getUrl();
                ImageRequest gifImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(gifUrl))
                        .setRotationOptions(RotationOptions.autoRotate())
                        .setProgressiveRenderingEnabled(false).build();

                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setLowResImageRequest(ImageRequest.fromUri(orignUrl))
                        .setImageRequest(gifImageRequest)
                        .setRetainImageOnFailure(true)
                        .setOldController(gifView.getController())
                        .build();

                // A fresh hierarchy with a loading progress bar and the AUTO_PLAY scale type
                // replaces the current one, so the placeholder set during binding is not carried
                // over.
                GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(gifView.getResources());
                GenericDraweeHierarchy hierarchy = builder.setProgressBarImage(R.drawable.draw_loading, ImageScaleType.LOADING).build();
                hierarchy.setActualImageScaleType(ImageScaleType.AUTO_PLAY);
                gifView.setHierarchy(hierarchy);
                gifView.setController(controller);
            }
        }
    }

    @Override
    public void preload() {

    }

    /**
     * Stops the animation held by the current controller, if any; getAnimatable may return null
     * before an animated image has loaded. Any exception from getAnimatable or stop is printed and
     * swallowed, so callers never see it.
     */
    @Override
    public void stopPlay(PostDataBean data) {
        if (gifView == null) {
            return;
        }
        if (gifView.getController() != null) {
            try {
                Animatable animatable = gifView.getController().getAnimatable();
                if (animatable != null) {
                    animatable.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static int getLayout() {
        return LAYOUT_POST_VIEW_HOLDER_GIF;
    }


    @Override
    public void onShowingInScreen(int scrollState) {
        // Events are dropped when no attach/detach proxy has been set.
        if (mViewAttchDetachProxy != null) {
            mViewAttchDetachProxy.onShowingInScreen(scrollState);
        }
    }

    @Override
    public void onViewAttachedToWindow(IPostViewHolder holder) {
        if (mViewAttchDetachProxy != null) {
            mViewAttchDetachProxy.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(IPostViewHolder holder) {
        if (mViewAttchDetachProxy != null) {
            mViewAttchDetachProxy.onViewDetachedFromWindow(holder);
        }
        // The like animation is cancelled and hidden on detach, so it is neither running nor
        // visible when the view is attached again.
        if (mLikeAnimationView != null) {
            if (mLikeAnimationView.isAnimating()) {
                mLikeAnimationView.cancelAnimation();
            }
            mLikeAnimationView.setVisibility(View.GONE);
        }
    }

}
