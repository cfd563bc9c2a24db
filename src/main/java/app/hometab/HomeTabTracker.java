/*
 * Sends tab click events to StatLogger under the "click" action, with "home_tab" or "bottom_guide"
 * as the group. Each method drops the event when it has no non-empty target name.
 */
package app.hometab;

import android.text.TextUtils;

import cn.galbelor.base.BaseApplication;

import analytics.log.AnalyticsLog;
import analytics2.StatLogger;

public class HomeTabTracker {

    /**
     * Sends the same event as reportHomeTabTap, and a null or empty target is skipped in the same
     * way.
     */
    public static void reportHomeTabClick(String target) {
        if (!TextUtils.isEmpty(target)) {
            StatLogger.statWithContext(BaseApplication.getAppContext(), "click", "home_tab", target, null);
        }
    }

    public static void reportHomeTabTap(String target) {
        if (!TextUtils.isEmpty(target)) {
            StatLogger.statWithContext(BaseApplication.getAppContext(), "click", "home_tab", target, null);
        }
    }

    //底部tab点击
    public static void reportBottomTabClick(int position) {
        // Only positions 0, 1, 3 and 4 get a name. Position 2, negatives and anything above 4
        // leave the string empty, so nothing is sent. For example, position 3 sends "notify".
        String mainTab = "";
        switch (position) {
            case 0:
                mainTab = "home";
                break;
            case 1:
                mainTab = "explore";
                break;
            case 3:
                mainTab = "notify";
                break;
            case 4:
                mainTab = "my";
                break;
        }
        if (!TextUtils.isEmpty(mainTab)) {
            StatLogger.statWithContext(BaseApplication.getAppContext(), "click", "bottom_guide", mainTab, null);
            // Also writes a text log line for the switch, but only for positions that have a name.
            AnalyticsLog.logWithUaTag("A-MainPageTab", " main tab:" + mainTab + " was clicked to switch ");
        }
    }
}
