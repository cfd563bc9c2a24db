/*
 * Starts media downloads for a post and finishes them. It first asks for permission through
 * PermissionRequester. It then builds an RxJava chain that reads a stored download row through
 * MainDbService, or resolves a fresh URL (a no-watermark URL from PrivilegeProxy when allowed),
 * saves that URL and reads it back. The resulting row goes to MediaDownloadManager to be enqueued.
 * Video and image posts get differently shaped chains, chosen by post type. After an image
 * download finishes, the file is decoded, a watermark bitmap is drawn over it and the file is
 * rewritten as JPEG. The dialog entry point drives a percent progress dialog, while the silent
 * entry point logs each stage to a DownloadPathRecord and can retry failed video downloads.
 */
package cn.galbelor.zuiyouLite.download;


import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import cn.galbelor.aop.permission.PermissionCallback;
import cn.galbelor.aop.permission.PermissionRequester;
import cn.galbelor.zuiyouLite.api.user.privilege.PrivilegeProxy;
import cn.galbelor.zuiyouLite.api.user.privilege.ResNoWaterMaskJson;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.download.downloadreport.DownloadPathRecord;
import cn.galbelor.zuiyouLite.feature.account.activity.AccountActivityManager;
import cn.galbelor.zuiyouLite.roomdb.MainDbService;
import cn.galbelor.zuiyouLite.roomdb.MediaGeter;
import cn.galbelor.zuiyouLite.ui.dialog.CommonDialog;
import cn.galbelor.zuiyouLite.widget.dialog.PercentProgressHub;

import com.liulishuo.filedownloader.exception.FileDownloadNetworkPolicyException;
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException;

import app.download.db.DbPostDownload;

import com.liulishuo.filedownloader.FileDownloader;

import download.info.ImageDownloadInfo;
import download.info.VideoDownloadInfo;

import app.messages.PermissionGrantedEvent;
import app.messages.DownloadErrorEvent;

import rx.functions.Action1;
import rx.functions.Func1;

import app.collections.BitmapUtils;

import java.net.ProtocolException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.json.JsonHelper;

import analytics.log.XlogLogger;

import net.syrovel.NetworkMonitor;

import rx.Observable;
import rx.Subscriber;

import app.resource.StringResources;

import app.download.DownloadRetryHelper;
import app.download.HttpsUrlConfig;

import rx.schedulers.Schedulers;

import status.cache.DownloadManagerHelper;
import status.cache.WifiDownloadSetting;

import sg.selsavik.R;

import util.ToastUtils;

import app.task.scheduler.AppScheduler;

/**
 * Every member is static, so the handler and the pending callback set below are shared by all
 * downloads in the process.
 */
public class MediaDownloadUtil {

    /**
     * Main-looper handler used to add and expire pending callbacks, and to close the progress
     * dialog from the error path, which may be reached on a background thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Called once the download is usable: in the dialog flow after the watermark step, in the
     * silent flow as soon as MediaDownloadManager reports the finish.
     */
    public interface DownloadFinishCallback {
        void onFinished();
    }

    /**
     * Holds a strong reference to each registered DownloadCallback for a limited time. It is only
     * changed inside runnables posted to mainHandler, so every change happens on the main thread.
     */
    public static Set<Object> pendingCallbacks = new HashSet<>();

    /**
     * Posts the add, then posts a removal 50,000 ms (50 s) later. A callback registered twice is
     * stored once, so the first removal to run drops it and the second removal does nothing. A
     * null callback is added as well, since HashSet accepts null.
     */
    public static void registerCallback(final MediaDownloadManager.DownloadCallback cb) {
        // Both fields are public and non-final, so they are checked here; if either is null,
        // nothing is registered.
        if (pendingCallbacks != null && mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    getPendingCallbacks().add(cb);
                }
            });
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPendingCallbacks().remove(cb);
                }
            }, 50000L);
        }
    }

    /**
     * True only when the brand matches one of the three names (ignoring case) and the device runs
     * below API 23 (M). For example, brand "SPC" on API 22 gives true, and the same brand on API
     * 23 gives false.
     */
    public static boolean isLegacyBrandDevice() {
        return (Build.BRAND.equalsIgnoreCase("advan") ||
                Build.BRAND.equalsIgnoreCase("spc") ||
                Build.BRAND.equalsIgnoreCase("sprd")) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /**
     * Passed to PercentProgressHub.show as its callback. It closes the dialog, releases
     * MediaDownloadManager's tasks and pauses every FileDownloader task, not only this post's.
     */
    private static void cleanupDownloadState(Activity activity) {
        PercentProgressHub.dismiss(activity);
        MediaDownloadManager.releaseAll();
        FileDownloader.getImpl().pauseAll();
    }

    /**
     * Applies the normal watermark with isPrivilege false; scheduleImageWatermark returns early
     * for GIF and GIF-MP4 images.
     */
    public static void refreshImageWatermark(PostDataBean postDataBean, ServerImageBean serverImageBean) {
        scheduleImageWatermark(postDataBean, serverImageBean, false);
    }

    /**
     * Delegates unchanged to retryDownloadWithHttps.
     */
    public static void retryDownload(Context context, PostDataBean postDataBean, VideoDownloadInfo videoDownloadInfo, long mediaId) {
        retryDownloadWithHttps(context, postDataBean, videoDownloadInfo, mediaId);
    }

    /**
     * Acts only on a plain http URL: it returns for null info, an empty URL, a URL without the
     * http prefix, or one that already starts with https. It replaces the stored row with the
     * https form and asks MediaGeter for the video info again. After one second it restarts a
     * silent download, with no finish callback, only if the refreshed URL is https.
     */
    public static void retryDownloadWithHttps(Context context, PostDataBean postDataBean, VideoDownloadInfo videoDownloadInfo, long mediaId) {
        if (videoDownloadInfo == null) return;

        String url = videoDownloadInfo.getUrl();
        // The "http" prefix also matches "https", so it is the next check that rejects URLs that
        // are already https.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) return;
        if (url.startsWith("https")) return;
        // The Boolean is only a trigger value; the database work runs in doOnNext after observeOn
        // moves it to an io thread.
        Observable.just(Boolean.TRUE)
                .observeOn(Schedulers.io())
                //替换数据库DownloadInfo记录
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // Order matters: the old http row is deleted before the https copy is
                        // saved. The download state is then looked up by the new https URL, not
                        // the old one.
                        MainDbService mainDbService = MainDbService.INSTANCE;
                        //删除原有http链接记录
                        mainDbService.deleteDownloadAndPostInfoByUrl(url);
                        VideoDownloadInfo temp = videoDownloadInfo.toHttps();
                        mainDbService.saveDownloadTask(postDataBean, mediaId, DownloadManagerHelper.getDownloadState(temp.getUrl()), temp.getUrl(),
                                temp.getUrlList(), temp.getPrivilege());
                    }
                })
                //接口获取替换后的DownloadInfo记录
                .flatMap(new Func1<Boolean, Observable<VideoDownloadInfo>>() {
                    @Override
                    public Observable<VideoDownloadInfo> call(Boolean aBoolean) {
                        // Fetches the video download info again after the save; the subscriber
                        // only continues if that info now carries an https URL.
                        return MediaGeter.INSTANCE.getDownloadVideoObservable(postDataBean);
                    }
                })
                .observeOn(AppScheduler.getScheduler())
                .delay(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<VideoDownloadInfo>() {
                    @Override
                    public void call(VideoDownloadInfo info) {
                        if (info != null && !TextUtils.isEmpty(info.getUrl())
                                && info.getUrl().startsWith("https")) {
                            // Restarts with the same mediaId, a null finish callback and
                            // ignoreWifi false. With a null callback the restarted download gets
                            // no success toast, no watermark step and no further retries.
                            MediaDownloadUtil.downloadWithoutDialog(context, postDataBean, mediaId, null, false);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors anywhere in the chain are swallowed. If the failure comes after the
                    // database step, the https row stays in place.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Wraps addWatermarkToImage. unsafeCreate adds no scheduler, so the bitmap work runs on
     * whatever thread subscribes. It emits true once when a watermarked file was written, then
     * completes.
     */
    public static Observable<Boolean> createWatermarkObservable(final ServerImageBean serverImageBean) {
        return Observable.<Boolean>unsafeCreate(subscriber -> addWatermarkToImage(serverImageBean, subscriber));
    }

    /**
     * Decodes the downloaded image from the download directory plus the bean's file name, draws
     * the standard watermark over it and overwrites the same path as JPEG. A missing file, a
     * missing watermark bitmap or a failed overlay skips onNext, but onCompleted is still called,
     * so subscribers always see completion.
     */
    public static void addWatermarkToImage(ServerImageBean serverImageBean, Subscriber<? super Boolean> subscriber) {
        String fileName = MediaDownloadManager.getImageFileName(serverImageBean);
        String filePath = AppStorage.getDownloadDir() + fileName;
        Bitmap bitmap = BitmapUtils.decodeFile(filePath);
        Bitmap waterMaskBitmap = BitmapUtils.getWaterMaskBitmap();
        if (bitmap != null && waterMaskBitmap != null) {
            Bitmap newBitmap = BitmapUtils.overlayWatermark(bitmap, waterMaskBitmap, false);
            if (newBitmap != null) {
                // Overwrites the source file, so running this again on the same file draws a
                // second watermark over the first.
                BitmapUtils.saveJpeg(newBitmap, filePath);
                subscriber.onNext(true);
            }
        }
        subscriber.onCompleted();
    }

    /**
     * Returns early for GIF and GIF-MP4 images. Otherwise it runs processImageWatermark on an io
     * thread and ignores its values, completion and errors. isPrivilege selects the light
     * watermark bitmap and is also passed to the overlay call.
     */
    public static void scheduleImageWatermark(PostDataBean postDataBean, ServerImageBean serverImageBean, boolean isPrivilege) {
        if (serverImageBean != null) {
            if (serverImageBean.imageIsGif() || serverImageBean.imageIsGifMp4()) {
                return;
            }
        }
        // The Subscription is not kept, so this work cannot be cancelled once started.
        Observable.<Boolean>unsafeCreate(subscriber -> processImageWatermark(postDataBean, serverImageBean, isPrivilege, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    /**
     * Returns without signalling completion when forceNoWater is set. scheduleImageWatermark's
     * subscriber ignores completion, so this early exit changes nothing visible there.
     */
    public static void processImageWatermark(PostDataBean postDataBean, ServerImageBean serverImageBean, boolean isPrivilege, Subscriber<? super Boolean> subscriber) {
        if (postDataBean != null && postDataBean.forceNoWater) {
            return;
        }
        String fileName = MediaDownloadManager.getImageFileName(serverImageBean);
        String filePath = AppStorage.getDownloadDir() + fileName;
        Bitmap postPic = BitmapUtils.decodeFile(filePath);
        // A privileged download (already a no-watermark file) gets the light watermark bitmap and
        // any other gets the normal one; the same flag also goes to overlayWatermark.
        Bitmap waterMask = isPrivilege ? BitmapUtils.getWaterMarkLightBitmap() : BitmapUtils.getWaterMaskBitmap();
        if (postPic != null && waterMask != null) {
            Bitmap bmWithMask = BitmapUtils.overlayWatermark(postPic, waterMask, isPrivilege);
            if (bmWithMask != null) {
                BitmapUtils.saveJpeg(bmWithMask, filePath);
                subscriber.onNext(true);
            }
        }
        subscriber.onCompleted();
    }

    /**
     * Turns a stored row into ImageDownloadInfo for mediaId and enqueues it, then registers the
     * callback so it stays referenced. When localCache is non-null it must be a DbPostDownload, or
     * the cast throws. Failures while converting the info to JSON for the record are ignored. A
     * null localCache enqueues nothing and records no data-null event; downloadEnd is recorded in
     * every case.
     */
    public static void downloadFromLocalData(DownloadPathRecord downloadPathRecord, long mediaId, MediaDownloadManager.DownloadCallback callback, Object localCache) {
        DownloadPathRecord report = downloadPathRecord;
        if (report != null) report.downloadStart();
        if (localCache != null) {
            ImageDownloadInfo info = ImageDownloadInfo.Factory.fromBeanWithMediaId((DbPostDownload) localCache, mediaId);
            if (report != null) try {
                report.downloadHasData(JsonHelper.wrapAsJsonObject(info));
            } catch (Exception ignore) {
            }
            if (info != null) {
                MediaDownloadManager.enqueueImage(info, callback, false);
                // Registration is posted to the main thread, so it takes effect on the next pass
                // of the main looper, after enqueueImage has already run.
                registerCallback(callback);
                if (report != null) report.downloadRealStart(info.getUrl());
            } else {
                if (report != null) report.downloadDataPraseNull();
            }
        }
        if (report != null) report.downloadEnd();
    }

    /**
     * Video version of downloadFromLocalData. It builds VideoDownloadInfo from the stored row and
     * enqueues it. The Wi-Fi-only flag passed on is true only when the user setting asks for Wi-Fi
     * downloads and ignoreWifi is false. For example, setting on with ignoreWifi false gives true,
     * while ignoreWifi true always gives false.
     */
    public static void downloadFromCachedMedia(DownloadPathRecord downloadPathRecord, MediaDownloadManager.DownloadCallback callback, boolean ignoreWifi, Object cache) {
        DownloadPathRecord report = downloadPathRecord;
        if (report != null) report.downloadStart();
        if (cache != null) {
            VideoDownloadInfo info = VideoDownloadInfo.Factory.fromBean((DbPostDownload) cache);
            if (report != null) try {
                report.downloadHasData(JsonHelper.wrapAsJsonObject(info));
            } catch (Exception ignore) {
            }
            if (info != null) {
                // Unlike the image path, a null cache is recorded as downloadDataNull in the else
                // branch below.
                MediaDownloadManager.enqueueVideo(info, callback, WifiDownloadSetting.isDownloadUnderWifi() && !ignoreWifi, false);
                registerCallback(callback);
                if (report != null) report.downloadRealStart(info.getUrl());
            } else {
                if (report != null) report.downloadDataPraseNull();
            }
        } else {
            if (report != null) report.downloadDataNull();
        }
        if (report != null) report.downloadEnd();
    }

    /**
     * Builds the whole pipeline; nothing runs until the returned Observable is subscribed. It
     * always starts by reading the stored row on an io thread. Post type 11 adds the video steps
     * and returns at once. Types 2, 12, 13 and 14 add image steps through applyPrivilegeStep, each
     * of which ends by passing its row to downloadFromLocalData. Any other type returns only the
     * database read, which enqueues nothing.
     */
    public static Observable buildDownloadChain(PostDataBean postDataBean, long mediaId, MediaDownloadManager.DownloadCallback callback, boolean ignoreWifi, boolean isPrivilegeVideo, DownloadPathRecord downloadPathRecord) {
        DownloadPathRecord record = downloadPathRecord;
        // readMediaFromDb emits the stored row, or whatever the lookup returns when there is none,
        // and the later steps test that value for null.
        Observable chain = Observable.just("").observeOn(Schedulers.io()).map(v -> readMediaFromDb(record, postDataBean, mediaId, v));
        int postType = postDataBean.getPostType();
        if (postType != 2) {
            switch (postType) {
                case 11:
                    // Type 11 resolves a video URL only if no row exists, then enqueues the video
                    // on AppScheduler's thread. Returning here keeps the final image step from
                    // being added.
                    return chain.flatMap(v -> resolveMedia(record, postDataBean, isPrivilegeVideo, mediaId, v)).observeOn(AppScheduler.getScheduler()).doOnNext(data -> downloadFromCachedMedia(record, callback, ignoreWifi, data));
                case 12:
                    break;
                case 13:
                    // Type 13 adds two masked steps and one unmasked step here; the shared step
                    // after the switch makes four in all.
                    chain = applyPrivilegeStep(true, postDataBean, callback, isPrivilegeVideo, record, chain, mediaId);
                    chain = applyPrivilegeStep(true, postDataBean, callback, isPrivilegeVideo, record, chain, mediaId);
                    chain = applyPrivilegeStep(false, postDataBean, callback, isPrivilegeVideo, record, chain, mediaId);
                    break;
                case 14:
                    chain = applyPrivilegeStep(true, postDataBean, callback, isPrivilegeVideo, record, chain, mediaId);
                    chain = applyPrivilegeStep(false, postDataBean, callback, isPrivilegeVideo, record, chain, mediaId);
                    break;
                default:
                    return chain;
            }
        } else {
            // Type 2, whose database read also used the media id, gets one unmasked step here plus
            // the shared one below.
            chain = applyPrivilegeStep(false, postDataBean, callback, isPrivilegeVideo, record, chain, mediaId);
        }
        // Every image type that reaches this line gets one more unmasked step. For example, type
        // 12 ends with just this step, and type 14 with three steps in all.
        chain = applyPrivilegeStep(false, postDataBean, callback, isPrivilegeVideo, record, chain, mediaId);
        return chain;
    }

    /**
     * One image step. A non-null upstream row passes straight through. A null row leads to
     * resolving a download URL, saving it and re-reading the row. Either way the row then goes to
     * downloadFromLocalData on AppScheduler's thread. withMask true always takes the watermarked
     * URL.
     */
    public static Observable applyPrivilegeStep(boolean withMask, PostDataBean postDataBean, MediaDownloadManager.DownloadCallback downloadCallback, boolean isPrivilegePoint, DownloadPathRecord downloadPathRecord, Observable source, long mediaId) {
        DownloadPathRecord record = downloadPathRecord;
        return source.flatMap(cache -> {
            if (cache != null) {
                if (record != null) try {
                    record.recordReadDbHasData(JsonHelper.wrapAsJsonObject(ImageDownloadInfo.Factory.fromBeanWithMediaId((DbPostDownload) cache, mediaId)));
                } catch (Exception ignore) {
                }
                return Observable.just(cache);
            } else {
                if (record != null) record.recordReadDbNull();
                // a masked step, or a GIF image, never uses the no-watermark privilege
                boolean keepMask = withMask;
                // Only image posts with a positive media id are checked for GIF. For mediaId -1 or
                // a video post, keepMask stays false and the privilege path stays open.
                if (!withMask && postDataBean != null && !postDataBean.isVideoPost() && mediaId > 0) {
                    ServerImageBean serverImageBean = postDataBean.getDownloadServerImageBeanByMediaId(mediaId);
                    keepMask = serverImageBean != null && (serverImageBean.imageIsGif() || serverImageBean.imageIsGifMp4());
                }
                Observable next;
                // All four conditions must hold for the no-watermark request: forceNoWater unset,
                // download times left on the account, a privilege caller and no kept mask.
                // Otherwise the post's regular watermarked info is used.
                if (!postDataBean.forceNoWater && AccountActivityManager.hasDownloadTimes() && isPrivilegePoint && !keepMask) {
                    if (record != null) record.recordHasPrivilege();
                    // With a fake id the request sends (fakeId, postId); otherwise it sends
                    // (postId, 0). For example, fakeId 7 and postId 100 give (7, 100), and fakeId
                    // 0 with postId 100 gives (100, 0).
                    long fakeId = postDataBean.fakeId > 0 ? postDataBean.fakeId : postDataBean.postId;
                    long scoreId = postDataBean.fakeId > 0 ? postDataBean.postId : 0;
                    next = PrivilegeProxy.getNoWaterMaskUrlsForDownload(fakeId, scoreId)
                            .observeOn(Schedulers.io())
                            .map(resJson -> {
                                // Logging the raw response is guarded by its own try, so a
                                // serialisation failure never stops the mapping.
                                if (record != null && resJson != null) try {
                                    record.recordHasPrivilegeData(JsonHelper.wrapAsJsonObject(resJson));
                                } catch (Exception ignore) {
                                }
                                // Only a response flagged no-watermark builds info from the server
                                // image bean for this media. A null response, or one flagged
                                // false, falls back to the post's watermarked info.
                                if (resJson != null && resJson.isNoWaterMask()) {
                                    if (record != null) record.recordHasPrivilegeNoMaskStart();
                                    ImageDownloadInfo ret = ImageDownloadInfo.Factory.create(resJson.isNoWaterMask(), postDataBean.getDownloadServerImageBeanByMediaId(mediaId));
                                    if (record != null) record.recordHasPrivilegeNoMaskEnd();
                                    return ret;
                                }
                                if (record != null) record.recordHasPrivilegeMaskStart();
                                ImageDownloadInfo ret = ImageDownloadInfo.Factory.fromPostByMediaId(postDataBean, mediaId);
                                if (record != null) record.recordHasPrivilegeMaskEnd();
                                return ret;
                            });
                } else {
                    if (record != null) record.recordNoPrivilege();
                    next = Observable.just(ImageDownloadInfo.Factory.fromPostByMediaId(postDataBean, mediaId));
                    if (record != null) record.recordNoPrivilegeEnd();
                }
                // Each resolved info is saved as a side effect. An empty or null URL throws, which
                // ends the whole chain with onError, so nothing is enqueued.
                return next.doOnNext((Action1<ImageDownloadInfo>) info -> {
                    if (record != null) record.recordSaveDbStart();
                    if (info != null && !TextUtils.isEmpty(info.getUrl())) {
                        if (record != null) record.recordSaveDbData(JsonHelper.toJsonObject(info));
                        // vote is cleared on the caller's bean before saving, so the stored post
                        // carries no vote data.
                        postDataBean.vote = null;
                        MainDbService.INSTANCE.saveDownloadTask(postDataBean, mediaId, DownloadManagerHelper.getDownloadState(info.getUrl()), info.getUrl(), info.getUrlList(), info.getPrivilege());
                        if (record != null) record.recordSaveDbEnd();
                    } else {
                        if (record != null) record.recordSaveDbDataIsNull();
                        throw new RuntimeException("download url is empty");
                    }
                }).map(v ->
                {
                    if (record != null) record.recordSaveThenReadDbStart();
                    // Emits the row re-read by post id, so the enqueue that follows works from
                    // what was stored, not from the info object itself.
                    Object ret = MainDbService.INSTANCE.getDownloadInfoByPostId(postDataBean.getId());
                    if (record != null) record.recordSaveThenReadDbEnd();
                    return ret;
                });
            }
        }).observeOn(AppScheduler.getScheduler()).doOnNext(data -> downloadFromLocalData(record, mediaId, downloadCallback, data));
    }

    /**
     * Dialog-flow entry: it always uses mediaId -1, ignoreWifi false, privilege enabled and no
     * path record.
     */
    public static Observable buildDefaultDownloadObservable(PostDataBean postDataBean, final MediaDownloadManager.DownloadCallback downloadCallback, Object seed) {
        return buildChainWithoutRecord(postDataBean, downloadCallback, false, true);
    }

    /**
     * Dialog-flow permission step. On grant it shows the percent dialog at 0, with
     * cleanupDownloadState as its callback, emits one value to start the chain, completes, and
     * posts PermissionGrantedEvent. On denial the chain fails with a RuntimeException that has no
     * message, and a hint toast is shown.
     */
    public static void requestPermissionWithDialog(Activity activity, Subscriber<? super Object> subscriptionNode) {
        PermissionRequester.request(activity,
                0, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The dialog is shown before onNext, so the onWaiting updates that follow
                        // find it showing and are not skipped.
                        PercentProgressHub.show(activity, () -> cleanupDownloadState(activity));
                        PercentProgressHub.updateProgress(activity, 0);
                        subscriptionNode.onNext("");
                        subscriptionNode.onCompleted();
                        EventBus.getDefault().post(new PermissionGrantedEvent());
                    }

                    @Override
                    public void onDenied() {
                        subscriptionNode.onError(new RuntimeException());
                        ToastUtils.show(StringResources.getString(R.string.post_operation_permission_request_tip));
                    }
                });
    }

    /**
     * Silent-flow entry: forwards to buildDownloadChain with privilege enabled and the caller's
     * path record.
     */
    public static Observable buildDownloadObservable(PostDataBean postDataBean, long mediaId, final MediaDownloadManager.DownloadCallback downloadCallback, boolean ignoreWifi, DownloadPathRecord downloadPathRecord, Object seed) {
        return buildDownloadChain(postDataBean, mediaId, downloadCallback, ignoreWifi, true, downloadPathRecord);
    }

    /**
     * Permission step for the silent flow; the path record must be non-null, because every outcome
     * is logged to it. The denial error carries the message "permissionDenied", and
     * downloadWithoutDialog's error handler stores it through recordThrowable.
     */
    public static void requestDownloadPermission(
            DownloadPathRecord downloadPathRecord, PostDataBean postDataBean,
            Context context, Subscriber<? super Object> subscriptionNode) {
        downloadPathRecord.recordPermissionStart(postDataBean);
        PermissionRequester.request(context,
                0, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        downloadPathRecord.recordPermissionGranted();
                        subscriptionNode.onNext("");
                        subscriptionNode.onCompleted();
                        EventBus.getDefault().post(new PermissionGrantedEvent());

                    }

                    @Override
                    public void onDenied() {
                        downloadPathRecord.recordPermissionDenied();
                        subscriptionNode.onError(new RuntimeException("permissionDenied"));
                        ToastUtils.show(StringResources.getString(R.string.post_operation_permission_request_tip));
                    }
                });
    }

    public static void downloadWithoutDialogDefault(final Context context, final PostDataBean postDataBean, final DownloadFinishCallback callback,
                                                    boolean ignoreWifi) {
        // A mediaId of -1 stands for no single media. The database read then goes by post id for
        // most types, and the finish handler takes the whole-post image lookup because -1 <= 0.
        downloadWithoutDialog(context, postDataBean, -1L, callback, ignoreWifi);
    }

    /**
     * Silent download with no progress dialog; a null post or one that cannot be downloaded is
     * ignored. A DownloadCallback is built only when a finish callback is given. With a null
     * callback the download runs with no success toast, no watermarking and no retry on error.
     */
    public static void downloadWithoutDialog(final Context context,
                                             final PostDataBean postDataBean,
                                             final long mediaId,
                                             final DownloadFinishCallback callback, boolean ignoreWifi) {
        if (postDataBean == null || !postDataBean.canDownload()) {
            return;
        }

        // A fresh record for each call, so each download's stage log stays separate.
        final DownloadPathRecord downloadPathRecord = new DownloadPathRecord();

        MediaDownloadManager.DownloadCallback downloadCallback = callback == null ? null : new MediaDownloadManager.DownloadCallback() {
            @Override
            public boolean onDownloading(long id, long total, int speed, long realSpeed, long realTotal) {
                return false;
            }

            @Override
            public boolean onCancel(long id, long total, int speed, long realSpeed, long realTotal) {
                return false;
            }

            @Override
            public boolean onWaiting(long id, long total, int status, long realSpeed, long realTotal) {
                return false;
            }

            @Override
            public boolean onFinish(long mediaId, long realTotal) {
                // On finish it shows a toast and notifies the caller. For image posts it then
                // looks up the image info again to choose the watermark style.
                ToastUtils.show(StringResources.getString(R.string.post_operation_download_success));

                if (callback != null) {
                    callback.onFinished();
                }

                if (postDataBean.canDownload() && !postDataBean.isVideoPost()) {
                    Observable<ImageDownloadInfo> imageDownloadInfoObservable = null;
                    {
                        // mediaId <= 0 (the default -1, for example) asks for the whole post's
                        // image info; a positive id asks for that one media.
                        if (mediaId <= 0) {
                            imageDownloadInfoObservable = MediaGeter.INSTANCE.getDownloadImageObservable(postDataBean);
                        } else {
                            imageDownloadInfoObservable = MediaGeter.INSTANCE.getDownloadImageObservableById(postDataBean, mediaId);
                        }
                    }
                    if (imageDownloadInfoObservable != null) {
                        // No scheduler is set, so this runs wherever the MediaGeter observable
                        // emits; scheduleImageWatermark moves the bitmap work to an io thread on
                        // its own.
                        imageDownloadInfoObservable.subscribe(new Action1<ImageDownloadInfo>() {
                            @Override
                            public void call(ImageDownloadInfo imageDownloadInfo) {
                                if (imageDownloadInfo != null && imageDownloadInfo.getPrivilege()) {
                                    // 已经是无水印图，直接加水印处理
                                    MediaDownloadUtil.scheduleImageWatermark(postDataBean, postDataBean.getDownloadServerImageBeanByMediaId(mediaId), true);
                                } else {
                                    MediaDownloadUtil.refreshImageWatermark(postDataBean, postDataBean.getDownloadServerImageBeanByMediaId(mediaId));
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // If the lookup fails, the normal watermark is still applied.
                                MediaDownloadUtil.refreshImageWatermark(postDataBean, postDataBean.getDownloadServerImageBeanByMediaId(mediaId));
                            }
                        });
                    }
                }

                return false;
            }

            @Override
            public boolean onError(Throwable throwable, long id, long total) {
                // The error event is always posted first. A retry follows only when the network is
                // up, the error is neither a network-policy nor an out-of-space error, and the
                // post is a video.
                EventBus.getDefault().post(new DownloadErrorEvent(throwable, postDataBean));
                if (!NetworkMonitor.isConnected()) {
                    return false;
                }
                if (!(throwable instanceof FileDownloadNetworkPolicyException) && !(throwable instanceof FileDownloadOutOfSpaceException)
                        && postDataBean.isVideoPost()) {
                    Observable<VideoDownloadInfo> videoDownloadInfoObservable = MediaGeter.INSTANCE.getDownloadVideoObservable(postDataBean);
                    if (videoDownloadInfoObservable != null) {
                        // The retry waits one second after the refreshed video info arrives.
                        videoDownloadInfoObservable.observeOn(AppScheduler.getScheduler()).delay(1L, TimeUnit.SECONDS).subscribe(new Action1<VideoDownloadInfo>() {
                            @Override
                            public void call(VideoDownloadInfo info) {
                                String url;
                                if (info != null) {
                                    url = info.getUrl();
                                } else {
                                    // With no info, the post's watermarked video URL becomes the
                                    // key handed to registerRetry.
                                    url = postDataBean.getDownloadServerVideoBean().urlWithWM;
                                }
                                // When registerRetry returns false, the download restarts
                                // silently, passing the failed task's id as the media id, a null
                                // callback (so no further retries) and the same ignoreWifi. When
                                // it returns true, the http-to-https switch is tried only if https
                                // is enabled, the error was a ProtocolException and the URL is
                                // plain http.
                                if (!DownloadRetryHelper.registerRetry(url)) {
                                    MediaDownloadUtil.downloadWithoutDialog(context, postDataBean, id, null, ignoreWifi);
                                } else if (info != null && HttpsUrlConfig.isHttpsEnabled() && postDataBean.isVideoPost()
                                        && throwable instanceof ProtocolException
                                        && url.startsWith("http") && !url.startsWith("https")) {
                                    MediaDownloadUtil.retryDownload(context, postDataBean, info, id);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                            }
                        });
                    }
                }
                return false;
            }

        };

        if (downloadCallback != null) {
            // Keeps the callback object referenced for the 50-second window.
            registerCallback(downloadCallback);
        }

        // Observable.create wraps the permission request, so permission is asked when subscribe
        // runs and the chain moves on only after a grant.
        Observable.create(subscriptionNode -> requestDownloadPermission(downloadPathRecord, postDataBean, context, subscriptionNode))
                .observeOn(Schedulers.io())
                .flatMap(seed -> MediaDownloadUtil.buildDownloadObservable(postDataBean, mediaId, downloadCallback, ignoreWifi, downloadPathRecord, seed))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // Logs each emitted row; the enqueue itself already happened in the
                        // chain's doOnNext steps.
                        XlogLogger.logInfo("MediaDownloadUtil", "downloadNoDialog onNext:" + o);
                        downloadPathRecord.recordOnNext();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error, such as a denied permission, an empty URL or a failed
                        // upstream call, is logged with its cause and recorded. Nothing is shown
                        // to the user here.
                        XlogLogger.logInfo("MediaDownloadUtil", "downloadNoDialog onError" + throwable.getCause());
                        downloadPathRecord.recordThrowable(throwable);
                    }
                });
    }

    /**
     * Checks the network first and shows a toast when offline. Image posts go straight to the
     * dialog download. A video post without a server video bean shows an error toast and stops;
     * otherwise the dialog download starts.
     */
    public static void downloadMediaWithPrompt(Activity activity, PostDataBean postDataBean, @Nullable DownloadFinishCallback
                                               callback) {
        if (NetworkMonitor.isConnected()) {
            if (!postDataBean.isVideoPost()) {
                downloadWithDialog(activity, postDataBean, callback);
            } else {
                if (postDataBean.getDownloadServerVideoBean() == null) {
                    ToastUtils.show(StringResources.getString(R.string.progressview_1002) );
                    return;
                } else if (!NetworkMonitor.isConnected()) {
                    new CommonDialog.Builder(activity).setView(R.layout.dialog_common)
                            .putText(R.id.content, StringResources.getString(R.string.post_operation_download_size_tip))
                            .setClickListener(R.id.confirm,
                                    v -> onDownloadDialogConfirm(activity, postDataBean, callback, v))
                            .addDismissId(R.id.cancel)
                            .setCancelable(true)
                            .show();
                } else {
                    MediaDownloadUtil.downloadWithDialog(activity, postDataBean, callback);
                }
            }
        } else {
            ToastUtils.show(StringResources.getString(R.string.common_str_1037));
        }
    }

    /**
     * Confirm handler for the size-warning dialog; it starts the dialog download.
     */
    public static void onDownloadDialogConfirm(Activity activity, PostDataBean postDataBean, DownloadFinishCallback callback, View v) {
        MediaDownloadUtil.downloadWithDialog(activity, postDataBean, callback);
    }

    /**
     * Download with a percent progress dialog; a null post or one that cannot be downloaded is
     * ignored. onWaiting drives the progress. On finish, non-GIF image posts are looked up again
     * and watermarked unless already privileged, and only then is the dialog closed and success
     * reported. The chain starts only after permission is granted.
     */
    public static void downloadWithDialog(final Activity activity,
                                          final PostDataBean postDataBean, final DownloadFinishCallback callback) {
        if (postDataBean == null || !postDataBean.canDownload()) {
            return;
        }

        final MediaDownloadManager.DownloadCallback downloadCallback = new MediaDownloadManager.DownloadCallback() {
            @Override
            public boolean onDownloading(long id, long total, int speed, long realSpeed, long realTotal) {
                return false;
            }

            @Override
            public boolean onCancel(long id, long total, int speed, long realSpeed, long realTotal) {
                return false;
            }

            @Override
            public boolean onWaiting(long id, long total, int status, long realSpeed, long realTotal) {
                // status is treated as a percentage and is written only while the dialog is
                // showing. Anything 99 or above ends at 99; for example, status 100 is written,
                // then overwritten with 99.
                if (PercentProgressHub.isShowing(activity)) {
                    PercentProgressHub.updateProgress(activity, status);
                    if (status >= 99) {
                        PercentProgressHub.updateProgress(activity, 99);
                    }
                }
                return false;
            }

            @Override
            public boolean onFinish(long mediaId, long realTotal) {
                XlogLogger.logInfo("MediaDownloadUtil", "download complete ");
                // GIF and GIF-MP4 images skip the watermark branch and are reported as finished
                // right away below.
                boolean isGif = false;
                if (postDataBean != null) {
                    ServerImageBean serverImageBean = postDataBean.getDownloadServerImageBeanByMediaId(mediaId);
                    if (serverImageBean != null) {
                        isGif = serverImageBean.imageIsGif() || serverImageBean.imageIsGifMp4();
                    }
                }

                if (postDataBean.canDownload() && !postDataBean.isVideoPost() && !isGif) {
                    final Observable<ImageDownloadInfo> imageDownloadInfoObservable = MediaGeter.INSTANCE
                            .getDownloadImageObservable(postDataBean);
                    if (imageDownloadInfoObservable != null) {
                        // A privileged (no-watermark) image emits true without touching the file.
                        // Otherwise createWatermarkObservable draws the watermark, using the
                        // whole-post image bean rather than the one looked up by mediaId.
                        imageDownloadInfoObservable.flatMap(new Func1<ImageDownloadInfo, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(ImageDownloadInfo imageDownloadInfo) {
                                if (imageDownloadInfo != null && imageDownloadInfo.getPrivilege()) {
                                    return Observable.just(Boolean.TRUE);
                                }
                                return createWatermarkObservable(postDataBean.getDownloadServerImageBean());
                            }
                        }).observeOn(AppScheduler.getScheduler()).subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {
                                // The success report here runs only if the dialog is still
                                // showing, because onNext may already have closed it. If the
                                // watermark step emitted true, onNext reports and onCompleted does
                                // nothing; if it emitted nothing (a missing file, say),
                                // onCompleted reports.
                                if (PercentProgressHub.isShowing(activity)) {
                                    PercentProgressHub.dismiss(activity);
                                    ToastUtils.show(StringResources.getString(R.string.post_operation_download_success));
                                    if (callback != null) {
                                        callback.onFinished();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failure here posts an error event, but shows no toast and does
                                // not call the finish callback.
                                PercentProgressHub.dismiss(activity);
                                EventBus.getDefault().post(new DownloadErrorEvent(e, postDataBean));
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                PercentProgressHub.dismiss(activity);
                                ToastUtils.show(StringResources.getString(R.string.post_operation_download_success));
                                if (callback != null) {
                                    callback.onFinished();
                                }
                            }
                        });

                        // Returning here skips the immediate success report below, so the
                        // subscriber above is the one that reports.
                        return false;
                    }
                }

                // Reached for videos, GIFs, posts that can no longer download, or when no image
                // observable is returned; success is reported at once.
                PercentProgressHub.dismiss(activity);
                ToastUtils.show(StringResources.getString(R.string.post_operation_download_success));
                if (callback != null) {
                    callback.onFinished();
                }
                return false;
            }

            @Override
            public boolean onError(Throwable throwable, long id, long total) {
                // Out-of-space errors get their own message and every other failure, null
                // included, gets the generic one. The dialog is closed either way.
                if (throwable != null && throwable instanceof FileDownloadOutOfSpaceException) {
                    ToastUtils.show(StringResources.getString(R.string.post_operation_download_faile_nospace));
                } else {
                    ToastUtils.show(StringResources.getString(R.string.post_operation_download_failed));
                }
                PercentProgressHub.dismiss(activity);
                return false;
            }
        };

        // Same permission-first pattern as the silent flow, but using the dialog-showing
        // permission step.
        Observable.create(subscriptionNode -> requestPermissionWithDialog(activity, subscriptionNode))
                .observeOn(Schedulers.io())
                .flatMap(seed -> MediaDownloadUtil.buildDefaultDownloadObservable(postDataBean, downloadCallback, seed))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        XlogLogger.logInfo("MediaDownloadUtil", "downloadWithDialog onNext:" + o);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        XlogLogger.logInfo("MediaDownloadUtil", "downloadWithDialog onError" + throwable.getCause());
                        // Posted to the main handler because the error may arrive on a background
                        // thread. The dialog is closed and the failure toast shown only if the
                        // dialog is open, so a denied permission (no dialog yet) shows only the
                        // permission hint.
                        mainHandler.post(() -> {
                            if (PercentProgressHub.isShowing(activity)) {
                                PercentProgressHub.dismiss(activity);
                                ToastUtils.show(StringResources.getString(R.string.post_operation_download_failed));
                            }
                        });
                    }
                });
    }

    /**
     * Returns the live set itself, the same object registerCallback changes.
     */
    public static Set getPendingCallbacks() {
        return pendingCallbacks;
    }

    /**
     * Maps a privilege response for a video. A response flagged no-watermark yields info built
     * from the post's media for targetMediaId together with the response. A null or unflagged
     * response falls back to the post's watermarked info. Each branch is noted on the record and
     * in the log.
     */
    public static VideoDownloadInfo buildPrivilegeMedia(DownloadPathRecord downloadPathRecord, PostDataBean bean, long targetMediaId, ResNoWaterMaskJson resJson) {
        DownloadPathRecord record = downloadPathRecord;
        if (record != null && resJson != null) {
            try {
                record.recordHasPrivilegeData(JsonHelper.wrapAsJsonObject(resJson));
            } catch (Exception ignore) {
            }
        }
        if (resJson != null && resJson.isNoWaterMask()) {
            if (record != null) record.recordHasPrivilegeNoMaskStart();
            VideoDownloadInfo ret = VideoDownloadInfo.Factory.fromNoWaterMask(bean.getDownloadMediaId(targetMediaId), resJson);
            if (record != null) record.recordHasPrivilegeNoMaskEnd();
            XlogLogger.logInfo("download-PrivilegeDownloadManager", "post id :" + bean.getId() + "  hos noWater mark download");
            return ret;
        }
        if (record != null) record.recordHasPrivilegeMaskStart();
        VideoDownloadInfo ret = VideoDownloadInfo.Factory.fromPost(bean);
        if (record != null) record.recordHasPrivilegeMaskEnd();
        XlogLogger.logInfo("download-PrivilegeDownloadManager", "post id :" + bean.getId() + " Water mark download");
        return ret;
    }

    /**
     * Uses mediaId -1 and no path record, so no stage of this chain is recorded.
     */
    public static Observable buildChainWithoutRecord(PostDataBean postDataBean, MediaDownloadManager.DownloadCallback callback, boolean ignoreWifi, boolean isPrivilegeVideo) {
        return buildDownloadChain(postDataBean, -1L, callback, ignoreWifi, isPrivilegeVideo, null);
    }

    /**
     * Post type 2 looks up by post and media id, and every other type by post id alone. For
     * example, a type-2 post reached through the dialog flow looks up media -1.
     */
    public static DbPostDownload readMediaFromDb(DownloadPathRecord downloadPathRecord, PostDataBean bean, long mediaId, String v) {
        DownloadPathRecord record = downloadPathRecord;
        if (record != null) record.recordReadDbStart();
        DbPostDownload ret = bean.getPostType() != 2 ? MainDbService.INSTANCE.getDownloadInfoByPostId(bean.getId())
                : MainDbService.INSTANCE.getDownloadInfoByPostAndMedia(bean.getId(), mediaId);
        if (record != null) record.recordReadDbEnd();
        return ret;
    }

    public static Object readMediaAfterSave(DownloadPathRecord downloadPathRecord, PostDataBean bean, Object o) {
        DownloadPathRecord record = downloadPathRecord;
        if (record != null) record.recordSaveThenReadDbStart();
        // The lookup goes by post id alone, whatever the post type.
        Object ret = MainDbService.INSTANCE.getDownloadInfoByPostId(bean.getId());
        if (record != null) record.recordSaveThenReadDbEnd();
        return ret;
    }

    /**
     * Saves the resolved video info. A null info or an empty URL throws, which turns the
     * surrounding stream into an error, so nothing is enqueued for that post.
     */
    public static void saveMediaToDb(DownloadPathRecord downloadPathRecord, PostDataBean bean, long mediaId, VideoDownloadInfo videoDownloadInfo) {
        DownloadPathRecord record = downloadPathRecord;
        if (record != null) record.recordSaveDbStart();
        if (videoDownloadInfo != null && !TextUtils.isEmpty(videoDownloadInfo.getUrl())) {
            if (record != null) record.recordSaveDbData(JsonHelper.toJsonObject(videoDownloadInfo));
            MainDbService.INSTANCE.saveDownloadTask(bean, mediaId, DownloadManagerHelper.getDownloadState(videoDownloadInfo.getUrl()),
                    videoDownloadInfo.getUrl(), videoDownloadInfo.getUrlList(), videoDownloadInfo.getPrivilege());
            if (record != null) record.recordSaveDbEnd();
        } else {
            if (record != null) record.recordSaveDbDataIsNull();
            throw new RuntimeException("download url is empty");
        }
    }

    /**
     * Video step. A stored row passes straight through. Otherwise a URL is resolved, as
     * no-watermark when forceNoWater is unset, the account has download times and the caller is
     * privileged, then saved with saveMediaToDb and re-read. buildDownloadChain hands the result
     * to downloadFromCachedMedia.
     */
    public static Observable resolveMedia(DownloadPathRecord downloadPathRecord, PostDataBean bean, boolean isPrivilegePoint, long mediaId, Object localCache) {
        DownloadPathRecord record = downloadPathRecord;
        if (localCache != null) {
            if (record != null) try {
                VideoDownloadInfo info = VideoDownloadInfo.Factory.fromBean((DbPostDownload) localCache);
                record.recordReadDbHasData(JsonHelper.wrapAsJsonObject(info));
            } catch (Exception ignore) {
            }
            return Observable.just(localCache);
        } else {
            if (record != null) record.recordReadDbNull();
            // Logs the account's remaining download times before deciding which branch to take.
            XlogLogger.logInfo("download-PrivilegeDownloadManager", "post id :" + bean.getId() + "  noWaterTimes:" + AccountActivityManager.getDownloadTimes());
            Observable next;
            if (!bean.forceNoWater && AccountActivityManager.hasDownloadTimes() && isPrivilegePoint) {
                if (record != null) record.recordHasPrivilege();
                // Same id pairing as the image step: (fakeId, postId) when a fake id is set, else
                // (postId, 0).
                long fakeId = bean.fakeId > 0 ? bean.fakeId : bean.postId;
                long scoreId = bean.fakeId > 0 ? bean.postId : 0;
                //具备免水印下载权限
                next = PrivilegeProxy
                        .getNoWaterMaskUrlsForDownload(fakeId, scoreId)
                        .observeOn(Schedulers.io())
                        .map(resJson ->
                                MediaDownloadUtil.buildPrivilegeMedia(record, bean, mediaId, resJson));
            } else {
                if (record != null) record.recordNoPrivilege();
                // Without privilege, the post's own watermarked video info is used directly, with
                // no network request.
                next = Observable.just(VideoDownloadInfo.Factory.fromPost(bean));
                if (record != null) record.recordNoPrivilegeEnd();
            }

            return next.doOnNext(
                    (Action1<VideoDownloadInfo>) videoDownloadInfo -> MediaDownloadUtil.saveMediaToDb(record, bean, mediaId, videoDownloadInfo))
                    //重新读取下载记录数据
                    .map(o ->
                            MediaDownloadUtil.readMediaAfterSave(record, bean, o));
        }
    }
}
