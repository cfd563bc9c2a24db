/*
 * Sends upload and publish progress to StatLogger, with the app context and one field map per
 * event. Both upload events build their map in mediaData: the draft id, the channel, and the
 * media's type and file size. A result event then adds the code and any error message. Publish
 * results carry only the draft id, the code and the error. The class holds no state of its own, so
 * its single shared instance can be called from anywhere.
 */
package app.tracker;

import java.util.HashMap;
import java.util.Map;

import analytics2.StatLogger;

import app.publish.draft.PublishDraft;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.data.media.LocalMedia;

/**
 * Reports how uploads and publishing go to the stat log: each media's start and result (code 3
 * success, 4 failure) on a channel, and each draft's publish result (1 success, -2 failure).
 */
public class UploadTracker {
    /**
     * Single shared instance, created when the class loads.
     */
    private static final UploadTracker INSTANCE = new UploadTracker();

    public static UploadTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Sends the map with no code; the code is only added for results.
     */
    public void trackStart(PublishDraft draft, LocalMedia media, String channel) {
        Map<String, Object> data = mediaData(draft, media, channel);
        StatLogger.sendStatWithPage(BaseApplication.getAppContext(), "upload_start", "media", channel, data);
    }

    /**
     * The code is taken as given and is not checked against the documented values.
     */
    public void trackResult(PublishDraft draft, LocalMedia media, String channel, int code, Throwable throwable) {
        Map<String, Object> data = mediaData(draft, media, channel);
        data.put("code", code);
        if (throwable != null) {
            // String.valueOf turns a null message into the text "null", so a throwable always adds
            // an error entry.
            data.put("error", String.valueOf(throwable.getMessage()));
        }
        StatLogger.sendStatWithPage(BaseApplication.getAppContext(), "upload_result", "media", channel, data);
    }

    /**
     * Same event as trackPublishResult; the caller chooses the failure code.
     */
    public void reportFailure(PublishDraft draft, int code, Throwable throwable) {
        trackPublishResult(draft, code, throwable);
    }

    public void trackPublishResult(PublishDraft draft, int code, Throwable throwable) {
        Map<String, Object> data = new HashMap<>();
        // A null draft is reported under id 0.
        data.put("draft_id", draft == null ? 0 : draft.draftId);
        data.put("code", code);
        if (throwable != null) {
            data.put("error", String.valueOf(throwable.getMessage()));
        }
        StatLogger.sendStatWithPage(BaseApplication.getAppContext(), "publish_result", "post", "publish", data);
    }

    /**
     * A null media leaves out both type and size, so the map holds only the draft id and channel.
     */
    private static Map<String, Object> mediaData(PublishDraft draft, LocalMedia media, String channel) {
        Map<String, Object> data = new HashMap<>();
        data.put("draft_id", draft == null ? 0 : draft.draftId);
        data.put("channel", channel);
        if (media != null) {
            data.put("type", media.type);
            // A null path is swapped out so File is never built from null; File.length gives 0
            // when nothing exists at the path.
            data.put("size", new java.io.File(media.path == null ? "" : media.path).length());
        }
        return data;
    }
}
