/*
 * Shows one image post as a page of the status detail list: bindItem fills the drag layout, top
 * bar, action bar, caption and a Fresco image, and the holder then acts as the PostActions and
 * MediaDownloadListener target for that post. Selection through onSelectHolder reads and clears
 * the shared StatusDetailState.selectPending flag, so only the first holder selected after it is
 * set plays the enter animation and announces itself on LiveDataBus. mediaId, set when the image
 * is bound, filters download callbacks and drives the action bar's download state. Closing runs a
 * fade-out whose start and end post drag-out and finish events for the surrounding screen.
 */
package cn.galbelor.zuiyouLite.status.detail.single;


import livebus.LiveDataBus;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.status.detail.StatusDetailActions;
import cn.galbelor.zuiyouLite.status.detail.StatusDetailState;
import cn.galbelor.zuiyouLite.status.event.EventOnDragEnd;
import cn.galbelor.zuiyouLite.status.event.EventOnFinishStatusDetail;
import cn.galbelor.zuiyouLite.status.event.EventOnLoadFirstHolder;
import cn.galbelor.zuiyouLite.status.event.EventOnStartDragOut;
import cn.galbelor.zuiyouLite.status.widget.ArcProgressView;
import cn.galbelor.zuiyouLite.status.widget.StatusDetailAnimLayout;
import cn.galbelor.zuiyouLite.status.widget.StatusDetailOperateView;
import cn.galbelor.zuiyouLite.status.widget.StatusDetailTopBar;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;
import cn.galbelor.zuiyouLite.ui.preview.wight.SmoothScaleImageView;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

import com.facebook.drawee.backends.pipeline.Fresco;

import app.postview.PostActions;

import app.player3.VideoPlayer;

import util.DensityUtils;

import com.facebook.drawee.interfaces.DraweeController;

import sg.selsavik.R;

import app.image3.ImageSources;

import transfer.MediaDownloadUtil;
import app.transfer.MediaDownloadListener;

import mediastate.PostInfo;

import com.facebook.drawee.drawable.ScalingUtils.ScaleType;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import com.facebook.imagepipeline.common.RotationOptions;

public class HolderStatusDetailSingle extends RecyclerView.ViewHolder implements PostActions, MediaDownloadListener {

    public static final int LAYOUT = R.layout.layout_status_detail_holder_single;
    // 显示区域高宽比
    private final static float ASPECT_WIDTH = 1f * (DensityUtils.getScreenHeight() - DensityUtils.dp2px(48f)) / DensityUtils.getScreenWidth();

    /**
     * Set by bindItem; while null, postId returns 0 and the download-state refresh in
     * onSelectHolder is skipped.
     */
    private PostDataBean postData;
    /**
     * Copy of StatusDetailState.selectPending taken in onSelectHolder; it also picks the low-res
     * prefetch request and the source strings sent with download and share reports.
     */
    private boolean firstLoad;
    /**
     * Download id of the first image, set in initImageShow; it stays 0 until an image is bound.
     */
    private long mediaId;

    /**
     * Kept so a second close request while the fade is running can be detected and dropped.
     */
    private AnimatorSet finishAnim;

    private StatusDetailAnimLayout animLayout;
    private View imageContainer;
    private SmoothScaleImageView imageView;
    private ArcProgressView progressView;
    private View shadowTop;
    private View shadowBottom;
    private StatusDetailTopBar topBar;
    private StatusDetailOperateView operateView;
    private TextView contentView;

    public HolderStatusDetailSingle(@NonNull View itemView) {
        super(itemView);
        animLayout = itemView.findViewById(R.id.detail_single_drag);
        imageContainer = itemView.findViewById(R.id.detail_single_image_container);
        imageView = itemView.findViewById(R.id.detail_single_image);
        progressView = itemView.findViewById(R.id.detail_single_loading);
        shadowTop = itemView.findViewById(R.id.detail_single_shadow_top);
        shadowBottom = itemView.findViewById(R.id.detail_single_shadow_bottom);
        topBar = itemView.findViewById(R.id.detail_single_top_bar);
        operateView = itemView.findViewById(R.id.detail_single_operate_view);
        contentView = itemView.findViewById(R.id.detail_single_content);
    }

    /**
     * Null input is ignored and leaves the previous binding in place. initImageShow runs last and
     * sets mediaId, which the click listener and download callbacks read later.
     */
    public void bindItem(PostDataBean target) {
        if (target == null) return;

        this.postData = target;

        initDragLayout();
        initFunViewShow();
        initContentShow();
        initImageShow();
    }

    @Override
    public void onSelectHolder() {
        // 暂停视频
        VideoPlayer.getController().pause();
        // Taking the shared flag and clearing it means only the first holder selected after the
        // flag is set plays the enter animation and posts the first-holder event.
        firstLoad = StatusDetailState.selectPending;
        if (firstLoad) {
            StatusDetailState.selectPending = false;
            LiveDataBus.get().with("event_on_load_first_holder").setValue(new EventOnLoadFirstHolder(this));
            if (animLayout != null) {
                animLayout.playEnterAnim();
            }
        }

        // When no cached download for this media is resumed, the state comes from the post: 2 with
        // progress 100 if the video is already downloaded, otherwise 0 with 0.
        if (!MediaDownloadUtil.tryResumeCachedDownload(mediaId, this)) {
            if (postData != null) {
                boolean download = postData.isVideoDownloaded(mediaId);
                if (operateView != null) {
                    operateView.setDownloadState(download ? 2 : 0, download ? 100 : 0);
                }
            }
        }
    }

    @Override
    public void onReleaseHolder() {
    }

    @Override
    public long postId() {
        return postData == null ? 0 : postData.postId;
    }

    @Override
    public void refreshPostShow(int type, Object... params) {
        // Only type 1 is handled; params must hold at least two Integers, with params[1] passed as
        // the first argument and params[0] == 1 as the flag, or the casts and indexing throw.
        if (type != 1) return;
        if (operateView != null) {
            operateView.setLikeState((Integer) params[1], ((Integer) params[0]).intValue() == 1);
        }
    }

    @Override
    public void refreshFollowStatus(long memberId, int status) {
        // Follow updates for any other member are ignored.
        if (postData != null && postData.getMemberId() == memberId) {
            if (topBar != null) {
                topBar.setFollowStatus(status);
            }
        }
    }

    @Override
    public void download() {
        // Uses operateView for its context; postData and mediaId are read at call time, so the
        // values from the latest bind are used.
        MediaDownloadUtil.downloadWithoutDialog(operateView.getContext(), postData, mediaId, this);
    }

    @Override
    public void animationFinish() {
        // A close request while the fade is running returns early, so each run posts the finish
        // event once.
        if (finishAnim != null && finishAnim.isRunning()) return;

        // Fades the whole drag layout from opaque to transparent over 300 ms; the listener posts
        // drag-out at the start and finish at the end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(animLayout, "alpha", 1f, 0f);
        finishAnim = new AnimatorSet();
        finishAnim.playTogether(animator);
        finishAnim.setDuration(300);
        finishAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                LiveDataBus.get().with("event_on_start_drag_out").setValue(new EventOnStartDragOut());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LiveDataBus.get().with("event_on_finish_status_detail").setValue(new EventOnFinishStatusDetail());
            }
        });

        finishAnim.start();
    }

    @Override
    public void onLoadProgress(long mediaId, int progress) {
        // Events for other media ids are dropped, so only this post's download moves the action
        // bar; progress is shown as state 1.
        if (this.mediaId != mediaId) return;
        if (operateView != null) {
            operateView.setDownloadState(1, progress);
        }
    }

    @Override
    public void onSuccess(long mediaId) {
        if (this.mediaId != mediaId) return;
        if (operateView != null) {
            // State 2 with 100 matches what onSelectHolder shows for an already downloaded video.
            operateView.setDownloadState(2, 100);
        }
    }

    @Override
    public void onFailure(long mediaId) {
        if (this.mediaId != mediaId) return;
        if (operateView != null) {
            // Failure shows state 3 and resets the progress to 0.
            operateView.setDownloadState(3, 0);
        }
    }

    private void initDragLayout() {
        animLayout.setContentView(imageContainer);
        animLayout.setOnTransformListener(new StatusDetailAnimLayout.OnTransformListener() {
            @Override
            public void onTransformEnd() {
                LiveDataBus.get().with("event_on_drag_end").setValue(new EventOnDragEnd());
                // At drag end a download starts when StatusDetailState marks loading and the
                // download alert has not been shown.
                if (StatusDetailState.loading && !StatusDetailState.downloadAlertShown) {
                    download();
                }
                // Shadows are hidden while the content is being transformed and shown again once
                // the transform ends.
                if (getShadowTop(HolderStatusDetailSingle.this) != null) {
                    getShadowTop(HolderStatusDetailSingle.this).setVisibility(View.VISIBLE);
                }
                if (getShadowBottom(HolderStatusDetailSingle.this) != null) {
                    getShadowBottom(HolderStatusDetailSingle.this).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTransformStart() {
                if (getShadowTop(HolderStatusDetailSingle.this) != null) {
                    getShadowTop(HolderStatusDetailSingle.this).setVisibility(View.GONE);
                }
                if (getShadowBottom(HolderStatusDetailSingle.this) != null) {
                    getShadowBottom(HolderStatusDetailSingle.this).setVisibility(View.GONE);
                }
            }
        });

        // Without shared view info, or with info but no bounds, the thumb rectangle is left unset.
        ImageViewInfo viewInfo = StatusDetailState.viewInfo;
        if (viewInfo == null) return;
        if (viewInfo.getBounds() != null) {
            animLayout.setThumbRect(StatusDetailState.viewInfo.getBounds());
        }
    }

    private void initFunViewShow() {
        topBar.setTopBarShow(postData.member);
        // Tapping the top bar runs the same fade-out close as animationFinish.
        topBar.setTopBarClickListener(this::animationFinish);

        operateView.setOperateShow(postData);
        // Function codes: 1 toggles like or asks for login, 2 reports a share, 3 shares, 4 starts
        // the download and posts a PostInfo whose last field is status_tab on the first-loaded
        // holder and status_tab_detail otherwise; other codes do nothing.
        operateView.setOperateClickListener(function -> {
            switch (function) {
                case 1: {
                    StatusDetailActions.toggleLikeOrLogin(operateView.getContext(), postData);
                    break;
                }
                case 3: {
                    StatusDetailActions.sharePost(operateView.getContext(), postData);
                    break;
                }
                case 2: {
                    StatusDetailActions.reportShare(operateView.getContext(), postData, mediaId, firstLoad);
                    break;
                }
                case 4: {
                    download();
                    LiveDataBus.get().with("event_on_detail_start_download").setValue(new PostInfo(postData.postId, "status_tab_detail1", firstLoad ? "status_tab" : "status_tab_detail"));
                    break;
                }
            }
        });
    }

    private void initContentShow() {
        // Null and empty captions both hide the text view.
        String content = TextUtils.isEmpty(postData.content) ? null : postData.content;
        if (content == null) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
    }

    private void initImageShow() {
        List<ServerImageBean> images = postData.images;
        // Only the first image is shown; a post with no images returns here and leaves mediaId and
        // the image view unchanged.
        ServerImageBean target = (images == null || images.isEmpty()) ? null : postData.images.get(0);
        if (target == null) return;

        mediaId = postData.getDownloadMediaId(target.id);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageSize(target.width, target.height);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(ImageSources.createImageSource(target.id, target, 3).getUrl()))
                .setRotationOptions(RotationOptions.autoRotate())
                .setProgressiveRenderingEnabled(false)
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setLowResImageRequest(firstLoad ? StatusDetailState.prefetchRequest : null)
                .setImageRequest(request)
                .setRetainImageOnFailure(true)
                .setOldController(imageView.getController())
                .build();
        // The loading view's drawable becomes the Drawee progress bar, so load progress is drawn
        // by Fresco centred inside the view.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(imageView.getResources())
                .setProgressBarImage(progressView.getSupportDrawable(), ScaleType.CENTER_INSIDE)
                .build();
        hierarchy.setActualImageScaleType(ScaleType.FIT_CENTER);
        // Warms the bitmap cache with the same request the controller uses.
        Fresco.getImagePipeline().prefetchToBitmapCache(request, imageView.getContext());
        imageView.setHierarchy(hierarchy);
        imageView.setController(controller);
        // Height over width, with 1 when the width is 0. A 1000x3000 image gives 3 > 1.64, so
        // scale = 1 + 3 - 1.64 ≈ 2.36; a square image gives 1 and keeps scale 1.
        float imageAspectRatio = target.width == 0 ? 1f : 1f * target.height / target.width;
        float scale = 1f;
        if (imageAspectRatio > ASPECT_WIDTH) {
            scale = 1 + imageAspectRatio - ASPECT_WIDTH;
        }
        if (scale < 1f) {
            scale = 1f;
        }
        imageView.setScale(scale);
    }

    /**
     * Static accessors used by the transform listener in initDragLayout to reach the shadow views.
     */
    public static View getShadowTop(HolderStatusDetailSingle holder) {
        return holder.shadowTop;
    }

    public static View getShadowBottom(HolderStatusDetailSingle holder) {
        return holder.shadowBottom;
    }
}
