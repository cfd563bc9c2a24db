package cn.galbelor.zuiyouLite.event;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;

/**
 * Sent on the "publish_new_post" bus channel when a post has been published.
 */
public class EventPublishNewPost {
    public PostDataBean postDataBean;

    public EventPublishNewPost(PostDataBean postDataBean) {
        this.postDataBean = postDataBean;
    }
}
