/*
 * Pairs a TopicInfoBean with a count limit that starts at 3 and a text that starts empty, all
 * three held in public fields that callers can change.
 */
package cn.galbelor.zuiyouLite.ui.publish.selecttopic;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;

public class TopicSelectionState {
    public TopicInfoBean topicInfo;
    public int maxCount;
    public String text;


    public TopicSelectionState(TopicInfoBean topicInfo) {
        this.topicInfo = topicInfo;
        this.maxCount = 3;
        this.text = "";
    }
}
