/*
 * Publishes a draft as a post, from media files and text to the server's reply. publishPost
 * rejects a draft whose owner is not the signed-in account and then takes one of three paths. A
 * draft with no media goes straight to publishPollPost. A draft holding a type 3 media uploads
 * that one file with DraftUploader and publishes it through publishTextPost. Any other draft has
 * its static images compressed off the main thread, uploads all media through MediaUploadManager,
 * and publishes with the returned ids. A successful publish sends EventPublishNewPost on
 * "publish_new_post" and then calls callback.onSuccess.
 */
package cn.galbelor.zuiyouLite.draft;


import livebus.LiveDataBus;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import mediaupload.MediaUploadCallback;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.DraftUploadManager;
import cn.galbelor.zuiyouLite.common.instance.CacheDirs;
import cn.galbelor.zuiyouLite.data.media.LocalMedia;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.event.EventPublishNewPost;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.post.PublishPostJson;

import java.io.File;
import java.util.List;

import analytics.log.XlogLogger;
import app.editor.PublishUtils;
import app.post.request.PostPublishRequest;
import app.publish.draft.TopicDraft;
import app.resource.StringResources;
import app.task.scheduler.AppScheduler;
import app.upload.MediaUploadManager;
import rx.schedulers.Schedulers;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import app.tracker.UploadTracker;
import rx.functions.Action1;

import sg.selsavik.R;

import top.zibin.luban.Luban;

public class PostDraftPublisher {

    /**
     * Forwards to uploadMediaFiles; publishPost reaches it once image compression has finished or
     * failed.
     */
    public static void uploadMediaList(TopicDraft draft, List<LocalMedia> medias, DraftManager.PublishCallback callback) {
        uploadMediaFiles(draft, medias, callback);
    }

    /**
     * Forwards to publishPostWithMedia; the type 3 media path calls it after DraftUploader returns
     * the file's uri.
     */
    public static void publishMedia(TopicDraft draft, LocalMedia media, DraftManager.PublishCallback callback) {
        publishPostWithMedia(draft, media, callback);
    }

    /**
     * Forwards to publishDraftPost; it is called from the upload success callback.
     */
    public static void publishDraftWithIds(TopicDraft draft, List<Long> postIds, List<Long> topicIds, DraftManager.PublishCallback callback) {
        publishDraftPost(draft, postIds, topicIds, callback);
    }


    /**
     * 上传帖子媒体文件
     */
    public static void uploadMediaFiles(@NonNull final TopicDraft draft, final List<LocalMedia> medias, final DraftManager.PublishCallback callback) {

        // A new manager is made for each call, and the media are uploaded under the "post"
        // context.
        MediaUploadManager manager = new MediaUploadManager();
        manager.uploadWithContext(draft, medias, "post", new MediaUploadCallback() {
            @Override
            public void onProgress(LocalMedia media, long total, long uploaded) {
                // Percent is uploaded over total, times 100, truncated: 300 of 1200 bytes gives
                // 25. The row index comes from indexOf, so a media not in the list reports index
                // -1.
                int index = medias.indexOf(media);
                DraftManager.getInstance().updateProgress((int) (uploaded / (double) total * 100), index);
            }

            @Override
            public void onError(Throwable t) {
                // The user gets the upload failure text through the callback; the throwable is
                // only reported to the crash log when there is no callback.
                if (callback != null) {
                    callback.onFailure(draft.draftId, StringResources.getString2(R.string.common_str_1075), null);
                } else {
                    CrashReportDelegate.reportException(t);
                }
            }

            @Override
            public void onSuccess(List<Long> postIds, List<Long> topicIds) {
                // The ids from a finished upload go to the post-creating request.
                publishDraftWithIds(draft, topicIds, postIds, callback);
            }
        });
    }

    /**
     * Returns the first media of type 3, or null when the list is null, empty or holds none;
     * publishPost uses the result to pick the single-file path.
     */
    public static LocalMedia findVideoMedia(List<LocalMedia> medias) {

        if (medias != null && !medias.isEmpty()) {
            for (LocalMedia media : medias) {
                if (media.type == 3) {
                    return media;
                }
            }
        }

        return null;
    }

    /**
     * 根据已上传媒体的 uri 结合发帖的基本信息生成一条帖子
     */
    public static void publishPostWithMedia(@NonNull final TopicDraft draft, final LocalMedia media, @NonNull final DraftManager.PublishCallback callback) {


        // Without an uploaded uri there is nothing to attach, so it returns without calling the
        // callback.
        if (media == null || TextUtils.isEmpty(media.uri)) {
            return;
        }


        // The request runs on the io scheduler, and its reply is handled on AppScheduler's
        // scheduler.
        PostPublishRequest postPublishRequest = new PostPublishRequest();
        postPublishRequest.publishTextPost(draft, draft.text, media)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Subscriber<PublishPostJson>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (callback != null) {
                            callback.onFailure(draft.draftId, StringResources.getString2(R.string.common_str_1052), e);
                        } else {
                            CrashReportDelegate.reportException(e);
                        }
                    }

                    @Override
                    public void onNext(PublishPostJson publishPostJson) {

                        // A reply without postDataBean is treated as a failure with the same
                        // message but no throwable.
                        if (null != publishPostJson && null != publishPostJson.postDataBean) {

                            // Listeners of "publish_new_post" get the new post before the callback
                            // hears of the success.
                            LiveDataBus.getInstance().with("publish_new_post").setValue(new EventPublishNewPost(publishPostJson.postDataBean));

                            if (callback != null) {
                                callback.onSuccess(draft.draftId);
                            }
                        } else {

                            if (callback != null) {
                                callback.onFailure(draft.draftId, StringResources.getString2(R.string.common_str_1052), null);
                            }

                        }

                    }
                });
    }

    /**
     * Creates the post from the draft's topic and text plus any uploaded ids; a text-only draft
     * passes null for both lists.
     */
    public static void publishDraftPost(@NonNull final TopicDraft draft, List<Long> postIds, List<Long> topicIds, @NonNull final DraftManager.PublishCallback callback) {

        // The subscription is kept so that DraftUploadManager can hold it for this draft.
        Subscription request = new PostPublishRequest().publishPollPost(
                draft,
                draft.topicId,
                draft.topicName,
                draft.text,
                postIds,
                topicIds
        ).subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Subscriber<PublishPostJson>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures and successes are both written with logError.
                        // trackPublishResult records -2 for a failure and 1 for a success.
                        XlogLogger.logError("publishDraft", "post failed:" + e.getMessage());

                        UploadTracker.getInstance().trackPublishResult(draft, -2, e);
                        if (callback != null) {
                            callback.onFailure(draft.draftId, StringResources.getString2(R.string.common_str_1052), e);
                        } else {
                            CrashReportDelegate.reportException(e);
                        }
                    }

                    @Override
                    public void onNext(PublishPostJson publishPostJson) {

                        if (null != publishPostJson && null != publishPostJson.postDataBean) {

                            XlogLogger.logError("publishDraft", "post success");

                            UploadTracker.getInstance().trackPublishResult(draft, 1, null);

                            LiveDataBus.getInstance().with("publish_new_post").setValue(new EventPublishNewPost(publishPostJson.postDataBean));

                            if (callback != null) {
                                callback.onSuccess(draft.draftId);
                            }
                            // Only drafts from the "status_edit" page pass the new post's id to
                            // PublishUtils.publish, after the callback has run.
                            if ("status_edit".equals(draft.page)) {
                                PublishUtils.publish(publishPostJson.postDataBean.postId);
                            }
                        } else {

                            XlogLogger.logError("publishDraft", "post failed: publishPostJson == null || publishPostJson.postDataBean == null");

                            // An empty reply is tracked as a failure with a made-up throwable,
                            // because no real error exists.
                            UploadTracker.getInstance().trackPublishResult(draft, -2, new Throwable("server final report data is empty"));

                            if (callback != null) {
                                callback.onFailure(draft.draftId, StringResources.getString2(R.string.common_str_1052), null);
                            }

                        }

                    }
                });

        // The call is registered after subscribe has returned; since the work runs on io, the
        // request may still be in flight.
        DraftUploadManager.instance.setCreatePostRequest(draft, request);
    }

    /**
     * 生成帖子依赖的媒体资源，成功后最终生成帖子
     * 1、生成图片，视频资源
     * 2、通过资源ID生成帖子
     */
    public synchronized static void publishPost(@NonNull final TopicDraft draft, final DraftManager.PublishCallback callback) {
        // The method is synchronized, but the lock only covers starting the work; the uploads and
        // requests finish after it returns.
        Log.d("DraftPublisher", "publishPost:start publishDraft" + draft.draftId);

        final List<LocalMedia> medias = draft.medias;
        boolean haveMedias = medias != null && !medias.isEmpty();
        // The first progress is 5 when media must be uploaded first and 90 for a text-only post,
        // which has only the final request left.
        DraftManager.getInstance().updateProgress(haveMedias ? 5 : 90, 0);

        // A draft saved under another account fails here, after the progress was already set.
        if (draft.ownerId != Account.INSTANCE.getUserId()) {

            if (callback != null) {
                callback.onFailure(draft.draftId, "upload media failed draft == null", null);
            }

            return;
        }

        final LocalMedia videoMedia = findVideoMedia(medias);

        // With no media, the post is created directly.
        if (medias == null || medias.isEmpty()) {

            publishDraftPost(draft, null, null, callback);

        } else if (videoMedia != null && videoMedia.type == 3) {

            // 先上传文件，成功后再发帖
            DraftUploader videoUploader = new DraftUploader(videoMedia.path, "wav", new DraftUploader.UploadCallback() {

                @Override
                public void onResult(boolean success, String uri, String msg) {
                    if (success) {
                        // The uploaded uri is written into the media so that publishPostWithMedia,
                        // which needs a non-empty uri, can attach it.
                        videoMedia.uri = uri;

                        publishMedia(draft, videoMedia, callback);

                    } else {

                        if (callback != null) {
                            // An upload failure reaches only the callback; with no callback it is
                            // silent.
                            callback.onFailure(draft.draftId, StringResources.getString2(R.string.common_str_1075), null);
                        }

                    }
                }

            });

            // upload starts the transfer, and its result arrives in onResult.
            videoUploader.upload();

        } else {

            // Observable.just emits the list once. doOnNext compresses on io, and the upload is
            // started back on AppScheduler's scheduler.
            Observable.just(medias)
                    .observeOn(Schedulers.io())
                    .doOnNext(new Action1<List<LocalMedia>>() {
                        @Override
                        public void call(List<LocalMedia> localMedia) {
                            for (LocalMedia media : medias) {
                                try {
                                    // Only type 2 media that are static images are compressed,
                                    // into the upload temp dir; other media keep their files.
                                    if (media.type == 2 && media.isStaticImage()) {
                                        File file = new File(media.path);
                                        Log.d("DraftPublisher", "publishPost:start publishDraft path :" + media.path + " size : " + file.length());
                                        File compressFile = Luban.with(BaseApplication.getAppContext())
                                                .j(CacheDirs.getInstance().getUploadImageTempDir())
                                                .i(media.path)
                                                .h(file.getPath());

                                        // The path is swapped only for an existing, non-empty
                                        // result, and isZipByLuBan marks the media as compressed.
                                        // The catch below is per media, so one failed image keeps
                                        // its original path and the loop goes on.
                                        if (compressFile != null && compressFile.exists() && compressFile.length() > 0) {
                                            media.path = compressFile.getAbsolutePath();
                                            media.isZipByLuBan = true;
                                            Log.d("DraftPublisher", "publishPost:start publishDraft new path :" + media.path + " size : " + compressFile.length());
                                        }

                                    }
                                } catch (Throwable e) {
                                    //压缩失败，保留原图
                                }
                            }
                        }
                    })
                    .observeOn(AppScheduler.getScheduler())
                    .subscribe(new Action1<List<LocalMedia>>() {
                        @Override
                        public void call(List<LocalMedia> localMedia) {
                            //压缩失败的媒体仍使用原始文件进行上传
                            uploadMediaList(draft, medias, callback);
                        }
                    }, new Action1<Throwable>() {
                        // Even if the chain errors, the upload still runs with whatever paths the
                        // media hold, so publishing carries on.
                        @Override
                        public void call(Throwable throwable) {
                            //压缩失败的媒体仍使用原始文件进行上传
                            uploadMediaList(draft, medias, callback);
                        }
                    });

        }

    }

}
