/*
 * Draft of a new post under a topic, which can carry a poll. The shorter constructor sets the id
 * from the current time, the owner from the account, and the post fields. The poll constructor
 * delegates to it first and then adds the poll expiry and poll data. For plain drafts those two
 * fields keep their defaults of -1 and null.
 */
package app.publish.draft;

import cn.galbelor.zuiyouLite.data.media.LocalMedia;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.ui.publish.entity.PollData;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicDraft extends PublishDraft {

    /**
     * 话题id
     */
    @SerializedName("topicId")
    public long topicId;
    /**
     * 话题文本
     */
    @SerializedName("topic_name")
    public String topicName;

    /**
     * This field has no SerializedName, unlike the other draft fields.
     */
    public PollData pollData;

    // kept out of JSON in both directions
    @Expose(deserialize = false, serialize = false)
    public long pollExpireTime = -1;

    public TopicDraft(String content, long topicId, String topicName, List<LocalMedia> medias, String page) {
        this.draftId = System.currentTimeMillis();
        this.ownerId = Account.INSTANCE.getUserId();
        this.page = page;
        this.text = content;
        this.topicId = topicId;
        this.medias = medias;
        uploadStatus = 0;
        contentType = 1;
        this.topicName = topicName;
    }

    public TopicDraft(String content, long topicId, long pollExpireTime, String topicName, List<LocalMedia> medias,
                      String page, PollData pollData) {
        // Delegating first keeps the id and owner setup in one place; the poll values are assigned
        // afterwards, replacing the -1 and null defaults.
        this(content, topicId, topicName, medias, page);
        this.pollExpireTime = pollExpireTime;
        this.pollData = pollData;
    }
}
