package cn.galbelor.zuiyouLite.download;

import androidx.annotation.Nullable;

import app.download.FileDownloadManager;
import app.download.ProgressNotification;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;

/**
 * The download listener of one media: shows the download notification and reports each state of
 * the task to the callback bound to it (a download button or the downloads page). Progress goes
 * in the callback's speed slot as a percentage.
 */
public class MediaFileDownloadListener extends FileDownloadNotificationListener {

    public final long mediaId;
    public final String appName;
    public final String fileName;
    public final String fmt;
    public final String path;
    public final String url;
    @Nullable
    public MediaDownloadManager.DownloadCallback callback;

    public MediaFileDownloadListener(long mediaId, String appName, String fileName, String fmt, String path, String url) {
        super(FileDownloadManager.getNotificationRegistry());
        this.mediaId = mediaId;
        this.appName = appName;
        this.fileName = fileName;
        this.fmt = fmt;
        this.path = path;
        this.url = url;
    }

    public void bindListener(@Nullable MediaDownloadManager.DownloadCallback callback) {
        this.callback = callback;
    }

    public void removeListener() {
        callback = null;
    }

    public void finish(long taskId) {
        if (callback != null) {
            callback.onFinish(mediaId, taskId);
        }
    }

    public void onProgress(int percent, long taskId) {
        if (callback != null) {
            callback.onDownloading(0, 0, percent, mediaId, taskId);
        }
    }

    private static int percentOf(long soFar, long total) {
        return total > 0 ? (int) (soFar * 100.0f / total) : 0;
    }

    @Override
    protected BaseNotificationItem create(BaseDownloadTask task) {
        return new ProgressNotification(task.getId(), appName, fileName);
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.pending(task, soFarBytes, totalBytes);
        if (callback != null) {
            callback.onWaiting(totalBytes, soFarBytes, percentOf(soFarBytes, totalBytes), mediaId, task.getId());
        }
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.progress(task, soFarBytes, totalBytes);
        if (callback != null) {
            callback.onDownloading(totalBytes, soFarBytes, percentOf(soFarBytes, totalBytes), mediaId, task.getId());
        }
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        super.completed(task);
        finish(task.getId());
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.paused(task, soFarBytes, totalBytes);
        if (callback != null) {
            callback.onCancel(totalBytes, soFarBytes, percentOf(soFarBytes, totalBytes), mediaId, task.getId());
        }
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        super.error(task, e);
        if (callback != null) {
            callback.onError(e, mediaId, task.getId());
        }
    }
}
