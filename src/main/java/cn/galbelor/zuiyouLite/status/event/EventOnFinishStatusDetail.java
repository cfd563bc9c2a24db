package cn.galbelor.zuiyouLite.status.event;

import androidx.annotation.Keep;

/**
 * Posted on "event_on_finish_status_detail" when a drag out closes the status detail.
 */
@Keep
public class EventOnFinishStatusDetail {
}
