/*
 * Drives saving a post's media. It checks the post, asks for permission, picks an image or video
 * route by post type, and queues the transfer. Each route first looks for a stored download row.
 * If there is none, it builds the download info, asking the privilege service for unmarked links
 * when the user holds a no-watermark or lite token. It then saves the info as a row, reads the row
 * back and queues from it. Every database or network step runs on an RxJava io thread and hands
 * its result to the main thread, where the next step is subscribed, so the steps chain through
 * subscribe callbacks rather than return values. Queued items sit in two static caches keyed by
 * media id until the transfer finishes or fails, and a static watermark map filled from the status
 * config is used after an image finishes to draw the chosen mark on the saved file.
 */
package transfer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.collections.BitmapUtils;
import cn.galbelor.aop.permission.PermissionCallback;
import cn.galbelor.aop.permission.PermissionRequester;
import cn.galbelor.zuiyouLite.api.user.privilege.ResNoWaterMaskJson;
import cn.galbelor.zuiyouLite.api.user.privilege.PrivilegeProxy;
import cn.galbelor.zuiyouLite.common.DownloadTipDialog;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean;
import cn.galbelor.zuiyouLite.data.media.WmUrlList;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import app.transfer.MediaDownloadListener;
import cn.galbelor.zuiyouLite.download.MediaDownloadManager;
import cn.galbelor.zuiyouLite.download.downloadreport.DownloadPathRecord;
import cn.galbelor.zuiyouLite.feature.account.activity.AccountActivityManager;
import cn.galbelor.zuiyouLite.roomdb.MainDbService;
import cn.galbelor.zuiyouLite.status.api.config.StatusWatermark;
import cn.galbelor.zuiyouLite.status.api.config.WatermarkData;
import cn.galbelor.zuiyouLite.ui.me.download.Downloading.DownloadingTaskActivity;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;

import status.cache.DownloadManagerHelper;
import status.cache.WifiDownloadSetting;

import app.download.db.DbPostDownload;

import download.info.ImageDownloadInfo;
import download.info.VideoDownloadInfo;

import com.liulishuo.filedownloader.FileDownloader;

import app.json.JsonHelper;

import analytics.log.ErrorLogger;
import analytics.log.XlogLogger;

import app.resource.StringResources;

import sg.selsavik.R;

import app.statusconfig.StatusTabHelper;

import util.ToastUtils;

import rx.Observable;
import rx.Subscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Holds only static members, so the two caches and the watermark map are process-wide state shared
 * by every caller. They change only through clearCaches, evictCachedItem (reached from the finish
 * and error callbacks), the cacheAndStart methods, loadWatermarkImage and refreshWatermarks.
 */
public class MediaDownloadUtil {

    /**
     * These two tokens are the keys compared against resolveWatermarkKey's result. noWmToken
     * selects the fully unmarked route and liteWmToken the lite route. The class-load time suffix
     * makes their text differ on each process start, and either one is passed as the third
     * argument of getNoWaterMaskUrls2.
     */
    public static final String liteWmToken = "LiteWm" + System.currentTimeMillis();
    public static final String noWmToken = "NoWm" + System.currentTimeMillis();
    //下载对象key为 mediaId, 不是postId
    @Nullable
    public static LongSparseArray<ImageDownloadInfo> cachedImageDownloads = null;
    /**
     * Queued video infos by media id, created lazily in cacheAndStartVideoDownload and set back to
     * null by clearCaches. Both caches may be null, and every reader in this class checks for that
     * before use.
     */
    @Nullable
    public static LongSparseArray<VideoDownloadInfo> cachedVideoDownloads = null;
    /**
     * Watermark images keyed by config name, put in the map by loadWatermarkImage as soon as each
     * file transfer starts. An entry can therefore exist before its file is on disk, and
     * prepareWatermarkDownload checks isAvailable as well as presence.
     */
    @Nullable
    public static Map<String, WatermarkData.WatermarkImage> watermarkImages = null;

    /**
     * Drops the media id from both caches. The finish and error callbacks call this, so a
     * completed or failed transfer is no longer found by tryResumeCachedDownload.
     */
    public static void removeCachedDownload(long mediaId) {
        evictCachedItem(mediaId);
    }

    /**
     * Watermark step run after an image transfer succeeds. The wrapped listener in
     * readDbThenDownload calls it with the same noWatermark flag it was given.
     */
    public static void downloadWithWatermark(PostDataBean post, long mediaId, boolean noWatermark, MediaDownloadListener listener) {
        prepareWatermarkDownload(post, mediaId, noWatermark, listener);
    }

    /**
     * 开始下载
     *
     * @param record   下载计时和日志
     * @param post     帖子对象
     * @param listener 下载监听回调
     */
    public static void startDownload(DownloadPathRecord record, long mediaId, PostDataBean post, MediaDownloadListener listener) {
        // Only delegates; all routing by post type, the toast and the manager release happen in
        // dispatchByPostType.
        dispatchByPostType(record, mediaId, post, listener);
    }

    /**
     * 根据配置重新加载水印图片
     */
    public static void refreshWatermarks() {
        // The map is cleared before the config is checked, so an absent or empty config leaves it
        // empty rather than keeping old marks. A map that is still null stays null until the first
        // load.
        StatusWatermark statusWatermark = StatusTabHelper.getWatermark();
        if (watermarkImages != null) {
            watermarkImages.clear();
        }
        if (statusWatermark == null || statusWatermark.wmList == null || statusWatermark.wmList.isEmpty()) {
            return;
        }
        // Null entries are skipped; each other entry starts its own file transfer.
        for (WatermarkData wmData : statusWatermark.wmList) {
            if (wmData == null) continue;
            loadWatermarkImage(wmData);
        }
    }

    /**
     * Copies the config's name and position onto the image object and starts a transfer of its
     * file to filePath. The entry is registered under the config name without waiting for the
     * file. A null image does nothing, and an empty url skips the entry entirely, so no map entry
     * is made. A later config with the same name replaces the earlier entry.
     */
    public static void loadWatermarkImage(@NonNull WatermarkData wmData) {
        WatermarkData.WatermarkImage wmImage = wmData.wmImage;
        if (wmImage != null) {
            if (TextUtils.isEmpty(wmImage.url)) {
                return;
            }
            wmImage.setName(wmData.name);
            wmImage.setPosition(wmData.position);
            // FileDownloader runs the transfer asynchronously. setForceReDownload fetches again
            // even if filePath already holds a file, and one automatic retry is allowed. Progress
            // callbacks are capped at 100 and spaced at least 10000 ms apart, and any Host header
            // is removed from the request.
            FileDownloader.getImpl().create(wmImage.url)
                .removeAllHeaders("Host")
                .setCallbackProgressMinInterval(10000)
                .setCallbackProgressTimes(100)
                .setPath(wmImage.filePath)
                .setTag(wmImage.url)
                .setForceReDownload(true)
                .setAutoRetryTimes(1)
                .start();

            if (watermarkImages == null) {
                watermarkImages = new HashMap<>();
            }
            watermarkImages.put(wmData.name, wmImage);
        }
    }


    /**
     * Wraps the caller's callback in a new one that forwards onDenied and onGranted unchanged; the
     * request code passed is 0.
     */
    public static void requestStoragePermission(Context context, PermissionCallback callback) {
        PermissionRequester.request(context, 0, new PermissionCallback() {
            @Override
            public void onDenied() {
                callback.onDenied();
            }

            @Override
            public void onGranted() {
                callback.onGranted();
            }
        });
    }

    /**
     * Empties and drops both media caches; the next cacheAndStart call recreates the array it
     * needs. The watermark map is left as it is.
     */
    public static void clearCaches() {
        if (cachedImageDownloads != null) {
            cachedImageDownloads.clear();
            cachedImageDownloads = null;
        }
        if (cachedVideoDownloads != null) {
            cachedVideoDownloads.clear();
            cachedVideoDownloads = null;
        }
    }

    /**
     * 开始下载
     *
     * @param post     要下载的post
     */
    public static void downloadWithoutDialog(@NonNull Context activity,
                                             @NonNull PostDataBean post,
                                             long mediaId,
                                             @NonNull final MediaDownloadListener listener) {
        // A true result ends here with no listener call. This covers a blocked post, an already
        // stored video, or a post that DownloadTipDialog says to warn about.
        if (MediaDownloadUtil.shouldSkipDownload(activity, post, mediaId)) {
            return;
        }

        // One record is made per request and handed through every later step, so all timings and
        // outcomes of this download land on it.
        final DownloadPathRecord record = new DownloadPathRecord();
        record.recordPermissionStart(post);

        requestStoragePermission(activity, new PermissionCallback() {
            @Override
            public void onDenied() {
                // On denial the user sees a toast, and the record stores the denial plus an
                // exception made here. The listener is not called.
                ToastUtils.show(StringResources.getString2(R.string.post_operation_permission_request_tip));
                XlogLogger.logInfo("MediaDownloadUtil", "downloadNoDialog onError permissionDenied");
                record.recordPermissionDenied();
                record.recordThrowable(new RuntimeException("permissionDenied"));
            }

            @Override
            public void onGranted() {
                record.recordPermissionGranted();
                // The download starts only inside the grant callback, so nothing is queued until
                // permission is given.
                MediaDownloadUtil.startDownload(record, mediaId, post, listener);
            }
        });
    }

    /**
     * Returns true in three cases: the post is null or canDownload is false; a video is already
     * stored for this media id, in which case the downloading-tasks screen is opened first; or
     * DownloadTipDialog.shouldWarnMobileDownload says so.
     */
    public static boolean shouldSkipDownload(Context activity, PostDataBean post, long mediaId) {
        if (post == null || !post.canDownload()) {
            return true;
        }

        if (post.isVideoDownloaded(mediaId)) {
            // 视频已下载，跳到下载中心
            DownloadingTaskActivity.open(activity);
            return true;
        }

        return DownloadTipDialog.instance.shouldWarnMobileDownload(post);
    }

    public static void downloadImageWithPrivilege(@NonNull final DownloadPathRecord record,
                                                  boolean noWatermark,
                                                  long mediaId,
                                                  @NonNull final PostDataBean post,
                                                  @NonNull final MediaDownloadListener listener) {


        // With noWatermark true the no-watermark token is forced. Otherwise resolveWatermarkKey
        // decides, and a selected config name or null falls to the ordinary branch.
        String wm;
        if (noWatermark) {
            wm = noWmToken;
        } else {
            wm = resolveWatermarkKey();
        }

        if (liteWmToken.equals(wm) || noWmToken.equals(wm)) {
            record.recordHasPrivilege();
            // 有免水印权限，向服务端请求下载地址
            final long id = post.fakeId > 0 ? post.fakeId : post.postId;
            // The request runs on io, and the info is built and the save step subscribed on the
            // main thread. A request error reaches only reportPrivilegeImageError, so the listener
            // gets no callback on that path.
            PrivilegeProxy.getNoWaterMaskUrls2(id, id, wm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map((json) -> buildPrivilegeImageItem(record, post, mediaId, json))
                .subscribe((imageDownloadInfo) -> onPrivilegeImageReady(record, mediaId, post, listener, imageDownloadInfo),
                    (e1) -> reportPrivilegeImageError(record, e1));
        } else {
            record.recordNoPrivilege();
            // 正常下载图片
            final ImageDownloadInfo downloadImageTask = ImageDownloadInfo.Factory.fromPostByMediaId(post, mediaId);
            record.recordNoPrivilegeEnd();
            saveAndDownloadImage(record, mediaId, post, downloadImageTask, listener);
        }
    }

    /**
     * Priority order: a no-watermark allowance wins over a lite allowance, and either wins over
     * the user's selected config mark. For example, with no no-watermark allowance, a lite
     * allowance and a selected mark, liteWmToken is returned. Null means nothing applies.
     */
    @Nullable
    public static String resolveWatermarkKey() {
        if (AccountActivityManager.hasWmNoTimes()) {
            return noWmToken;
        } else if (AccountActivityManager.hasWmLiteTimes()) {
            return liteWmToken;
        }
        StatusWatermark statusWatermark = StatusTabHelper.getWatermark();
        if (statusWatermark != null && !TextUtils.isEmpty(statusWatermark.selectedWatermark)) {
            return statusWatermark.selectedWatermark;
        }
        return null;
    }

    /**
     * Restarts a transfer already queued in this process. The video cache is checked before the
     * image cache, so an id held in both restarts as video. Returns false when neither cache holds
     * the id.
     */
    public static boolean tryResumeCachedDownload(long mediaId, @NonNull MediaDownloadListener listener) {
        if (cachedVideoDownloads != null && cachedVideoDownloads.get(mediaId) != null) {
            MediaDownloadManager.downloadVideo(MediaDownloadUtil.cachedVideoDownloads.get(mediaId), createDownloadListener(listener));
            return true;
        }
        if (cachedImageDownloads != null && cachedImageDownloads.get(mediaId) != null) {
            MediaDownloadManager.downloadImage(MediaDownloadUtil.cachedImageDownloads.get(mediaId), createDownloadListener(listener));
            return true;
        }
        return false;
    }

    /**
     * Adapts the manager's callbacks to the listener; every callback returns false and accepts a
     * null listener. Waiting, downloading and cancel all forward progress only, so a cancelled
     * transfer reaches the listener as a progress update, not a failure.
     */
    public static MediaDownloadManager.DownloadCallback createDownloadListener(MediaDownloadListener listener) {
        return new MediaDownloadManager.DownloadCallback() {
            @Override
            public boolean onDownloading(long totalSize, long downloadSize, int downloadingProgress, long mediaId, long taskId) {
                if (listener != null) {
                    listener.onLoadProgress(mediaId, downloadingProgress);
                }
                return false;
            }

            @Override
            public boolean onWaiting(long totalSize, long downloadSize, int downloadingProgress, long mediaId, long taskId) {
                if (listener != null) {
                    listener.onLoadProgress(mediaId, downloadingProgress);
                }
                return false;
            }

            @Override
            public boolean onFinish(long mediaId, long taskId) {
                // Finish shows a fixed toast and evicts the id before reporting success. A
                // tryResumeCachedDownload call made from the listener therefore no longer finds
                // the item.
                ToastUtils.show("Tersimpan di Galeri ：SelsaVik");
                MediaDownloadUtil.removeCachedDownload(mediaId);

                if (listener != null) {
                    listener.onSuccess(mediaId);
                }
                return false;
            }

            @Override
            public boolean onError(@Nullable Throwable throwable, long mediaId, long taskId) {
                // An error evicts the same way before onFailure. The throwable itself is not
                // passed to the listener.
                MediaDownloadUtil.removeCachedDownload(mediaId);
                if (listener != null) {
                    listener.onFailure(mediaId);
                }
                return false;
            }

            @Override
            public boolean onCancel(long totalSize, long downloadSize, int downloadingProgress, long mediaId, long taskId) {
                if (listener != null) {
                    listener.onLoadProgress(mediaId, downloadingProgress);
                }
                return false;
            }
        };
    }

    /**
     * Runs on the main thread inside map. The response snapshot is logged inside a try, so a
     * serialization failure is only reported and never stops the build. When the server marks the
     * item no-watermark, the info is built from the post's server image bean for this media id. A
     * null response or a marked answer falls back to the ordinary info for the same media id.
     */
    public static ImageDownloadInfo buildPrivilegeImageItem(DownloadPathRecord record, PostDataBean post, long mediaId, ResNoWaterMaskJson noWaterMaskJson) {

        try {
            if (noWaterMaskJson != null) {
                record.recordHasPrivilegeData(JsonHelper.wrapAsJsonObject(noWaterMaskJson));
            }
        } catch (Exception e) {
            ErrorLogger.report(e);
        }

        if (noWaterMaskJson != null && noWaterMaskJson.isNoWaterMask()) {
            // 后台返回无水印下载
            record.recordHasPrivilegeNoMaskStart();
            final ImageDownloadInfo download = ImageDownloadInfo.Factory.create(noWaterMaskJson.isNoWaterMask(), post.getDownloadServerImageBeanByMediaId(mediaId));
            record.recordHasPrivilegeNoMaskEnd();
            return download;
        } else {
            // 后台返回有水印下载
            record.recordHasPrivilegeMaskStart();
            final ImageDownloadInfo item = ImageDownloadInfo.Factory.fromPostByMediaId(post, mediaId);
            record.recordHasPrivilegeMaskEnd();
            return item;
        }
    }

    /**
     * Continues the privileged chain into the save-then-queue step with the info built in map.
     */
    public static void onPrivilegeImageReady(DownloadPathRecord record, long mediaId, PostDataBean post, MediaDownloadListener listener, ImageDownloadInfo imageDownload) {
        saveAndDownloadImage(record, mediaId, post, imageDownload, listener);
    }

    /**
     * Logs only the throwable's cause and stores the throwable on the record; the listener is not
     * called.
     */
    public static void reportPrivilegeImageError(DownloadPathRecord record, Throwable throwable) {
        XlogLogger.logInfo("MediaDownloadUtil", "downloadNoDialog onError " + throwable.getCause());
        record.recordThrowable(throwable);
    }

    /**
     * Makes the same decision as the image route, but with no noWatermark override: the token
     * always comes from resolveWatermarkKey. The first log line includes the account's download
     * allowance.
     */
    public static void downloadVideoWithPrivilege(@NonNull DownloadPathRecord record,
                                                  long mediaId,
                                                  @NonNull PostDataBean post,
                                                  @NonNull MediaDownloadListener listener) {
        XlogLogger.logInfo("download-PrivilegeDownloadManager", "post id :" + post.getId() + "  noWaterTimes:" + AccountActivityManager.getDownloadTimes());
        String wm = resolveWatermarkKey();

        if (liteWmToken.equals(wm) || noWmToken.equals(wm)) {
            record.recordHasPrivilege();
            // 有免水印权限，向服务端请求下载地址
            final long id = post.fakeId > 0 ? post.fakeId : post.postId;
            // Same threading as the image request: the lookup runs on io, and the video info is
            // built and saved from the main thread. Errors stop at reportPrivilegeVideoError.
            PrivilegeProxy.getNoWaterMaskUrls2(id, id, wm).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map((json) -> buildPrivilegeVideoTask(record, post, mediaId, json))
                .subscribe((videoTask) -> onVideoTaskReady(record, mediaId, post, listener, videoTask),
                    (e1) -> reportPrivilegeVideoError(record, e1));
        } else {
            record.recordNoPrivilege();
            // 无权限，正常下载
            VideoDownloadInfo videoTask = buildVideoDownloadTask(mediaId, wm, post);
            record.recordNoPrivilegeEnd();
            saveAndDownloadVideo(record, mediaId, post, videoTask, listener);
        }
    }

    /**
     * Mirrors buildPrivilegeImageItem for video. A no-watermark answer builds the info from the
     * server json and the post's download media id. Any other answer, including null, uses the
     * post's ordinary video info, which is built from the post alone with no media id.
     */
    public static VideoDownloadInfo buildPrivilegeVideoTask(DownloadPathRecord record, PostDataBean post, long mediaId, ResNoWaterMaskJson noWaterMaskJson) {
        try {
            if (noWaterMaskJson != null) {
                record.recordHasPrivilegeData(JsonHelper.wrapAsJsonObject(noWaterMaskJson));
            }
        } catch (Exception e) {
            ErrorLogger.report(e);
        }
        VideoDownloadInfo videoTask;
        if (noWaterMaskJson != null && noWaterMaskJson.isNoWaterMask()) {
            // 后台返回无水印下载
            record.recordHasPrivilegeNoMaskStart();
            videoTask = VideoDownloadInfo.Factory.fromNoWaterMask(post.getDownloadMediaId(mediaId), noWaterMaskJson);
            record.recordHasPrivilegeNoMaskEnd();
            XlogLogger.logInfo("download-PrivilegeDownloadManager", "post id :" + post.getId() + "  hos noWater mark download");
        } else {
            // 后台返回有水印下载
            record.recordHasPrivilegeMaskStart();
            videoTask = VideoDownloadInfo.Factory.fromPost(post);
            record.recordHasPrivilegeMaskEnd();
            XlogLogger.logInfo("download-PrivilegeDownloadManager", "post id :" + post.getId() + " Water mark download");
        }

        return videoTask;
    }

    /**
     * Continues the privileged video chain into save-then-queue.
     */
    public static void onVideoTaskReady(DownloadPathRecord record, long mediaId, PostDataBean post, MediaDownloadListener listener, VideoDownloadInfo videoDownload) {
        saveAndDownloadVideo(record, mediaId, post, videoDownload, listener);
    }

    /**
     * Records the lookup failure; the listener hears nothing on this path.
     */
    public static void reportPrivilegeVideoError(DownloadPathRecord record, Throwable throwable) {
        XlogLogger.logInfo("MediaDownloadUtil", "downloadNoDialog onError " + throwable.getCause());
        record.recordThrowable(throwable);
    }

    /**
     * 选择视频下载内容网址
     *
     * @param watermarkTok 水印标识
     */
    @Nullable
    public static VideoDownloadInfo buildVideoDownloadTask(long mediaId, @Nullable String watermarkTok, PostDataBean post) {
        // A missing server video bean yields null, which saveVideoToDb then rejects as an empty
        // url.
        ServerVideoBean downloadServerVideoBean = post.getDownloadServerVideoBean();
        if (downloadServerVideoBean == null) {
            return null;
        }

        // The bean's marked url and url list are the defaults; they change only when the token
        // maps to a url set that is not empty.
        String url = downloadServerVideoBean.urlWithWM;
        List<String> urlList = downloadServerVideoBean.urlWithWMList;

        WmUrlList selectWmUrlList = null;
        // A null or empty token, or a null or empty map, leaves selectWmUrlList null and keeps the
        // defaults.
        if (!TextUtils.isEmpty(watermarkTok) && downloadServerVideoBean.wmsMap != null && !downloadServerVideoBean.wmsMap.isEmpty()) {
            selectWmUrlList = downloadServerVideoBean.wmsMap.get(watermarkTok);
        }

        if (selectWmUrlList != null && !selectWmUrlList.listIsEmpty()) {
            urlList = selectWmUrlList.urlWmList;

            // The whole list is taken, but the url is its first non-empty entry. For example, for
            // the list ["", "b"] the url becomes "b" and the list stays ["", "b"]. If every entry
            // is empty, the url keeps the default while the list is still replaced.
            for (String u : selectWmUrlList.urlWmList) {
                if (!TextUtils.isEmpty(u)) {
                    url = u;
                    break;
                }
            }
        }


        // Every info built here gets false as its fourth argument and mp4 as its type.
        return new VideoDownloadInfo(mediaId, url, urlList, false, "mp4");
    }

    /**
     * Removes the id from whichever cache holds it; null caches and absent ids are ignored.
     */
    public static void evictCachedItem(long mediaIdToRemove) {
        if (cachedImageDownloads != null && cachedImageDownloads.get(mediaIdToRemove) != null) {
            cachedImageDownloads.remove(mediaIdToRemove);
        }

        if (cachedVideoDownloads != null && cachedVideoDownloads.get(mediaIdToRemove) != null) {
            cachedVideoDownloads.remove(mediaIdToRemove);
        }
    }

    public static void startImageDownloadFromRecord(@NonNull DownloadPathRecord record, long mediaId, @Nullable DbPostDownload dbPostDownload, @NonNull MediaDownloadListener listener) {
        // A missing row still yields one null item, so the chain reaches
        // cacheAndStartImageDownload, which records it. Only thrown exceptions reach
        // reportImageDownloadError.
        Observable.<ImageDownloadInfo>unsafeCreate((subscriber) -> produceImageItem(record, dbPostDownload, mediaId, subscriber))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((imageDownloadInfo) -> cacheAndStartImageDownload(record, listener, imageDownloadInfo),
                (e) -> reportImageDownloadError(record, e));
    }

    /**
     * Emits exactly one value, then completes. The info is built from the row together with the
     * given media id, and its snapshot is logged inside a try so a serialization failure cannot
     * block the emit.
     */
    public static void produceImageItem(DownloadPathRecord record, DbPostDownload dbPostDownload, long mediaId, Subscriber<? super ImageDownloadInfo> subscriber) {
        record.downloadStart();
        if (dbPostDownload == null) {
            record.downloadDataNull();
            subscriber.onNext(null);
        } else {
            final ImageDownloadInfo imageFromDb = ImageDownloadInfo.Factory.fromBeanWithMediaId(dbPostDownload, mediaId);
            try {
                record.downloadHasData(JsonHelper.wrapAsJsonObject(imageFromDb));
            } catch (Exception e) {
                ErrorLogger.report(e);
            }
            subscriber.onNext(imageFromDb);
        }
        subscriber.onCompleted();
    }

    /**
     * Queues the image through the listener adapter, then caches the info by its own media id so
     * tryResumeCachedDownload can find it. downloadEnd and recordOnNext run for null and non-null
     * input alike.
     */
    public static void cacheAndStartImageDownload(DownloadPathRecord record, MediaDownloadListener listener, ImageDownloadInfo imageDownload) {
        if (imageDownload == null) {
            record.downloadDataPraseNull();
        } else {
            MediaDownloadManager.enqueueImage(imageDownload, createDownloadListener(listener), false);
            if (cachedImageDownloads == null) {
                cachedImageDownloads = new LongSparseArray<>();
            }
            cachedImageDownloads.put(imageDownload.getMediaId(), imageDownload);
            record.downloadRealStart(imageDownload.getUrl());
        }
        record.downloadEnd();
        XlogLogger.logInfo("MediaDownloadUtil", "downloadNoDialog onNext:");
        record.recordOnNext();
    }

    /**
     * Records a failure in the row-to-queue chain without calling the listener.
     */
    public static void reportImageDownloadError(DownloadPathRecord record, Throwable throwable) {
        XlogLogger.logInfo("MediaDownloadUtil", "downloadNoDialog onError" + throwable.getCause());
        record.recordThrowable(throwable);
    }

    /**
     * Video version of the row-to-queue step. Here the row alone determines the info, with no
     * media id.
     */
    public static void startVideoDownloadFromRecord(@NonNull DownloadPathRecord record, @Nullable DbPostDownload dbPostDownload, @NonNull MediaDownloadListener listener) {
        Observable.<VideoDownloadInfo>unsafeCreate((subscriber) -> produceVideoTask(record, dbPostDownload, subscriber))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((videoDownload) -> cacheAndStartVideoDownload(record, listener, videoDownload),
                (e) -> reportVideoDownloadError(record, e));
    }

    /**
     * Queues with the current WifiDownloadSetting wifi-only value, then caches by the info's media
     * id. A null info only records the parse failure.
     */
    public static void cacheAndStartVideoDownload(DownloadPathRecord record, MediaDownloadListener listener, VideoDownloadInfo videoDownload) {
        if (videoDownload == null) {
            record.downloadDataPraseNull();
        } else {
            MediaDownloadManager.enqueueVideo(videoDownload, createDownloadListener(listener), WifiDownloadSetting.isDownloadUnderWifi(), false);
            if (cachedVideoDownloads == null) {
                cachedVideoDownloads = new LongSparseArray<>();
            }
            cachedVideoDownloads.put(videoDownload.getMediaId(), videoDownload);
            record.downloadRealStart(videoDownload.getUrl());
        }
        record.downloadEnd();
        XlogLogger.logInfo("MediaDownloadUtil", "downloadNoDialog onNext:");
        record.recordOnNext();
    }

    /**
     * Records a failure in the video row-to-queue chain; the listener is not called.
     */
    public static void reportVideoDownloadError(DownloadPathRecord record, Throwable throwable) {
        XlogLogger.logInfo("MediaDownloadUtil", "downloadNoDialog onError" + throwable.getCause());
        record.recordThrowable(throwable);
    }

    /**
     * Emits one value, null when there is no row, then completes. A failed snapshot log is
     * reported and the emit still happens.
     */
    public static void produceVideoTask(DownloadPathRecord record, DbPostDownload dbPostDownload, Subscriber<? super VideoDownloadInfo> subscriber) {
        record.downloadStart();
        if (dbPostDownload == null) {
            record.downloadDataNull();
            subscriber.onNext(null);
        } else {
            VideoDownloadInfo videoDownload = VideoDownloadInfo.Factory.fromBean(dbPostDownload);
            try {
                record.downloadHasData(JsonHelper.wrapAsJsonObject(videoDownload));
            } catch (Exception e) {
                ErrorLogger.report(e);
            }
            subscriber.onNext(videoDownload);
        }
        subscriber.onCompleted();
    }

    /**
     * Saves the info as a row on io. Then, on the main thread, it queues a transfer built from the
     * row read back, so the transfer always starts from stored data rather than from the info
     * passed in.
     */
    public static void saveAndDownloadImage(@NonNull DownloadPathRecord record, long mediaId,
                                            @NonNull PostDataBean post, @Nullable ImageDownloadInfo imageDownload,
                                            @NonNull MediaDownloadListener listener) {
        Observable.<DbPostDownload>unsafeCreate((subscriber) -> saveImageToDb(record, imageDownload, post, mediaId, subscriber))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((dbPost) -> onImageDbSaved(record, mediaId, listener, dbPost)
                , (e) -> reportImageSaveError(record, e));
    }

    /**
     * Rejects a null info or an empty url with an error and writes nothing. Otherwise it saves the
     * row with the state DownloadManagerHelper gives for the url, then reads it back by post id
     * and media id. That readback may be null, which the next step records as missing data.
     */
    public static void saveImageToDb(DownloadPathRecord record, ImageDownloadInfo imageDownload, PostDataBean post, long mediaId, Subscriber<? super DbPostDownload> subscriber) {
        record.recordSaveDbStart();
        if (imageDownload == null || TextUtils.isEmpty(imageDownload.getUrl())) {
            record.recordSaveDbDataIsNull();
            subscriber.onError(new RuntimeException("download url is empty"));
            subscriber.onCompleted();
        } else {
            try {
                record.recordSaveDbData(JsonHelper.toJsonObject(imageDownload));
            } catch (Exception e) {
                ErrorLogger.report(e);
            }
            MainDbService.instance.saveDownloadTask(post, mediaId, DownloadManagerHelper.getDownloadState(imageDownload.getUrl()),
                imageDownload.getUrl(), imageDownload.getUrlList(), imageDownload.getPrivilege());
            record.recordSaveDbEnd();

            record.recordSaveThenReadDbStart();
            DbPostDownload dbPost = MainDbService.instance.getDownloadInfoByPostAndMedia(post.getId(), mediaId);
            record.recordSaveThenReadDbEnd();

            subscriber.onNext(dbPost);
            subscriber.onCompleted();
        }
    }

    /**
     * Hands the stored row to the row-to-queue step with the same record and listener.
     */
    public static void onImageDbSaved(DownloadPathRecord record, long mediaId, MediaDownloadListener listener, DbPostDownload dbPost) {
        startImageDownloadFromRecord(record, mediaId, dbPost, listener);
    }

    /**
     * Records a failure to save or read the image row; the listener is not called.
     */
    public static void reportImageSaveError(DownloadPathRecord record, Throwable throwable) {
        XlogLogger.logInfo("MediaDownloadUtil", "downloadNoDialog onError " + throwable.getCause());
        record.recordThrowable(throwable);
    }

    /**
     * Video version of save-then-queue; a null info ends in reportVideoSaveError.
     */
    public static void saveAndDownloadVideo(@NonNull DownloadPathRecord record, long mediaId, @NonNull PostDataBean post, @Nullable VideoDownloadInfo videoDownload, @NonNull MediaDownloadListener listener) {
        Observable.<DbPostDownload>unsafeCreate((subscriber) -> saveVideoToDb(record, videoDownload, post, mediaId, subscriber))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((dbVideoDownload) -> onVideoDbSaved(record, listener, dbVideoDownload), (e) -> reportVideoSaveError(record, e));
    }

    public static void saveVideoToDb(DownloadPathRecord record, VideoDownloadInfo videoDownload, PostDataBean post, long mediaId, Subscriber<? super DbPostDownload> subscriber) {
        record.recordSaveDbStart();
        if (videoDownload == null || TextUtils.isEmpty(videoDownload.getUrl())) {
            record.recordSaveDbDataIsNull();
            subscriber.onError(new RuntimeException("download url is empty"));
            subscriber.onCompleted();
        } else {
            try {
                record.recordSaveDbData(JsonHelper.toJsonObject(videoDownload));
            } catch (Exception e) {
                ErrorLogger.report(e);
            }

            // Both the save and the readback use post.getDownloadMediaId(mediaId) instead of the
            // raw id, so the stored key and the lookup key match.
            MainDbService.instance.saveDownloadTask(post, post.getDownloadMediaId(mediaId),
                DownloadManagerHelper.getDownloadState(videoDownload.getUrl()),
                videoDownload.getUrl(), videoDownload.getUrlList(), videoDownload.getPrivilege());

            record.recordSaveDbEnd();

            record.recordSaveThenReadDbStart();
            DbPostDownload dbPost = MainDbService.instance.getDownloadInfoByPostAndMedia(post.getId(), post.getDownloadMediaId(mediaId));
            record.recordSaveThenReadDbEnd();

            subscriber.onNext(dbPost);
            subscriber.onCompleted();
        }
    }

    /**
     * Passes the stored row on to the video row-to-queue step.
     */
    public static void onVideoDbSaved(DownloadPathRecord record, MediaDownloadListener listener, DbPostDownload dbPost) {
        startVideoDownloadFromRecord(record, dbPost, listener);
    }

    /**
     * Records a failure to save or read the video row; the listener is not called.
     */
    public static void reportVideoSaveError(DownloadPathRecord record, Throwable throwable) {
        XlogLogger.logInfo("MediaDownloadUtil", "downloadNoDialog onError " + throwable.getCause());
        record.recordThrowable(throwable);
    }

    /**
     * Every branch ends with listener.onSuccess, whatever happens to the mark. The no-watermark
     * token returns at once. The lite token hands the image to scheduleImageWatermark in the
     * same-named download-package class with true. A missing or unavailable configured mark hands
     * it over with false. Only a usable configured mark is drawn in this class.
     */
    public static void prepareWatermarkDownload(@NonNull PostDataBean post, long mediaId, boolean noWatermark, @NonNull MediaDownloadListener listener) {
        String wm;
        if (noWatermark) {
            wm = noWmToken;
        } else {
            wm = resolveWatermarkKey();
        }
        if (noWmToken.equals(wm)) {
            listener.onSuccess(mediaId);
            return;

        } else if (liteWmToken.equals(wm)) {
            ServerImageBean server = post.getDownloadServerImageBeanByMediaId(mediaId);
            cn.galbelor.zuiyouLite.download.MediaDownloadUtil.scheduleImageWatermark(post, server, true);
            listener.onSuccess(mediaId);
            return;
        }

        // The key here is the selected config name or null, since both tokens have already
        // returned above.
        WatermarkData.WatermarkImage watermarkImage = MediaDownloadUtil.watermarkImages == null ? null : MediaDownloadUtil.watermarkImages.get(wm);

        if (watermarkImage == null || !watermarkImage.isAvailable()) {
            // 设置的水印文件不能获取，没有使用水印
            ServerImageBean server = post.getDownloadServerImageBeanByMediaId(mediaId);
            cn.galbelor.zuiyouLite.download.MediaDownloadUtil.scheduleImageWatermark(post, server, false);
            listener.onSuccess(mediaId);
            return;
        }

        // Decoding, drawing and writing run on io; the outcome reaches the listener on the main
        // thread.
        Observable.<Boolean>unsafeCreate(subscriber -> applyWatermarkToImage(post, mediaId, watermarkImage, subscriber))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(param -> onWatermarkApplied(listener, mediaId, param),
                error -> onWatermarkFailed(listener, mediaId, error)
            );

    }

    /**
     * Replaces the saved image in place. The path is the download directory plus the manager's
     * file name for this bean, the mark is drawn at the configured corner position, and the result
     * is written as JPEG to the same path.
     */
    public static void applyWatermarkToImage(PostDataBean post, long mediaId, WatermarkData.WatermarkImage watermarkImage, Subscriber<? super Boolean> subscriber) {
        // 添加水印
        ServerImageBean imageBean = post.getDownloadServerImageBeanByMediaId(mediaId);
        // A missing bean errors out and returns at once; later steps would need the bean for the
        // file name.
        if (imageBean == null) {
            subscriber.onError(new Throwable());
            return;
        }
        String imageName = MediaDownloadManager.getImageFileName(imageBean);
        String imageSrcPath = AppStorage.getDownloadDir() + imageName;

        Bitmap imageBitmap = BitmapUtils.decodeFile(imageSrcPath);
        Bitmap watermarkImageBitmap = BitmapFactory.decodeFile(watermarkImage.filePath);

        if (imageBitmap != null && watermarkImageBitmap != null) {
            Bitmap bitmap = BitmapUtils.overlayCorner(
                imageBitmap,
                watermarkImageBitmap,
                watermarkImage.position
            );
            if (bitmap != null) {
                BitmapUtils.saveJpeg(bitmap, imageSrcPath);
                subscriber.onNext(true);
                subscriber.onCompleted();
                return;
            }
        }
        // Reached when either bitmap fails to decode or the overlay returns null; the file on disk
        // is not rewritten.
        subscriber.onError(new Throwable());
    }

    public static void onWatermarkApplied(MediaDownloadListener listener, long mediaId, Boolean param) {
        // 添加水印成功
        listener.onSuccess(mediaId);
        ErrorLogger.log("watermark success");
    }

    /**
     * Failure also reports success, so the listener treats the download as done with the unmarked
     * file; only the log text differs.
     */
    public static void onWatermarkFailed(MediaDownloadListener listener, long mediaId, Throwable error) {
        // 添加水印失败
        listener.onSuccess(mediaId);
        ErrorLogger.log("watermark failure");
    }

    public static void readDbThenDownload(@NonNull DownloadPathRecord record, boolean noWatermark, long mediaId, @NonNull PostDataBean post, @NonNull MediaDownloadListener listener) {

        // Progress and failure pass straight through. Success of the transfer instead starts the
        // watermark step, which reports to the original listener.
        MediaDownloadListener finalListener = new MediaDownloadListener() {
            @Override
            public void onFailure(long key) {
                listener.onFailure(key);
            }

            @Override
            public void onLoadProgress(long key, int progress) {
                listener.onLoadProgress(key, progress);
            }

            @Override
            public void onSuccess(long key) {
                MediaDownloadUtil.downloadWithWatermark(post, key, noWatermark, listener);
            }
        };

        // Reads the row by post id and media id on io, then branches on the main thread.
        Observable.<DbPostDownload>unsafeCreate((subscriber) -> readImageFromDb(record, post, mediaId, subscriber))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((dbPostDownload) -> onImageDbRead(record, noWatermark, mediaId, post, finalListener, dbPostDownload),
                (e) -> reportDbReadError(record, e));
    }

    /**
     * Emits the row or null, then completes; a read exception goes to reportDbReadError.
     */
    public static void readImageFromDb(DownloadPathRecord record, PostDataBean post, long mediaId, Subscriber<? super DbPostDownload> subscriber) {
        record.recordReadDbStart();
        DbPostDownload dbPostDownload = MainDbService.instance.getDownloadInfoByPostAndMedia(post.getId(), mediaId);
        record.recordReadDbEnd();

        subscriber.onNext(dbPostDownload);
        subscriber.onCompleted();
    }

    /**
     * A missing row runs the full privilege lookup and save. An existing row is queued directly,
     * with no privilege request.
     */
    public static void onImageDbRead(DownloadPathRecord record, boolean noWatermark, long mediaId, PostDataBean post, MediaDownloadListener listener, DbPostDownload dbPostDownload) {
        if (dbPostDownload == null) {
            record.recordReadDbNull();
            downloadImageWithPrivilege(record, noWatermark, mediaId, post, listener);
        } else {
            // This info only feeds the log; startImageDownloadFromRecord builds its own from the
            // same row.
            ImageDownloadInfo imageDownloadInfo = ImageDownloadInfo.Factory.fromBeanWithMediaId(dbPostDownload, mediaId);
            try {
                record.recordReadDbHasData(JsonHelper.wrapAsJsonObject(imageDownloadInfo));
            } catch (Exception e) {
                ErrorLogger.report(e);
            }
            startImageDownloadFromRecord(record, mediaId, dbPostDownload, listener);
        }
    }

    /**
     * Records a failed row read for the image route without calling the listener.
     */
    public static void reportDbReadError(DownloadPathRecord record, Throwable throwable) {
        XlogLogger.logInfo("MediaDownloadUtil", "downloadNoDialog onError " + throwable.getCause());
        record.recordThrowable(throwable);
    }

    public static void dispatchByPostType(@NonNull DownloadPathRecord record, long mediaId, @NonNull PostDataBean post, @NonNull MediaDownloadListener listener) {


        // The toast and MediaDownloadManager.releaseAll run before routing, even for post types
        // with no route.
        ToastUtils.show("Tambah ke daftar unduhan");

        MediaDownloadManager.releaseAll();

        // Types 2 and 12 take the image route with the mark allowed, 13 and 14 the image route
        // with noWatermark true, and 11 the video route. Any other type does nothing further, and
        // the listener is never called.
        switch (post.getPostType()) {
            case 2:
            case 12:
                readDbThenDownload(record, false, mediaId, post, listener);
                break;

            case 13:
            case 14:
                readDbThenDownload(record, true, mediaId, post, listener);
                break;

            case 11:
                readVideoDbThenDownload(record, mediaId, post, listener);
                break;

            default:
                break;
        }
    }

    /**
     * Video route entry. Unlike the image route, it reads the row by post id alone and has no
     * watermark step after success.
     */
    public static void readVideoDbThenDownload(@NonNull DownloadPathRecord record, long mediaId, @NonNull PostDataBean post, @NonNull MediaDownloadListener listener) {
        Observable.<DbPostDownload>unsafeCreate((subscriber) -> readVideoFromDb(record, post, subscriber))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((dbPostDownload) -> onVideoDbRead(record, mediaId, post, listener, dbPostDownload),
                (e) -> reportVideoDbReadError(record, e));
    }

    public static void readVideoFromDb(DownloadPathRecord record, PostDataBean post, Subscriber<? super DbPostDownload> subscriber) {
        record.recordReadDbStart();
        // Looks up by post id only, so the media id does not narrow which row is found.
        DbPostDownload dbPostDownload = MainDbService.instance.getDownloadInfoByPostId(post.getId());
        record.recordReadDbEnd();

        subscriber.onNext(dbPostDownload);
        subscriber.onCompleted();
    }

    /**
     * Same branching as onImageDbRead. The info built here is only logged, and the row itself is
     * passed on.
     */
    public static void onVideoDbRead(DownloadPathRecord record, long mediaId, PostDataBean post, MediaDownloadListener listener, DbPostDownload dbPostDownload) {
        if (dbPostDownload == null) {
            record.recordReadDbNull();
            downloadVideoWithPrivilege(record, mediaId, post, listener);
        } else {
            VideoDownloadInfo videoDownload = VideoDownloadInfo.Factory.fromBean(dbPostDownload);
            try {
                record.recordReadDbHasData(JsonHelper.wrapAsJsonObject(videoDownload));
            } catch (Exception e) {
                ErrorLogger.report(e);
            }
            startVideoDownloadFromRecord(record, dbPostDownload, listener);
        }
    }

    /**
     * Records a failed row read for the video route; the listener is not called.
     */
    public static void reportVideoDbReadError(DownloadPathRecord record, Throwable throwable) {
        XlogLogger.logInfo("MediaDownloadUtil", "downloadNoDialog onError " + throwable.getCause());
        record.recordThrowable(throwable);
    }
}
