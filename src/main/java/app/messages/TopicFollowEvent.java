package app.messages;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;

public class TopicFollowEvent {
    public TopicInfoBean topic;

    public long topicId;

    public long fansCount;

    public boolean followed;

    /**
     * The parameter order differs from the field order, with followed passed before fansCount.
     */
    public TopicFollowEvent(TopicInfoBean topic, long topicId, boolean followed, long fansCount) {
        this.followed = followed;
        this.topicId = topicId;
        this.fansCount = fansCount;
        this.topic = topic;
    }
}
