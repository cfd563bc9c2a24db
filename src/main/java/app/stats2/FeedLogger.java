/*
 * Builds one-line messages about loading feed data and sends them to AnalyticsLog under the tag
 * A-FeedData. Each message starts with " index-" and the page name. Server-refresh messages then
 * add " down " for a top refresh and " up " otherwise. No argument is checked, so a null page name
 * shows up as the text null.
 */
package app.stats2;

import analytics.log.AnalyticsLog;

public class FeedLogger {

    public static void logRefreshServerFailed(String pageName, boolean isTopRefresh, long time, String errorMsg) {
        // The time and error message are appended exactly as passed, with no units added.
        AnalyticsLog.logWithUaTag("A-FeedData", " index-" + pageName + ((isTopRefresh) ? " down " : " up ") + " refresh data from server failed cost time: " + time + " reason: " + errorMsg);
    }

    public static void logRefreshServerPull(String pageName, boolean isTopRefresh) {
        AnalyticsLog.logWithUaTag("A-FeedData", " index-" + pageName + ((isTopRefresh) ? " down " : " up ") + "refresh from server data pull or auto");
    }

    public static void logRefreshServerSuccess(String pageName, boolean isTopRefresh, int size, long time) {
        AnalyticsLog.logWithUaTag("A-FeedData", " index-" + pageName + ((isTopRefresh) ? " down " : " up ") + "refresh data from server back count: " + size + " cost time: " + time);
    }

    public static void logHideLoading(String pageName) {
        AnalyticsLog.logWithUaTag("A-FeedData", " index-" + pageName + " hide loading page ,show list data ");
    }

    public static void logRefreshCacheEmpty(String pageName) {
        AnalyticsLog.logWithUaTag("A-FeedData", " index-" + pageName + " refresh data back empty, show empty page ");
    }

    public static void logRefreshCacheFailedTime(String pageName, int times) {
        AnalyticsLog.logWithUaTag("A-FeedData", " index-" + pageName + " refresh data back from cache failed time: " + times);
    }

    public static void logRefreshCacheFailed(String pageName, String error, long time) {
        AnalyticsLog.logWithUaTag("A-FeedData", " index-" + pageName + " refresh data back from cache failed【error is " + error + "】time is : " + time);
    }

    /**
     * Here count and time are ints, while the server-side methods take time as a long.
     */
    public static void logRefreshCacheCount(String pageName, int count, int time) {
        AnalyticsLog.logWithUaTag("A-FeedData", " index-" + pageName + " refresh data back from cache count: " + count + " cost time: " + time);
    }
}
