package cn.galbelor.zuiyouLite.status.event;

import androidx.annotation.Keep;

/**
 * Posted on "event_on_start_drag_out" when a drag starts to take the status detail out.
 */
@Keep
public class EventOnStartDragOut {
}
