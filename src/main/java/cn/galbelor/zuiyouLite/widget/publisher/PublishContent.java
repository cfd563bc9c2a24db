/*
 * Holds the draft of a post being composed (media items, text, audio, topic and like/comment
 * flags) and reports a content state code to its IPublisher whenever the media or topic changes.
 * addMedia, removeMedia, setMediaItems and setTopic all end in refreshState, which derives the
 * code from mediaItems, mediaType and audio and pushes it through publisher.refreshStatus.
 * mediaType is set from the mime type of the newest added item or the first item of a replaced
 * list. isEmpty and getSummary read the same fields to decide whether anything can be sent and to
 * build a one-line preview.
 */
package cn.galbelor.zuiyouLite.widget.publisher;

import android.text.TextUtils;

import cn.galbelor.zuiyouLite.data.media.AudioBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;

import com.zhihu.matisse.ResultItem;

import java.util.LinkedList;
import java.util.List;

import app.collections.CollectionUtils;

import sg.selsavik.R;

import app.resource.StringResources;

public class PublishContent {
    /**
     * Created lazily as a LinkedList on the first add and set back to null by reset or a topic
     * change, so readers must handle null as well as empty.
     */
    public List<ResultItem> mediaItems;
    public IPublisher publisher;
    public String text;
    public AudioBean audio;
    public String topicName;
    /**
     * Holds the topic id passed to setTopic; 0 after construction and after reset.
     */
    public long sessionId;

    /**
     * Holds 11 or 12 after refreshState sees media, 0 after reset; the 10 and 13 codes are
     * returned and reported but not written here.
     */
    public int state;
    // 0 图片, 1 视频
    public int mediaType;
    public boolean liked;
    public int pickLimit;

    public boolean allowComment;

    public PublishContent(IPublisher publisher) {
        this.publisher = publisher;
        this.sessionId = 0;
    }

    public void addMedia(ResultItem item) {
        if (item != null) {
            // The newest item decides the type for the whole list: adding an image and then a
            // video leaves mediaType 1, and refreshState then reports 12.
            mediaType = item.mimeType != null && item.mimeType.startsWith("video") ? 1 : 0;
            if (mediaItems == null) {
                mediaItems = new LinkedList<>();
            }
            mediaItems.add(item);
            refreshState();
        }
    }

    public void setState(int state) {
        this.state = state;
    }


    // 状态: 10 无内容, 11 图片, 12 视频, 13 音频
    public int refreshState() {
        // Media wins over audio: with items present the code is 11 or 12 even if audio is set, and
        // 13 is reported only when there are no items.
        if (mediaItems == null || mediaItems.isEmpty()) {
            if (audio != null) {
                publisher.refreshStatus(13);
                return 13;
            } else {
                publisher.refreshStatus(10);
                return 10;
            }
        } else {
            if (mediaType == 0) {
                state = 11;
                publisher.refreshStatus(state);
            } else {
                state = 12;
                publisher.refreshStatus(state);
            }
        }
        return state;
    }

    /**
     * Clears the content and topic but keeps mediaType, liked, allowComment, pickLimit and
     * replyType, and does not call refreshState, so the publisher is not told.
     */
    public void reset() {
        this.state = 0;
        this.mediaItems = null;
        this.audio = null;
        this.text = null;
        this.topicName = null;
        this.sessionId = 0;
    }

    public void removeMedia(ResultItem item) {
        if (mediaItems != null && !mediaItems.isEmpty()) {
            for (ResultItem resultItem : mediaItems) {
                // Items are matched by id, not by reference; only the first match is removed and
                // the loop returns at once, so iteration never continues over the changed list.
                // item must be non-null when the list has entries. mediaType is not recomputed.
                if (resultItem.id == item.id) {
                    mediaItems.remove(resultItem);
                    refreshState();
                    return;
                }
            }
        }
    }

    public List<ResultItem> getMediaItems() {
        return mediaItems;
    }

    /**
     * Set by the comment input through CommentPublisher.setReplyType.
     */
    public int replyType;

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public String getText() {
        return text;
    }

    public boolean isEmpty() {
        // Text made only of whitespace counts as empty, so "  " with no media and no audio is
        // empty.
        return (mediaItems == null || mediaItems.isEmpty()) && audio == null && (text == null || TextUtils.isEmpty(text.trim()));
    }

    public void clearAudio() {
        // The text goes too, since setAudio folds the audio's text into it.
        this.audio = null;
        this.text = null;
    }

    public void setAudio(AudioBean audio, String text) {
        // Appends to existing text with no separator: text "hi" plus setAudio(a, "there") gives
        // "hithere"; a null argument leaves existing text unchanged, and with no existing text the
        // argument is taken as is, even null.
        this.text = this.text != null ? this.text + (text != null ? text : "") : text;
        this.audio = audio;
    }

    public void setText(String text) {
        // Null is ignored, so text can only be cleared by passing "" or through clearAudio or
        // reset.
        if (text == null) {
            return;
        }
        this.text = text;
    }


    public void setLikeState(boolean allowComment, int onlyLiked) {
        this.allowComment = allowComment;
        this.liked = PostDataBean.isLikedState(onlyLiked);
    }

    public void setTopic(String topicName, long topicId) {
        // Switching to a different topic id drops media, audio and text; after reset sessionId is
        // 0, so setTopic("x", 5) clears, while repeating the same id keeps the draft.
        if (sessionId != topicId) {
            // 话题发布页面素材需要重置
            this.mediaItems = null;
            this.clearAudio();
            this.setText("");
        }
        this.topicName = topicName;
        this.sessionId = topicId;
        refreshState();
    }

    public void setPickLimit(int pickLimit) {
        this.pickLimit = pickLimit;
    }

    public void setMediaItems(List<ResultItem> mediaItems) {
        // A null or empty list, or one whose first element is null, changes nothing and keeps the
        // existing items.
        if (mediaItems != null && !mediaItems.isEmpty()) {
            if (mediaItems.get(0) != null) {
                mediaType = mediaItems.get(0).mimeType != null && mediaItems.get(0).mimeType.startsWith("video") ? 1 : 0;
                if (this.mediaItems == null) {
                    this.mediaItems = new LinkedList<>();
                }
                // The elements are copied into this object's own list, so later changes to the
                // caller's list do not affect the draft.
                this.mediaItems.clear();
                this.mediaItems.addAll(mediaItems);
                refreshState();
            }
        }
    }

    /**
     * Builds one label per media item, each followed by a space, then one more space and the
     * trimmed text: one image and text " hi " give the image label, two spaces and "hi".
     */
    public String getSummary() {
        if (isEmpty()) return "";
        StringBuilder sb = new StringBuilder("");
        if (!CollectionUtils.isEmpty(mediaItems)) {
            for (ResultItem mediaItem : mediaItems) {
                if (mediaItem.isVideo()) {
                    sb.append(StringResources.getString2(R.string.video_notify)).append(" ");
                } else if (mediaItem.isGif()){
                    sb.append("GIF").append(" ");
                } else {
                    sb.append(StringResources.getString2(R.string.image_notify)).append(" ");
                }
            }
        }
        // With audio but no media or text the result is a single space.
        return sb.append(" ").append(!TextUtils.isEmpty(text) ? text.trim() : "").toString();
    }

}
