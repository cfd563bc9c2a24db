/*
 * Binds one post in a full-screen video feed to a list row: a cover image, a texture surface that
 * the shared VideoPlayer controller draws into, author panel, post text, topic tag, a vertical
 * action bar and two seek bars. bindItem or updateAllUI fills the views, installs gesture and seek
 * listeners and resets playerStatus to the cover state. onSelectHolder starts playback and
 * registers the holder as a change listener; onReleaseHolder stops playback, drops the hide-delay
 * handler and sends a play report. Player callbacks reach onStateChange and onProgress, which map
 * the controller's codes onto playerStatus and then redraw through refreshVideoShow. Because the
 * controller is shared, a state change is ignored unless the controller's play key equals this
 * holder's imageId.
 */
package cn.galbelor.zuiyouLite.ui.recommend.videotab_fullscreen.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.renrifen.RenriFenStore;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.status.event.EventScrollToNextPost;
import cn.galbelor.zuiyouLite.status.widget.GestureListenerView;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostOperator;
import cn.galbelor.zuiyouLite.ui.postlist.widget.PostContentView;
import cn.galbelor.zuiyouLite.ui.recommend.videotab_fullscreen.widget.PostMemberViewInFullScreen;
import cn.galbelor.zuiyouLite.ui.recommend.videotab_fullscreen.widget.PostOperateViewVertical;
import cn.galbelor.zuiyouLite.ui.topic.TopicDetailActivity;
import cn.galbelor.zuiyouLite.widget.listener.PressListenerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import loading.LoadingEvent;

import app.collections.PostOperationHelper;

import logging.Logger;

import app.push2.SafeHandler;

import playreport.PlayReportManager;

import java.util.List;

import app.analytics3.StatusAnalytics;

import com.facebook.drawee.backends.pipeline.Fresco;

import app.postview.PostActions;

import app.player3.PlayerStateNotifier;
import app.player3.VideoController;
import app.player3.VideoPlayer;

import util.ColorUtils;
import util.DensityUtils;

import sg.selsavik.R;

import app.image3.ImageSources;

import com.facebook.drawee.drawable.ScalingUtils.ScaleType;

import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import org.greenrobot.eventbus.EventBus;
import com.facebook.drawee.controller.AbstractDraweeController;

public class HolderFullScreenVideo extends RecyclerView.ViewHolder implements VideoController.ProgressListener, VideoController.ChangeListener, PostActions {
    public static final int LAYOUT = R.layout.layout_recommend_holder_full_screen_video;
    /**
     * Message code whose handler turns playerStatus 20 into 21, hiding the start button; it is
     * always posted with a 3000 ms delay and removed whenever the user interacts first.
     */
    private static final int MSG_HIDE_START_SELECTED = 0;
    private static final int SCREEN_HEIGHT = DensityUtils.getScreenHeight();
    /**
     * Passed on to the topic detail screen and the action bar.
     */
    public String fromType = "";
    /**
     * Screen width over height, computed once when the class loads; a 1080x2340 screen gives about
     * 0.46, the threshold initVideoShow uses to pick the cover's scale type.
     */
    private static final float SCREEN_DIVIDE = DensityUtils.getScreenWidth() * 1.0f / SCREEN_HEIGHT;
    private SimpleDraweeView videoCover;
    private FrameLayout textureContainer;
    private GestureListenerView listenerView;
    private ImageView startView;
    private PressListenerView bottomSeekPanel;
    private TextView progressTextView;
    /**
     * bottomSeek takes touches, while bottomSeekOnlyShow only mirrors progress; the two are
     * swapped by alpha, never by visibility.
     */
    private SeekBar bottomSeek, bottomSeekOnlyShow;
    private PostMemberViewInFullScreen memberView;
    private View memberPanel;
    private PostContentView postContentView;
    private ScrollView contentWrapView;
    private TextView topicTextView;
    private PostOperateViewVertical postOperateView;
    private LottieAnimationView likeAnimationView;

    private PostDataBean postDataBean;
    /**
     * imageId is the first image's id and the key matched against the controller's play key;
     * mediaId is used to test whether the video is downloaded when playback ends.
     */
    private long imageId, mediaId;
    /**
     * True from the start of a seek drag until the player plays again after loading or pauses;
     * while set, onProgress leaves both bars alone.
     */
    private boolean onSeek;
    // 0 cover, 1 loading, 20/21 playing, 30/31 paused, 4 finished; 20 and 30 show the start button
    private int playerStatus;
    /**
     * Created lazily in onSelectHolder and set to null in onReleaseHolder, so every use checks for
     * null.
     */
    private SafeHandler handler;
    private View reportAttachView;
    /**
     * Set when the user pauses by tap or button; it keeps onSelectHolder from auto-playing and
     * stops the pause state from sending a play report.
     */
    private boolean pauseFromClick = false;
    /**
     * currentPlayPosition is the last position from onProgress; totalDur is read once per
     * selection, when the first progress arrives.
     */
    private long currentPlayPosition = 0, totalDur = 0;
    private Handler handlerLoadingAnim = new Handler(Looper.getMainLooper());


    /**
     * Only looks up views; listeners and data are attached in bindItem, so the holder shows
     * nothing useful before that call.
     */
    public HolderFullScreenVideo(@NonNull View view) {
        super(view);
        videoCover = view.findViewById(R.id.detail_video_cover);
        textureContainer = view.findViewById(R.id.detail_video_texture_container);
        listenerView = view.findViewById(R.id.detail_video_gesture);
        startView = view.findViewById(R.id.detail_video_start);
        bottomSeekPanel = view.findViewById(R.id.detail_video_seek_listener);
        progressTextView = view.findViewById(R.id.process_text);
        bottomSeek = view.findViewById(R.id.detail_video_seek);
        bottomSeekOnlyShow = view.findViewById(R.id.detail_video_seek_only_show);
        memberView = view.findViewById(R.id.member_view);
        memberPanel = view.findViewById(R.id.member_panel);
        postContentView = view.findViewById(R.id.post_view_holder_content_view);
        contentWrapView = view.findViewById(R.id.post_view_holder_content_view_panel);
        topicTextView = view.findViewById(R.id.post_view_holder_topic_view);
        postOperateView = view.findViewById(R.id.operate);
        likeAnimationView = view.findViewById(R.id.like_animation);
        reportAttachView = view.findViewById(R.id.video_report_dlg_attach);
    }

    /**
     * The tap handler captures dataBean, so each rebind must call this again to replace the
     * listeners.
     */
    private void initFunViewShow(@NonNull PostDataBean dataBean) {
        listenerView.setOnDetectorListener(new GestureListenerView.OnDetectorListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (postOperateView != null) {
                    postOperateView.doubleTapLike();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Tap cycle: 21 shows the start button and pauses; 20 hides it; 30 restarts
                // playback; 31 pauses. Each branch cancels or relies on the pending hide message
                // as noted.
                pauseFromClick = false;
                // Pausing here leads the player to report its pause state, which then sets
                // playerStatus to 30; removing the hide message keeps the button on screen.
                if (playerStatus == 21) {
                    playerStatus = 20;
                    refreshVideoShow();
                    if (handler != null) {
                        handler.removeMessages(MSG_HIDE_START_SELECTED);
                    }
                    pauseFromClick = true;
                    VideoPlayer.getController().pause();
                    return true;
                } else if (playerStatus == 20) {
                    // Setting 21 first makes tryPlayVideo return at its first guard, so this
                    // branch only hides the start button and leaves playback running.
                    playerStatus = 21;
                    refreshVideoShow();
                    if (handler != null) {
                        handler.removeMessages(MSG_HIDE_START_SELECTED);
                    }
                    tryPlayVideo(dataBean);
                    return true;
                } else if (playerStatus == 30) {
                    // 31 is not in tryPlayVideo's guard, so this rebuilds the texture and plays
                    // the URLs again.
                    playerStatus = 31;
                    tryPlayVideo(dataBean);
                    refreshVideoShow();
                    return true;
                } else if (playerStatus == 31) {
                    playerStatus = 30;
                    pauseFromClick = true;
                    VideoPlayer.getController().pause();
                    refreshVideoShow();
                    return true;
                } else if (playerStatus == 0) {
                    tryPlayVideo(dataBean);
                    return true;
                } else if (playerStatus == 4) {
                    VideoPlayer.getController().resume();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onLongPress(MotionEvent e) {
                // The menu is anchored at reportAttachView and reads the postDataBean field rather
                // than the captured dataBean.
                PostOperationHelper.showPostOperationMenu(
                        listenerView.getContext(), reportAttachView,
                        postDataBean, postDataBean.getMemberId(), postDataBean.postId, postDataBean.getTopicId(), postDataBean.getPartId(), postDataBean.getTopicName(),
                        "index", false);
                return true;
            }
        });
        // The start button acts only in states 0, 20 and 30; resuming from 30 also schedules the
        // button to hide after 3 seconds.
        startView.setOnClickListener(v -> {
            pauseFromClick = false;
            if (playerStatus == 0) {
                tryPlayVideo(postDataBean);
            } else if (playerStatus == 20) {
                pauseFromClick = true;
                VideoPlayer.getController().pause();
            } else if (playerStatus == 30) {
                VideoPlayer.getController().start();
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_HIDE_START_SELECTED, 3000);
                }
            }
        });
        bottomSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is treated as a percentage, the same 0 to 100 scale refreshVideoShow
                // uses when it sets 100 at the end; 25 becomes 0.25.
                updateProgressText(progress * 1.0f / 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Setting onSeek keeps onProgress from moving the thumb under the finger, and
                // removing the hide message keeps the controls visible during the drag.
                onSeek = true;
                if (handler != null) {
                    handler.removeMessages(MSG_HIDE_START_SELECTED);
                }
                updateSeekBarStateUI(onSeek);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // onSeek stays set until the seek has buffered, so the controls then stay shown.
                updateSeekBarStateUI(false);
                // Copying the thumb position to the display bar stops it jumping back before the
                // next progress callback; seekTo receives the same 0 to 100 value.
                bottomSeekOnlyShow.setProgress(seekBar.getProgress());
                VideoPlayer.getController().seekTo(seekBar.getProgress());
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_HIDE_START_SELECTED, 3000);
                }
            }
        });
        // The display-only bar is disabled and unfocusable so that touches go to the interactive
        // bar.
        bottomSeekOnlyShow.setClickable(false);
        bottomSeekOnlyShow.setEnabled(false);
        bottomSeekOnlyShow.setSelected(false);
        bottomSeekOnlyShow.setFocusable(false);
        updateSeekBarStateUI(false);
        // The seek panel appears only when getVideoDurMills returns more than 30; otherwise the
        // panel is gone.
        if (dataBean.getVideoDurMills() > 30) {
            // 显示seekbar
            bottomSeekPanel.setVisibility(View.VISIBLE);
            bottomSeekOnlyShow.setClickable(false);
            bottomSeekOnlyShow.setEnabled(false);
            bottomSeekOnlyShow.setSelected(false);
            bottomSeekOnlyShow.setFocusable(false);
            updateSeekBarStateUI(false);
        } else {
            bottomSeekPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a play report session keyed by imageId with the post's duration; tryReportPlay later
     * sends positions under the same key.
     */
    private void initVideoPlayReport(PostDataBean videoItemInfoBean) {
        Logger.d("fuckvideo","initVideoPlayReport-------imageid:" + imageId + " content:" +videoItemInfoBean.content + "  { " + hashCode() + " }");
        PlayReportManager.PlayEvent playEvent = new PlayReportManager.PlayEvent(imageId, videoItemInfoBean, true, videoItemInfoBean.getVideoDurMills(), "video_full", "post");
        PlayReportManager.getInstance().startReport(playEvent);
    }

    /**
     * Uses the first image as the cover; with no images it returns at once, leaving playerStatus,
     * imageId and mediaId from any earlier binding.
     */
    private void initVideoShow(@NonNull PostDataBean dataBean) {
        ServerImageBean serverImageBean = null;
        List<ServerImageBean> images = dataBean.images;
        if (images != null && !images.isEmpty()) {
            serverImageBean = dataBean.images.get(0);
        }
        if (serverImageBean == null) {
            return;
        }
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(ImageSources.createImageSource(serverImageBean.id, serverImageBean, 0).getUrl()))
                .setRotationOptions(RotationOptions.autoRotate()).setProgressiveRenderingEnabled(false).build();
        AbstractDraweeController draweeController = Fresco
                .newDraweeControllerBuilder()
                .setRetainImageOnFailure(true)
                .setLowResImageRequest(null)
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .setOldController(videoCover.getController())
                .build();
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(videoCover.getResources()).build();
        // Example on a 0.46 screen: a 1920x1080 cover (1.78) and a 720x1280 cover (0.56) both fit
        // centred, while 1080x2400 (0.45) is cropped to fill.
        float aspectRatio = serverImageBean.width * 1.0f / serverImageBean.height;
        if (aspectRatio > SCREEN_DIVIDE) {
            // 水平撑满
            hierarchy.setActualImageScaleType(ScaleType.FIT_CENTER);
        } else {
            // 垂直撑满
            hierarchy.setActualImageScaleType(ScaleType.CENTER_CROP);
        }
        videoCover.setHierarchy(hierarchy);
        videoCover.setController(draweeController);
        // Every bind starts in the cover state with no seek in progress; imageId must be set
        // before any player callback, since onStateChange filters on it.
        playerStatus = 0;
        onSeek = false;
        imageId = serverImageBean.id;
        mediaId = dataBean.getDownloadMediaId(imageId);
        // Video posts get their URLs preloaded so playback can begin sooner once the row is
        // selected.
        if (postDataBean.isVideoPost())
            VideoPlayer.getController().preload2(postDataBean.getVideoPlayMapUrls());
        refreshVideoShow();
    }

    /**
     * All visibility derives from playerStatus: the texture shows in 20, 21, 30 and 31; the start
     * button only in 20 and 30; it is drawn selected in 20, 21 and 1.
     */
    private void refreshVideoShow() {
        boolean showTextureContainer = playerStatus == 20 ||
                playerStatus == 21 ||
                playerStatus == 31 ||
                playerStatus == 30;
        boolean showStartView = playerStatus == 20 ||
                playerStatus == 30;
        boolean startViewSelect = playerStatus == 20 ||
                playerStatus == 21 ||
                playerStatus == 1;
        if (textureContainer != null) {
            textureContainer.setVisibility(showTextureContainer ? View.VISIBLE : View.GONE);
        }
        if (bottomSeek != null) {
            // At the end (4) both bars are forced to full, then the interactive bar is shown
            // exactly when the start button is.
            if (playerStatus == 4) {
                bottomSeek.setProgress(100);
                bottomSeekOnlyShow.setProgress(100);
            }
            switchSeekBarUI(showStartView);
        }
        if (startView != null) {
            startView.setVisibility(showStartView ? View.VISIBLE : View.GONE);
            startView.setSelected(startViewSelect);
        }
        if (startView != null && playerStatus == 4) {
            // Each redraw in the finished state sends this analytics event.
            StatusAnalytics.trackOverdownView(startView.getContext());
        }
    }

    private void showBottomDialogWithShare() {
        if (postDataBean == null) {
            return;
        }
        // The action bar's context is cast to Activity, so the row must be hosted directly in an
        // activity.
        PostOperator.getOperator().showShareDialog((Activity) postOperateView.getContext(), postDataBean, "index", "", "share_post", null,
                false, null);
    }


    /**
     * States 20 and 21 mean playback is already running; rows without a container, images or
     * medias never start.
     */
    private void tryPlayVideo(@NonNull PostDataBean dataBean) {
        if (playerStatus == 21 || playerStatus == 20 || textureContainer == null) {
            return;
        }

        List<ServerImageBean> images = dataBean.images;
        ServerImageBean serverImageBean = null;
        if (images != null && !images.isEmpty()) {
            serverImageBean = dataBean.images.get(0);
        } else {
            return;
        }
        if (!postDataBean.hasMedias()) {
            return;
        }
        // Adding 1 to the height avoids division by zero; a 720x1280 video on a 1080 wide screen
        // gives 720/1281 ≈ 0.562 and a height of about 1921 px, capped at 1.5 times the screen
        // height.
        float aspectRatio = serverImageBean.width * 1.0f / (serverImageBean.height +1);
        int screenWidth = DensityUtils.getScreenWidth();
        int videoHeight = (int) (screenWidth / aspectRatio);
        videoCover.setVisibility(View.VISIBLE);
        if (videoHeight > DensityUtils.getScreenHeight() * 1.5f){
            videoHeight = (int) (DensityUtils.getScreenHeight() * 1.5f);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, videoHeight, Gravity.CENTER);
        // A fresh TextureView replaces whatever the container held, so repeated calls never stack
        // surfaces.
        TextureView textureView = new TextureView(textureContainer.getContext());
        textureContainer.removeAllViews();
        textureContainer.addView(textureView, layoutParams);
        if (dataBean.getVideoPlayMapUrls() != null) {
            // Passing this as the listener is what routes later progress and state callbacks to
            // this holder.
            VideoPlayer.getController().playUrls(dataBean.getVideoPlayMapUrls(), 0, serverImageBean.id, this, textureView);
            VideoPlayer.getController().setPlayerPlayWhenReady(true);
            VideoPlayer.getController().playUrls(dataBean.getVideoPlayMapUrls(), 0, serverImageBean.id, this, textureView);
            VideoPlayer.getController().setPlayerPlayWhenReady(true);
            Logger.d("fuckvideo","tryPlayVideo----initVideoPlayReport { " + hashCode() + " }");
            initVideoPlayReport(postDataBean);
        }
    }

    /**
     * Reads duration, position and played seconds from the shared controller, so it reflects
     * whichever video the controller holds at the time of the call.
     */
    private void tryReportPlay() {
        Logger.d("fuckvideo","tryReportPlay--------videoid:" + imageId);
        PlayReportManager.getInstance().reportPlay(imageId, VideoPlayer.getController().getDuration(), VideoPlayer.getController().getCurrentPosition()
                , VideoPlayer.getController().getPlayedSeconds(), VideoPlayer.getController().getPlayedSeconds());
    }

    /**
     * Binds the author, post text collapsed to 4 lines, topic tag and action bar, and finishes by
     * preparing the like animation.
     */
    @SuppressLint("WrongConstant")
    private void updatePostViewShow() {
        memberView.bind(postDataBean, "index");
        if (postDataBean == null || TextUtils.isEmpty(postDataBean.content)) {
            postContentView.setVisibility(View.GONE);
        }
        // A member with a valid tiara gets no top padding on the text; otherwise the text is
        // pulled up by 2 dp.
        if (postDataBean.member != null && postDataBean.member.tiara != null && postDataBean.member.tiara.isValid()) {
            postContentView.setPadding(0, 0, 0, 0);
        } else {
            postContentView.setPadding(0, DensityUtils.dpToPx(-2f), 0, 0);
        }
        postContentView.setVisibility(TextUtils.isEmpty(postDataBean.content) ? View.GONE : View.VISIBLE);
        postContentView.setContentData(postDataBean.content, true, 4, null);
        postContentView.setExpandListener(new PostContentView.OnExpandListener() {
            @Override
            public void onExpand(int textLines, int textHeight) {
                Logger.d("test-expand", "-----onExpand：height:" + postContentView.getMeasuredHeight()+ "  textLines:"+textLines+"  textHeight:"+textHeight);
                // At 8 or more lines the scroll wrapper is capped at textHeight*8+5 px so the rest
                // scrolls; a textHeight of 40 gives 325.
                if (textLines>=8){
                    contentWrapView.getLayoutParams().height=textHeight*8+5;
                    contentWrapView.requestLayout();
                }
            }

            @Override
            public void onClose() {
                Logger.d("test-expand", "-----onClose: height:" + postContentView.getMeasuredHeight());
                // -2 is WRAP_CONTENT, undoing the cap when the text collapses.
                contentWrapView.getLayoutParams().height=-2;
                contentWrapView.requestLayout();
            }
        });
        TopicInfoBean topic = postDataBean.topic;

        if (topic == null || TextUtils.isEmpty(topic.topicName)) {
            topicTextView.setVisibility(View.GONE);
        } else {
            topicTextView.setText("#" + postDataBean.topic.topicName);
            // The topic screen opens with the post's topic, its id, the post id and fromType; the
            // context is cast to Activity.
            topicTextView.setOnClickListener(v -> {
                Activity activity = (Activity) topicTextView.getContext();
                TopicDetailActivity.openTopicDetail(activity, postDataBean.topic, postDataBean.topic.topicID, postDataBean.postId, fromType);
            });
            topicTextView.setVisibility(View.VISIBLE);
        }
        // Only share has an action here; likes are animated through the listener set in
        // startAnimationLike.
        postOperateView.bindPost(postDataBean, fromType, "video_full", new PostOperateViewVertical.OperateCallback() {
            @Override
            public void onLikeClick() {

            }

            @Override
            public void onCommentClick() {

            }

            @Override
            public void onDownloadClick() {

            }

            @Override
            public void onShareClick() {
                showBottomDialogWithShare();
            }
        });
        startAnimationLike();
    }

    /**
     * Order matters: fromType and postDataBean are stored before the view setup that reads them,
     * and onProgress(0, 0) clears the bars last. A null item leaves the previous binding in place.
     */
    public void bindItem(PostDataBean dataBean, String fromType, NavigatorTag tagInfo) {
        if (dataBean == null) return;
        this.fromType = fromType;
        postDataBean = dataBean;
        pauseFromClick = false;
        updatePostViewShow();
        initFunViewShow(dataBean);
        initVideoShow(dataBean);
        onProgress(0, 0);
        // The post's id is removed from the store for this tag, when one exists.
        if (RenriFenStore.forTag(tagInfo) != null) {
            RenriFenStore.forTag(tagInfo).removeId(this.postDataBean.getId());
        }
    }

    /**
     * Only alpha changes, so both bars keep their layout space.
     */
    public void switchSeekBarUI(boolean baseOperate) {
        if (bottomSeek != null)
            if (baseOperate) {
                bottomSeek.setAlpha(1.0f);
                bottomSeekOnlyShow.setAlpha(0);
            } else {
                bottomSeek.setAlpha(0.0f);
                bottomSeekOnlyShow.setAlpha(1.0f);
            }
    }

    /**
     * Example: percent 0.25 with a 200000 ms duration gives 200 * 0.25 = 50 s, shown as "00:50 /
     * 03:20". The span from index 5 greys everything after the five-character mm:ss cursor.
     */
    public void updateProgressText(float percent) {
        if (progressTextView.getVisibility() != View.VISIBLE) {
            return;
        }
        long duration = VideoPlayer.getController().getDuration();
        long cursor = currentPlayPosition;

        long minCursor = cursor / 1000 / 60;
        long secondCursor = cursor / 1000 % 60;
        // With percent 0 the cursor comes from the last reported play position instead of the seek
        // bar.
        if (percent != 0) {
            float cursorSecond = duration / 1000 * percent;
            minCursor = (int) (cursorSecond / 60);
            secondCursor = (int) (cursorSecond % 60);
        }
        String processStr = String.format("%02d:%02d", minCursor, secondCursor);
        long totalSecond = duration / 1000;
        long totalMinute = totalSecond / 60;
        long remainSecond = totalSecond % 60;
        String durationStr = String.format("%02d:%02d", totalMinute, remainSecond);
        String content = processStr + " / " + durationStr;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.white_50)), 5, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        progressTextView.setText(spannableStringBuilder);
    }

    /**
     * While seeking, the author panel and action bar hide and the time text appears; ending
     * restores them.
     */
    public void updateSeekBarStateUI(boolean onSeek) {
        if (bottomSeek != null)
            if (onSeek) {
                bottomSeek.setAlpha(1);
                progressTextView.setVisibility(View.VISIBLE);
                // Called after the text is made visible, since updateProgressText returns while it
                // is hidden.
                updateProgressText(0);
                bottomSeekOnlyShow.setAlpha(0);
                memberPanel.setVisibility(View.GONE);
                postOperateView.setVisibility(View.GONE);
            } else {
                bottomSeek.setAlpha(0);
                progressTextView.setVisibility(View.GONE);
                bottomSeekOnlyShow.setAlpha(1);
                memberPanel.setVisibility(View.VISIBLE);
                postOperateView.setVisibility(View.VISIBLE);
            }
    }

    @Override
    public void onProgress(long playPosition, int progress) {
        if (bottomSeek != null && !onSeek) {
            bottomSeek.setProgress(progress);
            bottomSeekOnlyShow.setProgress(progress);
        }
        currentPlayPosition = playPosition;
        // totalDur is reset in onSelectHolder, so it is read once per selection.
        if (totalDur == 0) {
            totalDur = VideoPlayer.getController().getDuration();
        }
    }

    @Override
    public void onReleaseHolder() {
        if (playerStatus == 21 || playerStatus == 20) {
            VideoPlayer.getController().complete();
        }
        if (handler != null) {
            handler.removeMessages(MSG_HIDE_START_SELECTED);
            handler = null;
        }
        Logger.d("fuckvideo", hashCode() + "onReleaseHolder----tryReportPlay---" + hashCode());
        // The report runs before the listener is removed and reads the controller's current
        // values.
        tryReportPlay();
        VideoPlayer.getController().removeChangeListener(this);
        pauseFromClick = false;
        // Restores wrap height in case the text was expanded.
        contentWrapView.getLayoutParams().height=-2;
    }

    @Override
    public void onSelectHolder() {
        Logger.d("fuckvideo","tryPlayVideo onSelectHolder-called  holder:{ " + hashCode() + " }");
        if (pauseFromClick) {
            Logger.d("fuckvideo","tryPlayVideo onSelectHolder-called return because click to pause ");
            return;
        }
        tryPlayVideo(postDataBean);
        if (handler == null) {
            // The hide message only acts while the start button is showing in the playing state.
            handler = new SafeHandler(msg -> {
                if (msg.what == MSG_HIDE_START_SELECTED) {
                    if (playerStatus == 20) {
                        playerStatus = 21;
                        refreshVideoShow();
                        return true;
                    }
                }
                return false;
            });
        }
        // Position counters reset so the first progress of this selection refills totalDur.
        VideoPlayer.getController().addChangeListener(this);
        currentPlayPosition = 0;
        totalDur = 0;
    }

    @Override
    public void refreshFollowStatus(long memberId, int followStatus) {
    }

    @Override
    public void refreshPostShow(int state, Object... data) {
    }

    @Override
    public long postId() {
        // 0 when nothing is bound.
        return postDataBean == null ? 0 : postDataBean.postId;
    }

    @Override
    public void onChange(int status) {

    }

    @Override
    public void onStateChange(int status) {
        // Callbacks for whatever else the shared controller is playing are ignored.
        if (imageId != VideoPlayer.getController().getPlayKey()) {
            return;
        }
        boolean showLoading = false;
        // Codes 0 and 6 reset to the cover with loading shown, 1 is loading, 2 playing, 3 paused,
        // 4 the end, and 5 a reset without loading.
        switch (status) {
            case 0:
            case 6:
                playerStatus = 0;
                showLoading = true;
                break;
            case 1:
                playerStatus = 1;
                showLoading = true;
                break;
            case 2:
                // 拖动进度条后由加载恢复播放
                if (playerStatus == 1 && onSeek) {
                    playerStatus = 20;
                    onSeek = false;
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(MSG_HIDE_START_SELECTED, 3000);
                    }
                } else if (playerStatus == 30) {
                    playerStatus = 20;
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(MSG_HIDE_START_SELECTED, 3000);
                    }
                } else {
                    playerStatus = 21;
                }
                break;
            case 3:
                //播放暂停
                playerStatus = 30;
                onSeek = false;
                // A pause not caused by the user is reported as a play session.
                if (!pauseFromClick) {
                    tryReportPlay();
                }
                break;
            case 4:
                // When the video is downloaded, the end posts a scroll-to-next event and returns
                // before redrawing and notifying.
                if (postDataBean != null && postDataBean.isVideoDownloaded(mediaId)) {
                    livebus.LiveDataBus.get().with("event_scroll_to_next_post").setValue(new EventScrollToNextPost());
                    return;
                } else {
                    playerStatus = 4;
                }
                break;
            case 5:
                playerStatus = 0;
                break;
            default:
                break;
        }
        // Every state other than 0, 1 and 6 sends a hide loading event.
        showLoadingView(showLoading);
        refreshVideoShow();

        // Listeners get a null context when the container is absent.
        PlayerStateNotifier.notifyState(textureContainer == null ? null : textureContainer.getContext(), status);
    }


    /**
     * The holder owns no loading view; it only posts the request on the default EventBus.
     */
    public void showLoadingView(boolean show) {
            EventBus.getDefault().post(new LoadingEvent(show));
    }

    /**
     * Repeats bindItem's view setup for the current post without changing fromType or the store.
     */
    public void updateAllUI() {
        if (postDataBean == null) return;
        updatePostViewShow();
        initFunViewShow(postDataBean);
        initVideoShow(postDataBean);
        onProgress(0, 0);
    }

    @Override
    public void animationFinish() {

    }

    /**
     * The Lottie asset is loaded hidden on every bind; each like click shows it and plays it from
     * the action bar's listener.
     */
    public void startAnimationLike() {
        if (postDataBean == null) return;
        if (likeAnimationView != null) {
            likeAnimationView.setAnimation("like/lot.json");
            likeAnimationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            likeAnimationView.setVisibility(View.GONE);
        }
        if (postOperateView != null) {
            postOperateView.setOnLikeClickListener(() -> {
                if (likeAnimationView != null) {
                    likeAnimationView.setVisibility(View.VISIBLE);
                    likeAnimationView.playAnimation();
                }
            });
        }
    }

    @Override
    public void download() {

    }
}
