/*
 * A feed-card download control that shows either a download icon or a circular percent progress
 * for one post's media, and starts a download when tapped. setData binds a post: it resets text
 * and icon, then bindProgressListener resolves the post's video or image download info on a
 * background thread and registers the shared callback from getObserverListener. Callback events
 * are filtered by mVideoMediaId and posted to the UI thread, where they switch between progress
 * mode and icon mode. A finish event sets mDownloadFinish, which doDownLoad reads to open the
 * downloading-task screen instead of downloading again. The hosting Context must be an Activity,
 * because runOnUIThread and the download calls cast it to one.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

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
import app.resource.StringResources;
import rx.functions.Action1;
import rx.Observable;
import app.stats2.FeedViewClickLogger;
import app.task.scheduler.AppScheduler;
import rx.schedulers.Schedulers;
import util.NetworkUtils;
import util.ToastUtils;
import com.jakewharton.rxbinding.view.RxView;
import analytics.log.ErrorLogger;
import download.info.ImageDownloadInfo;
import download.info.VideoDownloadInfo;
import status.cache.StatusCacheLoader;

import java.util.concurrent.TimeUnit;

import sg.selsavik.R;

public class PostDownloadBtnProgressViewInFeed extends ConstraintLayout {

    /**
     * Log tag passed to ErrorLogger.
     */
    private static String TAG = PostDownloadBtnProgressViewInFeed.class.getSimpleName();

    /**
     * Set by the finish handler and cleared by setData and by a waiting event with a real progress
     * value; when true and the post reports its video downloaded, a click opens the task list
     * instead of downloading again.
     */
    private boolean mDownloadFinish;

    private CirclePercentProgress circlePercentProgress;

    private AppCompatTextView downloadText;

    private TextView progressTv;

    private String referFrom;

    private String fromPage;

    /**
     * Read from the first attribute of the styleable with a default of 10, and applied to both
     * text views in initViews.
     */
    private float textSize;

    private BasePostViewHolder mHolder;

    /**
     * Source label passed to click logging and diagnostics; stays "index" until setData replaces
     * it.
     */
    private String mFrom = "index";

    private PostDataBean mPostBean;

    private ImageView downloadBtn;

    /**
     * Created once by getObserverListener and reused for every registration, so rebinding a
     * recycled view hands the download manager the same callback object.
     */
    private MediaDownloadManager.DownloadCallback mVideoDownLoadListener = null;

    /**
     * Id of the bound media, used to ignore events for other downloads; it is reset to 0 on each
     * bind, then set to the video bean's thumbId or the image bean's id. onDownloading, onWaiting
     * and onCancel compare it with taskId, while onFinish and onError compare it with uuid.
     */
    private long mVideoMediaId = 0;

    /**
     * Optional listener, called on the UI thread after a finish event has updated the view.
     */
    DownloadFinishCallback onDownloadFinishCallback;


    public PostDownloadBtnProgressViewInFeed(Context context) {
        this(context, null);
    }


    public PostDownloadBtnProgressViewInFeed(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostDownloadBtnProgressViewInFeed(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, cn.galbelor.zuiyouLite.R.styleable.PostDownloadBtnProgressView);
        // Index 0 of the styleable array, falling back to 10 when the attribute is absent.
        textSize = typedArray.getInteger(0, 10);
        typedArray.recycle();
        // Inflation must come before initViews, which looks up the child views this layout adds.
        LayoutInflater.from(getContext()).inflate(R.layout.post_card_download_view_in_feed, this);
        initViews();
    }


    private void bindImageInfoToGetStatus(ImageDownloadInfo imageInfo) {
        MediaDownloadManager.downloadImage(imageInfo, getObserverListener());
    }

    /**
     * The same callback is registered with both the download manager and the status cache loader,
     * so progress for a video can come from either source.
     */
    private void bindVideoInfoToGetStatus(VideoDownloadInfo videoInfo) {
        MediaDownloadManager.downloadVideo(videoInfo, getObserverListener());
        StatusCacheLoader.loadItemProgress(videoInfo, getObserverListener());
    }


    private void initClicks() {
        // With no download times the throttle window is 0; otherwise it is the privilege interval
        // from config. The value is read once, at construction, so later account changes do not
        // alter it.
        long interval = 0;
        if (AccountActivityManager.hasDownloadTimes()) {
            interval = ConfigDataManager.getInstance().getPrivilegeDownloadInterval();
        }
        ErrorLogger.e(TAG, "interval : " + interval);
        // throttleFirst lets the first tap through and drops further taps until the window has
        // passed.
        RxView.clicks(downloadBtn).throttleFirst(interval, TimeUnit.SECONDS).subscribe(this::onDownloadIconClick);

        RxView.clicks(downloadText).throttleFirst(interval, TimeUnit.SECONDS).subscribe(this::onDownloadTextClick);

        // While a download is in progress, tapping the progress ring or its label opens the
        // downloading-task list.
        circlePercentProgress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadingTaskActivity.open(view.getContext());
                DownloadDiagnostics.reportPostPage(mFrom.toString());
            }
        });
        progressTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadingTaskActivity.open(v.getContext());
                DownloadDiagnostics.reportPostPage(mFrom.toString());
            }
        });
    }


    private void initViews() {

        downloadBtn = findViewById(R.id.download_btn);
        downloadText = findViewById(R.id.download_text);
        progressTv = findViewById(R.id.tv_progress);
        circlePercentProgress = findViewById(R.id.percent_progress);

        // Starts in icon mode, with the progress ring hidden.
        switchProgressMode(false);

        downloadText.setTextSize(textSize);
        progressTv.setTextSize(textSize);
        downloadText.setVisibility(VISIBLE);
        progressTv.setVisibility(VISIBLE);

        // Runs after the views have been found, because it subscribes to clicks on them.
        initClicks();
    }

    private void onDownloadIconClick(Void v) {
        FeedViewClickLogger.logFeedViewClick(mFrom, mPostBean, "download icon");
        doDownLoad();
    }

    private void onDownloadTextClick(Void v) {
        // Logged with the same "download icon" label as the icon click, so the two taps cannot be
        // told apart in the logs.
        FeedViewClickLogger.logFeedViewClick(mFrom, mPostBean, "download icon");
        doDownLoad();
    }

    private void mayShowTips() {
        // The tip is shown only when the manager reports a first time and a holder has been set
        // with setBaseHolder.
        GuestPrivilegeManager.instance.getShowDownloadTip(new GuestPrivilegeManager.ShowCallback() {
            @Override
            public void onResult(boolean isFirstTime) {
                if (mHolder != null && isFirstTime) {
                    mHolder.showDownloadTips();
                }
            }
        });
    }


    private void resetDownloadIconState(boolean isDownloaded) {
        int resId = 0;
        if (isDownloaded) {
            // Drawable for the already-downloaded state; the else branch uses the plain download
            // icon.
            resId = R.drawable .ic_post_downloaded_new_b;
        } else {
            resId = R.drawable.ic_post_download_b;
        }
        downloadBtn.setImageResource(resId);
    }

    public void bindProgressListener(final PostDataBean postData) {
        // Cleared first so events from a previous post's download no longer match after the view
        // is rebound; if the post cannot be downloaded, or lacks a media bean, it stays 0.
        mVideoMediaId = 0;
        if (postData.canDownload()) {
            if (postData.isVideoPost()) {
                ServerVideoBean downloadServerVideoBean = postData.getDownloadServerVideoBean();
                if (downloadServerVideoBean == null) return;
                mVideoMediaId = downloadServerVideoBean.thumbId;
                // Resolved on the io scheduler. If the lookup fails, the error branch builds the
                // info straight from the post, so the status is still bound. A null observable
                // registers nothing.
                Observable<VideoDownloadInfo> observable = MediaGeter.instance.getDownloadVideoObservable(postData);
                if (observable != null) {
                    observable.subscribeOn(Schedulers.io())
                            .subscribe(new Action1<VideoDownloadInfo>() {
                                @Override
                                public void call(VideoDownloadInfo videoDownloadInfo) {
                                    bindVideoInfoToGetStatus(videoDownloadInfo);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    VideoDownloadInfo videoDownloadInfo = VideoDownloadInfo.Factory.fromPost(postData);
                                    bindVideoInfoToGetStatus(videoDownloadInfo);
                                }
                            });
                }

            } else {
                ServerImageBean downloadServerImageBean = postData.getDownloadServerImageBean();
                if (downloadServerImageBean == null) return;
                mVideoMediaId = downloadServerImageBean.id;
                // Same flow as the video branch, using the image lookup and the image
                // registration.
                Observable<ImageDownloadInfo> observable = MediaGeter.instance.getDownloadImageObservable(postData);
                if (observable != null) {
                    observable.subscribeOn(Schedulers.io())
                            .subscribe(new Action1<ImageDownloadInfo>() {
                                @Override
                                public void call(ImageDownloadInfo videoDownloadInfo) {
                                    bindImageInfoToGetStatus(videoDownloadInfo);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    ImageDownloadInfo videoDownloadInfo = ImageDownloadInfo.Factory.fromPost(postData);
                                    bindImageInfoToGetStatus(videoDownloadInfo);
                                }
                            });
                }
            }
        }
    }

    public void doDownLoad() {

        // Nothing happens until setData has supplied a downloadable post.
        if (mPostBean == null || !mPostBean.canDownload()) {
            return;
        }

        // A second tap after completion opens the task list rather than downloading again, but
        // only when the post also reports its video as downloaded.
        if (mDownloadFinish && mPostBean.isVideoDownloaded()) {
            DownloadDiagnostics.reportPostPage(mFrom.toString());
            DownloadingTaskActivity.open(getContext());
            return;
        }

        // Stops here when the dialog decides to warn about downloading over mobile data.
        if (DownloadTipDialog.instance.shouldWarnMobileDownload(mPostBean)) return;
        ErrorLogger.e(TAG, "click download btn to start download");

        // Image posts start downloading immediately on the calling thread; video posts first
        // resolve their download info below.
        if (!mPostBean.isVideoPost()) {
            MediaDownloadUtil.downloadWithoutDialogDefault((Activity) getContext(), mPostBean, new MediaDownloadUtil.DownloadFinishCallback() {
                @Override
                public void onFinished() {

                }
            }, false);

            PraiseDialogManager praiseManager = PraiseDialogManager.instance;
            praiseManager.increaseDownloadCount();
            if (praiseManager.shouldShowPraiseDialog()) {
                praiseManager.mayShowDialog((Activity) getContext());
            }

            mayShowTips();
        }

        // The toast shows the "task added" text when the network is connected and the
        // network-error text otherwise. The report passes 2 for one-video posts and 1 for all
        // others.
        if (!mDownloadFinish) {
            ToastUtils.show(NetworkUtils.isNetworkConnected(BaseApplication.getAppContext()) ?
                    StringResources.getString2(R.string.downloading_task_be_added) :
                    StringResources.getString2(R.string.net_error));
            DownloadDiagnostics.reportResourceFull(mPostBean.postId, mPostBean.isOneVideoType() ? 2 : 1, "Quick", mFrom, referFrom, fromPage);
        }

        if (mPostBean.isVideoPost()) {
            Observable<VideoDownloadInfo> observable = MediaGeter.instance.getDownloadVideoObservable(mPostBean);

            if (observable != null) {
                // The download call runs in the subscriber on AppScheduler's thread, after a retry
                // URL has been registered.
                observable.subscribeOn(AppScheduler.getScheduler()
                ).subscribe(new Action1<VideoDownloadInfo>() {
                    @Override
                    public void call(VideoDownloadInfo videoDownloadInfo) {
                        // The retry URL is the resolved info's URL, or the watermarked URL of the
                        // post's video bean when the info is null.
                        if (videoDownloadInfo != null) {
                            DownloadRetryHelper.registerRetry(videoDownloadInfo.getUrl());
                        } else {
                            DownloadRetryHelper.registerRetry(mPostBean.getDownloadServerVideoBean().urlWithWM);
                        }
                        MediaDownloadUtil.downloadWithoutDialogDefault((Activity) getContext(), mPostBean, new MediaDownloadUtil.DownloadFinishCallback() {
                            @Override
                            public void onFinished() {

                            }
                        }, false);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DownloadRetryHelper.registerRetry(mPostBean.getDownloadServerVideoBean().urlWithWM);
                        MediaDownloadUtil.downloadWithoutDialogDefault((Activity) getContext(), mPostBean, new MediaDownloadUtil.DownloadFinishCallback() {
                            @Override
                            public void onFinished() {

                            }
                        }, false);
                    }
                });
            } else {
                // With no observable to resolve, the watermarked bean URL is registered and the
                // download starts directly.
                DownloadRetryHelper.registerRetry(mPostBean.getDownloadServerVideoBean().urlWithWM);
                MediaDownloadUtil.downloadWithoutDialogDefault((Activity) getContext(), mPostBean, new MediaDownloadUtil.DownloadFinishCallback() {
                    @Override
                    public void onFinished() {

                    }
                }, false);
            }

            // The praise count is increased after the download request for video posts too,
            // mirroring the image branch.
            PraiseDialogManager praiseManager = PraiseDialogManager.instance;
            praiseManager.increaseDownloadCount();
            if (praiseManager.shouldShowPraiseDialog()) {
                praiseManager.mayShowDialog((Activity) getContext());
            }

            mayShowTips();
        }
    }


    /**
     * Returns the lazily created callback. Each event returns false, and each matching event posts
     * its handler to the UI thread, because the handlers change views and events may arrive on
     * other threads.
     */
    public MediaDownloadManager.DownloadCallback getObserverListener() {
        if (mVideoDownLoadListener == null) {
            mVideoDownLoadListener = new MediaDownloadManager.DownloadCallback(){
                @Override
                public boolean onDownloading(long uuid, long mediaId, int progress, long taskId, long downloadedSize)
                {
                    if (mVideoMediaId != taskId)
                        return false;
                    runOnUIThread(() -> handleDownloading(progress));
                    return false;
                }

                @Override
                public boolean onWaiting(long uuid, long mediaId, int progress, long taskId, long downloadedSize)
                {
                    if (mVideoMediaId != taskId)
                        return false;
                    runOnUIThread(() -> handleWaiting(progress));
                    return false;
                }

                @Override
                public boolean onFinish(long uuid, long taskId)
                {
                    if (mVideoMediaId != uuid) {
                        return false;
                    }
                    runOnUIThread(() -> handleFinish());
                    return false;
                }

                @Override
                public boolean onError(@Nullable Throwable throwable, long uuid, long mediaId)
                {
                    if (mVideoMediaId != uuid) {
                        return false;
                    }
                    runOnUIThread(() -> handleError());
                    return false;
                }

                @Override
                public boolean onCancel(long uuid, long mediaId, int progress, long taskId, long downloadedSize)
                {
                    if (mVideoMediaId != taskId)
                        return false;
                    runOnUIThread(() -> handleCancel(progress));
                    return false;
                }

                // Marks the view finished before updating it, so the next tap takes the
                // open-task-list path in doDownLoad.
                public final void handleFinish(){
                    mDownloadFinish = true;
                    updateCompleted();
                    if (onDownloadFinishCallback != null) {
                        onDownloadFinishCallback.onFinish();
                    }
                }

                public final void handleError(){
                    updateFailed();
                }

                public final void handleDownloading(int progress){
                    updateProgress(progress);
                }

                // A cancel event still shows the last progress in the ring rather than reverting
                // to the icon.
                public final void handleCancel(int progress){
                    updateProgress(progress);
                }

                public final void handleWaiting(int progress){
                    // A progress of -1 returns the view to icon mode. Any other value clears the
                    // finished flag and shows the progress, so a re-queued download is no longer
                    // treated as done.
                    if(-1 == progress) {
                        switchProgressMode(false);
                    } else{
                        mDownloadFinish = false;
                        updateProgress(progress);
                    }
                }
            };
        }

        return mVideoDownLoadListener;

    }

    /**
     * Chooses the downloaded or plain icon from mDownloadFinish; it does nothing if initViews has
     * not found the button.
     */
    public void resetDownloadIcon() {
        if (downloadBtn == null) {
            return;
        }
        if (mDownloadFinish) {
            resetDownloadIconState(true);
        } else {
            resetDownloadIconState(false);
        }
    }


    public void resetStatus(PostDataBean data) {
        switchProgressMode(false);
        resetDownloadIconState(false);
        // The markless text is used when the account has wm-no times, or when the host is
        // MainActivity and the post has forceNoWater. Otherwise the markless-new text is used with
        // wm-lite times, and the plain download text without.
        if (!AccountActivityManager.hasWmNoTimes() && !(getContext() instanceof MainActivity && data != null && data.forceNoWater)) {
            if (AccountActivityManager.hasWmLiteTimes()) {
                downloadText.setText(StringResources.getString2(R.string.post_operation_download_markless_new));
            } else {
                downloadText.setText(StringResources.getString2(R.string.post_operation_download));
            }
        } else {
            downloadText.setText(StringResources.getString2(R.string.post_operation_download_markless));
        }
    }

    /**
     * The cast throws ClassCastException if the view was inflated with a non-Activity Context,
     * such as a wrapper.
     */
    public void runOnUIThread(Runnable r) {
        ((Activity) getContext()).runOnUiThread(r);
    }

    public void setBaseHolder(BasePostViewHolder holder) {
        this.mHolder = holder;
    }

    /**
     * Order matters: the finished flag is cleared before resetDownloadIcon, so the plain icon
     * shows, and binding comes last, because it can produce events that set the flag again.
     */
    public void setData(PostDataBean postBean, String from) {
        this.mPostBean = postBean;
        this.mFrom = from;
        mDownloadFinish = false;
        resetStatus(postBean);
        resetDownloadIcon();
        bindProgressListener(postBean);
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void setOnDownloadFinishCallback(DownloadFinishCallback onDownloadFinishCallback) {
        this.onDownloadFinishCallback = onDownloadFinishCallback;
    }

    public void setReferFrom(String refer) {
        referFrom = refer;
    }

    /**
     * Progress mode shows the ring and keeps the button INVISIBLE so it still holds its layout
     * space. Icon mode hides the ring and shows the button. Both modes hide both text views.
     */
    public void switchProgressMode(boolean show) {
        if (show) {
            circlePercentProgress.setVisibility(VISIBLE);
            progressTv.setVisibility(GONE);
            downloadBtn.setVisibility(INVISIBLE);
            downloadText.setVisibility(View.GONE);
        } else {
            circlePercentProgress.setVisibility(GONE);
            progressTv.setVisibility(GONE);
            downloadBtn.setVisibility(VISIBLE);
            downloadText.setVisibility(View.GONE);
        }
    }

    public void updateCompleted() {
        switchProgressMode(false);
        // resetDownloadIcon already picks the downloaded icon, because handleFinish set the flag;
        // the explicit call sets it even when updateCompleted is called directly. The saved text
        // is set while the text view stays hidden.
        resetDownloadIcon();
        resetDownloadIconState(true);
        downloadText.setText(StringResources.getString2(R.string.be_saved));
    }

    public void updateFailed() {
        switchProgressMode(false);
        resetDownloadIcon();
        resetDownloadIconState(false);
        // The failure drawable is set last, so it replaces the plain icon set just above.
        downloadText.setText(StringResources.getString2(R.string.be_saved_failed_new));
        if (downloadBtn != null)
            downloadBtn.setImageResource(R.drawable.ic_commentbar_downloadfail_new_a);
    }

    public void updateProgress(int val) {
        switchProgressMode(true);
        // The value is clamped to 0..100 before display; for example 130 shows a full ring
        // labelled "100%", and -5 shows an empty ring labelled "0%".
        if (val < 0) {
            val = 0;
        }
        if (val > 100) {
            val = 100;
        }
        circlePercentProgress.setProgress(val);
        progressTv.setText(val + "%");
    }

    /**
     * Implemented by the host to react after a download of the bound media finishes.
     */
    public interface DownloadFinishCallback {
        void onFinish();
    }
}
