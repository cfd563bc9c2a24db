/*
 * Logs leaderboard show and click events through StatLogger, passing the application context, the
 * caller's event name and a null final argument.
 */
package app.leaderboard;

import cn.galbelor.base.BaseApplication;

import analytics2.StatLogger;

public class LeaderboardReporter {

    public static void reportShow(String event) {
        StatLogger.statWithContext(BaseApplication.getAppContext(), event, "show", "leaderboard", null);
    }

    public static void reportClick(String event) {
        StatLogger.statWithContext(BaseApplication.getAppContext(), event, "click", "leaderboard", null);
    }

}
