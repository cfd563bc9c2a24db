/*
 * Logs the first and last visible positions where a page's feed stopped scrolling, under
 * A-FeedViewsShow, and skips empty page names.
 */
package app.stats2;

import android.text.TextUtils;

import analytics.log.AnalyticsLog;

public class FeedViewShowLogger {
    public static void logFeedScrollStay(String pageName, int firstVis, int lastVis){
        if (TextUtils.isEmpty(pageName)) return;
        AnalyticsLog.logWithUaTag("A-FeedViewsShow", " Page-"+pageName+" scroll stay，current firstPos:"+firstVis+" lastPos:"+lastVis);
    }
}
