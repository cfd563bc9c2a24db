/*
 * Logs a click on a named view inside a feed item under A-FeedViewsClick, with the post id.
 * Nothing is logged when the page or view name is null or empty, or when the post is null.
 */
package app.stats2;

import android.text.TextUtils;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;

import analytics.log.AnalyticsLog;

public class FeedViewClickLogger {

    public static void logFeedViewClick(String pageName, PostDataBean dataBean, String clickViewName) {
        if (TextUtils.isEmpty(pageName) || TextUtils.isEmpty(clickViewName) || dataBean == null)
            return;

        AnalyticsLog.logWithUaTag("A-FeedViewsClick", " from-" + pageName + " click the feed holder(pid : " + dataBean.getId() +
                ") view : " + clickViewName);
    }
}
