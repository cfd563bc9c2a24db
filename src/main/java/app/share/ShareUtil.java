/*
 * Builds shares of posts, web-bridge images and links and sends them to external platforms. Entry
 * points map an integer share type to a platform key, show a progress hub and post a JSON request.
 * shareWithPost then turns the server's ShareInfo into one ShareMediaInfo: a link only, a cached
 * or freshly loaded image or video, or a downloaded post file. subscribeShare runs that chain on
 * an io thread, wraps the result as ShareMedia items on the main thread, hands them to the
 * platform and closes the hubs. Errors from every stage reach the shared listener as a
 * SocialException.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import abtest.ShareEmbedStyle;

import analytics.log.XlogLogger;

import app.net.apiconfig.ApiClient;
import app.resource.StringResources;
import app.task.scheduler.AppScheduler;

import cn.melsania.jsbridge.data.JSShareWithType;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.api.share.ShareService;
import cn.galbelor.zuiyouLite.common.MixFeedTabManager;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.download.MediaDownloadManager;
import cn.galbelor.zuiyouLite.widget.dialog.PercentProgressHub;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;

import com.facebook.imagepipeline.request.ImageRequest;
import com.solvevio.auth.SocialException;

import rx.schedulers.Schedulers;

import com.liulishuo.filedownloader.FileDownloader;

import media.metadata.MediaMetadata;
import media.metadata.ResourceMetadata;
import media.metadata.ShareMedia;
import media.metadata.TrackMetadata;

import imagecache.FrescoFileCache;

import sg.selsavik.R;

import util.AccountUtils;
import util.ClipboardUtils;
import util.FileUtils;
import util.NetworkUtils;
import util.ToastUtils;
import util.ZipUtils;

import social.ShareErrorListener;
import social.SocialManager;
import social.SocialPlatform;

import rx.Observable;
import rx.Observer;

import rx.functions.Func1;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShareUtil {
    /**
     * Holds the last post share made with type 1, 2, 13 or 14, that is whatsapp, line,
     * facebook_story or ins_story. Only the two post-share methods update it, and it starts at 1.
     */
    public static int lastShareType = 1;
    /**
     * Shared error sink for the share paths: it logs the failing platform key and the exception,
     * then shows the exception message as a toast.
     */
    public static ShareErrorListener shareListener = new ShareErrorListener() {
        Context context = BaseApplication.getAppContext();

        @Override
        public void onShareError(String item, SocialException e) {
            XlogLogger.logDebug("ShareUtil", item + " failed");
            XlogLogger.logError("ShareUtil", e);
            ToastUtils.show(e.getMessage());
        }
    };

    /**
     * Shares a web-bridge image without a server request. The ShareInfo is filled locally with
     * type pic, so createPicOrVideo loads imgUrl. With filterSystem true, only the whatsapp,
     * telegram, facebook_story and ins_story keys get the image; other keys get only the
     * target-URL link.
     */
    public static void shareJsImage(Activity activity, int shareType, JSShareWithType type) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.imgUrl = type.imgUrl;
        shareInfo.content = type.content;
        shareInfo.shareUrl = type.targetUrl;
        shareInfo.shareType = "pic";
        subscribeShare(activity, createPicOrVideo(activity, shareInfo), getShareType(shareType), true);
    }

    /**
     * Requests share content for one image of a post and shares it. It stops with a toast when
     * offline, and silently when the share type has no key.
     */
    public static void sharePostImage(int shareType, Activity activity, long postId, int imageCount, int imageIndex) {
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            ToastUtils.show(StringResources.getString2(R.string.net_error));
            return;
        }

        String item = getShareType(shareType);
        if (item == null) {
            return;
        }
        // The new whatsapp style gets the plain hub. Otherwise a single image shared as ins_media
        // (type 4) gets the percent hub, whose cancel action runs cleanupAfterDownload; everything
        // else gets the plain hub.
        if ("whatsapp".equalsIgnoreCase(item) && !ShareEmbedStyle.isOldStyle()) {
            SdProgressHub.showDefault(activity);
        } else if (imageCount == 1 && shareType == 4) {
            PercentProgressHub.show(activity, () -> cleanupAfterDownload(activity));
        } else {
            SdProgressHub.showDefault(activity);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", "post");
            json.put("stype", item);
            json.put("pid", postId);
            // link_type is 2 only for whatsapp under the new embed style, matching the branch in
            // shareWithPost that shares a bare link.
            json.put("link_type", "whatsapp".equalsIgnoreCase(item) && !ShareEmbedStyle.isOldStyle() ? 2 : 1);
            json.put("img_index", imageIndex);
        } catch (JSONException e) {
            // A failed put is only printed, and the request still goes out with whatever fields
            // were added.
            e.printStackTrace();
        }
        if (shareType == 1
                || shareType == 2
                || shareType == 13
                || shareType == 14) {
            lastShareType = shareType;
        }
        // No post bean is passed, so pic or video info from the server is fetched through the
        // image cache rather than the post downloader.
        shareWithJson(activity, item, json);
    }

    /**
     * Works like sharePostImage but for a whole post bean, adding the source tag and an optional
     * topic id. Because a bean is passed, downloadable posts go through the prompted media
     * download.
     */
    public static void sharePostBean(int shareType, Activity activity, PostDataBean postDataBean, String from) {
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            ToastUtils.show(StringResources.getString2(R.string.net_error));
            return;
        }

        String item = getShareType(shareType);
        if (item == null) {
            return;
        }
        if ("whatsapp".equalsIgnoreCase(item) && !ShareEmbedStyle.isOldStyle()) {
            SdProgressHub.showDefault(activity);
        } else {
            // The percent hub is used only for a post with exactly one image shared as type 4, 1,
            // 13 or 14. Type 1 reaches here only under the old whatsapp style: type 1, old style
            // and one image shows the percent hub.
            List<ServerImageBean> images = postDataBean.images;
            if (images != null && images.size() == 1
                    && (shareType == 4 || shareType == 1
                    || shareType == 13 || shareType == 14)) {
                PercentProgressHub.show(activity, () -> cleanupAfterSave(activity));
            } else {
                SdProgressHub.showDefault(activity);
            }
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", "post");
            json.put("stype", item);
            json.put("from", from);
            json.put("pid", postDataBean.postId);
            if (postDataBean.topic != null) {
                json.put("tid", postDataBean.topic.topicID);
            }
            json.put("link_type", "whatsapp".equalsIgnoreCase(item) && !ShareEmbedStyle.isOldStyle() ? 2 : 1);
            MixFeedTabManager.addMixFeedTag(from, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (shareType == 1
                || shareType == 2
                || shareType == 13
                || shareType == 14) {
            lastShareType = shareType;
        }
        shareWithPost(activity, item, json, postDataBean);
    }

    /**
     * Shares a file link plus text straight to the platform, with no network check, server request
     * or hub. An empty file sends an empty media list, and an unknown key or platform does
     * nothing.
     */
    public static void shareToPlatform(int shareType, Activity activity, String file, String text) {
        String item = getShareType(shareType);
        if (item == null) {
            return;
        }
        SocialPlatform platform = SocialManager.getInstance().getPlatform(item);
        ArrayList<ShareMedia> shareMediaInfos = new ArrayList<>();
        if (!TextUtils.isEmpty(file)) {
            shareMediaInfos.add(new TrackMetadata.Builder()
                    .setId(AccountUtils.asLink(file))
                    .setTitle(text)
                    .build());
        }
        if (platform != null) {
            platform.share(item, activity, shareMediaInfos, shareListener);
        }
    }

    /**
     * Progress only updates a percent hub that is already showing, so loads started behind the
     * plain hub show no percentage.
     */
    public static void showDialogIfNeeded(Activity activity, int percent) {
        if (PercentProgressHub.isShowing(activity)) {
            PercentProgressHub.updateProgress(activity, percent);
        }
    }

    public static ShareErrorListener getShareListener() {
        return shareListener;
    }

    public static void copyPostLink(PostDataBean postDataBean) {
        copyShareLink(true, postDataBean);
    }

    /**
     * Asks the server for a copy_link share of the post and copies the returned shareUrl to the
     * clipboard on the main thread; showToast adds a confirmation toast. Offline it only shows the
     * network-error toast, and request failures go to the crash reporter without a toast.
     */
    public static void copyShareLink(boolean showToast, PostDataBean postDataBean) {
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            ToastUtils.show(StringResources.getString2(R.string.net_error));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", "post");
            json.put("stype", "copy_link");
            json.put("pid", postDataBean.postId);
            if (postDataBean.topic != null) {
                json.put("tid", postDataBean.topic.topicID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.create(ShareService.class)
                .shareContent(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.mainThread())
                .subscribe(new Observer<ShareInfo>() {
                    @Override
                    public void onNext(ShareInfo shareInfo) {
                        ClipboardUtils.copy(shareInfo.shareUrl);
                        if (showToast) {
                            ToastUtils.show(StringResources.getString2(R.string.common_str_1066));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashReportDelegate.handleError(e);
                    }
                });
    }

    /**
     * 构造图片的分享元
     *
     * @param shareInfo 分享信息
     */
    public static ShareMediaInfo buildImageResult(File imageFile, ShareInfo shareInfo) {
        // Copies the file into the cache directory under its own name plus .jpg, so "a1b2" becomes
        // "a1b2.jpg", and the share uses that copy instead of the source.
        File tmpFile = new File(AppStorage.getCacheDirs().getSessionKey(), imageFile.getName() + ".jpg");
        FileUtils.copy(imageFile, tmpFile);

        ShareMediaInfo info = new ShareMediaInfo();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            info.imageUri = FileProvider.getUriForFile(BaseApplication.getAppContext(),
                    "sg.selsavik.fileprovider", tmpFile);
        } else {
            info.imageUri = ZipUtils.toUri(tmpFile);
        }

        // Field mapping read by subscribeShare: title becomes text, content becomes type, apkUrl
        // becomes fileUri and shareUrl becomes videoUri. Empty URLs leave their fields null, so no
        // link track is added.
        info.text = shareInfo.title;
        info.type = shareInfo.content;

        if (!TextUtils.isEmpty(shareInfo.apkUrl)) {
            info.fileUri = Uri.parse(shareInfo.apkUrl);
        }
        if (!TextUtils.isEmpty(shareInfo.shareUrl)) {
            info.videoUri = Uri.parse(shareInfo.shareUrl);
        }
        return info;
    }

    /**
     * 构造视频的分享元
     *
     * @param shareInfo 分享信息
     */
    public static ShareMediaInfo buildVideoResult(File videoFile, ShareInfo shareInfo) {
        // Same steps as buildImageResult with a .mp4 suffix, but the copied video's URI goes into
        // thumbUri, which subscribeShare wraps as ResourceMetadata rather than MediaMetadata.
        File tmpFile = new File(AppStorage.getCacheDirs().getSessionKey(), videoFile.getName() + ".mp4");
        FileUtils.copy(videoFile, tmpFile);

        ShareMediaInfo info = new ShareMediaInfo();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            info.thumbUri = FileProvider.getUriForFile(BaseApplication.getAppContext(),
                    "sg.selsavik.fileprovider", tmpFile);
        } else {
            info.thumbUri = ZipUtils.toUri(tmpFile);
        }

        info.text = shareInfo.title;
        info.type = shareInfo.content;

        if (!TextUtils.isEmpty(shareInfo.apkUrl)) {
            info.fileUri = Uri.parse(shareInfo.apkUrl);
        }
        if (!TextUtils.isEmpty(shareInfo.shareUrl)) {
            info.videoUri = Uri.parse(shareInfo.shareUrl);
        }
        return info;
    }

    /**
     * 构造url分享元
     *
     * @param shareInfo 分享信息
     */
    public static Observable<ShareMediaInfo> buildUrlResult(ShareInfo shareInfo) {
        // Link-only result with no local file; it emits one item at once, and subscribeShare adds
        // a link track only when shareUrl is non-empty.
        ShareMediaInfo info = new ShareMediaInfo();
        info.text = shareInfo.title;
        if (!TextUtils.isEmpty(shareInfo.shareUrl)) {
            info.videoUri = Uri.parse(shareInfo.shareUrl);
        }
        if (!TextUtils.isEmpty(shareInfo.apkUrl)) {
            info.fileUri = Uri.parse(shareInfo.apkUrl);
        }
        info.type = shareInfo.content;
        return Observable.just(info);
    }

    /**
     * 隐藏需要隐藏的dialog
     */
    public static void dismissDialogs(Activity activity) {
        // Closes both hubs, whichever one the entry point opened.
        PercentProgressHub.dismiss(activity);
        SdProgressHub.dismissHub(activity);
    }

    public static void shareWithJson(final Activity activity, final String shareType, final JSONObject json) {
        shareWithPost(activity, shareType, json, null);
    }

    public static void shareWithPost(final Activity activity, final String shareType,
                                     JSONObject jsonObject, final PostDataBean bean) {
        final SocialPlatform sp = SocialManager.getInstance().getPlatform(shareType);
        // A missing or uninstalled platform ends the share before any request: both hubs close and
        // the listener gets a hint naming the app from getAppName, or a generic message when the
        // key is empty.
        if (sp == null || !sp.isInstalled(activity)) {
            String appName = getAppName(activity, shareType);
            String hint = TextUtils.isEmpty(shareType) ? activity.getString(R.string.no_app_found_to_handle) : activity.getString(R.string.app_not_installed, appName);

            SdProgressHub.dismissHub(activity);
            PercentProgressHub.dismiss(activity);
            shareListener.onShareError(shareType, new SocialException(hint));
            return;
        }

        // The JSON request yields a ShareInfo, the map below clears shareType for most keys, and
        // the last flatMap picks the media source. Nothing runs until subscribeShare subscribes.
        Observable<ShareMediaInfo> observable = Observable
                .just(jsonObject)
                .flatMap((jsonObject1 -> shareContent2(jsonObject1)))
                .map(new Func1<ShareInfo, ShareInfo>() {
                    @Override
                    public ShareInfo call(ShareInfo info) {
                        if (info == null) {
                            return info;
                        }

                        // Only ins_media, whatsapp, telegram, facebook_story and ins_story keep
                        // the server's shareType. For any other key it becomes empty, so
                        // createPicOrVideo and createPostSource fall back to buildUrlResult; line,
                        // for example, shares a link even for a video post.
                        if (!shareType.equalsIgnoreCase("ins_media") &&
                                !shareType.equalsIgnoreCase("whatsapp") &&
                                !shareType.equalsIgnoreCase("telegram") &&
                                !shareType.equalsIgnoreCase("facebook_story") &&
                                !shareType.equalsIgnoreCase("ins_story")) {
                            info.shareType = "";
                        }
                        return info;
                    }
                })
                .flatMap(new Func1<ShareInfo, Observable<ShareMediaInfo>>() {
                    @Override
                    public Observable<ShareMediaInfo> call(ShareInfo shareInfo) {
                        // New-style whatsapp always shares a link. With no bean, or a bean that
                        // cannot be downloaded, media comes through the image cache; otherwise the
                        // post's file is downloaded with a prompt.
                        if ("whatsapp".equalsIgnoreCase(shareType) && !ShareEmbedStyle.isOldStyle()) {
                            return buildUrlResult(shareInfo);
                        }

                        if (bean == null || !bean.canDownload()) {
                            return createPicOrVideo(activity, shareInfo);
                        } else {
                            return createPostSource(activity, shareInfo, bean);
                        }
                    }
                });
        subscribeShare(activity, observable, shareType, false);
    }

    /**
     * 构建图片或者视频的资源
     */
    public static Observable<ShareMediaInfo> createPicOrVideo(final Activity activity, ShareInfo shareInfo) {
        // Any shareType other than pic or video, compared case-insensitively, gives a link-only
        // result.
        if (!"pic".equalsIgnoreCase(shareInfo.shareType) && !"video".equalsIgnoreCase(shareInfo.shareType)) {
            return buildUrlResult(shareInfo);
        }

        final boolean isPic = "pic".equalsIgnoreCase(shareInfo.shareType);

        final String url = isPic ? shareInfo.imgUrl : shareInfo.videoUrl;

        // A disk-cache hit builds the result right away, copying the file on the calling thread. A
        // miss defers the load to ImageFetcher, which runs on subscription. Video URLs go through
        // the same cache and loader.
        File cache = FrescoFileCache.getCachedFile(ImageRequest.fromUri(url));
        if (cache == null || !cache.exists()) {
            return Observable.create(new ImageFetcher(url, activity, isPic, shareInfo));
        } else {
            return Observable.just(isPic ? buildImageResult(cache, shareInfo) : buildVideoResult(cache, shareInfo));
        }
    }

    /**
     * 构建图片或者视频的资源
     */
    public static Observable<ShareMediaInfo> createPostSource(final Activity activity, ShareInfo shareInfo, final PostDataBean postDataBean) {
        if (!"pic".equalsIgnoreCase(shareInfo.shareType) && !"video".equalsIgnoreCase(shareInfo.shareType)) {
            return buildUrlResult(shareInfo);
        }
        final boolean isPic = "pic".equalsIgnoreCase(shareInfo.shareType);
        // Unlike createPicOrVideo, this skips the cache and always downloads through
        // DownloadFetcher, whose callback emits the result.
        return Observable.create(new DownloadFetcher(activity, postDataBean, isPic, shareInfo));
    }

    /**
     * Runs the source on an io thread and handles results on the main thread. filterSystem true
     * limits local media to whatsapp, telegram, facebook_story and ins_story, and both the error
     * and the result paths close the hubs.
     */
    public static void subscribeShare(final Activity activity, Observable<ShareMediaInfo> observable,
                                      final String shareType, final boolean filterSystem) {
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.mainThread())
                .subscribe(new Observer<ShareMediaInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissDialogs(activity);

                        // The original message and stack trace carry over to the SocialException,
                        // so the listener's log shows where the failure began.
                        SocialException exception = new SocialException(e.getMessage());
                        exception.setStackTrace(e.getStackTrace());

                        getShareListener().onShareError(shareType, exception);
                    }

                    @Override
                    public void onNext(ShareMediaInfo shareMediaInfos) {
                        // A null result only closes the hubs, with no share and no error.
                        if (shareMediaInfos == null) {
                            dismissDialogs(activity);
                            return;
                        }

                        SocialPlatform sp = SocialManager.getInstance().getPlatform(shareType);
                        ArrayList<ShareMedia> shareMedias = new ArrayList<>();

                        boolean isUrl = false;

                        // isUrl stays false unless filterSystem is set; then it is true for any
                        // key other than these four, compared case-sensitively. That drops the
                        // image and video items and leaves only the link.
                        if (filterSystem) {
                            isUrl = !("whatsapp".equals(shareType) || "telegram".equals(shareType)
                                    || "facebook_story".equals(shareType) || "ins_story".equals(shareType));
                        }

                        // Items go in the order image, copied video, link track. Each URI item
                        // also carries the type, apkUrl, text and link.
                        if (!isUrl && shareMediaInfos.imageUri != null) {
                            MediaMetadata mediaMetadata = new MediaMetadata(shareMediaInfos.imageUri);
                            mediaMetadata.setAlbum(shareMediaInfos.type);
                            mediaMetadata.setArtwork(shareMediaInfos.fileUri);
                            mediaMetadata.setArtist(shareMediaInfos.text);
                            mediaMetadata.setDescription(AccountUtils.uriAsLink(shareMediaInfos.videoUri));
                            shareMedias.add(mediaMetadata);
                        }
                        if (!isUrl && shareMediaInfos.thumbUri != null) {
                            ResourceMetadata resourceMetadata = new ResourceMetadata(shareMediaInfos.thumbUri);
                            resourceMetadata.setAlbum(shareMediaInfos.type);
                            resourceMetadata.setArtwork(shareMediaInfos.fileUri);
                            resourceMetadata.setArtist(shareMediaInfos.text);
                            resourceMetadata.setDescription(AccountUtils.uriAsLink(shareMediaInfos.videoUri));
                            shareMedias.add(resourceMetadata);
                        }
                        if (shareMediaInfos.videoUri != null) {
                            TrackMetadata trackMetadata = new TrackMetadata
                                    .Builder()
                                    .setId(AccountUtils.uriAsLink(shareMediaInfos.videoUri))
                                    .setTitle(shareMediaInfos.text)
                                    .build();
                            shareMedias.add(trackMetadata);
                        }
                        if (sp != null) {
                            sp.share(shareType, activity, shareMedias, getShareListener());
                        }
                        // Hubs close even when the key has no platform and nothing was shared.
                        dismissDialogs(activity);
                    }
                });
    }

    @Nullable
    public static String getAppName(Activity activity, String shareType) {
        // Both ins keys share one name, and any other key, sms and default included, returns null.
        // A null shareType throws NullPointerException, since a switch on a String calls hashCode.
        switch (shareType) {
            case "facebook":
                return activity.getString(R.string.social_facebook);
            case "messenger":
                return activity.getString(R.string.social_messenger);
            case "whatsapp":
                return activity.getString(R.string.social_whatsapp);
            case "line":
                return activity.getString(R.string.social_line);
            case "ins_media":
                return activity.getString(R.string.social_instagram);
            case "ins_link":
                return activity.getString(R.string.social_instagram);
            case "telegram":
                return activity.getString(R.string.social_telegram);
            case "facebook_story":
                return activity.getString(R.string.social_facebook_story);
            case "ins_story":
                return activity.getString(R.string.social_ins_story);
            default:
                return null;
        }
    }

    /**
     * Maps the integer share type to its platform key, so 4 gives ins_media and 13 gives
     * facebook_story. Values 7 to 11 and anything outside 1 to 16 give null, which the sharePost
     * methods and shareToPlatform treat as a stop.
     */
    public static String getShareType(int shareType) {
        switch (shareType) {
            case 1: {
                return "whatsapp";
            }
            case 2: {
                return "line";
            }
            case 3: {
                return "ins_link";
            }
            case 4: {
                return "ins_media";
            }
            case 5: {
                return "messenger";
            }
            case 6: {
                return "facebook";
            }
            case 12: {
                return "default";
            }
            case 13: {
                return "facebook_story";
            }
            case 14: {
                return "ins_story";
            }
            case 15: {
                return "sms";
            }
            case 16: {
                return "telegram";
            }
        }
        return null;
    }

    /**
     * Raw observable from the share service, whose items shareWithPost treats as ShareInfo.
     */
    public static Observable shareContent2(JSONObject jsonObject) {
        return ApiClient.create(ShareService.class).shareContent(jsonObject);
    }

    /**
     * Cancel action of the percent hub in sharePostImage: it closes the hub, releases the download
     * manager's work and pauses every FileDownloader task.
     */
    public static void cleanupAfterDownload(Activity activity) {
        PercentProgressHub.dismiss(activity);
        MediaDownloadManager.releaseAll();
        FileDownloader.getImpl().pauseAll();
    }

    /**
     * Same steps as cleanupAfterDownload, used as the percent hub's cancel action in
     * sharePostBean.
     */
    public static void cleanupAfterSave(Activity activity) {
        PercentProgressHub.dismiss(activity);
        MediaDownloadManager.releaseAll();
        FileDownloader.getImpl().pauseAll();
    }

}
