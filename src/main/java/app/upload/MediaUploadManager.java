/*
 * Routes media uploads to a single uploader that starts as an AliyunUploader. defaultUploader is
 * kept so that a cleared uploader field is restored before the next upload.
 */
package app.upload;

import cn.galbelor.zuiyouLite.data.media.LocalMedia;

import app.publish.draft.PublishDraft;

import app.upload2.AliyunUploader;

import mediaupload.MediaUploadCallback;

import java.util.List;

/**
 * Media文件的管理类
 */
public class MediaUploadManager {
    public MediaUploader defaultUploader, uploader;

    public MediaUploadManager() {
        uploader = defaultUploader = new AliyunUploader();
    }

    public void upload(List<LocalMedia> medias, String from, MediaUploadCallback listener) {
        // This is the draft-less form of upload and passes a null draft.
        uploadWithContext(null, medias, from, listener);
    }

    public void uploadWithContext(PublishDraft sourceDraft, List<LocalMedia> medias, String from, MediaUploadCallback listener) {
        if (uploader == null) {
            uploader = defaultUploader;
        }

        if (uploader != null) {
            uploader.upload(sourceDraft, medias, from, listener);
        }

    }
}
