/*
 * Tracks, per URL, whether a download has already used its retry, in a static thread-safe map
 * shared by every caller. registerRetry records a retry and reports whether the limit was already
 * reached, isRetryTimeout only reads that state, and clearRetry forgets the URL so that it can be
 * retried again.
 */
package app.download;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import analytics.log.XlogLogger;

public class DownloadRetryHelper {

    // url:retryTime
    public static ConcurrentHashMap<String, Integer> retryCounts = new ConcurrentHashMap<>();
    public static int retryLimit = 1;

    /**
     * Returns true when no retry is left. With retryLimit 1, the first call for a URL stores 1 and
     * returns false, and every later call returns true until clearRetry removes it. An empty URL
     * returns true and is never stored.
     */
    public static boolean registerRetry(String url) {
        XlogLogger.logInfo("DownloadRetryHelper",
                "" + url.hashCode() + "  " + url);
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        if (retryCounts.get(url) != null && retryCounts.get(url) >= retryLimit) {
            return true;
        } else {
            retryCounts.put(url, 1);
        }
        return false;
    }

    public static boolean isRetryTimeout(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        if (retryCounts.get(url) != null && retryCounts.get(url) >= retryLimit) {
            XlogLogger.logInfo("DownloadRetryHelper",
                    "" + url.hashCode() + "  " + url + "   retry time out");
            return true;
        } else {
            XlogLogger.logInfo("DownloadRetryHelper",
                    "" + url.hashCode() + "  " + url + "   has retry time ");
            return false;
        }
    }

    public static void clearRetry(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        XlogLogger.logInfo("DownloadRetryHelper",
                "" + url.hashCode() + "  " + url + "   clear");
        retryCounts.remove(url);
    }

}
