package cn.galbelor.zuiyouLite.status.event;

import androidx.annotation.Keep;

/**
 * Posted on "event_on_select_media_type" when the feed's media filter changes: "image", "video"
 * or "" for both.
 */
@Keep
public class EventOnSelectMediaType {

    public String reqType;

    public EventOnSelectMediaType(String reqType) {
        this.reqType = reqType;
    }
}
