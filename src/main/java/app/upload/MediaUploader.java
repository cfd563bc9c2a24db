package app.upload;

import cn.galbelor.zuiyouLite.data.media.LocalMedia;

import app.publish.draft.PublishDraft;

import mediaupload.MediaUploadCallback;

import java.util.List;

/**
 * Media文件的上传接口
 */
public interface MediaUploader {
    /**
     * 上传多媒体内容
     */
    void upload(PublishDraft sourceDraft, List<LocalMedia> mediaInfos, String from, final MediaUploadCallback listener);
}
