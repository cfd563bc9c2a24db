package app.messages;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;

public class TopicRecord {
    public TopicInfoBean topic;

    public long time;

    public long id;

    public boolean hot;

    /**
     * The parameter order differs from the field order, with hot passed before id.
     */
    public TopicRecord(TopicInfoBean topic, long time, boolean hot, long id) {
        this.hot = hot;
        this.time = time;
        this.id = id;
        this.topic = topic;
    }
}
