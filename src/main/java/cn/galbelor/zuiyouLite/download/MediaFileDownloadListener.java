/*
 * Extends FileDownloader's notification listener so that each task state both updates the progress
 * notification and reaches every callback bound to this media. Binding adds a callback to a weak
 * set and records it as the latest. Each event copies the set under the lock, then calls each
 * callback outside it, so a callback that binds or removes during an event does not disturb the
 * loop. Pending, progress and paused report byte counts with a derived percent; completion goes
 * through finish; errors pass the throwable on.
 */
package cn.galbelor.zuiyouLite.download;

import androidx.annotation.Nullable;

import app.download.FileDownloadManager;
import app.download.ProgressNotification;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The download listener of one media: shows the download notification and reports each state of
 * the task to the callbacks bound to it (download buttons or the downloads page). Progress goes
 * in the callback's speed slot as a percentage.
 */
public class MediaFileDownloadListener extends FileDownloadNotificationListener {

    /**
     * These fields describe the media and are fixed at construction; appName and fileName become
     * the notification's title text.
     */
    public final long mediaId;
    public final String appName;
    public final String fileName;
    public final String fmt;
    public final String path;
    public final String url;
    /** The callback bound last, kept alive here. */
    @Nullable
    public MediaDownloadManager.DownloadCallback callback;
    /**
     * Every callback bound to this media (its download buttons, the downloads page, a tap's toast),
     * each heard while its owner keeps it: a view its own, MediaDownloadUtil a tap's for 50 seconds.
     */
    private final Set<MediaDownloadManager.DownloadCallback> callbacks = Collections.newSetFromMap(new WeakHashMap<>());

    public MediaFileDownloadListener(long mediaId, String appName, String fileName, String fmt, String path, String url) {
        // The notification registry comes from FileDownloadManager, so this listener's
        // notifications are held in the manager's registry.
        super(FileDownloadManager.getNotificationRegistry());
        this.mediaId = mediaId;
        this.appName = appName;
        this.fileName = fileName;
        this.fmt = fmt;
        this.path = path;
        this.url = url;
    }

    /**
     * A null callback clears the latest reference but leaves earlier callbacks in the set. A
     * callback bound twice is kept only once.
     */
    public synchronized void bindListener(@Nullable MediaDownloadManager.DownloadCallback callback) {
        this.callback = callback;
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    /**
     * Drops every callback, so later events reach none until one is bound again.
     */
    public synchronized void removeListener() {
        callback = null;
        callbacks.clear();
    }

    private synchronized List<MediaDownloadManager.DownloadCallback> callbacks() {
        return new ArrayList<>(callbacks);
    }

    /**
     * finish and onProgress can be called without a task event. onProgress sends zero byte counts
     * and fills in only the percent.
     */
    public void finish(long taskId) {
        for (MediaDownloadManager.DownloadCallback callback : callbacks()) {
            callback.onFinish(mediaId, taskId);
        }
    }

    public void onProgress(int percent, long taskId) {
        for (MediaDownloadManager.DownloadCallback callback : callbacks()) {
            callback.onDownloading(0, 0, percent, mediaId, taskId);
        }
    }

    /**
     * The percent is truncated toward zero: 512 of 2048 bytes gives 25. A zero or negative total
     * gives 0 instead of dividing by zero.
     */
    private static int percentOf(long soFar, long total) {
        return total > 0 ? (int) (soFar * 100.0f / total) : 0;
    }

    @Override
    protected BaseNotificationItem create(BaseDownloadTask task) {
        // The notification is keyed by the task id.
        return new ProgressNotification(task.getId(), appName, fileName);
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.pending(task, soFarBytes, totalBytes);
        for (MediaDownloadManager.DownloadCallback callback : callbacks()) {
            callback.onWaiting(totalBytes, soFarBytes, percentOf(soFarBytes, totalBytes), mediaId, task.getId());
        }
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.progress(task, soFarBytes, totalBytes);
        for (MediaDownloadManager.DownloadCallback callback : callbacks()) {
            callback.onDownloading(totalBytes, soFarBytes, percentOf(soFarBytes, totalBytes), mediaId, task.getId());
        }
    }

    /**
     * Completion is reported through finish with the task id and carries no byte counts.
     */
    @Override
    protected void completed(BaseDownloadTask task) {
        super.completed(task);
        finish(task.getId());
    }

    /**
     * Callbacks receive a paused task as onCancel.
     */
    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.paused(task, soFarBytes, totalBytes);
        for (MediaDownloadManager.DownloadCallback callback : callbacks()) {
            callback.onCancel(totalBytes, soFarBytes, percentOf(soFarBytes, totalBytes), mediaId, task.getId());
        }
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        super.error(task, e);
        for (MediaDownloadManager.DownloadCallback callback : callbacks()) {
            callback.onError(e, mediaId, task.getId());
        }
    }
}
