package mediaupload;

import cn.galbelor.zuiyouLite.data.media.LocalMedia;

import java.util.List;

/**
 * Told how a media upload goes: the bytes sent so far, then the server ids of the uploaded videos
 * and images, or the error.
 */
public interface MediaUploadCallback {
    default void onProgress(LocalMedia media, long progress, long total) {
    }

    void onSuccess(List<Long> videoIds, List<Long> imageIds);

    void onError(Throwable throwable);
}
