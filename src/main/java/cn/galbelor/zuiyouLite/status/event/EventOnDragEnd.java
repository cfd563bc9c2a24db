package cn.galbelor.zuiyouLite.status.event;

import androidx.annotation.Keep;

/**
 * Posted on "event_on_drag_end" when a drag on the status detail ends without leaving.
 */
@Keep
public class EventOnDragEnd {
}
