package cn.galbelor.zuiyouLite.status.event;

import androidx.annotation.Keep;

/**
 * Posted on "event_scroll_to_next_post" when a video ends and the list moves on.
 */
@Keep
public class EventScrollToNextPost {
}
