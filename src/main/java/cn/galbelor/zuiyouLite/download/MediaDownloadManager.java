/*
 * Starts and tracks downloads of post images and videos into the app's download directory through
 * the FileDownloader library. Each media id maps to one MediaFileDownloadListener in a shared
 * static map, and the most recently bound one is also kept as currentListener. The enqueue methods
 * first call dispatchStatus, which binds the caller's callback to that listener and reports the
 * task's current state. They then reset progress or skip work depending on the stored status, and
 * hand the path, URL and listener to FileDownloadManager. releaseAll unbinds every callback and
 * empties the registry.
 */
package cn.galbelor.zuiyouLite.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean;

import analytics.log.ErrorLogger;

import app.download.FileDownloadManager;
import app.download.ResUrlSwitcher;

import app.image3.ImageSources;

import app.resource.StringResources;

import download.info.ImageDownloadInfo;
import download.info.VideoDownloadInfo;

import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import sg.selsavik.R;

public class MediaDownloadManager {

    /**
     * Resolved once when the class loads and passed to every listener created here.
     */
    public static final String appName = StringResources.getString2(R.string.app_name);
    /**
     * The listener most recently bound by dispatchStatus. It is kept apart from the map, so
     * releaseAll unbinds it separately.
     */
    public static MediaFileDownloadListener currentListener;
    /**
     * Registry keyed by media id and shared by every entry point, so repeated requests for the
     * same media reuse one listener instead of creating another.
     */
    public static ConcurrentHashMap<Long, MediaFileDownloadListener> listeners = new ConcurrentHashMap<>();


    /**
     * Callbacks receive the media id and the downloader task id. Every call in this class ignores
     * the boolean each method returns.
     */
    public interface DownloadCallback {

        boolean onDownloading(long total, long soFar, int speed, long mediaId, long taskId);

        boolean onWaiting(long total, long soFar, int speed, long mediaId, long taskId);

        boolean onFinish(long mediaId, long taskId);

        boolean onError(@Nullable Throwable e, long mediaId, long taskId);

        boolean onCancel(long total, long soFar, int speed, long mediaId, long taskId);
    }

    public static void downloadVideo(final VideoDownloadInfo item, final DownloadCallback callback) {

        if (item == null) {
            return;
        }

        String url = item.getUrl();
        // Video files always use a fixed .mp4 extension, whatever getFmt returns. enqueueVideo
        // builds the same name, so both query the downloader with the same path.
        String fileName = item.getMediaId() + ".mp4";

        dispatchStatus(url, item.getMediaId(), fileName, item.getFmt(), callback);
    }

    public static void downloadImage(final ImageDownloadInfo item, final DownloadCallback callback) {

        if (item == null) {
            return;
        }


        String url = item.getUrl();
        String fileName = getImageFileNameFromTask(item);

        dispatchStatus(url, item.getMediaId(), fileName, item.getFmt(), callback);
    }

    /**
     * Resolves the target path and the task id, binds the callback to the media's listener, then
     * reports the task's stored state once through the callback. The status code selects which
     * callback method fires.
     */
    public static void dispatchStatus(String url, long mediaId, String fileName, String fmt, DownloadCallback callback) {

        // The file name is appended directly to the directory string. The same media id and
        // extension therefore always give the same path.
        final String targetFilePath = AppStorage.getDownloadDir() + fileName;
        // The task id depends only on the URL, and images use this same call, so the id from a URL
        // is the same whichever enqueue path asks for it.
        final int taskId = FileDownloadManager.getVideoTaskId(url);
        // status code reported by the downloader for this task and path
        final byte status = FileDownloader.getImpl().getStatus(taskId, targetFilePath);


        // Reuses the listener already registered for this media id. Otherwise a new one is created
        // from the current arguments, and a reused listener keeps the name, path and URL it was
        // created with.
        MediaFileDownloadListener item = listeners.get(mediaId);
        if (item == null) {
            item = new MediaFileDownloadListener(mediaId, appName, fileName, fmt, targetFilePath, url);

        }
        // Binding and registering happen before the null-callback return, so with a null callback
        // the listener still becomes currentListener.
        item.bindListener(callback);
        currentListener = item;
        listeners.put(mediaId, item);

        // With no callback there is nothing to report, and the downloader's listener for the task
        // is not replaced either.
        if (callback == null) return;
        // A status of 0 reports waiting with a speed of -1 and leaves the downloader's listener
        // alone.
        if (status == 0) {
            callback.onWaiting(0, 0, -1, mediaId, taskId);
        } else if (status == -3) {

            File file = new File(targetFilePath);
            // The stored state says done but the file is gone. The downloader's database row and
            // connection records for the task are deleted, so a later download starts fresh
            // instead of reporting completion again.
            if (!file.exists()) {
                callback.onWaiting(0, 0, -1, mediaId, taskId);

                //如果系统认为下载完成，但文件丢失了，特别处理逻辑
                DownloadTaskStore store = FileDownloadManager.getDownloader();
                if (store != null) {
                    store.getDatabase().remove(taskId);
                    store.getDatabase().removeConnections(taskId);
                }

            } else {

                callback.onFinish(mediaId, taskId);
            }


            // Routes the downloader's later events for this task to the registered listener,
            // whether or not the file was found.
            FileDownloader.getImpl().replaceListener(taskId, item);
        } else if (status == -2) {

            // Progress is only reported when the total is known. A zero total falls back to
            // waiting, which also prevents dividing by zero.
            long total = FileDownloader.getImpl().getTotal(taskId);
            long sofar = FileDownloader.getImpl().getSoFar(taskId);
            if (total != 0) {
                ErrorLogger.debug("Media", "total:" + total + "  soFar:" + sofar);
                // The speed argument receives a completed percentage here. For example, 500 of
                // 2000 bytes gives 25.
                callback.onDownloading(total, sofar, (int) (sofar * 100.0f / total), mediaId, taskId);
            } else {
                callback.onWaiting(0, 0, -1, mediaId, taskId);
            }
        } else if (status == -1) {

            callback.onError(new Throwable("bind when status is error"), mediaId, taskId);

            FileDownloader.getImpl().replaceListener(taskId, item);
        } else if (status < 0) {
            callback.onWaiting(0, 0, 0, mediaId, taskId);
            FileDownloader.getImpl().replaceListener(taskId, item);
        } else {
            // Status 3 reports the stored byte counts through onWaiting, with a percentage when
            // the total is known. Other positive statuses report zeros.
            if (status == 3) {
                long total = FileDownloader.getImpl().getTotal(taskId);
                long sofar = FileDownloader.getImpl().getSoFar(taskId);
                if (total != 0) {
                    ErrorLogger.debug("Media", "total:" + total + "  soFar:" + sofar);
                    callback.onWaiting(total, sofar, (int) (sofar * 100.0f / total), mediaId, taskId);
                } else {
                    callback.onWaiting(total, sofar, 0, mediaId, taskId);

                }
            } else {
                callback.onWaiting(0, 0, 0, mediaId, taskId);
            }
            FileDownloader.getImpl().replaceListener(taskId, item);
        }
    }


    /**
     * Returns the registered listener for the media id, or creates one and registers it. It does
     * the same lookup that the enqueue methods write inline.
     */
    public static MediaFileDownloadListener getOrCreateListener(long mediaId, String appName, String fileName, String fmt, String path, String url) {
        MediaFileDownloadListener item;
        if (listeners.containsKey(mediaId)) {
            item = listeners.get(mediaId);
        } else {
            item = new MediaFileDownloadListener(mediaId, appName, fileName, fmt, path, url);
            listeners.put(mediaId, item);
        }

        return item;
    }

    public static void enqueueImage(ImageDownloadInfo item, DownloadCallback callback, boolean isFromLabel) {

        if (item == null) {
            return;
        }

        // With isFromLabel set, the existing listener's callback is removed before a new one is
        // bound.
        if (getListener(item.getMediaId()) != null && isFromLabel) {
            getListener(item.getMediaId()).removeListener();
        }

        // A null callback skips dispatchStatus completely, so currentListener stays as it was and
        // no status is reported.
        if (callback != null) {
            downloadImage(item, callback);
        }

        String url = item.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        int taskId = FileDownloadManager.getVideoTaskId(url);
        String fileName = getImageFileNameFromTask(item);
        final String targetFilePath = AppStorage.getDownloadDir() + fileName;
        byte status = FileDownloader.getImpl().getStatus(taskId, targetFilePath);

        MediaFileDownloadListener target;
        if (!listeners.containsKey(item.getMediaId())) {
            target = new MediaFileDownloadListener(item.getMediaId(), appName, fileName, item.getFmt(), targetFilePath, url);
            listeners.put(item.getMediaId(), target);
        } else {
            target = listeners.get(item.getMediaId());
        }

        // A stored status of -3 with the file on disk completes the listener without downloading.
        // If the file is missing, progress is reset to 0 and the image is downloaded again.
        if (target != null && status == -3) {
            File file = new File(targetFilePath);
            if (file.exists()) {
                target.finish(taskId);
                return;
            } else {
                target.onProgress(0, taskId);
            }
        }

        FileDownloadManager.download(targetFilePath, url, target);
    }

    /**
     * isResumeTransfer chooses between the resumable download and the plain one. isFromLabel
     * unbinds any previous callback first.
     */
    public static void enqueueVideo(VideoDownloadInfo item, DownloadCallback callback, boolean isResumeTransfer, boolean isFromLabel) {

        if (item == null) {
            return;
        }

        String url = item.getUrl();

        if (isFromLabel && getListener(item.getMediaId()) != null) {
            getListener(item.getMediaId()).removeListener();
        }

        // dispatchStatus is called even when the callback is null, so the listener for this media
        // id is registered before the checks below.
        downloadVideo(item, callback); // 注册监听者

        if (TextUtils.isEmpty(url)) {
            // With no URL, the registered listener is completed with task id 0, and no download is
            // queued.
            if (listeners.get(item.getMediaId()) != null)
                listeners.get(item.getMediaId()).finish(0L);
            return;
        }
        int taskId = FileDownloadManager.getVideoTaskId(url);
        String fileName = item.getMediaId() + ".mp4";
        final String targetFilePath = AppStorage.getDownloadDir() + fileName;
        byte status = FileDownloader.getImpl().getStatus(taskId, targetFilePath);
        MediaFileDownloadListener target;
        // This normally finds the listener that downloadVideo just registered.
        if (!listeners.containsKey(item.getMediaId())) {
            target = new MediaFileDownloadListener(item.getMediaId(), appName, fileName, "mp4", targetFilePath, url);
            listeners.put(item.getMediaId(), target);
        } else {
            target = listeners.get(item.getMediaId());
        }

        if (target != null) {
            // Status -3 with the file present returns without a download or a finish call; a
            // missing file resets progress and downloads again. Status 0 neither resets
            // progress nor returns.
            if (status == -3) {
                if (new File(targetFilePath).exists()) {
                    return;
                }
                target.onProgress(0, taskId);
            } else if (status < 0) {
                target.onProgress(0, taskId);
            } else if (status > 0) {
                target.onProgress(0, taskId);
            }
        }

        ErrorLogger.error("MediaDownloadManager", url + "   current start fetchMediaMoreSrc, real start download, ");

        if (isResumeTransfer) {
            FileDownloadManager.downloadResumable(targetFilePath, url, ResUrlSwitcher.create(item), target);
        } else {
            FileDownloadManager.downloadWithSources(targetFilePath, url, ResUrlSwitcher.create(item), target);
        }

    }

    @Nullable
    public static String getImageUrl(ServerImageBean item) {
        if (item.imageIsGif() || item.imageIsLongPic()) {
            return ImageSources.createImageSource(item.id, item, 5).getUrl();
        } else if (item.imageIsGifMp4()) {
            return ImageSources.createImageSource(item.id, item, 5).getUrl();
        } else if (item.imageIsVideo()) {
            if (item.videoBean != null) {
                if (!TextUtils.isEmpty(item.videoBean.originUrl)) {
                    return item.videoBean.originUrl;
                } else if (!TextUtils.isEmpty(item.videoBean.urlsrc)) {
                    return item.videoBean.urlsrc;
                }
            }
        } else {
            return ImageSources.createImageSource(item.id, item, 1).getUrl();
        }
        return null;
    }


    @NonNull
    public static String getImageFileName(ServerImageBean bean) {
        return String.valueOf(bean.id) + "." + (TextUtils.isEmpty(bean.fmt) ? "jpg" : bean.fmt);
    }

    @NonNull
    public static String getImageFileNameFromTask(ImageDownloadInfo info) {
        return String.valueOf(info.getMediaId()) + "." + (TextUtils.isEmpty(info.getFmt()) ? "jpg" : info.getFmt());
    }

    @NonNull
    public static String getVideoFileName(ServerVideoBean bean) {
        // Named by thumbId, not by the media id that the task-based name uses.
        return bean.thumbId + ".mp4";
    }

    @NonNull
    public static String getVideoFileNameFromTask(VideoDownloadInfo info) {
        // Falls back to "mp4" when the info carries no format.
        return String.valueOf(info.getMediaId()) + "." + (TextUtils.isEmpty(info.getFmt()) ? "mp4" : info.getFmt());
    }

    public static String getSaveDirName() {
        String dir = AppStorage.getDownloadDir();
        if (dir.contains("/DCIM/SelsaVik")) {
            return "DCIM/SelsaVik";
        }
        // otherwise use the last non-empty path segment
        String[] szDirs = dir.split("/");
        for (int i = szDirs.length - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(szDirs[i])) {
                return szDirs[i];
            }
        }

        return "";
    }

    public static MediaFileDownloadListener getListener(long mediaId) {
        return listeners.get(mediaId);
    }

    /**
     * 回退所有回调
     */
    public static void releaseAll() {
        // Every callback is unbound before the map is cleared, so no registered listener keeps
        // reporting to a caller that has gone away.
        for (Map.Entry<Long, MediaFileDownloadListener> ent : listeners.entrySet()) {
            ent.getValue().removeListener();
        }
        listeners.clear();
        if (currentListener != null) {
            currentListener.removeListener();
        }
        currentListener = null;
    }

}
