/*
 * Renders one row of the downloads list and lets the user pause, resume or open a media download
 * from it. setData binds a DownloadItem, draws its thumbnail and text, picks the status layout
 * from the item's state, and subscribes a progress callback for the item's media. The item stored
 * in mDownLoadInfo is shared by the click handler, the long-press delete menu and the download
 * callbacks. Those callbacks write progress and state back into that item and redraw the row.
 * Finish and delete results are posted on the EventBus for the rest of the downloads screen to
 * react to.
 */
package cn.galbelor.zuiyouLite.ui.me.download.Downloading.holders;


import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import downloadevent.TipOpenWifiSwitchEvent;
import downloadevent.DownloadTaskFinishedEvent;
import downloadevent.DownloadTaskDeletedEvent;

import app.image.ImageLoadBuilder;
import app.image3.ImageSources;
import app.task.scheduler.AppScheduler;
import app.ui.menu.DeleteMenu;
import app.resource.StringResources;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.DownloadTipDialog;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.download.MediaDownloadManager;
import cn.galbelor.zuiyouLite.download.MediaDownloadUtil;
import cn.galbelor.zuiyouLite.roomdb.MediaGeter;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.liulishuo.filedownloader.exception.FileDownloadNetworkPolicyException;

import analytics.log.XlogLogger;

import com.liulishuo.filedownloader.FileDownloader;

import download.info.ImageDownloadInfo;
import download.info.VideoDownloadInfo;

import java.io.File;

import util.ColorUtils;
import util.DensityUtils;
import util.FileUtils;
import util.ToastUtils;

import sg.selsavik.R;

import rx.Observable;

import imagescale.ImageScaleType;

import rx.functions.Action1;

import downloads.DownloadItem;

import status.cache.DownloadManagerHelper;
import status.cache.WifiDownloadSetting;

import net.syrovel.NetworkMonitor;

/**
 * Each holder is reused across items, so every callback and listener reads mDownLoadInfo at the
 * moment it runs instead of capturing the item that was bound earlier.
 */
public class DownloadingMediaPostHolder extends RecyclerView.ViewHolder {

    public static final int LAYOUT_ITEM = R.layout.layout_downloiading_item;

    private WebImageView mThumbView;
    private ImageView mThumbVideoIcon;
    private TextView mTvPostContent;

    private  View mStatusContaner;
    private  View mSpeedContainer;

    private ProgressBar mProgressBar;
    private TextView mTvDownloadSpeed;
    private TextView mTvProgress;
    private TextView mTvDes;

    private View mMenuAttach;
    private View mDownloadedTitleView;

    private DownloadItem mDownLoadInfo;
    private Activity mActivity;

    /**
     * Downloaded byte count from the previous downloading redraw, used as the baseline for the
     * speed text; it starts at 0 and is reset whenever a different item is bound.
     */
    float lastSize = 0L;

    /**
     * Only looks up views and installs the click handlers; nothing is drawn until setData supplies
     * an item.
     */
    public DownloadingMediaPostHolder(View itemView, Activity activity) {
        super(itemView);
        mActivity = activity;

        mThumbView = itemView.findViewById(R.id.thumb_cover);
        mThumbVideoIcon = itemView.findViewById(R.id.icon_video);
        mTvPostContent = itemView.findViewById(R.id.post_content);
        mStatusContaner = itemView.findViewById(R.id.speed_container);
        mSpeedContainer = itemView.findViewById(R.id.progress_container);
        mProgressBar = itemView.findViewById(R.id.download_progressbar);
        mTvDownloadSpeed = itemView.findViewById(R.id.speed);
        mTvProgress = itemView.findViewById(R.id.percent);
        mTvDes = itemView.findViewById(R.id.status_des);

        mMenuAttach = itemView.findViewById(R.id.menu_attch);

        mDownloadedTitleView = itemView.findViewById(R.id.downloaded_title);
        mDownloadedTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swallows clicks so they don't reach the item
            }
        });

        // Tapping the row acts on the current state in a fixed order: a running download is
        // paused, a finished one is opened, and otherwise the download is restarted after the
        // network checks.
        itemView.setClickable(true);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read once so the whole handler works on a single item even if the holder is
                // rebound meanwhile; clicks before the first setData are ignored.
                final DownloadItem item = mDownLoadInfo;
                if (item == null) {
                    return;
                }

                if (item.isDownloading()) {
                    FileDownloader.getImpl().pause(item.taskId);
                    // The row is redrawn straight away instead of waiting for a download callback,
                    // so the pause is visible at once.
                    item.state = -2;
                    updateStatus(item.state, item.downloadedBytes, item.totalBytes, item.percent);

                    return;
                }

                // Opens the finished file in an external viewer, with the MIME type taken from its
                // extension by createMimeType.
                if (item.isCompleted()) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri contentUri = FileProvider.getUriForFile(BaseApplication.getAppContext(), "sg.selsavik.fileprovider", new File(item.filePath));
                            intent.setDataAndType(contentUri, createMimeType(FileUtils.getExtension(item.filePath)));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setDataAndType(Uri.fromFile(new File(item.filePath)),
                                    createMimeType(FileUtils.getExtension(item.filePath)));
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        // Any failure, such as no app able to view the type, is swallowed and the
                        // tap has no effect.
                        itemView.getContext().startActivity(intent);
                    } catch (Exception ignore) {

                    }
                    return;
                }
                // Wi-Fi-only downloading is on but there is no Wi-Fi: stop the task and mark it pending
                if (WifiDownloadSetting.isDownloadUnderWifi() && !NetworkMonitor.isWifi()) {
                    ToastUtils.show(StringResources.getString2(R.string.downloading_should_inwifi));
                    EventBus.getDefault().post(new TipOpenWifiSwitchEvent());
                    // The task is paused and given state 1, the same state onCancel assigns, so
                    // the row falls into the waiting layout of updateStatus.
                    FileDownloader.getImpl().pause(item.taskId);
                    item.state = 1;
                    updateStatus(item.state, item.downloadedBytes, item.totalBytes, item.percent);

                    return;
                }

                // When the dialog helper reports that a mobile-data warning applies, the tap stops
                // here and nothing is restarted.
                if (DownloadTipDialog.instance.shouldWarnMobileDownload(item.post)) {
                    return;
                }
                // Restarts the download for this post and media id; the finish callback is empty
                // because progress reaches the row through the callback set up by
                // bindProgressListener.
                MediaDownloadUtil.downloadWithoutDialog(mActivity, item.post, item.mediaId, new MediaDownloadUtil.DownloadFinishCallback() {
                    @Override
                    public void onFinished() {
                    }
                }, false);
            }
        });

    }

    /**
     * Media id that callbacks must report to update this row; 0 until bindProgressListener sets
     * it, and it is reset to 0 on every bind.
     */
    private long mVideoMediaId = 0;
    /**
     * Created lazily by getObserverListener and then reused for every item this holder shows.
     */
    private MediaDownloadManager.DownloadCallback mVideoDownLoadListener = null;

    /**
     * Resolves download info for the item's media and registers this holder's callback with
     * MediaDownloadManager so progress reaches the row. Items that cannot be downloaded or are
     * already complete get no callback, and mVideoMediaId stays 0 for them.
     */
    public void bindProgressListener(final DownloadItem item) {
        mVideoMediaId = 0;
        if (item.post == null || !item.post.canDownload())
            return;

        if (item.isCompleted()) return;

        if (item.post.isVideoPost()) {
            ServerVideoBean serverVideoBean = item.post.getDownloadServerVideoBean();
            if (serverVideoBean == null)
                return;
            // For video posts, callbacks are matched against the video bean's thumbId, not
            // item.mediaId.
            mVideoMediaId = serverVideoBean.thumbId;

            Observable<VideoDownloadInfo> post2UrlObsrv = MediaGeter.instance.getDownloadVideoObservable(item.post);

            // If the lookup fails, info is built straight from the post, so a callback is still
            // registered.
            if (post2UrlObsrv != null) {
                post2UrlObsrv.observeOn(AppScheduler.getScheduler())
                        .subscribe(new Action1<VideoDownloadInfo>() {
                            @Override
                            public void call(VideoDownloadInfo videoDownloadInfo) {
                                MediaDownloadManager.downloadVideo(videoDownloadInfo, getObserverListener(item));
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                MediaDownloadManager.downloadVideo(VideoDownloadInfo.Factory.fromPost(item.post), getObserverListener(item));
                            }
                        });
            }
        } else {
            // For images the item's own mediaId is the value the callbacks are matched against.
            mVideoMediaId = item.mediaId;

            Observable<ImageDownloadInfo> post2UrlObsrv = MediaGeter.instance.getDownloadImageObservableById(item.post, item.mediaId);
            if (post2UrlObsrv != null) {
                post2UrlObsrv.observeOn(AppScheduler.getScheduler())
                        .subscribe(new Action1<ImageDownloadInfo>() {
                            @Override
                            public void call(ImageDownloadInfo imageDownloadInfo) {
                                MediaDownloadManager.downloadImage(imageDownloadInfo, getObserverListener(item));
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                MediaDownloadManager.downloadImage(ImageDownloadInfo.Factory.fromPost(item.post), getObserverListener(item));
                            }
                        });
            }
        }
    }

    /**
     * Returns one shared callback for the holder; the item argument is not captured, so callbacks
     * always act on whatever item is bound when they fire.
     */
    public MediaDownloadManager.DownloadCallback getObserverListener(DownloadItem item) {

        if(mVideoDownLoadListener ==  null)
        {
            mVideoDownLoadListener = new MediaDownloadManager.DownloadCallback() {
                @Override
                public boolean onDownloading(long totalProgress, long currentProgress, int progress, long mediaId, long taskId) {
                    // The media id filter drops events for an item this holder showed earlier, and
                    // the finishing check stops redraws once the activity is closing.
                    if (mVideoMediaId == mediaId && !mActivity.isFinishing()) {
                        final DownloadItem item = mDownLoadInfo;
                        // Sets state -2, the same value the click handler assigns on pause, before
                        // redrawing with the reported byte counts.
                        item.state = -2;
                        updateStatus(item.state, currentProgress, totalProgress, progress);
                    }
                    return false;
                }

                @Override
                public boolean onWaiting(long totalProgress, long currentProgress, int progress, long mediaId, long taskId) {
                    if (mVideoMediaId == mediaId && !mActivity.isFinishing()) {
                        XlogLogger.logError("dev-download-holder", mVideoMediaId + "   ------------progress-------  " + progress);
                        // A zero or negative percent only redraws from the values already stored
                        // in the item, so the row does not drop back to zero.
                        if (progress <= 0) {
                            updateStatus(mDownLoadInfo.state, mDownLoadInfo.downloadedBytes, mDownLoadInfo.totalBytes, mDownLoadInfo.percent);
                            return false;
                        }
                        // Stores state 3 and the new byte counts in the item, so a later redraw or
                        // pause, for example from the click handler, starts from this progress.
                        if (mDownLoadInfo.state != 3)
                            mDownLoadInfo.state = 3;//开始下载
                        mDownLoadInfo.downloadedBytes = currentProgress;
                        mDownLoadInfo.totalBytes = totalProgress;
                        mDownLoadInfo.percent = progress;
                        updateStatus(3, currentProgress, totalProgress, progress);

                    }
                    return false;
                }


                @Override
                public boolean onFinish(long mediaId, long taskId) {
                    // The first event is posted for every finished task, with an empty path, even
                    // when it belongs to another row; the second is posted only for the bound
                    // media and carries the item's task id and file path.
                    EventBus.getDefault().post(new DownloadTaskFinishedEvent(taskId, ""));
                    if (mVideoMediaId == mediaId && !mActivity.isFinishing()) {
                        mDownLoadInfo.state = -3;
                        EventBus.getDefault().post(new DownloadTaskFinishedEvent(mDownLoadInfo.taskId, mDownLoadInfo.filePath));
                        XlogLogger.logError("dev-download-holder", mVideoMediaId + "   ------------finish-------");
                    }
                    return false;
                }


                @Override
                public boolean onError(@Nullable Throwable e, long totalProgress, long taskId) {
                    // Errors are matched by task id rather than media id, because this callback
                    // gets no media id.
                    if (!mActivity.isFinishing() && taskId == mDownLoadInfo.taskId) {
                        XlogLogger.logError("dev-download-holder", mVideoMediaId + "   ------------error-------  " + (e == null ? null : e.getCause()));
                        // A network policy error is handled like a cancel and moves the row to
                        // state 1; any other error is replayed as a progress event using the
                        // item's stored counts.
                        if (e instanceof FileDownloadNetworkPolicyException) {
                            mVideoDownLoadListener.onCancel(mDownLoadInfo.totalBytes, mDownLoadInfo.downloadedBytes, mDownLoadInfo.percent, mVideoMediaId, taskId);
                        } else {
                            mVideoDownLoadListener.onDownloading(mDownLoadInfo.totalBytes, mDownLoadInfo.downloadedBytes, mDownLoadInfo.percent, mVideoMediaId, taskId);

                        }

                    }
                    return false;
                }

                @Override
                public boolean onCancel(long totalProgress, long currentProgress, int progress, long mediaId, long taskId) {
                    if (mVideoMediaId == mediaId && !mActivity.isFinishing()) {
                        XlogLogger.logError("dev-download-holder", mVideoMediaId + "   ------------pendding-------  " + progress);
                        // State 1 makes updateStatus show the waiting text instead of the progress
                        // bar.
                        mDownLoadInfo.state = 1;
                        updateStatus(mDownLoadInfo.state, currentProgress, totalProgress, progress);

                    }

                    return false;
                }


            };

        }
        return mVideoDownLoadListener;
    }

    /**
     * Called on every setData, which replaces the long-press listener each time; the delete action
     * reads mDownLoadInfo when the menu item is chosen.
     */
    public void initViewLongClickToDelete(View rootView, View menuView) {
        rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new DeleteMenu((Activity) rootView.getContext(), new DeleteMenu.DeleteListener() {
                    @Override
                    public void delete() {
                        // A deletion event is posted only when the helper reports success, so
                        // other screens drop the item; otherwise a toast is shown and the item is
                        // kept.
                        if (true == DownloadManagerHelper.deleteDownloadFile(mDownLoadInfo.taskId, mDownLoadInfo.filePath)) {
                            EventBus.getDefault().post(new DownloadTaskDeletedEvent(mDownLoadInfo.taskId, mDownLoadInfo.filePath, mDownLoadInfo.sourceTag));
                        } else {
                            ToastUtils.show("delete failed !");
                        }
                    }
                }).showMenu(menuView);
                return true;
            }
        });
    }


    /**
     * A null item is ignored and the previous content stays on screen.
     */
    public void setData(DownloadItem downloadItem) {
        if (downloadItem != null) {
            // lastSize is reset only for a different item object, so rebinding the same item keeps
            // its speed baseline.
            if (downloadItem != mDownLoadInfo) {
                lastSize = downloadItem.downloadedBytes;
            }
            // Must be assigned before updateStatus and the callbacks run, because they read
            // mDownLoadInfo.
            mDownLoadInfo = downloadItem;
            updatePostUI(downloadItem, downloadItem.post);
            updateStatus(downloadItem.state, downloadItem.downloadedBytes, downloadItem.totalBytes, downloadItem.percent);
            bindProgressListener(downloadItem);
            initViewLongClickToDelete(itemView, mMenuAttach);
        }
    }

    /**
     * Shows or hides the heading view held in mDownloadedTitleView.
     */
    public void setDownloadedTitleShow(boolean isShow) {
        if (isShow) {
            mDownloadedTitleView.setVisibility(View.VISIBLE);
        } else {
            mDownloadedTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the thumbnail, video icon and text from the post and then, when item.kind is 1,
     * replaces them with the item's caption and local file.
     */
    public void updatePostUI(DownloadItem item, PostDataBean postDataBean) {
        if (postDataBean != null) {
            // Appends the topic as a hashtag when there is one, for example content "hello" with
            // topic "cats" gives "hello  #cats".
            String postContent = postDataBean.content + (postDataBean.topic == null ? "" : "  #" + postDataBean.topic.topicName);
            ServerImageBean serverImageBean = null;
            if (item != null && item.mediaId != 0) {
                serverImageBean = postDataBean.getDownloadServerImageBeanByMediaId(item.mediaId);
            }
            // The placeholder is set and the video icon hidden first, so a recycled row never
            // keeps the previous item's picture.
            mThumbView.setImageResource(R.mipmap.image_topic_bg_n);
            mThumbVideoIcon.setVisibility(View.GONE);
            // The web thumbnail and the video icon are only shown when an image bean for the
            // item's mediaId was found.
            if (serverImageBean != null) {
                mThumbView.setWebImage(ImageSources.createImageSource(serverImageBean.id, serverImageBean, 0));
                mThumbVideoIcon.setVisibility(postDataBean.isVideoPost() ? View.VISIBLE : View.GONE);
            }

            if (!TextUtils.isEmpty(postContent)) {
                mTvPostContent.setText(postContent);
                mTvPostContent.setVisibility(View.VISIBLE);
            } else {
                mTvPostContent.setVisibility(View.GONE);

            }
        }
        // Runs after the post branch, so for these items its caption and file thumbnail win even
        // when a post is present.
        if (item != null && item.kind == 1) {
            if (TextUtils.isEmpty(item.caption)) {
                mTvPostContent.setVisibility(View.GONE);
            } else {
                mTvPostContent.setVisibility(View.VISIBLE);
                mTvPostContent.setText(item.caption);
            }
            File file = new File(item.filePath);
            ImageLoadBuilder.with(mThumbView.getContext())
                    .setImageUri(Uri.fromFile(file))
                    .setActualScaleType(ImageScaleType.THUMBNAIL)
                    .into(mThumbView);
            // The video icon here follows item.mediaType, not the post type.
            mThumbVideoIcon.setVisibility(item.mediaType == 1 ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Draws the bar and the "downloaded/total" text; while paused, the first argument is ignored
     * and the "click to continue" prompt replaces the speed text.
     */
    public void updateProgress(String progress, float currentProgress, float totalProgress, int percent, boolean isPause) {
        this.mProgressBar.setProgress(percent);
        this.mTvProgress.setText(mDownLoadInfo.formatSize(currentProgress) + "/" + mDownLoadInfo.formatSize(totalProgress));

        if (isPause) {
            this.mProgressBar.setProgressDrawable(ColorUtils.getDrawable(R.drawable.ad_landpage_downloadapp_pause_progress));
            this.mTvDownloadSpeed.setText(StringResources.getString2(R.string.downloading_click_continue));
        } else {
            this.mProgressBar.setProgressDrawable(ColorUtils.getDrawable(R.drawable.ad_landpage_downloadapp_progress));
            this.mTvDownloadSpeed.setText(progress);
        }

    }

    /**
     * The layout is chosen from mDownLoadInfo's own state checks, so callers must store the new
     * state in the item before calling; the numeric arguments only feed the progress text.
     */
    public void updateStatus(int status, float currentProgress, float totalProgress, int percent) {
        // A completed item hides the progress area and shows the file path, with less top padding
        // than the other states.
        if (mDownLoadInfo.isCompleted()) {
            mSpeedContainer.setVisibility(View.GONE);
            mTvDes.setVisibility(View.VISIBLE);
            mTvDes.setText(StringResources.getString2(R.string.common_str_1068) + " : " + mDownLoadInfo.filePath);
            mStatusContaner.setPadding(0, DensityUtils.dp2px(5f), 0, 0);

        } else if (mDownLoadInfo.isPaused()) {
            mSpeedContainer.setVisibility(View.VISIBLE);
            mTvDes.setVisibility(View.GONE);
            updateProgress("", currentProgress, totalProgress, percent, true);
            mStatusContaner.setPadding(0, DensityUtils.dp2px(10f), 0, 0);
        } else if (mDownLoadInfo.isDownloading()) {
            mSpeedContainer.setVisibility(View.VISIBLE);
            mTvDes.setVisibility(View.GONE);

            // Speed comes from the item's helper using the current byte count and lastSize;
            // lastSize is then updated so the next redraw measures from this point.
            updateProgress(mDownLoadInfo.getSpeedText(currentProgress, lastSize), currentProgress, totalProgress, percent, false);
            lastSize = currentProgress;
            mStatusContaner.setPadding(0, DensityUtils.dp2px(10f), 0, 0);

        } else {
            // Any other state, including the state 1 set by the Wi-Fi check and onCancel, shows
            // the waiting text without a progress bar.
            mSpeedContainer.setVisibility(View.GONE);
            mTvDes.setVisibility(View.VISIBLE);
            mTvDes.setText(StringResources.getString2(R.string.downloading_waiting));
            mStatusContaner.setPadding(0, DensityUtils.dp2px(10f), 0, 0);
        }

    }

    /**
     * Matching ignores case, so "JPG" and "jpeg" both give "image/jpeg".
     */
    private String createMimeType(String fileExt) {
        if ("mp4".equalsIgnoreCase(fileExt)) {
            return "video/mp4";
        } else if ("jpeg".equalsIgnoreCase(fileExt) || "jpg".equalsIgnoreCase(fileExt)) {
            return "image/jpeg";
        } else if ("gif".equalsIgnoreCase(fileExt)) {
            return "image/gif";
        } else if ("png".equalsIgnoreCase(fileExt)) {
            return "image/png";
        }

        // Any other extension falls back to the wildcard type and leaves the choice of viewer to
        // the system.
        return "*/*";
    }

}
