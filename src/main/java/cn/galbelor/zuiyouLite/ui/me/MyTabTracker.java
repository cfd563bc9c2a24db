/*
 * Logs click and view statistics for the bottom "my" tab, tagging each event with the caller's
 * action label.
 */
package cn.galbelor.zuiyouLite.ui.me;

import cn.galbelor.base.BaseApplication;

import analytics2.StatLogger;

public class MyTabTracker {

    public static void trackClick(String action) {
        StatLogger.statWithContext(BaseApplication.getAppContext(), "click", "bottom_my", action, null);
    }

    public static void trackView(String action) {
        StatLogger.statWithContext(BaseApplication.getAppContext(), "view", "bottom_my", action, null);
    }
}
