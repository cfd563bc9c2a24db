/*
 * Logs a "view" analytics event for the at-user list, tagged with the caller's position, through
 * the application context.
 */
package cn.galbelor.zuiyouLite.ui.discoverfriend;

import cn.galbelor.base.BaseApplication;

import analytics2.StatLogger;

public class AtUserTracker {
    public static void trackAtUserList(String pos){
        StatLogger.statWithContext(BaseApplication.getAppContext(), "view", "at_user_list", pos, null);
    }
}
