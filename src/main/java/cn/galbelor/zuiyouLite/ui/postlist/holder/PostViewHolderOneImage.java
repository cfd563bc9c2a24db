/*
 * Binds a post with a single image into a card. initImageView hides the image container when the
 * post has no images; otherwise it passes the first image to handleOriImgSize. That method sizes
 * the container from the image's width-to-height ratio and loads the picture, through a hand-built
 * Fresco controller on "postdetail" and a sized web source elsewhere. It then picks the crop mode,
 * shows a blurred cover for extreme ratios and flags long images. Taps on the container pass
 * through handleWebImageDoubleClick, which tells a double tap (like) from a single tap (opens the
 * preview). Attach and detach events are forwarded to mViewAttchDetachProxy.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;

import android.app.Activity;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.feature.history.HistoryManager;
import cn.galbelor.zuiyouLite.json.config.ImageLoadConfig;
import cn.galbelor.zuiyouLite.ui.follow.search.complex.ComplexImageHelper;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PlaceholderDrawables;
import cn.galbelor.zuiyouLite.ui.preview.GPreviewBuilder;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import app.image3.ImageSources;
import app.postimage.PostImageLayout;
import app.stats2.FeedViewClickLogger;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import screen.ScreenHelper;

import java.util.ArrayList;
import java.util.List;

import com.facebook.drawee.backends.pipeline.Fresco;

import util.ColorUtils;
import util.DensityUtils;

import com.facebook.drawee.interfaces.DraweeController;

import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;

import sg.selsavik.R;

import imagescale.ImageScaleType;

import com.facebook.drawee.interfaces.DraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.common.ResizeOptions;

/**
 * Holder for feed and detail cards whose post carries exactly one displayed image; any further
 * images in the list are ignored.
 */
public class PostViewHolderOneImage extends BasePostViewHolder implements PostViewHolderListener {


    /**
     * Returned by getLayout() for the factory that inflates this holder.
     */
    final static int LAYOUT_POST_VIEW_HOLDER_ONE_IMAGE = R.layout.layout_post_item_one_image;

    //阈值：图片高宽比超过屏幕高宽比的1.1875倍时，从左上角开始裁剪显示
    private static final float _DEFAULT = 1.1875f;

    //卡片宽高比值不高于此值时标记为长图
    final static float WH_SCALE_LIMIT_2_5 = 0.445f;

    //卡片宽高比值低于此值时按此比例固定高度显示
    final static float WH_SCALE_LIMIT_3_4 = 0.75f;
    //卡片支持的最高宽高比值，高于这个值按此比例显示
    final static float WH_SCALE_LIMIT_16_9 = 1.778f;

    /**
     * These views are filled by PostViewHolderOneImage_ViewBinding and cleared again by its
     * unbind().
     */
    @BindView(R.id.post_holder_image_wrap)
    LinearLayout imageContainerWrap;
    @BindView(R.id.post_holder_image_container)
    AspectRatioFrameLayout imageContainer;
    @BindView(R.id.post_holder_one_image)
    WebImageView webImageView;
    @BindView(R.id.post_holder_one_image_cover)
    WebImageView webImageViewCover;
    @BindView(R.id.post_holder_longpic_icon)
    ImageView longPicTag;

    /**
     * Main-looper handler that holds the delayed single-tap runnable, so a second tap can cancel
     * it with removeCallbacksAndMessages.
     */
    private Handler mClickHandler = new Handler(Looper.getMainLooper());
    /**
     * Wall-clock time of the last tap that scheduled a single tap; it is reset to 0 after a double
     * tap so a third quick tap starts a new sequence.
     */
    private long mLastTime = 0;

    public PostViewHolderOneImage(View itemView, Activity activity) {
        // initCover reads longPicTag, so the views must already be bound when super returns.
        super(itemView, activity);
        initCover();
    }

    private void initCover() {
        int tintColor = ColorUtils.getColor(R.color.layer_cover_skin_model_icon);
        longPicTag.setColorFilter(tintColor);
    }

    @Override
    public void initContentView(PostDataBean postDataBean) {
        super.initContentView(postDataBean);
    }

    /**
     * Used only on the "postdetail" path. It replaces the view's hierarchy with a fresh
     * CENTER_CROP one, which is why handleOriImgSize sets scale type and placeholder after calling
     * this: done earlier, those settings would land on the discarded hierarchy.
     */
    private void buildDetailImageShow(ServerImageBean imageBean, int width, int height) {
        // The resized request carries width and height, which handleOriImgSize has already clamped
        // to the image's real size.
        Uri loadingUri = Uri.parse(ImageSources.createImageSource(imageBean.id, imageBean, 2).url());
        ImageRequest loadingRequestBuilder = ImageRequestBuilder.newBuilderWithSource(loadingUri)
                .setRotationOptions(RotationOptions.autoRotate())
                .setProgressiveRenderingEnabled(false)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();

        Uri highUri = Uri.parse(ImageSources.createImageSource(imageBean.id, imageBean, 0).url());
        ImageRequest highRequestBuilder = ImageRequestBuilder.newBuilderWithSource(highUri)
                .setRotationOptions(RotationOptions.autoRotate())
                .setProgressiveRenderingEnabled(false)
                .build();


        // The resized request is the main image, and the unresized one is attached as the low-res
        // request.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(highRequestBuilder)
                .setImageRequest(loadingRequestBuilder)
                .setAutoPlayAnimations(true)
                .setOldController(webImageView.getController())
                .build();

        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(webImageView.getResources()).build();
        hierarchy.setActualImageScaleType(ImageScaleType.CENTER_CROP);

        // Warms the disk cache with the same resized request the controller will issue.
        Fresco.getImagePipeline().prefetchToDiskCache(loadingRequestBuilder, webImageView.getContext());
        webImageView.setHierarchy(hierarchy);
        webImageView.setController(controller);
    }

    @Override
    public void autoPlay(PostDataBean data, boolean isVisibleToUser) {

    }

    @Override
    public void initImageView(final PostDataBean postDataBean, String fromTypeOut, String imgType) {

        Log.d("pvh_debug", "------image from type " + fromTypeOut);
        if (postDataBean.images != null && !postDataBean.images.isEmpty()) {
            handleOriImgSize(postDataBean);
        } else {
            imageContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the image's height/width against the screen's height/width times 1.1875. With a
     * screen ratio of 2.0 the limit is 2.375, so 1000x2000 (2.0) returns true while 1000x3000
     * (3.0) returns false. A zero width gives Infinity or NaN, both of which return false.
     */
    private boolean smallerThanScreenRatio(int width, int height) {
        float ratio = height * 1.0f / width;
        float limit = getScreen_H_W() * _DEFAULT;
        return ratio <= limit;
    }

    @Override
    public void stopPlay(PostDataBean postDataBean) {
    }

    @Override
    public View getMediaContainer() {
        return this.imageContainer;
    }

    /**
     * Order matters here: the size branch sets the container layout before loading, and the later
     * search or list helpers may resize it again.
     */
    private void handleOriImgSize(final PostDataBean postDataBean) {

        final ServerImageBean image = postDataBean.images.get(0);
        //初始化
        imageContainer.setVisibility(View.VISIBLE);
        //过滤有问题的图片比例
        float ratio = 1;
        // A zero or negative dimension leaves the ratio at 1, so broken sizes are laid out as a
        // square through the middle branch.
        if (image.height > 0 && image.width > 0) {
            ratio = image.width * 1.0f / image.height;
        }

        int imageRealWidth = image.width;
        int imageRealHeight = image.height;

        int reqWidth;
        int reqHeight;

        // On a 1080 px screen, a tall image (ratio < 0.75) gets height 1080/0.75 = 1440 and width
        // 1440*0.75 = 1080. A ratio of 1.2 gets 1080x900. A ratio of 2.5 is capped to 1080x607.
        if (ratio < WH_SCALE_LIMIT_3_4) {
            reqHeight = (int) (DensityUtils.getScreenWidth() / WH_SCALE_LIMIT_3_4);
            imageContainer.setResizeMode(2);
            imageContainer.setAspectRatio(WH_SCALE_LIMIT_3_4);
            LinearLayout.LayoutParams containerLayoutParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    reqHeight);
            imageContainer.setLayoutParams(containerLayoutParam);
            reqWidth = (int) (reqHeight * WH_SCALE_LIMIT_3_4);
        } else if (ratio < WH_SCALE_LIMIT_16_9) {
            reqWidth = DensityUtils.getScreenWidth();
            imageContainer.setResizeMode(1);
            imageContainer.setAspectRatio(ratio);
            LinearLayout.LayoutParams containerLayoutParam = new LinearLayout.LayoutParams(
                    reqWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imageContainer.setLayoutParams(containerLayoutParam);
            reqHeight = (int) (reqWidth / ratio);
        } else {
            reqWidth = DensityUtils.getScreenWidth();
            imageContainer.setResizeMode(1);
            imageContainer.setAspectRatio(WH_SCALE_LIMIT_16_9);
            LinearLayout.LayoutParams containerLayoutParam = new LinearLayout.LayoutParams(
                    reqWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imageContainer.setLayoutParams(containerLayoutParam);
            reqHeight = (int) (reqWidth / WH_SCALE_LIMIT_16_9);
        }

        // On the detail path the request is clamped to the real pixels. For an 800x600 image the
        // middle branch yields 1080x810, which is clamped to 800x600. Non-positive real sizes
        // leave the computed values unchanged.
        if ("postdetail".equals(fromType)) {
            reqHeight = imageRealHeight > 0 ? Math.min(reqHeight, imageRealHeight) : reqHeight;
            reqWidth = imageRealWidth > 0 ? Math.min(reqWidth, imageRealWidth) : reqWidth;
            buildDetailImageShow(image, reqWidth, reqHeight);
        } else {
            webImageView.setWebImage(ImageSources.createSizedSource(image.id, image, 0, ImageLoadConfig.Companion.getType()));
        }

        // Tall images beyond the screen-based limit use a focus crop at (0,0), so the top-left
        // part stays visible instead of the middle.
        if (smallerThanScreenRatio(image.width, image.height)) {
            webImageView.getHierarchy().setActualImageScaleType(ImageScaleType.CENTER_CROP);
        } else {
            webImageView.getHierarchy().setActualImageScaleType(ImageScaleType.FOCUS_CROP);
            webImageView.getHierarchy().setActualImageFocusPoint(new PointF(0.0f, 0.0f));
        }

        webImageView.getHierarchy().setPlaceholderImage(PlaceholderDrawables.getPlaceholder());
        webImageView.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model));

        // Every tap goes through the double-tap detector rather than opening the preview directly.
        imageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleWebImageDoubleClick(postDataBean, image);
            }
        });

        imageContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onPostLongPress(postDataBean);
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });

        // 比例超出范围时展示模糊背景
        if (ratio < 0.75f || ratio > WH_SCALE_LIMIT_16_9) {
            // The blurred backdrop decodes the full source at 50x50 and box-blurs it (1 iteration,
            // radius 30). It stays visible only when neither branch below runs, that is when
            // fromType is "postdetail" and not a search source.
            String coverUrl = ImageSources.createImageSource(image.id, image, 0).url();
            webImageViewCover.setVisibility(View.VISIBLE);
            ImageRequest builder = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(coverUrl))
                    .setResizeOptions(new ResizeOptions(50, 50))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(1, 30))
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(builder)
                    .build();
            webImageViewCover.setController(controller);
        } else {
            webImageViewCover.setVisibility(View.GONE);
        }

        // Both branches override the earlier sizing with their helper and left-align the wrap with
        // a 15 dp margin. The cast requires imageContainerWrap's parent to be a RelativeLayout.
        if (ComplexImageHelper.isSearchSource(fromType)) {
            ComplexImageHelper.sizeWebImage(imageContainer, webImageView, image);
            //靠左显示
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imageContainerWrap.getLayoutParams();
            param.leftMargin = DensityUtils.dp2px(15.0f);
            param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            webImageViewCover.setVisibility(View.GONE);
        } else if (!"postdetail".equals(fromType)) {
            PostImageLayout.bindWebImage(imageContainer, webImageView, image);
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imageContainerWrap.getLayoutParams();
            param.leftMargin = DensityUtils.dp2px(15.0f);
            param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            webImageViewCover.setVisibility(View.GONE);
        }

        //显示长图Tag
        if (ratio <= WH_SCALE_LIMIT_2_5 && ratio > 0) {
            // For example, 1000x2500 gives 0.4 ≤ 0.445, so the icon shows. INVISIBLE, unlike GONE,
            // keeps the icon's layout space.
            longPicTag.setVisibility(View.VISIBLE);
        } else {
            longPicTag.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * First tap at t: it schedules the single tap for t+310 and stores t. A second tap before
     * t+300 cancels that runnable and posts a like instead. The 310 ms delay is just past the 300
     * ms window, so a qualifying second tap always arrives before the single tap fires.
     */
    private void handleWebImageDoubleClick(PostDataBean dataBean, ServerImageBean imageBean) {
        if ((System.currentTimeMillis() - mLastTime) < 300) {
            mLastTime = 0;
            mClickHandler.removeCallbacksAndMessages(null);
            mClickHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (postOperateView != null) {
                        postOperateView.likePostDelegate();
                    }
                }
            });
        } else {
            mClickHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The single-tap throttle uses uptime while mLastTime uses wall-clock time;
                    // each is compared only with itself.
                    long now = SystemClock.uptimeMillis();
                    // A single tap within 2000 ms of the previous accepted one, on any card, is
                    // dropped, since lastSingleClick is static.
                    if (now - lastSingleClick < SINGLE_CLICK_INTERVAL) {
                        return;
                    }
                    mClickHandler.removeCallbacksAndMessages(null);
                    lastSingleClick = now;
                    handleNormalClick(dataBean, imageBean);
                    FeedViewClickLogger.logFeedViewClick(fromType, dataBean, " Image view");
                }
            }, 310);
            mLastTime = System.currentTimeMillis();
        }
    }


    /**
     * Builds the image's on-screen rectangle as the preview's start bounds, moved up by the
     * display cutout height when there is one. The item's context must be an AppCompatActivity,
     * because it is cast both to Activity and to AppCompatActivity.
     */
    private void handleNormalClick(PostDataBean dataBean, ServerImageBean imageBean) {
        Rect rect = new Rect();
        int[] location = new int[2];
        webImageView.getLocationInWindow(location);//获取在当前窗口内的绝对坐标
        rect.left = location[0];
        rect.top = location[1];
        rect.right = rect.left + webImageView.getWidth();
        rect.bottom = rect.top + webImageView.getHeight();

        Rect bounds = new Rect(rect);
        Window window = ((Activity) itemView.getContext()).getWindow();
        int height = 0;
        if (ScreenHelper.getInstance().hasCutout(window)) {
            height = ScreenHelper.getInstance().getCutoutRect(window).height();
        }
        bounds.top = bounds.top - height;
        // The preview always receives a one-item list opened at position 0.
        ImageViewInfo linkImagePath = new ImageViewInfo(imageBean, bounds, "post");
        linkImagePath.setPostId(dataBean.getId());
        linkImagePath.setTopicId(dataBean.getTopicId());
        linkImagePath.setOwnerType(1);
        List<ImageViewInfo> urls = new ArrayList<>();
        urls.add(linkImagePath);
        boolean isGif = imageBean.imageIsGif() || imageBean.imageIsGifMp4();
        GPreviewBuilder.create((AppCompatActivity) itemView.getContext())
                .setImagePaths(urls)
                .setPost(dataBean)
                .setPostId(dataBean.postId)
                .setPosition(0)
                .setDrag(true)
                .setSingleFling(true)
                .setIndicatorType(GPreviewBuilder.IndicatorType.Number)
                .startAndTrack(
                        imageBean.id,
                        dataBean.getId(), 0,
                        dataBean.topic == null ? 0 : dataBean.topic.topicID,
                        1,
                        PostViewHolderFactory.getPostListTag(fromType, navigatorTag),
                        "post",
                        isGif);

        // Saving to history comes after the preview has been started.
        HistoryManager.INSTANCE.saveHistory(dataBean, fromType);
    }

    public static int getLayout() {
        return LAYOUT_POST_VIEW_HOLDER_ONE_IMAGE;
    }

    @Override
    public void preload() {

    }

    private static Handler handler = new Handler(Looper.getMainLooper());

    private static final int MSG_ONE_CLICK = 1001;
    private static final int MSG_DOUBLE_CLICK = 1001;
    /**
     * Minimum gap, in milliseconds, between two previews opened by single taps. Being static, it
     * applies across all instances.
     */
    private static long SINGLE_CLICK_INTERVAL = 2000;
    /**
     * Uptime of the last accepted single tap, shared by every instance of this holder.
     */
    private static long lastSingleClick = 0;

    @Override
    public void onShowingInScreen(int viewStatus) {
        // Each lifecycle callback is forwarded only when a proxy has been set; otherwise it does
        // nothing.
        if (mViewAttchDetachProxy != null) {
            mViewAttchDetachProxy.onShowingInScreen(viewStatus);
        }
    }

    @Override
    public void onViewAttachedToWindow(IPostViewHolder postViewHolder) {
        if (mViewAttchDetachProxy != null) {
            mViewAttchDetachProxy.onViewAttachedToWindow(postViewHolder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(IPostViewHolder postViewHolder) {
        if (mViewAttchDetachProxy != null) {
            mViewAttchDetachProxy.onViewDetachedFromWindow(postViewHolder);
        }
        // Detaching also stops and hides any running like animation, so a recycled holder does not
        // show it on its next post.
        if (mLikeAnimationView != null) {
            if (mLikeAnimationView.isAnimating()) {
                mLikeAnimationView.cancelAnimation();
            }
            mLikeAnimationView.setVisibility(View.GONE);
        }
    }
}
