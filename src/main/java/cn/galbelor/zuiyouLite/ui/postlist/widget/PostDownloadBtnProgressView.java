/*
 * A download control for a feed post: tapping the button starts saving the post's image or video,
 * and while a task runs a circular percentage indicator takes the button's place. bindPost resets
 * state for the post shown, sets the label and icon, then fetchDownloadMedia resolves the download
 * info through MediaGeter and registers one shared callback with MediaDownloadManager. That
 * callback keeps only events whose id matches downloadId and turns them into updateProgress,
 * showDownloadSuccess or showDownloadFailed. The constructor picks a layout from styled
 * attributes, and initViews must run before anything that touches the child views.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget;


import com.jakewharton.rxbinding.view.RxView;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.DownloadTipDialog;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.common.instance.PraiseDialogManager;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.download.MediaDownloadManager;
import cn.galbelor.zuiyouLite.download.MediaDownloadUtil;
import cn.galbelor.zuiyouLite.feature.account.activity.AccountActivityManager;
import cn.galbelor.zuiyouLite.feature.account.activity.GuestPrivilegeManager;
import cn.galbelor.zuiyouLite.roomdb.MediaGeter;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;
import cn.galbelor.zuiyouLite.ui.me.download.Downloading.DownloadingTaskActivity;
import cn.galbelor.zuiyouLite.ui.postlist.holder.BasePostViewHolder;
import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import app.analytics.DownloadDiagnostics;

import app.download.DownloadRetryHelper;

import app.stats2.FeedViewClickLogger;

import app.resource.StringResources;

import analytics.log.ErrorLogger;

import download.info.ImageDownloadInfo;

import download.info.VideoDownloadInfo;

import util.NetworkUtils;

import util.ToastUtils;

import status.cache.StatusCacheLoader;

import sg.selsavik.R;

import rx.Observable;

import java.util.concurrent.TimeUnit;
import rx.android.schedulers.AndroidSchedulers;

public class PostDownloadBtnProgressView extends RelativeLayout {
    /**
     * Log tag passed to ErrorLogger in this class.
     */
    public static String TAG = "PostDownloadBtnProgressView";
    public ImageView downloadBtn;
    public LinearLayout btnContainer;
    public AppCompatTextView downloadText;
    public TextView tvProgress;
    public RelativeLayout progressContainer;
    /**
     * Read from styleable index 0 and applied to both the label and the percentage text.
     */
    public float textSize;
    public CirclePercentProgress percentProgress;
    public PostDataBean postData;
    /**
     * Set true by the finish callback and cleared in bindPost and on a waiting event; it picks the
     * icon and decides whether a click opens the task list.
     */
    public boolean downloaded;
    /**
     * Scale pulse on the download button; refreshState cancels it if it has started.
     */
    public AnimatorSet animatorSet;
    public BasePostViewHolder baseHolder;
    public boolean isCardStyle = false;
    public boolean isAltStyle = false;
    public boolean isVideoTab = false;
    public String fromPage;
    public String referFrom;

    /**
     * Defaults to "index" until bindPost replaces it; it is passed to click logging and download
     * diagnostics.
     */
    public String source = "index";
    /**
     * Built lazily by getObserverListener, so every registration from this view reuses the same
     * callback instance.
     */
    public MediaDownloadManager.DownloadCallback observerListener = null;
    /**
     * Id of the media whose events the callback accepts: the video bean's thumbId or the image
     * bean's id, and 0 until fetchDownloadMedia finds a bean.
     */
    public long downloadId = 0;

    public PostDownloadBtnProgressView(Context context) {
        this(context, null);
    }

    public PostDownloadBtnProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostDownloadBtnProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by position: 0 is text size, 1 card style, 2 alt style, 3 video tab.
        TypedArray a = getContext().obtainStyledAttributes(attrs, cn.galbelor.zuiyouLite.R.styleable.PostDownloadBtnProgressView);
        isCardStyle = a.getBoolean(1, false);

        isAltStyle= a.getBoolean(2,false);
        isVideoTab= a.getBoolean(3,false);

        // getInteger yields an int that is stored as a float, for example 10 when the attribute is
        // absent.
        this.textSize = a.getInteger(0, 10);
        // The TypedArray is released here and must not be read afterwards.
        a.recycle();

        // Card with alt style uses the new_a layout whatever isVideoTab says, card on the video
        // tab uses the full-screen layout, any other card uses the new layout, and non-card views
        // use the plain layout.
        if (isCardStyle) {
            if(isAltStyle){
                LayoutInflater.from(getContext()).inflate(sg.selsavik.R.layout.post_card_download_view_new_a, this);
            }else {
                if(isVideoTab){
                    LayoutInflater.from(getContext()).inflate(sg.selsavik.R.layout.post_card_download_view_v_in_full_screen, this);
                }else{
                    LayoutInflater.from(getContext()).inflate(sg.selsavik.R.layout.post_card_download_view_new, this);
                }
            }
        } else {
            LayoutInflater.from(getContext()).inflate(sg.selsavik.R.layout.post_card_download_view, this);
        }

        // initViews needs the inflated children for findViewById, and initAnimator needs
        // downloadBtn, which initViews assigns.
        initViews();
        initAnimator();
    }

    public final void initAnimator() {
        // The null check turns repeated calls into no-ops.
        if (animatorSet == null) {
            // In REVERSE mode the button grows from 0.8 to 1.1 and shrinks back; at 400 ms per leg
            // and 1000 repeats it runs about 1001 legs, roughly 400 seconds, unless cancelled.
            ValueAnimator xAnimator = ObjectAnimator.ofFloat(downloadBtn, View.SCALE_X, 0.8f, 1.1f);
            ValueAnimator yAnimator = ObjectAnimator.ofFloat(downloadBtn, View.SCALE_Y, 0.8f, 1.1f);
            xAnimator.setRepeatCount(1000);
            yAnimator.setRepeatCount(1000);
            xAnimator.setRepeatMode(ValueAnimator.REVERSE);
            yAnimator.setRepeatMode(ValueAnimator.REVERSE);

            animatorSet = new AnimatorSet();
            animatorSet.playTogether(xAnimator, yAnimator);
            animatorSet.setDuration(400);
        }
    }

    public final void initViews() {
        btnContainer = findViewById(R.id.btn_container);
        downloadBtn = findViewById(R.id.download_btn);
        downloadText = findViewById(R.id.download_text);
        downloadText.setVisibility(VISIBLE);
        progressContainer = findViewById(R.id.progress_container);
        tvProgress = findViewById(R.id.tv_progress);
        percentProgress = findViewById(R.id.percent_progress);
        // A fresh view shows the button and hides the progress indicator.
        showProgress(false);
        downloadText.setTextSize(textSize);
        tvProgress.setTextSize(textSize);

        // The interval is read once, when the view is built, so later account or config changes do
        // not alter the throttle.
        long interval = AccountActivityManager.hasDownloadTimes() ? ConfigDataManager.getInstance().getPrivilegeDownloadInterval() : 0;
        ErrorLogger.e(TAG, "interval : " + interval);
        // clicks on the button are throttled by the configured interval
        RxView.clicks(btnContainer)
                .throttleFirst(interval, TimeUnit.SECONDS)
                .subscribe(aVoid -> onDownloadIconClicked(aVoid));

        // Tapping the progress indicator opens the download task list rather than starting another
        // download.
        progressContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadingTaskActivity.open(v.getContext());
                DownloadDiagnostics.reportPostPage(source.toString());
            }
        });
    }

    /**
     * The Void emitted by the click stream is unused.
     */
    public final void onDownloadIconClicked(Void aVoid) {
        FeedViewClickLogger.logFeedViewClick(source, postData, "download icon");
        onDownloadClick();
    }

    public MediaDownloadManager.DownloadCallback getObserverListener() {
        if (observerListener == null) {
            // events for other media than the bound one are ignored
            observerListener = new MediaDownloadManager.DownloadCallback() {
                @Override
                public boolean onDownloading(long taskId, long sbId, int percent, long thumbId, long contentType) {
                    // Progress, waiting and cancel events are matched on thumbId, while finish and
                    // error events are matched on taskId.
                    if (downloadId != thumbId) {
                        return false;
                    }
                    updateProgress(percent);
                    return false;
                }

                @Override
                public boolean onWaiting(long taskId, long sbId, int percent, long thumbId, long contentType) {
                    if (downloadId != thumbId) {
                        return false;
                    }
                    // A waiting percent of -1 hides the indicator and restores the button.
                    if (-1 == percent) {
                        showProgress(false);
                        return false;
                    }
                    // A waiting task means the media is not saved yet, so the downloaded flag is
                    // cleared before progress is shown.
                    downloaded = false;
                    updateProgress(percent);
                    return false;
                }

                @Override
                public boolean onFinish(long taskId, long sbId) {
                    if (downloadId != taskId) {
                        return false;
                    }
                    downloaded = true;
                    showDownloadSuccess();
                    return false;
                }

                @Override
                public boolean onError(@Nullable Throwable err, long taskId, long sbId) {
                    if (downloadId != taskId) {
                        return false;
                    }
                    showDownloadFailed();
                    return false;
                }

                @Override
                public boolean onCancel(long taskId, long sbId, int percent, long thumbId, long contentType) {
                    if (downloadId != thumbId) {
                        return false;
                    }
                    updateProgress(percent);
                    return false;
                }
            };
        }
        return observerListener;
    }

    public final void bindImageTask(ImageDownloadInfo info) {
        // Registers this view's shared callback for the image task.
        MediaDownloadManager.downloadImage(info, getObserverListener());
    }

    public final void bindVideoTask(VideoDownloadInfo info){
        MediaDownloadManager.downloadVideo(info, getObserverListener());
        // Video also loads cached progress with the same callback, so a rebound view can show the
        // state of a task that already exists.
        StatusCacheLoader.loadItemProgress(info, getObserverListener());
    }

    public void fetchDownloadMedia(PostDataBean postBean) {
        // Posts that cannot be downloaded return before downloadId is touched.
        if (!postBean.canDownload()) {
            return;
        }
        if (postBean.isVideoPost()) {
            ServerVideoBean sb = postBean.getDownloadServerVideoBean();
            if (sb == null) {
                return;
            }
            // downloadId is set before the async lookup, so callbacks that arrive early already
            // match.
            downloadId = sb.thumbId;

            Observable<VideoDownloadInfo> videoObservable = MediaGeter.instance
                    .getDownloadVideoObservable(postBean);

            if (videoObservable != null) {
                // Results arrive on the main thread; if the lookup errors, info built straight
                // from the post is bound instead. A null observable binds nothing.
                videoObservable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                info -> onVideoTaskReady(this, info),
                                t -> {
                                    // Fallback info built directly from the post.
                                    VideoDownloadInfo info = VideoDownloadInfo.Factory.fromPost(postBean);
                                    onVideoTaskReady(this, info);
                                }
                        );
            }

        } else {
            ServerImageBean sb = postBean.getDownloadServerImageBean();
            if (sb == null) {
                return;
            }
            downloadId = sb.id;

            Observable<ImageDownloadInfo> imageObservable = MediaGeter.instance
                    .getDownloadImageObservable(postBean);

            if (imageObservable != null) {

                imageObservable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                info -> onImageTaskReady(this, info),
                                t -> {
                                    ImageDownloadInfo info = ImageDownloadInfo.Factory.fromPost(postBean);
                                    onImageTaskReady(this, info);
                                }
                        );
            }

        }

    }

    /**
     * Static helper that receives the view explicitly and delegates to its bind method.
     */
    public static void onVideoTaskReady(PostDownloadBtnProgressView self, VideoDownloadInfo info) {
        self.bindVideoTask(info);
    }

    public static void onImageTaskReady(PostDownloadBtnProgressView self, ImageDownloadInfo info) {
        self.bindImageTask(info);
    }

    /**
     * Guards run in order: no post, a post that cannot download, an already downloaded video, then
     * the mobile-data warning. Any of them ends the click early.
     */
    public void onDownloadClick() {
        if (postData == null) {
            return;
        }
        if (!postData.canDownload()) {
            return;
        }
        // When the video is already saved, the click opens the task list instead of downloading
        // again.
        if (downloaded && postData.isVideoDownloaded()) {
            DownloadDiagnostics.reportPostPage(source.toString());
            DownloadingTaskActivity.open(getContext());
            return;
        }
        // A true result from shouldWarnMobileDownload stops the click here.
        if (DownloadTipDialog.instance.shouldWarnMobileDownload(postData)) {
            return;
        }
        ErrorLogger.e(TAG, "click download btn to start download");
        // Images start downloading at once; videos start only after the async lookup further down.
        // Both paths then bump the download count, may show the praise dialog and request the
        // guest privilege tip.
        if (!postData.isVideoPost()) {
            MediaDownloadUtil.downloadWithoutDialogDefault(
                    (Activity) getContext(), postData,
                    () -> {
                    }, false);
            PraiseDialogManager.instance.increaseDownloadCount();
            if (PraiseDialogManager.instance.shouldShowPraiseDialog()) {
                PraiseDialogManager.instance.mayShowDialog((Activity) getContext());
            }
            requestGuestPrivilege();
        }

        if (!downloaded) {
            // The toast reflects connectivity at the moment of the click.
            ToastUtils.show(NetworkUtils.isConnected(BaseApplication.getAppContext())
                    ? StringResources.get(R.string.downloading_task_be_added)
                    : StringResources.get(R.string.net_error));

            // The type argument is 2 for one-video posts and 1 otherwise, tagged "Quick" with the
            // source, refer and page values.
            DownloadDiagnostics.reportResourceFull(
                    postData.postId,
                    postData.isOneVideoType() ? 2 : 1,
                    "Quick",
                    source,
                    referFrom,
                    this.fromPage
            );
        }

        if (postData.isVideoPost()) {
            Observable<VideoDownloadInfo> videoObservable = MediaGeter.instance
                    .getDownloadVideoObservable(postData);

            if (videoObservable != null) {
                videoObservable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                info -> {
                                    // The URL comes from the resolved info, or else from the
                                    // watermarked URL of the post's server video bean; its retry
                                    // state is cleared before the download starts.
                                    String url;
                                    if (info != null) {
                                        url = info.getUrl();
                                    } else {
                                        url = postData.getDownloadServerVideoBean().urlWithWM;
                                    }
                                    DownloadRetryHelper.clearRetry(url);
                                    MediaDownloadUtil.downloadWithoutDialogDefault(
                                            (Activity) getContext(), postData,
                                            () -> {
                                            }, false);
                                },
                                t -> {
                                    // On lookup error the watermarked URL's retry state is cleared
                                    // and the download starts anyway.
                                    DownloadRetryHelper.clearRetry(postData.getDownloadServerVideoBean().urlWithWM);
                                    MediaDownloadUtil.downloadWithoutDialogDefault(
                                            (Activity) getContext(), postData,
                                            () -> {
                                            }, false);
                                }
                        );
            } else {
                // With no observable, the download starts straight away using the watermarked URL.
                DownloadRetryHelper.clearRetry(postData.getDownloadServerVideoBean().urlWithWM);
                MediaDownloadUtil.downloadWithoutDialogDefault(
                        (Activity) getContext(), postData,
                        () -> {
                        }, false);
            }
            // Counted at click time, not when the async lookup completes.
            PraiseDialogManager.instance.increaseDownloadCount();
            if (PraiseDialogManager.instance.shouldShowPraiseDialog()) {
                PraiseDialogManager.instance.mayShowDialog((Activity) getContext());
            }
            requestGuestPrivilege();
        }
    }

    /**
     * The tip is shown only when a holder is attached and the privilege manager reports true.
     */
    public final void onGuestPrivilegeResult(boolean showDownloadTip) {
        if (baseHolder != null && showDownloadTip) {
            baseHolder.showDownloadTips();
        }
    }

    public final void requestGuestPrivilege() {
        GuestPrivilegeManager.instance.getShowDownloadTip(showDownloadTip -> onGuestPrivilegeResult(showDownloadTip));
    }

    public void refreshState() {
        if (downloadBtn == null) {
            return;
        }
        // The pulse is cancelled before the icon is switched.
        if (animatorSet != null && animatorSet.isStarted()) {
            animatorSet.cancel();
        }
        if (downloaded) {
            setIconForState(true);
        } else {
            setIconForState(false);
        }
    }

    /**
     * Card views on the video tab use videotab icons, other card views use commentbar icons, and
     * non-card views use post icons; isAltStyle is not consulted.
     */
    public final void setIconForState(boolean downloaded) {
        int icon;
        if(downloaded){
                if(isCardStyle){
                    icon = isVideoTab? R.mipmap.ic_videotab_downloaded : R.mipmap.ic_commentbar_downloaded;
                }else{
                    icon = R.mipmap.ic_post_download_success_b;
                }
        }else{
                if(isCardStyle){
                    icon = isVideoTab? R.mipmap.ic_videotab_download : R.mipmap.ic_commentbar_download;
                }else{
                    icon = R.drawable.ic_post_download_b;
                }
        }
        downloadBtn.setImageResource(icon);
    }

    public void setBaseHolder(BasePostViewHolder h){
        this.baseHolder=h;
    }

    public void updateDownloadText(PostDataBean postDataBean) {
        showProgress(false);
        setIconForState(false);
        // The markless text appears when hasWmNoTimes is true, or in MainActivity with a non-null
        // post whose forceNoWater is set. Otherwise hasWmLiteTimes picks the new markless text or
        // the plain download text. Example: MainActivity, forceNoWater true, no WmNo times gives
        // false && ... so the else branch shows markless.
        if (!AccountActivityManager.hasWmNoTimes() && (!(getContext() instanceof MainActivity) || postDataBean == null || !postDataBean.forceNoWater)) {
            if (AccountActivityManager.hasWmLiteTimes()) {
                downloadText.setText(StringResources.get(R.string.post_operation_download_markless_new));
            } else {
                downloadText.setText(StringResources.get(R.string.post_operation_download));
            }
        } else {
            downloadText.setText(StringResources.get(R.string.post_operation_download_markless));
        }
    }

    public interface OnDownloadFinishCallback {
        void onFinish();
    }

    public void setOnDownloadFinishCallback(OnDownloadFinishCallback cb) {

    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void setReferFrom(String referFrom) {
        this.referFrom = referFrom;
    }

    /**
     * Runs for each post shown: it clears downloaded, sets the label and icon, then starts the
     * media lookup. downloadId is replaced only if a media bean is found.
     */
    public void bindPost(PostDataBean postDataBean, String s) {
        postData = postDataBean;
        source = s;
        downloaded = false;
        updateDownloadText(postDataBean);
        refreshState();
        fetchDownloadMedia(postDataBean);
    }

    /**
     * The progress indicator and the button are never visible together.
     */
    public void showProgress(boolean show) {
        if (show) {
            progressContainer.setVisibility(VISIBLE);
            btnContainer.setVisibility(GONE);
        } else {
            progressContainer.setVisibility(GONE);
            btnContainer.setVisibility(VISIBLE);
        }
    }

    public void showDownloadSuccess() {
        showProgress(false);
        // refreshState sets the icon from downloaded, and the next line forces the success icon
        // either way.
        refreshState();
        setIconForState(true);
        downloadText.setText(StringResources.get(R.string.be_saved));
    }

    public void showDownloadFailed() {
        showProgress(false);
        // The download icon set here is then replaced by the failure icon below when downloadBtn
        // exists.
        refreshState();
        setIconForState(false);
        downloadText.setText(StringResources.get(R.string.be_saved_failed_new));
        if(downloadBtn!=null){
            downloadBtn.setImageResource((isCardStyle) ? ((isVideoTab) ? R.mipmap.ic_videotab_downloadfail : ((isAltStyle) ? R.drawable.ic_commentbar_downloadfail : R.drawable.ic_commentbar_downloadfail)) : R.drawable.ic_commentbar_downloadfail);
        }
    }

    /**
     * Each call shows the indicator; the percent is clamped to 0..100, so -5 shows 0%, 130 shows
     * 100% and 42 shows 42%.
     */
    public void updateProgress(int percent) {
        showProgress(true);
        int p = percent;
        if (p < 0) {
            p = 0;
        }
        if (p > 100) {
            p = 100;
        }
        percentProgress.setPercent(p);
        tvProgress.setText(p + "%");
    }
}
