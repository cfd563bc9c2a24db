package reporttips;

import cn.galbelor.zuiyouLite.json.config.AppConfigJson;

/**
 * Told which reason the user picked in the list of reasons for not liking a post.
 */
public interface ReportTipsListener {
    void onReasonSelected(AppConfigJson.PostUninterestReasons reason);
}
