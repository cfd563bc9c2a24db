/*
 * Logs under A-FeedScroll whenever the scroll offset for one page changes sign. It remembers the
 * last offset, so scrolling steadily in one direction logs only once.
 */
package app.stats2;

import android.text.TextUtils;

import analytics.log.AnalyticsLog;

public class FeedScrollTracker {

    private String pageName;
    private int scrollOffset = 0;

    public FeedScrollTracker(String pageName) {
        this.pageName = pageName;
    }

    public static void logScrollDirection(String pageName, boolean isScrollUp) {
        if (TextUtils.isEmpty(pageName)) return;
        AnalyticsLog.logWithUaTag("A-FeedScroll", " page-" + pageName + " RecyclerView scroll direction : " + (isScrollUp ? " down " : " up "));
    }

    public void resetScroll() {
        scrollOffset = 0;
    }

    /**
     * For offsets 0, 5, 8, -3, a log is written at 5 (isScrollUp false) and at -3 (true), and
     * nothing at 8. resetScroll sets the stored offset back to 0, so the next nonzero offset logs
     * again.
     */
    public void onScrolled(int scrollOffset) {
        if (scrollOffset > 0 && this.scrollOffset <= 0) {
            /**
             * 下滑
             */
            logScrollDirection(pageName, false);

        } else if (scrollOffset < 0 && this.scrollOffset >= 0) {
            logScrollDirection(pageName, true);
        }

        this.scrollOffset = scrollOffset;
    }
}
