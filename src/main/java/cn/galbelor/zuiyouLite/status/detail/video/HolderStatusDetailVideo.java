/*
 * Shows one video post inside a status-detail list and drives the shared VideoPlayer controller
 * for it. bindItem fills the cover, caption, top bar and operate bar and wires the gesture and
 * click listeners. onSelectHolder then either plays the enter animation or starts playback,
 * registers for player callbacks and restores download state. onStateChange and onProgress feed
 * player events into the playerStatus code, and refreshVideoShow turns that code into visibility
 * for the texture, seek bar, start button and completion layout. A handler hides the controls
 * three seconds after they appear during playback. onReleaseHolder ends playback, reports play
 * time and unregisters, and LiveDataBus channels carry drag, finish, download and scroll events to
 * the enclosing screen.
 */
package cn.galbelor.zuiyouLite.status.detail.video;


import livebus.LiveDataBus;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics3.StatusAnalytics;
import app.status.detail.EmptyDownloadAnimCallback;
import app.image3.ImageSources;
import videoplayer.PlayerStatusReporter;
import app.player3.VideoController;
import app.player3.VideoPlayer;
import app.postview.PostActions;
import app.push2.SafeHandler;
import transfer.MediaDownloadUtil;
import app.transfer.MediaDownloadListener;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.status.detail.StatusDetailActions;
import cn.galbelor.zuiyouLite.status.detail.StatusDetailState;
import cn.galbelor.zuiyouLite.status.detail.guide.StatusDetailDownloadAnim;
import cn.galbelor.zuiyouLite.status.event.EventOnDragEnd;
import cn.galbelor.zuiyouLite.status.event.EventOnFinishStatusDetail;
import cn.galbelor.zuiyouLite.status.event.EventOnLoadFirstHolder;
import cn.galbelor.zuiyouLite.status.event.EventOnStartDragOut;
import cn.galbelor.zuiyouLite.status.event.EventScrollToNextPost;
import cn.galbelor.zuiyouLite.status.widget.GestureListenerView;
import cn.galbelor.zuiyouLite.status.widget.StatusDetailAnimLayout;
import cn.galbelor.zuiyouLite.status.widget.StatusDetailOperateView;
import cn.galbelor.zuiyouLite.status.widget.StatusDetailTopBar;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;
import cn.galbelor.zuiyouLite.widget.listener.PressListenerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import playreport.PlayReportManager;

import mediastate.EnableFlag;
import mediastate.PostInfo;

import com.facebook.drawee.backends.pipeline.Fresco;

import util.DensityUtils;

import com.facebook.drawee.interfaces.DraweeController;

import ui.widget.SingleClick;

import imagescale.ImageScaleType;

import com.facebook.imagepipeline.common.RotationOptions;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import sg.selsavik.R;

import java.util.List;

public class HolderStatusDetailVideo extends RecyclerView.ViewHolder implements VideoController.ProgressListener, VideoController.ChangeListener, PostActions, MediaDownloadListener {

    public static final int LAYOUT = R.layout.layout_status_detail_holder_video;
    /**
     * The only message code the handler acts on; it switches playing-with-controls (20) to
     * playing-with-controls-hidden (21).
     */
    private static final int MSG_HIDE_START_SELECTED = 0;
    /**
     * Usable height is the screen height minus 48dp; tryPlayVideo gives it to videos that are
     * narrower than the screen ratio.
     */
    private static final int SCREEN_HEIGHT = DensityUtils.getScreenHeight() - DensityUtils.dp2px(48.0f);
    /**
     * Width-to-height ratio of the usable area; e.g. with a 1080 px wide screen and 1776 px usable
     * height it is about 0.61, and media with a larger ratio are fitted to the width.
     */
    private static final float SCREEN_DIVIDE = DensityUtils.getScreenWidth() * 1.0f / SCREEN_HEIGHT;

    private StatusDetailAnimLayout animLayout;
    private View rootLayout;
    private SimpleDraweeView videoCover;
    private GestureListenerView listenerView;
    private FrameLayout textureContainer;
    private View shadowTop;
    private View shadowBottom;
    private StatusDetailTopBar topBar;
    private ImageView startView;
    private View layoutComplete;
    private ImageView completeShare;
    private StatusDetailDownloadAnim animView;
    private PressListenerView pressView;
    private TextView detailContent;
    private SeekBar bottomSeek;
    private StatusDetailOperateView operateView;

    /**
     * Download media id derived from the first image; download callbacks compare against it and
     * ignore progress for any other media.
     */
    private long mediaId;

    private PostDataBean postDataBean;
    /**
     * Id of the first image; onStateChange ignores player events whose play key differs from it,
     * and play reports use it.
     */
    private long imageId;

    // 0: idle, 1: buffering, 20/21: playing with controls shown/hidden,
    // 30/31: paused with controls shown/hidden, 4: completed
    private int playerStatus;
    /**
     * Set when the start button pauses, so the next paused state skips one play report.
     */
    private boolean pauseFromClick;

    /**
     * True while the user drags the seek bar and until the player reports playing after buffering
     * or reports paused; while true, onProgress leaves the bar alone.
     */
    private boolean onSeek;

    /**
     * Copied from StatusDetailState.selectPending in onSelectHolder; chooses the source labels for
     * reports and whether the cover uses the prefetched low-res request.
     */
    private boolean firstLoad;

    /**
     * Created in onSelectHolder and nulled in onReleaseHolder, so every post to it is
     * null-checked.
     */
    private SafeHandler handler;

    /**
     * Only looks up views; listeners and content are set later by bindItem.
     */
    public HolderStatusDetailVideo(@NonNull View itemView) {
        super(itemView);

        animLayout = itemView.findViewById(R.id.detail_video_drag);
        rootLayout = itemView.findViewById(R.id.detail_video_container);
        videoCover = itemView.findViewById(R.id.detail_video_cover);
        textureContainer = itemView.findViewById(R.id.detail_video_texture_container);
        shadowTop = itemView.findViewById(R.id.detail_video_shadow_top);
        shadowBottom = itemView.findViewById(R.id.detail_video_shadow_bottom);
        listenerView = itemView.findViewById(R.id.detail_video_gesture);
        startView = itemView.findViewById(R.id.detail_video_start);
        layoutComplete = itemView.findViewById(R.id.detail_video_complete);
        completeShare = itemView.findViewById(R.id.detail_video_complete_share);
        topBar = itemView.findViewById(R.id.detail_video_top_bar);
        animView = itemView.findViewById(R.id.detail_video_download_anim);
        pressView = itemView.findViewById(R.id.detail_video_seek_listener);
        detailContent = itemView.findViewById(R.id.detail_video_content);
        bottomSeek = itemView.findViewById(R.id.detail_video_seek);
        operateView = itemView.findViewById(R.id.detail_video_operate_view);

    }

    /**
     * Sets the drag layout's content view and transform callbacks, then its thumb rectangle when
     * StatusDetailState.viewInfo has bounds.
     */
    private void initDragLayout() {
        animLayout.setContentView(rootLayout);
        animLayout.setOnTransformListener(new StatusDetailAnimLayout.OnTransformListener() {
            @Override
            public void onTransformEnd() {
                // Playback for the first selected holder starts here, once the enter or drag
                // transform has finished.
                if (postDataBean != null) {
                    tryPlayVideo(postDataBean);
                }
                // A download requested while loading runs only if the download alert has not been
                // shown yet.
                if (StatusDetailState.loading && !StatusDetailState.downloadAlertShown) {
                    download();
                }
                if (shadowTop != null) {
                    shadowTop.setVisibility(View.VISIBLE);
                }
                if (shadowBottom != null) {
                    shadowBottom.setVisibility(View.VISIBLE);
                }
                LiveDataBus.getInstance().channel("event_on_drag_end").setValue(new EventOnDragEnd());
            }

            @Override
            public void onTransformStart() {
                if (shadowTop != null) {
                    shadowTop.setVisibility(View.GONE);
                }
                if (shadowBottom != null) {
                    shadowBottom.setVisibility(View.GONE);
                }
            }
        });

        // The listener is already set above, so returning here only skips the thumb rectangle.
        ImageViewInfo imageViewInfo = StatusDetailState.viewInfo;
        if (imageViewInfo == null) {
            return;
        }
        if (imageViewInfo.getBounds() != null) {
            animLayout.setThumbRect(StatusDetailState.viewInfo.getBounds());
        }
    }

    private void initContentShow(@NonNull PostDataBean itemBean) {
        // Null and empty captions both hide the text view.
        String content = TextUtils.isEmpty(itemBean.content) ? null : itemBean.content;
        if (content == null) {
            detailContent.setVisibility(View.GONE);
        } else {
            detailContent.setVisibility(View.VISIBLE);
            detailContent.setText(content);
        }
    }

    /**
     * Wires the top bar, gesture view, start button, seek bar, operate bar, completion layout and
     * press view for this post.
     */
    private void initFunViewShow(@NonNull PostDataBean itemBean) {
        topBar.setTopBarShow(itemBean.member);
        topBar.setTopBarClickListener(this::animationFinish);

        listenerView.setOnDetectorListener(new GestureListenerView.OnDetectorListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Tap while playing with controls hidden shows them and restarts the 3 s hide
                // timer.
                if (playerStatus == 21) {
                    playerStatus = 20;
                    refreshVideoShow();
                    if (handler != null) {
                        handler.removeMessages(MSG_HIDE_START_SELECTED);
                        handler.sendEmptyMessageDelayed(MSG_HIDE_START_SELECTED, 3000L);
                    }
                    return true;
                }
                // Tap while the controls are shown hides them at once and cancels the pending
                // hide.
                if (playerStatus == 20) {
                    playerStatus = 21;
                    refreshVideoShow();
                    if (handler != null) {
                        handler.removeMessages(MSG_HIDE_START_SELECTED);
                    }
                    return true;
                }
                // Paused states toggle without a timer, so paused controls stay until the next
                // tap.
                if (playerStatus == 30) {
                    playerStatus = 31;
                    refreshVideoShow();
                    return true;
                }
                if (playerStatus == 31) {
                    playerStatus = 30;
                    refreshVideoShow();
                    return true;
                }
                // Idle (0) starts playback; completed (4) resumes through the controller.
                if (playerStatus == 0) {
                    tryPlayVideo(itemBean);
                    return true;
                }
                if (playerStatus == 4) {
                    VideoPlayer.getController().resume();
                    return true;
                }
                // Buffering (1) and any other code leave the tap unconsumed.
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onLongPress(MotionEvent e) {
                return false;
            }
        });

        // Only idle, playing-with-controls (20) and paused-with-controls (30) act; in 21 and 31
        // the button is hidden.
        startView.setOnClickListener(v -> {
            if (playerStatus == 0) {
                tryPlayVideo(postDataBean);
            } else if (playerStatus == 20) {
                // Marks the pause as user-initiated so onStateChange case 3 skips the play report.
                pauseFromClick = true;
                VideoPlayer.getController().pause();
            } else if (playerStatus == 30) {
                // The switch from 30 to 20 happens when the player reports playing; the hide timer
                // is queued here.
                VideoPlayer.getController().start();
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_HIDE_START_SELECTED, 3000L);
                }
            }
        });

        bottomSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Freezes the bar against onProgress and cancels the hide while the thumb is
                // dragged.
                onSeek = true;
                if (handler != null) {
                    handler.removeMessages(0);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar's progress value is passed straight to seekTo; onSeek stays true until
                // onStateChange sees playing after buffering or paused.
                VideoPlayer.getController().seekTo(seekBar.getProgress());
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_HIDE_START_SELECTED, 3000L);
                }
            }
        });

        operateView.setOperateShow(itemBean);
        // Index codes: 1 like or login, 2 reportShare, 3 share, 4 download.
        operateView.setOperateClickListener(index -> {
            switch (index) {
                case 1:
                    StatusDetailActions.toggleLikeOrLogin(operateView.getContext(), itemBean);
                    break;
                case 3:
                    StatusDetailActions.sharePost(operateView.getContext(), itemBean);
                    break;
                case 4:
                    download();
                    // The source label is "status_tab" for the first-loaded holder and
                    // "status_tab_detail" otherwise.
                    LiveDataBus.getInstance().channel("event_on_detail_start_download").setValue(new PostInfo(itemBean.postId, "status_tab_detail1", firstLoad ? "status_tab" : "status_tab_detail"));
                    break;
                case 2:
                    StatusDetailActions.reportShare(operateView.getContext(), itemBean, mediaId, firstLoad);
                    break;
                default:
                    break;
            }
        });

        layoutComplete.setOnClickListener(v -> {
            VideoPlayer.getController().resume();
        });
        completeShare.setOnClickListener(v -> {
            // Sharing runs only when SingleClick.isSingleClick() returns false.
            if (SingleClick.isSingleClick()) {
                return;
            }
            StatusDetailActions.sharePost(completeShare.getContext(), itemBean);
        });

        animView.setAnimEndListener(new EmptyDownloadAnimCallback());
        pressView.setOnPressListener(new PressListenerView.PressListener() {
            @Override
            public boolean onPressDown() {
                return false;
            }

            @Override
            public boolean onPressUp() {
                // Releasing a press posts EnableFlag(false) on the press-seek-bar channel.
                LiveDataBus.getInstance().channel("event_on_press_seek_bar").setValue(new EnableFlag(false));
                return false;
            }
        });
    }

    /**
     * Loads the first image as the cover and resets playback state; posts without images keep the
     * previous cover and state.
     */
    private void initVideoShow(@NonNull PostDataBean itemBean) {
        List<ServerImageBean> img = itemBean.images;
        ServerImageBean imageBean = img == null || img.isEmpty() ? null : img.get(0);
        if (imageBean == null) {
            return;
        }

        Uri uri = Uri.parse(ImageSources.createImageSource(imageBean.id, imageBean, 0).toUrl());
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setRotationOptions(RotationOptions.autoRotate())
                .setProgressiveRenderingEnabled(false)
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setLowResImageRequest(firstLoad ? StatusDetailState.prefetchRequest : null)
                .setImageRequest(request)
                .setTapToRetryEnabled(true)
                .setOldController(videoCover.getController())
                .build();
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(videoCover.getResources()).build();
        // Defaults to 1 when the height is 0, avoiding a division by zero.
        float divide = 1.0f;
        if (imageBean.height > 0) {
            divide = (float) imageBean.width / imageBean.height;
        }

        // E.g. a 1920x1080 image has ratio 1.78, above about 0.61, so it fits the width; a
        // 720x1280 image (0.56) fits the height.
        if (divide > SCREEN_DIVIDE) {
            hierarchy.setActualImageScaleType(ImageScaleType.FIT_WIDTH);
        } else {
            hierarchy.setActualImageScaleType(ImageScaleType.FIT_HEIGHT);
        }
        videoCover.setHierarchy(hierarchy);
        videoCover.setController(controller);

        // A newly bound post starts idle with no seek in progress.
        playerStatus = 0;
        onSeek = false;
        imageId = imageBean.id;
        mediaId = itemBean.getDownloadMediaId(imageId);

        if (imageBean.videoBean != null) {
            // Uses postDataBean, which bindItem assigns before calling this method.
            VideoPlayer.getController().preload2(postDataBean.getVideoPlayMapUrls());
        }

        refreshVideoShow();
    }

    /**
     * Maps playerStatus to views: texture in 20/21/30/31; seek bar in 20, 30, 4, or 1 during a
     * seek; start button in 20/30; button selected in 20, 21 and 1.
     */
    private void refreshVideoShow() {
        boolean showGroup = playerStatus == 20
                || playerStatus == 21
                || playerStatus == 31
                || playerStatus == 30;

        boolean showSeek = playerStatus == 20
                || playerStatus == 30
                || playerStatus == 4
                || (playerStatus == 1 && onSeek);

        boolean showStart = playerStatus == 20 || playerStatus == 30;
        boolean startSelected = playerStatus == 20
                || playerStatus == 21
                || playerStatus == 1;

        if (textureContainer != null) {
            textureContainer.setVisibility(showGroup ? View.VISIBLE : View.GONE);
        }
        if (bottomSeek != null) {
            // INVISIBLE keeps the bar's layout space, unlike GONE for the other views.
            bottomSeek.setVisibility(showSeek ? View.VISIBLE : View.INVISIBLE);

            // Completion forces the bar to 100.
            if (playerStatus == 4) {
                bottomSeek.setProgress(100);
            }
        }
        if (startView != null) {
            startView.setVisibility(showStart ? View.VISIBLE : View.GONE);
            startView.setSelected(startSelected);
        }
        if (layoutComplete != null) {
            if (playerStatus == 4) {
                // Tracked each time the view refreshes in the completed state, not once per
                // completion.
                StatusAnalytics.trackOverdownView(layoutComplete.getContext());
                layoutComplete.setVisibility(View.VISIBLE);
            } else {
                layoutComplete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sizes a fresh TextureView to the video's aspect ratio and starts the controller on it,
     * unless already playing or the first image has no video.
     */
    private void tryPlayVideo(@NonNull PostDataBean itemBean) {
        // Returning while playing keeps the repeated calls from onTransformEnd and onSelectHolder
        // from restarting the video.
        if (playerStatus == 21 || playerStatus == 20) {
            return;
        }
        if (textureContainer == null) {
            return;
        }

        List<ServerImageBean> img = itemBean.images;
        ServerImageBean imageBean = img == null || img.isEmpty() ? null : img.get(0);
        if (imageBean == null) {
            return;
        }
        if (imageBean.videoBean == null) {
            return;
        }

        float divide = 1.0f;
        if (imageBean.height > 0) {
            divide = (float) imageBean.width / imageBean.height;
        }
        int w;
        int h;
        // E.g. ratio 1.78 on a 1080 px wide screen gives 1080x606 with the cover kept visible
        // around it; ratio 0.5 with 1776 px height gives 888x1776 and hides the cover.
        if (divide > SCREEN_DIVIDE) {
            w = DensityUtils.getScreenWidth();
            h = (int)(w / divide);
            videoCover.setVisibility(View.VISIBLE);
        } else {
            h = SCREEN_HEIGHT;
            w = (int)(h * divide);
            videoCover.setVisibility(View.GONE);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h, Gravity.CENTER);
        TextureView textureView = new TextureView(textureContainer.getContext());
        // Each call replaces any previous TextureView in the container with the new one.
        textureContainer.removeAllViews();
        textureContainer.addView(textureView, params);

        if (imageBean.videoBean != null) {
            // The play key is the image id, which is what onStateChange compares against imageId.
            VideoPlayer.getController().playUrls(itemBean.getVideoPlayMapUrls(), 0, imageBean.id, HolderStatusDetailVideo.this, textureView);
            VideoPlayer.getController().setPlayerPlayWhenReady(true);

            // Reported as "status_feed" for the first-loaded holder and "status_tab_detail"
            // otherwise.
            PlayReportManager.getInstance().reportStart(new PlayReportManager.PlayEvent(imageId, itemBean, true, imageBean.videoBean.videoDur, firstLoad ? "status_feed" : "status_tab_detail", "post"));
        }
    }

    private void tryReportPlay() {
        // Reads duration, position and played seconds from the controller at call time; played
        // seconds fill two arguments.
        PlayReportManager.getInstance().reportPlay(imageId, VideoPlayer.getController().getDuration(),
                VideoPlayer.getController().getCurrentPosition(), VideoPlayer.getController().getPlayedSeconds(), VideoPlayer.getController().getPlayedSeconds());
    }

    /**
     * Posts on the scroll channel; onStateChange uses it when a downloaded video completes.
     */
    private static void scrollToNextPost() {
        LiveDataBus.getInstance().channel("event_scroll_to_next_post").setValue(new EventScrollToNextPost());
    }

    /**
     * Kept so repeated finish requests are ignored while the fade is running.
     */
    private AnimatorSet finishAnim;

    /**
     * Fades the drag layout from opaque to clear over 300 ms, posting drag-out at the start and
     * finish-detail at the end.
     */
    @Override
    public void animationFinish() {
        if (finishAnim != null && finishAnim.isRunning()) {
            return;
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(animLayout, "alpha", 1f, 0f);
        finishAnim = new AnimatorSet();
        finishAnim.playTogether(anim);
        finishAnim.setDuration(300L);
        finishAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                LiveDataBus.getInstance().channel("event_on_start_drag_out").setValue(new EventOnStartDragOut());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LiveDataBus.getInstance().channel("event_on_finish_status_detail").setValue(new EventOnFinishStatusDetail());
            }
        });
        finishAnim.start();
    }

    /**
     * Null items are ignored. postDataBean must be set before the init calls, since initVideoShow
     * and the listeners read it.
     */
    public void bindItem(PostDataBean itemBean) {
        if (itemBean == null) return;

        postDataBean = itemBean;

        initDragLayout();
        initFunViewShow(itemBean);
        initContentShow(itemBean);
        initVideoShow(itemBean);

        // Resets the seek bar to 0 and, if lastProgress was above 0, resets the operate view's
        // progress.
        onProgress(0L, 0);
    }

    @Override
    public void download() {
        // Uses mediaId from initVideoShow and this holder as the listener for the callbacks below.
        MediaDownloadUtil.downloadWithoutDialog(operateView.getContext(), postDataBean, mediaId, this);
    }

    @Override
    public void onFailure(long mediaId) {
        if (this.mediaId != mediaId) return;

        // Failure sets download state 3 with progress 0.
        if (operateView != null) {
            operateView.setDownloadState(3, 0);
        }
    }

    @Override
    public void onLoadProgress(long mediaId, int progress) {
        if (this.mediaId != mediaId) return;

        if (operateView != null) {
            // Progress sets download state 1 with the reported percentage.
            operateView.setDownloadState(1, progress);
        }
    }

    /**
     * Previous buffer value; a drop, e.g. from 95 to 3, resets the operate view's progress.
     */
    private int lastProgress;

    @Override
    public void onProgress(long progress, int buffer) {
        // The bar follows the buffer argument, not progress, and stands still during a user seek.
        if (bottomSeek != null && !onSeek) {
            bottomSeek.setProgress(buffer);
        }

        if (lastProgress > buffer) {
            if (operateView != null) {
                operateView.resetProgress();
            }
        }
        lastProgress = buffer;
    }

    @Override
    public void onReleaseHolder() {
        // Only a playing video is completed; paused or idle ones are left to the controller.
        if (playerStatus == 21 || playerStatus == 20) {
            VideoPlayer.getController().complete();
        }

        // Dropping the handler cancels the pending hide; onSelectHolder creates a new one.
        if (handler != null) {
            handler.removeMessages(MSG_HIDE_START_SELECTED);
            handler = null;
        }

        if (operateView != null) {
            operateView.release();
        }

        // Reports play time on every release, then stops receiving player callbacks.
        tryReportPlay();
        VideoPlayer.getController().removeChangeListener(this);
    }

    @Override
    public long postId() {
        // Returns 0 when no post is bound.
        return postDataBean == null ? 0L : postDataBean.postId;
    }

    @Override
    public void refreshFollowStatus(long memberId, int status) {
        if (postDataBean == null) {
            return;
        }
        // Follow changes for other members are ignored.
        if (postDataBean.getMemberId() != memberId) {
            return;
        }
        if (topBar != null) {
            topBar.setFollowStatus(status);
        }
    }

    @Override
    public void refreshPostShow(int type, Object... params) {
        // Type 1 is a like update: params[1] is passed first, and params[0] equal to 1 gives the
        // flag; both must be Integer or the cast throws.
        if (type == 1) {
            if (operateView != null) {
                operateView.setLikeState((Integer) params[1], ((Integer) params[0] == 1));
            }
        }
    }

    @Override
    public void onChange(int change) {

    }

    @Override
    public void onSelectHolder() {
        // selectPending is consumed once, so only the first selected holder plays the enter
        // animation; playback then starts in onTransformEnd.
        firstLoad = StatusDetailState.selectPending;
        if (firstLoad) {
            StatusDetailState.selectPending = false;

            LiveDataBus.getInstance().channel("event_on_load_first_holder").setValue(new EventOnLoadFirstHolder(this));
            if (animLayout != null) {
                animLayout.playEnterAnim();
            }
        } else {
            if (postDataBean != null) {
                tryPlayVideo(postDataBean);
            }
        }

        if (handler == null) {
            // The handler hides the controls only if the state is still 20 when the message
            // arrives.
            handler = new SafeHandler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.what == MSG_HIDE_START_SELECTED && playerStatus == 20) {
                        playerStatus = 21;
                        refreshVideoShow();
                        return true;
                    }

                    return false;
                }
            });
        }

        // When no cached download resumes, the bar shows state 2 at 100 for a downloaded video and
        // 0 at 0 otherwise.
        if (!MediaDownloadUtil.tryResumeCachedDownload(mediaId, this)) {
            if (postDataBean != null) {
                boolean isDownloaded = postDataBean.isVideoDownloaded(mediaId);
                if (operateView != null) {
                    int type = isDownloaded ? 2 : 0;
                    int progress = isDownloaded ? 100 : 0;
                    operateView.setDownloadState(type, progress);
                }
            }
        }

        VideoPlayer.getController().addChangeListener(this);
        // Starting at 0 means the first onProgress call cannot trigger a progress reset.
        lastProgress = 0;
    }

    @Override
    public void onStateChange(int status) {
        // Events for another play key are dropped, so only the video this holder started updates
        // it.
        if (imageId != VideoPlayer.getController().getPlayKey()) {
            return;
        }

        switch (status) {
            // Player codes map as 0/5/6 idle, 1 buffering, 2 playing, 3 paused, 4 completed.
            case 0:
            case 5:
            case 6:
                playerStatus = 0;
                break;
            case 1:
                playerStatus = 1;
                break;
            case 2:
                // Playing after a seek shows the controls with the hide timer; resuming from 30
                // does the same; anything else, including 31, plays with controls hidden.
                if (playerStatus == 1 && onSeek) {
                    playerStatus = 20;
                    onSeek = false;
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(MSG_HIDE_START_SELECTED, 3000L);
                    }
                } else if (playerStatus == 30) {
                    playerStatus = 20;
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(MSG_HIDE_START_SELECTED, 3000L);
                    }
                } else {
                    playerStatus = 21;
                }
                break;
            case 3:
                playerStatus = 30;
                // A seek made while paused ends here, so the player's progress moves the bar again.
                onSeek = false;
                if (pauseFromClick) {
                    pauseFromClick = false;
                } else {
                    // A pause not caused by the start button sends a play report.
                    tryReportPlay();
                }
                break;
            case 4:
                // A downloaded video that completes scrolls to the next post and skips the refresh
                // and status report.
                if (postDataBean != null && postDataBean.isVideoDownloaded(mediaId)) {
                    scrollToNextPost();
                    return;
                }
                playerStatus = 4;
                break;
            default:
                break;
        }
        refreshVideoShow();
        // Passes the raw player code, with a null context when there is no texture container.
        PlayerStatusReporter.report(textureContainer == null ? null : textureContainer.getContext(), status);
    }

    @Override
    public void onSuccess(long mediaId) {
        if (this.mediaId != mediaId) return;

        if (operateView != null) {
            // Success sets download state 2 at 100.
            operateView.setDownloadState(2, 100);
        }
    }
}
