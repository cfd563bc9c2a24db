/*
 * Wraps the FileDownloader library for the app. init configures the library once at startup: a
 * task store as its database, one network thread, task ids derived from the URL, and a single
 * connection for one CDN host. The download methods then make sure the download service is bound
 * and create tasks. Media downloads go to a folder chosen by the caller, with a caller-supplied
 * listener. Image downloads get a unique .jpeg name in the app download folder and report through
 * RetryDownloadNotification. showNotification posts plain notifications such as the retry prompt.
 */
package app.download;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.download.DownloadTaskStore;
import cn.galbelor.zuiyouLite.download.MediaDownloadUtil;
import cn.galbelor.zuiyouLite.download.MediaFileDownloadListener;

import app.collections.UriUtils;

import notification.NotificationHelper;

import app.storage.StorageDirs;

import app.task.scheduler.AppScheduler;

import analytics.log.ErrorLogger;

import util.AccountUtils;

import com.liulishuo.filedownloader.connection.DefaultConnectionCountAdapter;

import com.liulishuo.filedownloader.FileDownloadListener;

import com.liulishuo.filedownloader.FileDownloader;

import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

import com.liulishuo.filedownloader.util.FileDownloadLog;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import fileutil.FileNameUtils;

import rx.Observable;

import rx.Subscriber;

import rx.schedulers.Schedulers;

import sg.selsavik.R;

import urlcheck.UrlChecker;

import java.io.File;

/**
 * 封装文件下载功能
 */
public class FileDownloadManager {

    /**
     * Shared registry of progress notification items. Listeners reach it through
     * getNotificationRegistry, so every download's item lives in this one registry.
     */
    public static final FileDownloadNotificationHelper<ProgressNotification> notifications = new FileDownloadNotificationHelper<>();
    /**
     * Created by init and passed to FileDownloader as its database. It stays null until init runs.
     */
    public static DownloadTaskStore downloader;

    /**
     * If the download service is not connected, asks the library to bind it and logs when the bind
     * callback runs. Exceptions are caught and logged, so the caller goes on to create its task
     * either way.
     */
    public static void checkFileDownloader() {
        try {
            if (!FileDownloader.getImpl().isServiceConnected()) {
                FileDownloader.getImpl().bindService(new Runnable() {
                    @Override
                    public void run() {
                        ErrorLogger.e("FileDownloadManager", "checkFileDownloader bindService , runable excute");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.e("FileDownloadManager", "checkFileDownloader bindService , runable Exception:" + e.toString());
        }
    }

    public static void setDownloadSaveDir(final Context context) {
    }

    /**
     * Adds a counter until the name is free in the download dir: "a.jpeg" with repeat 1 tries
     * "a-(1).jpeg", then "a-(2).jpeg"; once the counter passes 100 the encoded name joins it.
     * Recurses once per taken name.
     */
    public static File getUniqueFile(String name, int repeat) {
        // The file is only checked for existence, not created. Two calls made before either file
        // is written can therefore return the same name.
        String onlyName = FileNameUtils.getBaseName(name) + "-(" + (repeat > 100 ? AccountUtils.encode(name) + "-" + repeat : String.valueOf(repeat)) + ")." + FileNameUtils.getExtension(name);
        File f = new File(AppStorage.getDownloadDir(), onlyName);
        if (f.exists()) {
            return getUniqueFile(name, repeat + 1);
        }
        return f;
    }

    /**
     * Plain download with no fallback URLs and with force re-download on, so any partial file is
     * fetched again from the start.
     */
    public static int download(String folder, @NonNull String url, @NonNull MediaFileDownloadListener listener) {
        return startDownload(folder, url, null, listener, false);
    }

    /**
     * sources: 为多个备用地址链接
     */
    public static int downloadWithSources(String folder, @NonNull String url, ResUrlSwitcher urlSwitcher, @NonNull MediaFileDownloadListener listener) {
        return startDownload(folder, url, urlSwitcher, listener, false);
    }

    /**
     * Same as downloadWithSources, but force re-download is off, so the library may continue from
     * partial data already on disk.
     */
    public static int downloadResumable(String folder, @NonNull String url, ResUrlSwitcher urlSwitcher, @NonNull MediaFileDownloadListener listener) {
        return startDownload(folder, url, urlSwitcher, listener, true);
    }

    /**
     * Binds the service twice over: first the synchronous check, then the asynchronous bind that
     * may still be running when the task is created. The task uses the given folder as its path,
     * drops any Host header, limits progress callbacks to one per 10 seconds and at most 100 in
     * all, retries once automatically, and is tagged with its URL so that listeners can tell which
     * URL a task belongs to. canResume false turns on force re-download. The return value is the
     * task id from start().
     */
    public static int startDownload(String folder, @NonNull String url, ResUrlSwitcher urlSwitcher, @NonNull MediaFileDownloadListener listener, boolean canResume) {
        // 确保绑定FileDownloadService服务
        checkFileDownloader();
        // 再次执行绑定service
        bindServiceIfNeeded(getVideoTaskId(url));

        // 创建下载控制器
        return FileDownloader.getImpl()
                .create(url)
                .removeAllHeaders("Host")
                .setCallbackProgressMinInterval(10000)
                .setCallbackProgressTimes(100)
                .setPath(folder)
                .setTag(url)
                .setForceReDownload(!canResume)
                .setListener(listener)
                .setAutoRetryTimes(1)
                .start();
    }

    /**
     * Returns the store created by init, or null before init has run.
     */
    public static DownloadTaskStore getDownloader() {
        return downloader;
    }

    /**
     * Calls NotificationHelper.getInstance() only for its side effect; the returned value is
     * discarded and the shared registry is returned.
     */
    public static FileDownloadNotificationHelper<ProgressNotification> getNotificationRegistry() {
        NotificationHelper.getInstance();
        return notifications;
    }

    /**
     * Must run from application creation before any download method. It turns on library logging,
     * creates the task store only if it is absent, and commits the library setup. A second call
     * keeps the existing store.
     */
    public static void init(final Application context) {
        FileDownloadLog.NEED_LOG = true;

        if (downloader == null) {
            downloader = new DownloadTaskStore();
        }
        setDownloadSaveDir(context);

        // One network thread means tasks transfer one at a time, while further tasks wait in the
        // library's queue.
        FileDownloader.setupOnApplicationOnCreate(context)
                .connectionCountAdapter(new DefaultConnectionCountAdapter() {
                    @Override
                    public int determineConnectionCount(int id, String url, String path, long size) {
                        // URLs containing this host string are fetched over a single connection.
                        // All others use the library's default, which depends on file size.
                        if (url.contains("media-cdn.example")) {
                            return 1;
                        }
                        return super.determineConnectionCount(id, url, path, size);
                    }
                })
                .idGenerator(new FileDownloadHelper.IdGenerator() {
                    @Override
                    public int generateId(String originId, String path, boolean isDirectory) {
                        // Directory tasks hash originId followed by "@dir", so a directory task
                        // and a file task with the same origin get different ids. The path is
                        // ignored, so one URL saved to two paths maps to one id.
                        if (isDirectory) {
                            return getVideoTaskId(FileDownloadUtils.formatString("%s@dir", originId));
                        }
                        return getVideoTaskId(FileDownloadUtils.formatString("%s", originId));
                    }

                    @Override
                    public int transOldId(int oldId, String newId, String path, boolean isDirectory) {
                        // Ids from an older id scheme are recomputed from the new id with the same
                        // rule, so stored tasks line up with current ids.
                        return generateId(newId, path, isDirectory);
                    }
                })
                .database(downloader)
                .maxNetworkThreadCount(1)
                .commit();
    }

    public static int getVideoTaskId(String url) {
        // Takes the MD5 hex string of the URL and then its String.hashCode. The id can therefore
        // be negative, and two different URLs can share an id.
        return FileDownloadUtils.md5(FileDownloadUtils.formatString("%s", url)).hashCode();
    }

    // DCIM 或 Download 路径在 Android R 及以上返回媒体下载目录, 否则返回 null
    public static String getSaveDir(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // The match is a substring anywhere in the path, so "/storage/emulated/0/DCIM/x" and
        // "/a/Download/b" both pass.
        if (!path.contains(Environment.DIRECTORY_DCIM) && !path.contains(Environment.DIRECTORY_DOWNLOADS)) {
            return null;
        }
        return UriUtils.isAndroidROrAbove() ? StorageDirs.getInstance().getMediaDownloadDir(context).getAbsolutePath() : null;
    }

    /**
     * Posts a one-off notification on the "download" channel with the given id, texts and tap
     * intent. It returns without posting for an invalid URL or a legacy brand device, and any
     * exception from building or posting is printed and swallowed.
     */
    public static void showNotification(int id, String title, String content, String url, PendingIntent pendingIntent) {
        if (!UrlChecker.isValid(Uri.parse(url))) {
            return;
        }
        if (MediaDownloadUtil.isLegacyBrandDevice()) {
            return;
        }
        try {
            Context context = FileDownloadHelper.getAppContext();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "download");
            builder.setDefaults(Notification.DEFAULT_LIGHTS)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSound(null)
                    .setOnlyAlertOnce(true);
            builder.setSmallIcon(R.drawable.ic_notify);
            builder.setContentIntent(pendingIntent);
            NotificationHelper.getInstance().showNotification(id, builder.build());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载图片
     */
    public static void downloadImage(@NonNull String url) {
        // The listener keeps the URL, so that on failure it can post a retry notification that
        // calls back into this method through DownloadRetryReceiver.
        startImageDownload(url, new RetryDownloadNotification(url));
    }

    /**
     * 下载图片到下载目录
     *
     * @param url
     * @param callback 下载回调
     */
    public static void startImageDownload(@NonNull String url, FileDownloadListener callback) {
        checkFileDownloader();
        // 再次执行绑定service
        bindServiceIfNeeded(getVideoTaskId(url));
        // The name comes from the URL's path. When it is empty, the current time in milliseconds
        // is used as the name.
        String urlPath = Uri.parse(url).getPath();
        String fileName = FileNameUtils.getFileName(urlPath);
        if (TextUtils.isEmpty(fileName)) {
            fileName = String.valueOf(System.currentTimeMillis());
        }
        // The check is a substring test, so "cat.png" becomes "cat.png.jpeg", while a name already
        // containing ".jpeg" anywhere is kept as is.
        if (!fileName.contains(".jpeg")) {
            fileName = fileName + ".jpeg";
        }
        File f = new File(AppStorage.getDownloadDir(), fileName);
        // An existing "cat.jpeg" leads to "cat-(1).jpeg", or to the next free counter after that.
        if (f.exists()) {
            f = getUniqueFile(fileName, 1);
        }

        // Unlike startDownload, the path here is a full file path, not a folder, and neither the
        // callback interval nor automatic retry is set.
        FileDownloader.getImpl().create(url).setPath(f.getAbsolutePath()).setTag(url).setListener(callback).start();
    }

    // 检查service绑定，失败进行重试
    public static void bindServiceIfNeeded(int id) {
        // Returns at once. When the service is not connected, the bind runs on an io thread,
        // blocking there inside insureServiceBind before reading progress for the id. The result
        // arrives on the app scheduler and is only used for logging, including when the service is
        // still not connected. Errors are logged and not rethrown.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    subscriber.onStart();
                    ErrorLogger.e("FileDownloadManager", "tryToBindService bolock here , start to bind service");
                    FileDownloader.getImpl().insureServiceBind().getSoFar(id);
                    ErrorLogger.e("FileDownloadManager", "tryToBindService bolock here , has finish");
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    if (e != null) {
                        ErrorLogger.e("FileDownloadManager", "tryToBindService : Throwable:" + e.toString());
                    }
                }

                @Override
                public void onNext(Boolean v) {
                    if (!FileDownloader.getImpl().isServiceConnected()) {
                        ErrorLogger.e("FileDownloadManager", "tryToBindService: but now is not start yet");
                    }
                }
            });
            ErrorLogger.e("FileDownloadManager", "tryToBindService: ileDownloader.getImpl().insureServiceBind().getSoFar");
        }
    }
}
