/*
 * Uploads a draft's local media one item at a time, then converts the uploaded media into image
 * and video id lists for the caller. upload copies the list and builds an outer listener that
 * relays progress, reports errors, and runs convertMediaUrls on completion. continueUpload sends
 * one item through ossUploader with an inner listener that starts the next item when the current
 * one completes. When an item fails for any reason other than task cancellation, it is retried
 * once through urlConverter, and the shared cancelled field marks that the retry is in use.
 */
package app.upload2;

import androidx.annotation.Nullable;

import app.analytics.DownloadDiagnostics;
import app.convert.UrlConvertCallback;
import mediaupload.MediaUploadCallback;
import upload.ProgressListener;
import app.publish.draft.PublishDraft;
import rx.Scheduler;
import app.task.scheduler.AppScheduler;
import app.tracker.UploadTracker;
import app.upload.MediaUrlConverter;
import app.media.MediaUtils;

import analytics.log.ErrorLogger;
import analytics.log.XlogLogger;

import cn.galbelor.zuiyouLite.common.DraftUploadManager;
import cn.galbelor.zuiyouLite.data.media.LocalMedia;

import com.alibaba.sdk.android.oss.TaskCancelException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AliyunUploader extends MediaUrlConverter {

    /**
     * Most results go to the caller through workers from this scheduler instead of on the thread
     * that produced them.
     */
    private final Scheduler executor = AppScheduler.getScheduler();
    private MediaUploader urlConverter;
    private CommentErrorBinder ossUploader;
    /**
     * Shared by all items. It is set to false before each item starts and set to true when an
     * item's first error starts its retry, so a second error on that item reaches the outer
     * listener.
     */
    private boolean cancelled;

    public AliyunUploader() {
        ossUploader = new CommentErrorBinder();
        urlConverter = new MediaUploader();
    }

    @Override
    public void upload(final PublishDraft draft, final List<LocalMedia> medias, final String content, final MediaUploadCallback callback) {

        // Iterates a copy of the caller's list. medias must be non-empty, because next() below
        // throws NoSuchElementException on an empty list.
        final Iterator<LocalMedia> iterator = new ArrayList<>(medias).iterator();

        ProgressListener listener = new ProgressListener() {

            private void notifySuccess(MediaUploadCallback callback, List<Long> imgIds, List<Long> videoIds) {
                if (callback != null) {
                    callback.onSuccess(imgIds, videoIds);
                }
            }

            private void reportError(MediaUploadCallback callback, Throwable throwable) {
                if (callback != null) {
                    callback.onError(throwable);
                }
                DownloadDiagnostics.reportUploadFailure(throwable);
            }

            @Override
            public void onProgress(LocalMedia media, long current, long total) {
                // Calls callback without the null check used on the success and error paths, so a
                // progress event needs a non-null callback.
                callback.onProgress(media, current, total);
            }

            @Override
            public void onError(Throwable throwable) {

                XlogLogger.logError("AliyunUploader", "finish convert urls's exception :" + ErrorLogger.getStackTrace(throwable));

                // The caller's error is scheduled on a worker, while the tracker failure, with
                // code -1, is reported right away.
                executor.createWorker().schedule(() -> reportError(callback, throwable));
                UploadTracker.getInstance().reportFailure(draft,-1,throwable);
            }

            @Override
            public void onComplete() {
                // Reached only after the last item's inner onComplete. It converts the caller's
                // original medias list, not the copy being iterated.
                convertMediaUrls(medias, content, new UrlConvertCallback() {
                    @Override
                    public void onSuccess(@Nullable List<Long> imageList, @Nullable List<Long> videoList) {

                        XlogLogger.logDebug("AliyunUploader", "finish convert urls");

                        executor
                                .createWorker()
                                .schedule(() -> notifySuccess(callback, imageList, videoList));
                    }

                    @Override
                    public void onError(Exception e) {
                        // Conversion errors reach the callback on the current thread, not through
                        // the scheduler as success does.
                        XlogLogger.logError("AliyunUploader", "finish convert urls's exception :" + ErrorLogger.getStackTrace(e));

                        if (callback != null) {
                            callback.onError(e);
                        }
                        DownloadDiagnostics.reportUploadFailure(e);
                    }
                });
            }
        };

        cancelled = false;
        continueUpload(draft, iterator, iterator.next(), listener);
    }

    /**
     * 循环上传资源
     */
    private void continueUpload(final PublishDraft draft, final Iterator<LocalMedia> iterator, final LocalMedia media, final ProgressListener listener) {

        String mediaStr = "image";

        // Type 1 uploads as video and type 2 as image. Any other type is logged as image but
        // starts no upload.
        int type = media.type;

        // type 1 为视频, 2 为图片
        if (type == 1) {

            mediaStr = "video";

        }

        XlogLogger.logDebug("AliyunUploader", "begin upload media:" + mediaStr + "  path:" + media.path);

        try {

            ProgressListener transferListener = new ProgressListener() {

                private void reportProgress(ProgressListener callback, LocalMedia media, long currentSize, long totalSize) {
                    if (callback != null) {
                        callback.onProgress(media, currentSize, totalSize);
                    }
                }

                @Override
                public void onProgress(LocalMedia media, long current, long total) {
                    // Each progress event is forwarded to the outer listener on a scheduler
                    // worker.
                    executor.createWorker().schedule(() -> reportProgress(listener, media, current, total));
                }

                @Override
                public void onComplete() {

                    // The next item starts only from this completion callback, so items upload
                    // strictly in order. The outer onComplete runs once, after the last item.
                    if (iterator.hasNext()) {
                        cancelled = false;
                        continueUpload(draft, iterator, iterator.next(), listener);
                    } else {
                        listener.onComplete();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The retry was already used for this item, so this error goes to the outer
                    // listener and the upload ends.
                    if (cancelled) {
                        listener.onError(e);
                        return;
                    }
                    // A TaskCancelException cause is only logged. No listener is told, so the
                    // caller gets neither success nor error.
                    if ((e.getCause() instanceof TaskCancelException) || cancelled) {
                        XlogLogger.logError("TaskCancelException:" + cancelled, e.getMessage());
                        return;
                    }
                    e.printStackTrace();

                    //执行单个重试上传逻辑
                    // Marks that this item has used its one retry, so its next error is passed on.
                    cancelled = true;
                    // The retry reuses this same listener, so a successful retry moves on to the
                    // next item just as a first attempt would.
                    retryUpload(draft, media, this);
                }
            };

            DraftUploadManager.INSTANCE.setUploadCallback(draft, transferListener);

            if (type == 1) {

                ossUploader.uploadVideo(draft, media, transferListener);

            } else if (type == 2) {
                // A rotation of 0 is replaced with the value MediaUtils reads from the file at
                // media.path before the image is sent.
                if (media.rotate == 0) {
                    media.rotate = MediaUtils.getRotation(media.path);
                }
                ossUploader.uploadImage(draft, media, transferListener);
            }

        } catch (Throwable throwable) {
            // A throw while starting an item goes straight to the outer listener's onError.
            if (listener != null) {
                listener.onError(throwable);
            }
        }
    }

    /**
     * 仅当单个资源上传发生异常才会执行
     */
    private void retryUpload(PublishDraft draft, LocalMedia media, ProgressListener listener) {

        // Exceptions thrown here are passed to the inner listener. Its cancelled flag is already
        // true, so they reach the outer listener.
        int type = media.type;

        if (type == 1) {

            try {
                urlConverter.uploadVideo(draft, media, listener);
            } catch (Exception e) {
                e.printStackTrace();
                listener.onError(e);
            }
        } else if (type == 2) {

            try {
                urlConverter.uploadImage(draft, media, listener);
            } catch (Exception e) {
                e.printStackTrace();
                listener.onError(e);
            }
        }
    }

}
