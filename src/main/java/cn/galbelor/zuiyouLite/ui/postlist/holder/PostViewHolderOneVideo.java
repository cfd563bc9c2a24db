/*
 * Binds a single-video post into a list item and drives that video's playback, reporting,
 * downloading and sharing. initImageView checks that the post has images and video data, attaches
 * the first image's video bean, then calls setVideoShow; that method sizes the container, binds
 * the thumbnail and the player listeners, and ends with setupForVideo, which registers monitoring
 * and gives the player the post's URL map. Playback starts from autoPlay (deferred onto the player
 * view) or from a user tap through onPlayClick; both report through reportVideoPlay and stamp the
 * CDN range start, and stopPlay ends it with JZVideoPlayerManager.completeAll. Fields written at
 * bind time are read later: postBean by onDownload, onPlayClick and onShare, postInfo by the
 * history and log calls, and urlmaps and videoBean by preload and getVideoId.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import analytics.log.AnalyticsLog;
import analytics.log.XlogLogger;

import app.analytics.DownloadDiagnostics;
import app.analytics.FeedFullScreenReporter;
import app.analytics.ActiveCounter;
import app.collections.CollectionUtils;
import app.download.DownloadRetryHelper;
import app.download.FileDownloadManager;
import app.image3.ImageSources;
import sg.selsavik.R;
import app.postimage.PostImageLayout;
import app.resource.StringResources;
import app.share.ShareUtil;
import app.stats2.FeedViewClickLogger;
import app.video.config.VideoPlayConstants;
import net.syrovel.NetworkMonitor;

import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.cache.CDNRecord;
import cn.jzvd.cache.StatsManager;
import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JZVideoPlayerManager;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.DownloadTipDialog;
import cn.galbelor.zuiyouLite.common.MobileNetPlayConfig;
import cn.galbelor.zuiyouLite.common.NetworkProbe;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.download.MediaDownloadUtil;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.history.HistoryManager;
import cn.galbelor.zuiyouLite.report.VideoMonitorCollection;
import cn.galbelor.zuiyouLite.ui.follow.search.complex.ComplexImageHelper;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;
import cn.galbelor.zuiyouLite.ui.main.dialog.LoginDialogHelper;
import cn.galbelor.zuiyouLite.ui.me.download.Downloading.DownloadingTaskActivity;
import cn.galbelor.zuiyouLite.ui.me.post.MyPostListActivity;
import cn.galbelor.zuiyouLite.ui.postlist.view.FunnyVoterView;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.LikeHintView;

import playreport.PlayReportManager;

import com.liulishuo.filedownloader.FileDownloader;

import utils.ActivityUtils;
import util.CountFormatter;
import util.DensityUtils;
import util.NetworkUtils;
import util.ToastUtils;

import java.util.LinkedHashMap;

public class PostViewHolderOneVideo extends BasePostViewHolder
        implements Jzvd.OnPlayClickListener, PostViewHolderListener {

    /**
     * Layout resource that getLayout hands to the code that inflates this holder.
     */
    static final int LAYOUT_POST_VIEW_HOLDER_VIDEO = R.layout.layout_post_item_video;
    /**
     * Upper clamp on the width/height ratio, close to 16/9; wider videos are shown at this ratio
     * and cropped.
     */
    static final float WH_SCALE_LIMIT_16_9 = 1.778f;
    /**
     * Lower clamp of 0.75 on the width/height ratio, used when getScreen_H_W() is 2 or more.
     */
    static final float WH_SCALE_LIMIT_3_4 = 3f / 4f;
    /**
     * Lower clamp of 0.9 on the width/height ratio, used when getScreen_H_W() is below 2.
     */
    static final float W_H_SMALL_MAX = 0.9f;
    static final String TAG = "PostViewHolderOneVideo" + VideoPlayConstants.TAG;

    @BindView(R.id.funny_voter_view)
    FunnyVoterView funnyVoterView;
    @BindView(R.id.post_holder_video_player)
    JZVideoPlayerStandard playerView;
    @BindView(R.id.post_holder_video_container)
    AspectRatioFrameLayout videoContainer;

    @BindView(R.id.post_holder_video_mask)
    View videoMask;
    @BindView(R.id.view_counts)
    TextView viewCounts;

    /**
     * Set only by initImageView, and only once the post passes its image and video checks.
     * onDownload, onPlayClick and onShare read it.
     */
    private PostDataBean postBean;
    /**
     * Set by initContentView on every bind, null included. History saving and the play-click log
     * read it.
     */
    private PostDataBean postInfo;
    /**
     * Filled from getVideoPlayMapUrls in setupForVideo. The whole map goes to the player and to
     * preload.
     */
    private LinkedHashMap<String, String> urlmaps;
    /**
     * Becomes true through the download-finish callbacks, and onDownload sets it from the
     * downloader's status.
     */
    boolean mDownloadFinish;

    /**
     * Cleared in setupForVideo and set once playback reaches 95% or the full duration. It is sent
     * with full-screen reports.
     */
    protected boolean mBFinshOnce = false;
    /**
     * Last progress percentage reported by the player's duration listener.
     */
    protected int mPlayProgress = 0;

    /**
     * A single static main-looper handler is shared by every holder, so
     * removeCallbacksAndMessages(null) in autoPlay clears messages queued through it by any
     * holder.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Filled from videoBean.originUrl by preload, only while it is empty.
     */
    private String defaultVideoUrl;
    /**
     * Video bean for the bound image, looked up in setupForVideo. getVideoId and preload read it.
     */
    private ServerVideoBean videoBean;

    public PostViewHolderOneVideo(View itemView, Activity activity) {
        super(itemView, activity);
    }

    /**
     * The icon update only happens when JZVideoPlayerManager.getFirstFloor() is this holder's player. mDownloadFinish is set
     * either way.
     */
    private void bindDownload() {
        // When postOperateView is null no callback is registered, and mDownloadFinish is left
        // unchanged.
        if (postOperateView != null) {
            postOperateView.setOnDownloadFinishCallback(() -> {
                if (null != playerView) {
                    Jzvd jzvd = JZVideoPlayerManager.getFirstFloor();
                    // The second-floor player is updated only inside this branch, so its icon
                    // stays unchanged when another player holds the first floor.
                    if (jzvd == playerView && jzvd instanceof JZVideoPlayerStandard) {
                        ((JZVideoPlayerStandard) jzvd).setDownloadIconStatus(true);
                        Jzvd jzvd_t = JZVideoPlayerManager.getSecondFloor();
                        if (jzvd_t instanceof JZVideoPlayerStandard) {
                            ((JZVideoPlayerStandard) jzvd_t).setDownloadIconStatus(true);
                        }
                    }
                }

                mDownloadFinish = true;
            });
        }
    }

    /**
     * Static entry point for reporting a play on a given holder; it delegates to the private
     * reportVideoPlay.
     */
    public static void reportVideoPlayFrom(PostViewHolderOneVideo holder, PostDataBean post, ServerImageBean imageBean, boolean isAutoPlay) {
        holder.reportVideoPlay(post, imageBean, isAutoPlay);
    }

    /**
     * Reports only when the post has video data. imageBean must not be null, and its videoBean is
     * filled lazily from videoJsons under the image id as a string.
     */
    private void reportVideoPlay(PostDataBean post, ServerImageBean imageBean, boolean isAutoPlay) {
        //埋点
        if (post.videoJsons != null && !post.videoJsons.isEmpty()) {
            if (imageBean.videoBean == null) {
                imageBean.videoBean = post.videoJsons.get(String.valueOf(imageBean.id));
            }

            try {
                PlayReportManager napManager = PlayReportManager.getInstance();
                // Duration falls back to 0 when no video bean is found. The list tag comes from
                // fromType and navigatorTag. An exception thrown while building or sending the
                // event is logged and not propagated.
                PlayReportManager.PlayEvent playEvent = new PlayReportManager.PlayEvent(imageBean.id,
                        post,
                        isAutoPlay,
                        imageBean.videoBean == null ? 0 : imageBean.videoBean.videoDur,
                        PostViewHolderFactory.getPostListTag(fromType, navigatorTag),
                        "post",
                        referType,
                        fromType);
                napManager.report(playEvent);
            } catch (Exception ex) {
                XlogLogger.logException(ex);
            }
        }
    }

    /**
     * imageBean.videoBean must already be set, because it is dereferenced at once. initImageView
     * assigns it before calling here.
     */
    private void setVideoShow(PostDataBean post, ServerImageBean imageBean) {
        String thumbFileUrl;
        // The thumbnail is the first server cover URL when there is one; otherwise it is built
        // from the image source.
        if (imageBean.videoBean.coverUrls != null && !imageBean.videoBean.coverUrls.isEmpty()) {
            thumbFileUrl = imageBean.videoBean.coverUrls.get(0);
        } else {
            thumbFileUrl = ImageSources.createImageSource(imageBean.id, imageBean, 0).getUrl();
        }

        // 宽高无效时宽高比默认为 1
        float w_h = 1;
        if (imageBean.height > 0 && imageBean.width > 0) {
            w_h = imageBean.width * 1f / imageBean.height;
        }
        //1. 窄屏设备统一缩小屏幕，其他保留
        float w_h_v_scale = getScreen_H_W() < 2.f ? W_H_SMALL_MAX : WH_SCALE_LIMIT_3_4;
        float aspectLimit = PostImageLayout.getImageAspectLimit();
        if (aspectLimit > 0 && !"postdetail".equals(fromType)) {
            w_h_v_scale = aspectLimit;
        }

        boolean isCrop = false;
        //2. 小于下限
        if (w_h < w_h_v_scale) {
            videoContainer.setAspectRatio(w_h_v_scale);
            isCrop = true;
        } else if (w_h < WH_SCALE_LIMIT_16_9) {
            videoContainer.setAspectRatio(w_h);
            isCrop = false;
        } else {
            videoContainer.setAspectRatio(WH_SCALE_LIMIT_16_9);
            isCrop = true;
        }

        // The mask is hidden first because the holder is reused. It is shown again only for search
        // sources or when an aspect range is active outside post detail.
        videoMask.setVisibility(View.GONE);

        if (ComplexImageHelper.isSearchSource(fromType)) {
            ComplexImageHelper.sizeAspectFrame(videoContainer, imageBean);
            videoMask.setVisibility(View.VISIBLE);
        } else if (PostImageLayout.hasAspectRange() && !"postdetail".equals(fromType)) {
            videoMask.setVisibility(View.VISIBLE);

            // This cast assumes the container's parent is a LinearLayout. The width comes from the
            // video's ratio and the left margin is 15dp.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoContainer.getLayoutParams();
            params.leftMargin = DensityUtils.dp2px(15f);
            params.width = PostImageLayout.getVideoViewWidth(w_h);
        }
        this.playerView.setFullLayoutShow(aspectLimit > 0);

        // A clamped ratio tells the player to scale the video to the center.
        final boolean scale_to_center = isCrop;
        playerView.bindVideo(
                imageBean.videoBean.playCount,
                imageBean.danmuCount,
                imageBean.videoBean.videoDur,
                thumbFileUrl,
                scale_to_center,
                imageBean.id,
                getAdapterPosition(),
                true);

        // The network probe is pointed at the thumbnail's URL.
        NetworkProbe.getInstance().setHost(thumbFileUrl);

        boolean myPostPage = false;
        // && binds tighter than ||, so every post counts on MyPostListActivity, but on
        // MemberProfileActivity only posts whose member id matches the logged-in user count.
        if (itemView.getContext() instanceof MyPostListActivity ||
                itemView.getContext() instanceof MemberProfileActivity && post.getMemberId() == Account.INSTANCE.getUserId()) {
            myPostPage = true;
        }

        //自己主页上的帖子才显示播放数
        if (myPostPage && "profile-post".equals(fromType) && post.playCount > 0) {
            String hintText = StringResources.getStringFormat(R.string.video_view_counts, CountFormatter.format(post.playCount));
            viewCounts.setVisibility(TextUtils.isEmpty(hintText) ? View.GONE : View.VISIBLE);
            viewCounts.setText(StringResources.getStringFormat(R.string.video_view_counts, CountFormatter.format(post.playCount)));
        } else {
            viewCounts.setVisibility(View.GONE);
        }
        // The visibility chosen here is captured so that leaving full screen restores it instead
        // of always showing the count.
        final int boundViewCountsVisibility = viewCounts.getVisibility();

        playerView.setOnPlayClickListener(this);
        // The player is stretched to fill the ratio-sized container.
        FrameLayout.LayoutParams finalContainerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playerView.setLayoutParams(finalContainerParams);

        // This runs before the listeners below are attached, and it resets mBFinshOnce for the new
        // bind.
        setupForVideo(post, imageBean);

        // A double tap on the player likes the post through the operate view.
        playerView.setOnDoubleClickListener(() -> postOperateView.likePostDelegate());

        playerView.setOnSingleClickListener(() -> FeedViewClickLogger.logFeedViewClick(
                fromType,
                post,
                " videoPlayer view "));

        // The voter is only hidden here when there is no vote data; it is shown later by tryShow
        // from the progress listener.
        if (post.postVoteInfoSt == null) {
            funnyVoterView.setVisibility(View.GONE);
        }

        playerView.setOnDurationListener(new JZVideoPlayerStandard.OnDurationListener() {
            @Override
            public void onProgress(int progress, long duration, long currentPosition) {
                // Example: at 95% progress, or when the position reaches the duration, playback
                // counts as finished once, and a login prompt may follow for posts that did not
                // come from push.
                if (progress >= 95 || currentPosition >= duration) {
                    mBFinshOnce = true;

                    if (!LikeHintView.isHintShown() && !post.isFromPush) {
                        LoginDialogHelper.requestLogin();
                    }
                }

                // The vote window is given in seconds. With a start of 10 it opens for positions
                // strictly between 9300 ms and 10500 ms, and every progress tick inside the window
                // calls setVoteData and tryShow again.
                if (post.postVoteInfoSt != null && currentPosition > (post.postVoteInfoSt.getTimeShowStart()) * 1000L - 700L
                        && currentPosition < (post.postVoteInfoSt.getTimeShowStart()) * 1000L + 500L) {
                    funnyVoterView.setVoteData(post.postVoteInfoSt, post.postId, fromType);
                    funnyVoterView.tryShow();
                }

                mPlayProgress = progress;
                // Each tick also records the current position as the CDN offset.
                CDNRecord.getInstance().setOffset(currentPosition);
            }
        });

        playerView.setMuteChangeListener(new Jzvd.MuteChangeListener() {
            @Override
            public void onMuteChange(boolean isMute) {
                // Each mute toggle counts as user activity and is logged as a feed click.
                ActiveCounter.increment();

                FeedViewClickLogger.logFeedViewClick(
                        fromType,
                        post,
                        " videoMute btn ");
            }
        });

        playerView.setFullScreenChangekListener(new Jzvd.FullScreenChangeListener() {
            @Override
            public void onFullScreenChange(boolean isFullScreen) {
                // Full screen always hides the count; leaving it restores the visibility captured
                // at bind time.
                viewCounts.setVisibility(isFullScreen ? View.GONE : boundViewCountsVisibility);

                if (post != null) {
                    FeedFullScreenReporter.reportFullScreen(isFullScreen, post.postId, mPlayProgress, mBFinshOnce);
                }

                FeedViewClickLogger.logFeedViewClick(
                        fromType,
                        post,
                        " videoFullScreen btn ");
            }
        });

        // The download-finish callback is registered again on every bind so it refers to this
        // holder's player.
        bindDownload();

        playerView.refreshControls();
    }

    /**
     * Looks up the video bean by image id, registers the video with the monitor and the stats
     * manager, then hands the URL map to the player. When no bean exists it returns before urlmaps
     * or the player are touched. videoJsons must not be null here.
     */
    private void setupForVideo(PostDataBean post, ServerImageBean imageBean) {
        PostDataBean videoPostBean = post;
        mBFinshOnce = false;
        videoBean = videoPostBean.videoJsons.get(String.valueOf(imageBean.id));
        if (videoBean == null) {
            return;
        }

        String usedUrl = null;
        urlmaps = videoPostBean.getVideoPlayMapUrls();
        if (CollectionUtils.isNotEmpty(urlmaps)) {
            // The monitor and StatsManager.putVideoStats both get this spare URL, or an empty string
            // when it is absent. The player itself gets the whole map.
            usedUrl = urlmaps.get("URL_KEY_SPARE_0");
        }

        // The monitor is told whether the item sits inside MainActivity.
        boolean isFromMain = false;
        if (itemView != null) {
            isFromMain = itemView.getContext() instanceof MainActivity;
        }

        VideoMonitorCollection.getInstance().addMonitor(videoPostBean.postId,
                0L,
                imageBean.id,
                "post",
                imageBean.videoBean == null ? 0 : imageBean.videoBean.videoDur,
                TextUtils.isEmpty(usedUrl) ? "" : usedUrl,
                videoPostBean.quicIndex,
                videoPostBean.isCurH265,
                isFromMain);
        StatsManager.getInstance().putVideoStats(TextUtils.isEmpty(usedUrl) ? "" : usedUrl, videoPostBean.postId, imageBean.id);

        // The player gets the whole URL map, not just the spare URL used for monitoring. The
        // original size is passed to the player after setUp.
        playerView.setUp(urlmaps, 1, "");
        playerView.setOriginVideoSize(imageBean.width, imageBean.height);
    }

    @Override
    public View getMediaContainer() {
        return videoContainer;
    }

    /**
     * Returns -1 when there is no player; otherwise the position last stored by onPlayClick or
     * autoPlay.
     */
    public int getPositionInList() {
        if (playerView == null) {
            return -1;
        }
        return playerView.positionInList;
    }

    /**
     * Returns 0 until setupForVideo has found a video bean.
     */
    public long getVideoId() {
        if (videoBean == null) {
            return 0;
        }
        return videoBean.thumbId;
    }

    /**
     * Same icon update and flag as the callback in bindDownload, open to callers outside this
     * class.
     */
    public void handleDownCallBack() {
        if (null != playerView) {
            Jzvd jzvd = JZVideoPlayerManager.getFirstFloor();
            if (jzvd == playerView && jzvd instanceof JZVideoPlayerStandard) {
                ((JZVideoPlayerStandard) jzvd).setDownloadIconStatus(true);
                Jzvd jzvd_t = JZVideoPlayerManager.getSecondFloor();
                if (jzvd_t instanceof JZVideoPlayerStandard) {
                    ((JZVideoPlayerStandard) jzvd_t).setDownloadIconStatus(true);
                }
            }
        }
        mDownloadFinish = true;
    }

    @Override
    public void initContentView(PostDataBean post) {
        super.initContentView(post);

        this.postInfo = post;

        if (postInfo == null || !postInfo.isFromPush) return;
        playerView.setShareAndReplayLayoutVisibility(View.GONE);
    }

    @Override
    public void initImageView(final PostDataBean post, final String fromType, final String navigationTag) {
        Log.d("kwilson", "------from type " + fromType);
        // A post with no images or no video data hides the container and returns before postBean
        // is updated.
        if (post.images == null || post.images.isEmpty() || post.videoJsons == null || post.videoJsons.isEmpty()) {
            videoContainer.setVisibility(View.GONE);
            return;
        }

        this.postBean = post;
        boolean isVideo = false;
        ServerImageBean imageBean = post.images.get(0);

        // Only the first image is considered, and its video bean is looked up by the image id as a
        // string.
        if (imageBean.imageIsVideo() && post.videoJsons != null && post.videoJsons.size() != 0) {
            isVideo = true;
            imageBean.videoBean = post.videoJsons.get(String.valueOf(imageBean.id));
        }

        if (!isVideo) {
            videoContainer.setVisibility(View.GONE);
            return;
        }

        {
            videoContainer.setVisibility(View.VISIBLE);
            setVideoShow(post, imageBean);
            // An empty click listener makes taps on the video area do nothing here instead of
            // being treated as a tap on the item.
            videoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//拦截点击
                }
            });
            // Returning true consumes the long press after the post's long-press handling has run.
            videoContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onPostLongPress(post);
                    return true;
                }
            });
        }

        // The member view is made visible again on every bind because holders are reused, and it
        // is hidden on the post detail page.
        postMemberView.setVisibility(View.VISIBLE);

        if ("postdetail".equals(fromType)) {
            postMemberView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAutoComplete() {
    }

    @Override
    public void onClickVideoPlayButton() {
    }

    @Override
    public void onClickPlayButton() {
        // The history entry uses postInfo from initContentView, not postBean.
        HistoryManager.INSTANCE.saveHistory(postInfo, fromType);
    }

    @Override
    public void onDownload() {
        // Order matters: the permission and image checks come first, then the finished-download
        // check, then the mobile-data warning, and only then a new download.
        if (!postBean.canDownload()) {
            return;
        }

        if (CollectionUtils.isEmpty(postBean.images)) {
            return;
        }

        ServerImageBean imageBean = postBean.images.get(0);
        // The task id comes from the watermarked URL, and the file path is the download directory
        // plus thumbId plus ".mp4". A status equal to -3 counts as finished here, and the user is
        // sent to the downloading task page instead of downloading again.
        int id = FileDownloadManager.getVideoTaskId(imageBean.videoBean.urlWithWM);
        FileDownloader downloadTool = FileDownloader.getImpl();
        byte status = downloadTool.getStatus(id, AppStorage.getDownloadDir() + imageBean.videoBean.thumbId + ".mp4");
        mDownloadFinish = (status == -3);
        if (mDownloadFinish) {
            DownloadDiagnostics.reportPostPage(fromType);
            DownloadingTaskActivity.open(itemView.getContext());
            return;
        }

        // The method stops here when the mobile-data warning applies to this post.
        if (DownloadTipDialog.instance.shouldWarnMobileDownload(postBean)) return;

        MediaDownloadUtil.downloadWithoutDialogDefault((Activity) itemView.getContext(), postBean, new MediaDownloadUtil.DownloadFinishCallback() {
            @Override
            public void onFinished() {
                if (null != playerView) {
                    Jzvd jzvd = JZVideoPlayerManager.getFirstFloor();
                    if (jzvd == playerView && jzvd instanceof JZVideoPlayerStandard) {
                        ((JZVideoPlayerStandard) jzvd).setDownloadIconStatus(true);
                        Jzvd jzvd_t = JZVideoPlayerManager.getSecondFloor();
                        if (jzvd_t instanceof JZVideoPlayerStandard) {
                            ((JZVideoPlayerStandard) jzvd_t).setDownloadIconStatus(true);
                        }
                    }
                }

                mDownloadFinish = true;
            }
        }, false);

        // The flag is read right after the download call. If the finish callback has already set
        // it, the toast and the report are skipped.
        if (!mDownloadFinish) {
            boolean isNetConnected = NetworkUtils.isConnected(BaseApplication.getAppContext());
            ToastUtils.show(isNetConnected ? StringResources.getString2(R.string.downloading_task_be_added) : StringResources.getString2(R.string.net_error));

            // The report type is 1 by default and 2 for one-video posts.
            int finalType = 1;//默认图片
            if (postBean.isOneVideoType()) {
                finalType = 2; //视频
            }
            DownloadDiagnostics.reportResource(postBean.postId, finalType, "Quick", fromType);
        }

        // Any retry state kept for the watermarked URL is cleared once a download has been
        // requested.
        if (postBean.getDownloadServerVideoBean() != null) {
            DownloadRetryHelper.clearRetry(postBean.getDownloadServerVideoBean().urlWithWM);
        }
    }

    @Override
    public void onPauseClick() {

    }

    @Override
    public void onPlayClick() {
        // Stores the list position on the player, then reports a play with isAutoPlay false and
        // stamps the CDN range start.
        playerView.positionInList = getAdapterPosition();
        if (postBean != null && postBean.images != null) {
            ServerImageBean imageBean = postBean.images.get(0);
            reportVideoPlay(postBean, imageBean, false);

            CDNRecord.getInstance().setRangeStart(System.currentTimeMillis());

            // The cellular tip is shown once, and not again while JZVideoPlayerManager.mobileTipShown stays true.
            if (NetworkMonitor.isMobileConnected()
                    && !(JZVideoPlayerManager.mobileTipShown)
                    && MobileNetPlayConfig.getInstance().isAutoMobileNetPlay()) {
                ToastUtils.show(StringResources.getString2(R.string.first_play_video_tip_on_cellular));
                JZVideoPlayerManager.mobileTipShown = true;
            }
        }

        AnalyticsLog.logWithUaTag("VideoEvent", " onPlayClick postid-" + (postInfo == null ? "" : postInfo.postId));
    }

    public void onShare(int method) {
        if (postBean == null) {
            return;
        }

        // Method 1004 copies the post link; every other method goes to the tag-based share.
        if (method == 1004) {
            ShareUtil.copyPostLink(postBean);
        } else {
            ServerImageBean imageBean = postBean.images.get(0);
            PostOperator.sharePostByTag(activity, postBean, method, fromType);

        }
    }

    @Override
    public void onShowingInScreen(int position) {
        // Each visibility event is forwarded to the attach/detach proxy when one is set.
        if (null != mVideoHolderAttchDetachProxy) {
            mVideoHolderAttchDetachProxy.onShowingInScreen(position);
        }
    }

    @Override
    public void onViewAttachedToWindow(IPostViewHolder holder) {
        if (null != mVideoHolderAttchDetachProxy) {
            mVideoHolderAttchDetachProxy.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(IPostViewHolder holder) {
        if (null != mVideoHolderAttchDetachProxy) {
            mVideoHolderAttchDetachProxy.onViewDetachedFromWindow(holder);
        }

        // A running like animation is cancelled and hidden on detach, so the reused item does not
        // show it.
        if (mLikeAnimationView != null) {
            if (mLikeAnimationView.isAnimating()) {
                mLikeAnimationView.cancelAnimation();
            }
            mLikeAnimationView.setVisibility(View.GONE);
        }

    }

    @Override
    public void openPostDetailActivity(PostDataBean data) {
        // Posts with no images return before any player state changes.
        if (data == null || data.images == null) {
            return;
        }

        if (data.images.size() == 0) {
            return;
        }

        // A video bean is attached to every image before the detail page opens. videoJsons must
        // not be null here.
        for (ServerImageBean sib : data.images) {
            sib.videoBean = data.videoJsons.get(String.valueOf(sib.id));
        }

        ServerImageBean imageBean = data.images.get(0);

        // When this post's video is the one playing in the first floor, playingWhenLeft is set to
        // false before the page changes.
        if (JZMediaManager.isPlaying() && JZVideoPlayerManager.getFirstFloor() != null && JZVideoPlayerManager.getFirstFloor().videoId == imageBean.id) {
            JZVideoPlayerManager.playingWhenLeft = false;
        }

        // The play log is reported before the base class opens the detail page.
        playerView.onReportPlayLog();

        super.openPostDetailActivity(data);
    }

    @Override
    public void preload() {
        // Does nothing until setupForVideo has found a video bean. Preloading starts only when the
        // URL map has entries.
        if (videoBean == null) {
            return;
        }

        if (TextUtils.isEmpty(defaultVideoUrl)) {
            defaultVideoUrl = videoBean.originUrl;
        }

        if (null != urlmaps && urlmaps.size() > 0) {
            XlogLogger.logInfo(TAG, "preload JZMediaManager.instance().preload()");
            JZMediaManager.instance().preload(urlmaps);
        }
    }

    @Override
    public void autoPlay(final PostDataBean post, final boolean isAutoPlay) {
        // Only posts with exactly one image can auto-play.
        if (post == null || post.images == null || post.images.size() == 0) {
            return;
        }

        if (post.images.size() > 1) {
            return;
        }

        // Pending messages on the shared static handler are cleared first.
        handler.removeCallbacksAndMessages(null);

        boolean stateOn = MobileNetPlayConfig.getInstance().shouldAutoPlay();

        // Playback goes ahead when the config allows auto-play or the caller passes isAutoPlay
        // true.
        if (!stateOn && !isAutoPlay) {
            return;
        }

        playerView.positionInList = getAdapterPosition();
        if (ActivityUtils.findActivity(itemView.getContext()) == null) {
            return;
        }

        if (playerView == null) return;
        // Start is posted to the player's queue, so it runs after the current frame. It checks
        // again that nothing else is playing and that the image is a video.
        playerView.post(() -> {
            ServerImageBean imageBean = post.images.get(0);
            if (imageBean.imageIsVideo() && !JZMediaManager.isPlaying() && playerView != null) {
                // Posts that came from push are marked as not started by the user.
                JZMediaManager.setUserStarted(!post.isFromPush);

                XlogLogger.logInfo(TAG, "autoPlay call playerView.start(true)");
                playerView.start(true);

                reportVideoPlay(post, imageBean, true);

                CDNRecord.getInstance().setRangeStart(System.currentTimeMillis());
            }
        });
    }

    @Override
    public void stopPlay(final PostDataBean post) {
        XlogLogger.logInfo(TAG, "call stopPlay");
        // Only single-image posts are handled. A non-video image just records its id with the
        // media manager.
        if (post == null || post.images == null || post.images.size() != 1) {
            return;
        }

        ServerImageBean imageBean = post.images.get(0);
        if (!imageBean.imageIsVideo()) {
            JZMediaManager.setVideoId(imageBean.id);
            return;
        }

        // Stops when there is no hot-comment view or its media is not expanded. Otherwise it stops
        // only when JZVideoPlayerManager.getCurrentJzvd() is this player.
        if (playerView.equals(JZVideoPlayerManager.getCurrentJzvd())
                || mPostHotCommentsView == null || !mPostHotCommentsView.getCommentMediaExpand()) {
            XlogLogger.logInfo(TAG, "stopPlay call JZVideoPlayerManager.completeAll()");
            JZVideoPlayerManager.completeAll();
        }
    }

    public static int getLayout() {
        return LAYOUT_POST_VIEW_HOLDER_VIDEO;
    }
}
