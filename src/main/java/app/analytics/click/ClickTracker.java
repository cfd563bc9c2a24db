/*
 * Reports click statistics through StatLogger with the application context, each method sending
 * one fixed triple of event, category and source strings. Create-post and select-tag clicks use
 * statWithContext, while both bottom plus reports use sendStatWithPage. markStart and markEnd
 * share one static start time, so markEnd measures from the most recent markStart.
 */
package app.analytics.click;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import analytics2.StatLogger;

import cn.galbelor.base.BaseApplication;

public class ClickTracker {
    public static void clickCreatePostRanking() {
        StatLogger.statWithContext(BaseApplication.getAppContext(), "click", "create_post", "ranking", null);
    }

    public static void clickCreatePostBottomGuide() {
        StatLogger.statWithContext(BaseApplication.getAppContext(), "click", "create_post", "bottom_guide", null);
    }

    public static void clickCreatePostTopicDetail() {
        StatLogger.statWithContext(BaseApplication.getAppContext(), "click", "create_post", "topicdetail", null);
    }

    public static void clickBottomPlus() {
        StatLogger.sendStatWithPage(BaseApplication.getAppContext(), "click", "bottom", "plusbottom", null);
    }

    /**
     * Uptime in milliseconds, set by markStart and read by markEnd. It is static, so overlapping
     * timings overwrite each other, and before any markStart it is 0.
     */
    private static long markStartTime;

    /**
     * Starts timing a tap on the bottom plus tab.
     */
    public static void markStart() {
        markStartTime = SystemClock.uptimeMillis();
    }

    /**
     * Ends that timing: sends the bottom plus click with the milliseconds it took to open the
     * publish screen.
     */
    public static void markEnd() {
        Map<String, Object> data = new HashMap<>();
        // The cost is the uptime difference: a start at 10000 ms and an end at 10350 ms report
        // 350. markEnd does not reset the start time.
        data.put("cost", SystemClock.uptimeMillis() - markStartTime);
        StatLogger.sendStatWithPage(BaseApplication.getAppContext(), "click", "bottom", "plusbottom", data);
    }

    public static void clickSelectTagHistory() {
        StatLogger.statWithContext(BaseApplication.getAppContext(), "click", "select_tag", "histoty", null);
    }

    public static void clickSelectTagSearch() {
        StatLogger.statWithContext(BaseApplication.getAppContext(), "click", "select_tag", "search", null);
    }

    public static void clickSelectTagList() {
        StatLogger.statWithContext(BaseApplication.getAppContext(), "click", "select_tag", "tag_list", null);
    }
}
