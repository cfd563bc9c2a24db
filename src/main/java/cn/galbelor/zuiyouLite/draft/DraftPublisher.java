/*
 * Comment drafts are published to the server here. publishDraft checks the owner and reports
 * starting progress. A draft without media is sent straight away. Otherwise static images are
 * compressed on an io thread, and uploadMediaThenPublish uploads image and video files, reports
 * progress to DraftManager and merges the returned keys into the media id list. publishComment or
 * publishRefPostComment then picks a comment on a post (postId != -1) or a reply (commentId !=
 * -1). Each request runs on an io thread and reports on the main thread through
 * DraftManager.PublishCallback, with NewCommentEvent posted before success.
 */
package cn.galbelor.zuiyouLite.draft;

import livebus.LiveDataBus;
import android.util.Log;

import androidx.annotation.NonNull;

import mediaupload.MediaUploadCallback;

import app.comment.api.CommentRequest;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.CacheDirs;
import cn.galbelor.zuiyouLite.data.media.AudioBean;
import cn.galbelor.zuiyouLite.data.media.LocalMedia;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.comment.PublishCommentJson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.publish.draft.CommentDraft;

import app.messages.NewCommentEvent;

import analytics.log.XlogLogger;

import app.resource.StringResources;

import sg.selsavik.R;

import top.zibin.luban.Luban;

import app.upload.MediaUploadManager;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import rx.Observable;

public class DraftPublisher {

    /**
     * Forwards unchanged; after an upload, mediaIds carries the merged ids and extraIds carries
     * the image keys.
     */
    public static void publishCommentDraft(CommentDraft draft, List comment, List extraIds, AudioBean audioBean, DraftManager.PublishCallback callback) {
        publishComment(draft, comment, extraIds, audioBean, callback);
    }


    /**
     * medias must be non-empty, since get(0) throws on an empty list. The whole result path
     * depends on the first media's type, while the id list is built from all of them.
     */
    public static void uploadMediaThenPublish(@NonNull CommentDraft draft, List<LocalMedia> medias, DraftManager.PublishCallback callback) {
        LocalMedia firstMedia = medias.get(0);
        List<LocalMedia> uploadMedias = new ArrayList<>();

        List<Long> mediaIds = new ArrayList<>();
        // Builds mediaIds in media order. Type 4 keeps its existing id, while types 1 and 2 get a
        // -1 placeholder and join the upload list; other types appear in neither list. Example:
        // [type 4 id 7, type 2, type 1] gives mediaIds [7, -1, -1] and two uploads.
        for (LocalMedia m : medias) {
            if (m == null) {
                continue;
            }
            if (m.type == 4) {
                mediaIds.add(m.id);
            } else if (m.type == 2 || m.type == 1) {
                uploadMedias.add(m);
                mediaIds.add(-1l);
            }
        }


        // A type-5 first media turns the draft into a comment that references another post, using
        // that media's ref fields; the remaining medias are not sent.
        if (firstMedia.type == 5) {
            publishRefPostComment(draft, firstMedia.refPostId, firstMedia.refPostMid, firstMedia.refPostVideoId, callback);
            return;
        }
        // With nothing to upload and a first media other than type 1, the method returns without
        // publishing or calling back if the first is type 3 or no ids were collected. Otherwise it
        // publishes the existing type-4 ids.
        if (uploadMedias.size() <= 0 && firstMedia.type != 1) {
            if (firstMedia.type == 3 || mediaIds.size() <= 0) {
                return;
            }
            publishComment(draft, mediaIds, null, null, callback);
            return;
        }


        MediaUploadManager uManager = new MediaUploadManager();

        //开始上传
        uManager.uploadWithContext(draft, uploadMedias, "", new MediaUploadCallback() {

            // mIndex is -1 when the reported media is not in medias, which lowers the computed
            // progress by one share.
            @Override
            public void onProgress(LocalMedia media, long total, long current) {
                // The index is the position of the reported media in medias. Percent
                // example: 300 of 1200 bytes gives 25. If total is 0, the double division gives
                // NaN (cast to 0) or Infinity (cast to Integer.MAX_VALUE).
                int mIndex = medias.indexOf(media);
                DraftManager.getInstance().updateProgress((int) (current / (double) total * 100), mIndex);
            }

            @Override
            public void onError(Throwable err) {
                // With a callback, the failure is reported with a new generic Throwable rather
                // than err; only without a callback does err itself reach crash reporting. The
                // error is logged in both cases.
                if (callback != null) {
                    //上传失败
                    callback.onFailure(draft.draftId, "upload medias failed", new Throwable("upload medias failed"));
                } else {
                    CrashReportDelegate.reportException(err);
                }

                XlogLogger.logError("UploadImageThenPublish", "upload draft failed: " + err.getMessage());
            }


            @Override
            public void onSuccess(List<Long> imageKeys, List<Long> videoKeys) {
                // The -1 placeholders are filled in order from videoKeys, so leftover placeholders
                // stay -1 when fewer keys come back. Example: [7, -1, -1] with videoKeys [100]
                // becomes [7, 100, -1]. imageKeys are passed whole as extraIds.
                if (videoKeys != null) {
                    int imageKeySize = videoKeys.size();
                    int index = 0;
                    for (int i = 0; i < mediaIds.size(); i++) {
                        long mediaId = mediaIds.get(i);
                        if (mediaId == -1 && index < imageKeySize) {
                            mediaIds.set(i, videoKeys.get(index++));
                        }
                    }
                }
                XlogLogger.logError("UploadImageThenPublish", "success");
                publishCommentDraft(draft, mediaIds, imageKeys, null, callback);
            }
        });
    }


    /**
     * Compresses each static type-2 image with Luban into the upload temp directory. It changes
     * the shared LocalMedia objects in place, so later uploads read the new path. A Throwable from
     * one media is swallowed so the others are still tried.
     */
    public static void compressImages(List pMedias, List distFiles) {
        for (LocalMedia m : (List<LocalMedia>) pMedias) {
            if (m == null) {
                continue;
            }
            try {
                if (m.type != 2) continue;

                if (!m.isStaticImage()) continue;
                File preFile = new File(m.path);
                Log.d("DraftPublisher", "publishPost:start publishDraft " + "path :" + m.path + " size : " + preFile.length());
                File oFile = Luban.with(BaseApplication.getAppContext())
                        .j(CacheDirs.getInstance().getUploadImageTempDir())
                        .i(m.path)
                        .h(preFile.getPath());
                // The original path is kept unless the compressed file exists and is non-empty;
                // isZipByLuBan marks the replaced ones.
                if (oFile != null && oFile.exists() && oFile.length() > 0) {
                    m.path = oFile.getAbsolutePath();
                    m.isZipByLuBan = true;
                    Log.d("DraftPublisher", "publishPost:start publishDraft " + "new path :" + m.path + " size : " + oFile.length());
                }
            } catch (Throwable e) {

            }
        }
    }

    /**
     * Runs on the main thread after compression; the medias list already holds any rewritten
     * paths.
     */
    public static void onCompressed(CommentDraft draft, List medias, DraftManager.PublishCallback callback, List files) {
        uploadMediaThenPublish(draft, medias, callback);
    }

    /**
     * A failed compression still goes on to upload, using whatever paths the medias hold at that
     * point.
     */
    public static void onCompressFailed(CommentDraft draft, List medias, DraftManager.PublishCallback callback, Throwable err) {
        uploadMediaThenPublish(draft, medias, callback);
    }

    /**
     * postId != -1 sends a comment on the post, and otherwise commentId != -1 sends a reply. If
     * both are -1, nothing is sent and no callback fires. Requests run on Schedulers.io, and
     * callbacks run on the Android main thread.
     */
    public static void publishComment(@NonNull CommentDraft draft, List<Long> mediaIds, List<Long> extraIds, AudioBean audioBean, @NonNull DraftManager.PublishCallback callback) {
        if (draft == null && callback != null) {
            callback.onFailure(-1, StringResources.getString2(R.string.common_str_1052), null);//草稿不存在
        }
        long draftId = draft.draftId;
        long postId = draft.postId;
        long commentId = draft.commentId;
        CommentRequest api = new CommentRequest();
        if (postId != -1) {
            api.publishComment(draftId, postId, draft.text, mediaIds, extraIds, audioBean, draft.page, draft.refer, draft.atFriends)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PublishCommentJson>() {

                        @Override
                        public void onError(Throwable e) {
                            if (callback != null) {
                                callback.onFailure(draftId, StringResources.getString2(R.string.commentdraftpublisher_1001), e);
                            } else {
                                CrashReportDelegate.reportException(e);
                            }
                            XlogLogger.logDebug("publishDraft", "error :" + e.getMessage());

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(PublishCommentJson publishCommentJson) {
                            // A response counts as success only when both the JSON and its comment
                            // are present. The new comment goes to EventBus and LiveDataBus before
                            // onSuccess is called.
                            if (publishCommentJson != null && publishCommentJson.comment != null) {
                                EventBus.getDefault().post(new NewCommentEvent(publishCommentJson.comment, draft.page));
                                LiveDataBus.getInstance().with("event_publish_new_comment").setValue(new NewCommentEvent(publishCommentJson.comment, draft.page));
                                if (callback != null) {
                                    callback.onSuccess(draftId);
                                }
                                XlogLogger.logDebug("publishDraft", "upload success ");
                            } else {
                                XlogLogger.logDebug("publishDraft", "error : publishCommentJson == null || publishCommentJson.comment == null  ");
                                if (callback != null) {
                                    callback.onFailure(draftId, StringResources.getString2(R.string.commentdraftpublisher_1001), null);
                                }
                            }
                        }
                    });
        } else if (commentId != -1) {
            // Replies send no draftId and identify their target by commentId; results are handled
            // like the post branch.
            api.replyComment(draft.page, draft.refer, commentId, draft.text, mediaIds, extraIds, audioBean, draft.atFriends)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PublishCommentJson>() {
                        @Override
                        public void onError(Throwable e) {
                            XlogLogger.logDebug("publishDraft", "upload failed: " + e.getMessage());
                            if (callback != null) {
                                callback.onFailure(draftId, StringResources.getString2(R.string.commentdraftpublisher_1001), e);
                            } else {
                                CrashReportDelegate.reportException(e);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(PublishCommentJson publishCommentJson) {
                            if (publishCommentJson != null && publishCommentJson.comment != null) {
                                XlogLogger.logDebug("publishDraft", "upload success ");
                                EventBus.getDefault().post(new NewCommentEvent(publishCommentJson.comment, draft.page));
                                LiveDataBus.getInstance().with("event_publish_new_comment").setValue(new NewCommentEvent(publishCommentJson.comment, draft.page));
                                if (callback != null) {
                                    callback.onSuccess(draftId);
                                }
                            } else {
                                XlogLogger.logDebug("publishDraft", "error : publishCommentJson == null || publishCommentJson.comment == null  ");
                                if (callback != null) {
                                    callback.onFailure(draftId, StringResources.getString2(R.string.commentdraftpublisher_1001), null);
                                }

                            }
                        }
                    });
        }
    }

    /**
     * Same post-or-reply choice and result handling as publishComment, but the referenced post's
     * ids, mid and video id are sent instead of media ids.
     */
    public static void publishRefPostComment(@NonNull CommentDraft draft, long refPostId, long refPostMid, long refPostVideoId, @NonNull DraftManager.PublishCallback callback) {
        if (draft == null && callback != null) {
            callback.onFailure(-1, StringResources.getString2(R.string.common_str_1052), null);//草稿不存在
        }
        long draftId = draft.draftId;
        long postId = draft.postId;
        long commentId = draft.commentId;
        CommentRequest api = new CommentRequest();
        if (postId != -1) {
            api.publishVideoComment(draftId, postId, draft.text, refPostId, refPostMid, refPostVideoId, draft.page, draft.refer, draft.atFriends)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PublishCommentJson>() {

                        @Override
                        public void onError(Throwable e) {
                            if (callback != null) {
                                callback.onFailure(draftId, StringResources.getString2(R.string.commentdraftpublisher_1001), e);
                            } else {
                                CrashReportDelegate.reportException(e);
                            }
                            XlogLogger.logDebug("publishDraft", "error :" + e.getMessage());

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(PublishCommentJson publishCommentJson) {
                            if (publishCommentJson != null && publishCommentJson.comment != null) {
                                EventBus.getDefault().post(new NewCommentEvent(publishCommentJson.comment, draft.page));
                                LiveDataBus.getInstance().with("event_publish_new_comment").setValue(new NewCommentEvent(publishCommentJson.comment, draft.page));
                                if (callback != null) {
                                    callback.onSuccess(draftId);
                                }
                                XlogLogger.logDebug("publishDraft", "upload success ");
                            } else {
                                XlogLogger.logDebug("publishDraft", "error : publishCommentJson == null || publishCommentJson.comment == null  ");
                                if (callback != null) {
                                    callback.onFailure(draftId, StringResources.getString2(R.string.commentdraftpublisher_1001), null);
                                }
                            }
                        }
                    });
        } else if (commentId != -1) {
            api.replyVideoComment(draft.page, draft.refer, commentId, draft.text, refPostId, refPostMid, refPostVideoId, draft.atFriends)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PublishCommentJson>() {
                        @Override
                        public void onError(Throwable e) {
                            XlogLogger.logDebug("publishDraft", "upload failed: " + e.getMessage());
                            if (callback != null) {
                                callback.onFailure(draftId, StringResources.getString2(R.string.commentdraftpublisher_1001), e);
                            } else {
                                CrashReportDelegate.reportException(e);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(PublishCommentJson publishCommentJson) {
                            if (publishCommentJson != null && publishCommentJson.comment != null) {
                                XlogLogger.logDebug("publishDraft", "upload success ");
                                EventBus.getDefault().post(new NewCommentEvent(publishCommentJson.comment, draft.page));
                                LiveDataBus.getInstance().with("event_publish_new_comment").setValue(new NewCommentEvent(publishCommentJson.comment, draft.page));
                                if (callback != null) {
                                    callback.onSuccess(draftId);
                                }
                            } else {
                                XlogLogger.logDebug("publishDraft", "error : publishCommentJson == null || publishCommentJson.comment == null  ");
                                if (callback != null) {
                                    callback.onFailure(draftId, StringResources.getString2(R.string.commentdraftpublisher_1001), null);
                                }

                            }
                        }
                    });
        }
    }

    /**
     * Synchronized on the class, which serializes only the start of each call, since the network
     * work is asynchronous. The starting progress goes to DraftManager's currentDraft, which for a
     * direct publish may be another draft or null.
     */
    public static synchronized void publishDraft(@NonNull CommentDraft draft, DraftManager.PublishCallback callback) {
        Log.d("DraftPublisher", "publishPost:start publishDraft" + draft.draftId);
        boolean isContainMedia = draft.medias != null && !draft.medias.isEmpty();
        DraftManager.getInstance().updateProgress(isContainMedia ? 5 : 90, 0);
        // A draft owned by another account fails at once with its own draftId, before any upload.
        if (draft.ownerId != Account.INSTANCE.getUserId()) {
            if (callback != null) {
                callback.onFailure(draft.draftId, "upload media failed draft == null", null);
            }
            return;
        }

        List<LocalMedia> mediaList = draft.medias;
        if (mediaList == null || mediaList.isEmpty()) {
            publishComment(draft, null, null, null, callback);
            return;
        }

        //先压缩图片，然后相继执行后面的图片/视频上传；
        Observable.just(mediaList)
                .observeOn(Schedulers.io())
                .doOnNext(pMedias -> compressImages(mediaList, pMedias))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> onCompressed(draft, mediaList, callback, files), err -> onCompressFailed(draft, mediaList, callback, err));

    }
}
