/*
 * Shows a download button for a post that turns into a circular percentage display while a
 * download runs, and shows a saved or failed state when it ends. The constructor inflates the
 * layout, wires click handlers and builds a pulse animation. Clicks on the button or its label run
 * startDownload, which checks the post, may hand off to the task list or a mobile-data warning,
 * then starts the download. Progress comes back through the callback from getObserverListener,
 * which filters events by taskId and drives showProgress, updateProgress, showSaved and
 * showFailed. The downloading flag and the icon style are shared by these paths.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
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
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.download.MediaDownloadManager;
import cn.galbelor.zuiyouLite.download.MediaDownloadUtil;
import cn.galbelor.zuiyouLite.feature.account.activity.AccountActivityManager;
import cn.galbelor.zuiyouLite.roomdb.MediaGeter;
import cn.galbelor.zuiyouLite.ui.me.download.Downloading.DownloadingTaskActivity;
import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import app.analytics.DownloadDiagnostics;

import app.download.DownloadRetryHelper;

import analytics.log.ErrorLogger;

import app.stats2.FeedViewClickLogger;

import app.resource.StringResources;

import download.info.VideoDownloadInfo;

import com.jakewharton.rxbinding.view.RxView;

import util.ToastUtils;

import util.NetworkUtils;

import app.task.scheduler.AppScheduler;

import rx.Observable;

import java.util.concurrent.TimeUnit;

import sg.selsavik.R;

public class NewPostDownloadBtnProgressView extends LinearLayout {

    public static String TAG = "NewPostDownloadBtnProgressView";
    public LinearLayout btnContainer;
    public ImageView downloadBtn;
    public RelativeLayout progressContainer;

    public TextView progressText;
    public AppCompatTextView downloadText;
    public CirclePercentProgress percentProgress;

    /**
     * Must be set before clicks do anything; startDownload returns early while it is null.
     */
    public PostDataBean postData;
    /**
     * Set true only by a finish event and false by a waiting event; startDownload reads it to
     * choose between opening the task list and starting a new download.
     */
    public boolean downloading;
    public AnimatorSet animatorSet;
    /**
     * Passed as the source label to every click and diagnostics report from this view.
     */
    public String sourceTag = "index";
    /**
     * Selects the comment-bar icon set instead of the card icon set in updateIcon and showFailed.
     */
    public boolean commentBarStyle = false;

    public NewPostDownloadBtnProgressView(Context context) {
        this(context, null);
    }

    public NewPostDownloadBtnProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewPostDownloadBtnProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.new_post_card_download_view, this);

        // initViews must run before initAnimator, because the animators target downloadBtn, which
        // is only assigned there.
        initViews();
        initAnimator();
    }

    public final void initAnimator() {
        // Guarded so repeated calls keep the single existing set, which refreshState cancels.
        if (animatorSet == null) {
            ValueAnimator animatorX = ObjectAnimator.ofFloat(downloadBtn, SCALE_X, 0.8f, 1.1f);
            ValueAnimator animatorY = ObjectAnimator.ofFloat(downloadBtn, SCALE_Y, 0.8f, 1.1f);
            // Each pass scales from 0.8 to 1.1 in 400 ms and REVERSE plays it back, so 1000
            // repeats give a pulse lasting about 400 seconds unless cancelled.
            animatorX.setRepeatCount(1000);
            animatorY.setRepeatCount(1000);
            animatorX.setRepeatMode(ValueAnimator.REVERSE);
            animatorY.setRepeatMode(ValueAnimator.REVERSE);
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorX, animatorY);
            animatorSet.setDuration(400);
        }
    }

    public MediaDownloadManager.DownloadCallback downloadListener = null;
    /**
     * Compared with the ids carried by download events; the default 0 matches only events whose id
     * is also 0.
     */
    public long taskId = 0;

    public MediaDownloadManager.DownloadCallback getObserverListener() {
        // Created once and cached, so every caller gets the same listener instance.
        if (downloadListener == null) {
            downloadListener = new MediaDownloadManager.DownloadCallback() {
                @Override
                public boolean onWaiting(long size, long total, int postId, long taskId, long extraId) {
                    if (NewPostDownloadBtnProgressView.this.taskId != taskId) return false;
                    // A postId of -1 hides the percentage and restores the button; any other value
                    // is passed to updateProgress, which clamps it to 0..100.
                    if (-1 == postId) {
                        showProgress(false);
                    } else {
                        downloading = false;
                        updateProgress(postId);
                    }
                    // Every handler returns false whether or not the event matched.
                    return false;
                }

                @Override
                public boolean onDownloading(long size, long total, int postId, long taskId, long extraId) {
                    if (NewPostDownloadBtnProgressView.this.taskId != taskId) return false;
                    updateProgress(postId);
                    return false;
                }

                @Override
                public boolean onFinish(long downloadType, final long taskId) {
                    // Unlike the waiting, downloading and cancel handlers, this compares taskId
                    // with the downloadType argument, not the taskId argument.
                    if (NewPostDownloadBtnProgressView.this.taskId != downloadType) return false;
                    downloading = true;
                    showSaved();
                    return false;
                }

                @Override
                public boolean onError(@Nullable Throwable throwable, long downloadType, long taskId) {
                    if (NewPostDownloadBtnProgressView.this.taskId != downloadType) return false;
                    showFailed();
                    return false;
                }

                @Override
                public boolean onCancel(long size, long total, int postId, long taskId, long extraId) {
                    if (NewPostDownloadBtnProgressView.this.taskId != taskId) return false;
                    updateProgress(postId);
                    return false;
                }
            };
        }
        return downloadListener;
    }

    public final void initViews() {
        btnContainer = findViewById(R.id.btn_container);
        downloadBtn = findViewById(R.id.download_btn);
        downloadText = findViewById(R.id.download_text);
        downloadText.setVisibility(VISIBLE);
        progressContainer = findViewById(R.id.progress_container);
        progressText = findViewById(R.id.tv_progress);
        percentProgress = findViewById(R.id.percent_progress);
        showProgress(false);
        // Clicks are throttled by the configured interval, in seconds
        long interval = AccountActivityManager.hasDownloadTimes() ? ConfigDataManager.getInstance().getPrivilegeDownloadInterval() : 0;
        ErrorLogger.e(TAG, "interval : " + interval);
        // The container and the label lead to the same startDownload, each throttled on its own.
        RxView.clicks(btnContainer).throttleFirst(interval, TimeUnit.SECONDS).subscribe(this::onContainerClick);
        RxView.clicks(downloadText).throttleFirst(interval, TimeUnit.SECONDS).subscribe(this::onDownloadTextClick);
        OnClickListener progressClick = this::onProgressClick;
        // The progress circle and its text open the task list without throttling.
        progressContainer.setOnClickListener(progressClick);
        progressText.setOnClickListener(progressClick);
    }

    public final void onContainerClick(Void unused) {
        startDownload();
    }

    public final void onDownloadTextClick(Void unused) {
        startDownload();
    }

    public final void onProgressClick(View v) {
        DownloadingTaskActivity.open(v.getContext());
        DownloadDiagnostics.reportPostPage(sourceTag);
    }

    public final void startDownload() {
        // Logged before any check, so clicks are recorded even when postData is null or the post
        // cannot be downloaded.
        FeedViewClickLogger.logFeedViewClick(sourceTag, postData, "download icon");
        if (postData == null || !postData.canDownload()) {
            return;
        }

        // A finished video download turns the click into navigation to the task list rather than a
        // second download.
        if (downloading && postData.isVideoDownloaded()) {
            DownloadDiagnostics.reportPostPage(sourceTag.toString());
            DownloadingTaskActivity.open(getContext());
            return;
        }

        // When the dialog reports a mobile-data warning, the click ends here and nothing is
        // downloaded.
        if (DownloadTipDialog.instance.shouldWarnMobileDownload(postData)) {
            return;
        }
        ErrorLogger.e(TAG, "click download btn to start download");
        if (!postData.isVideoPost()) {
            // The cast requires the view to be hosted directly in an Activity context; any other
            // context throws ClassCastException.
            MediaDownloadUtil.downloadWithoutDialogDefault((Activity) getContext(), postData, () -> {
            }, false);
            PraiseDialogManager.instance.increaseDownloadCount();
            PraiseDialogManager.instance.mayShowDialog((Activity) getContext());
        }

        // The toast and resource report fire only when no finished download is recorded; the
        // report uses type 2 for a single-video post and 1 otherwise.
        if (!downloading) {
            ToastUtils.show(NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext()) ? StringResources.getString2(R.string.downloading_task_be_added)
                    : StringResources.getString2(R.string.net_error));
            DownloadDiagnostics.reportResource(postData.postId, postData.isOneVideoType() ? 2 : 1, "Quick", sourceTag);
        }

        if (postData.isVideoPost()) {
            // Video posts ask for fresh video info first, so the retry entry cleared matches the
            // URL about to be used.
            Observable<VideoDownloadInfo> serverVideoInfoWithListPageGeter = MediaGeter.instance.getDownloadVideoObservable(postData);
            if (serverVideoInfoWithListPageGeter != null) {
                serverVideoInfoWithListPageGeter
                        .observeOn(AppScheduler.getScheduler())
                        .subscribe(
                                download -> {
                                    // If the info arrives as null, the watermarked URL from the
                                    // post's server video bean is cleared instead.
                                    DownloadRetryHelper.clearRetry(null == download ? postData.getDownloadServerVideoBean().urlWithWM : download.getUrl());
                                    MediaDownloadUtil.downloadWithoutDialogDefault((Activity) getContext(), postData, () -> {
                                    }, false);
                                },
                                throwable -> {
                                    // On failure the download still proceeds with the post's own
                                    // data after clearing the watermarked URL's retry entry.
                                    DownloadRetryHelper.clearRetry(postData.getDownloadServerVideoBean().urlWithWM);
                                    MediaDownloadUtil.downloadWithoutDialogDefault((Activity) getContext(), postData, () -> {
                                    }, false);
                                }
                        );
            } else {
                DownloadRetryHelper.clearRetry(postData.getDownloadServerVideoBean().urlWithWM);
                MediaDownloadUtil.downloadWithoutDialogDefault((Activity) getContext(), postData, () -> {
                }, false);
            }
            // Counted once per click right after subscribing, without waiting for the video info
            // result.
            PraiseDialogManager.instance.increaseDownloadCount();
            PraiseDialogManager.instance.mayShowDialog((Activity) getContext());
        }
    }

    public void refreshState() {
        // Returns quietly if called before initViews and initAnimator have run.
        if (animatorSet == null || downloadBtn == null) return;
        if (animatorSet != null && animatorSet.isStarted()) {
            animatorSet.cancel();
        }
        // The icon follows the downloading flag: true gives the downloaded icon, false the plain
        // download icon.
        if (downloading) {
            updateIcon(true);
        } else {
            updateIcon(false);
        }
    }

    public final void updateIcon(boolean downloaded) {
        if (downloaded) {
            downloadBtn.setImageResource(commentBarStyle ? R.mipmap.ic_commentbar_downloaded : R.drawable.ic_post_download_success_new_b);
        } else {
            downloadBtn.setImageResource(commentBarStyle ? R.mipmap.ic_commentbar_download : R.drawable.ic_post_download_new_b);
        }
    }

    /**
     * The button area and the progress area are always toggled together, so exactly one of them is
     * visible.
     */
    public void showProgress(boolean show) {
        if (show) {
            progressContainer.setVisibility(VISIBLE);
            progressText.setVisibility(VISIBLE);
            btnContainer.setVisibility(GONE);
            downloadText.setVisibility(GONE);
        } else {
            progressContainer.setVisibility(GONE);
            progressText.setVisibility(GONE);
            btnContainer.setVisibility(VISIBLE);
            downloadText.setVisibility(VISIBLE);
        }
    }

    public void showSaved() {
        showProgress(false);
        refreshState();
        // Called after refreshState so the downloaded icon is shown even when the downloading flag
        // is still false.
        updateIcon(true);
        downloadText.setText(StringResources.getString2(R.string.be_saved));
    }

    public void showFailed() {
        showProgress(false);
        refreshState();
        updateIcon(false);
        downloadText.setText(StringResources.getString2(R.string.be_saved_failed_new));
        if (downloadBtn != null) {
            // Replaces the plain icon just set by updateIcon(false) with the failure icon of the
            // current style.
            downloadBtn.setImageResource(commentBarStyle ? R.drawable.ic_commentbar_downloadfail : R.drawable.ic_card_downloadfail_new);
        }
    }

    public void updateProgress(int percent) {
        showProgress(true);
        // Out-of-range values are clamped, so 150 shows "100%" and -5 shows "0%".
        if (percent < 0) {
            percent = 0;
        }
        if (percent > 100) {
            percent = 100;
        }
        percentProgress.setPercent(percent);
        progressText.setText(percent + "%");
    }

    public void setOnDownloadFinishCallback(DownloadFinishCallback callback) {
    }

    public interface DownloadFinishCallback {
    }
}
