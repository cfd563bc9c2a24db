package cn.galbelor.zuiyouLite.status.event;

import androidx.annotation.Keep;

/**
 * Posted on "event_show_download_alert" to show the watermark download alert.
 */
@Keep
public class EventShowDownloadAlert {
}
