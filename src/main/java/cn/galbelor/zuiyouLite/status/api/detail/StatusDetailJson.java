package cn.galbelor.zuiyouLite.status.api.detail;

import cn.galbelor.zuiyouLite.status.api.feed.StatusFeedJson;

/**
 * One page of the status detail list: the same reply as a page of the status feed.
 */
public class StatusDetailJson extends StatusFeedJson {
}
