package cn.galbelor.zuiyouLite.status.event;

import androidx.annotation.Keep;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo;

/**
 * Posted on "event_on_click_feed_card" when a status card is tapped, with the post and where its
 * image sits on screen.
 */
@Keep
public class EventOnClickFeedCard {

    public PostDataBean postData;

    public ImageViewInfo viewInfo;

    public EventOnClickFeedCard(PostDataBean postData, ImageViewInfo viewInfo) {
        this.postData = postData;
        this.viewInfo = viewInfo;
    }
}
