/*
 * Logs a "close" event of kind "rate" through StatLogger, using the application context, the star
 * count and a close_type flag. rate sends 1 and hide sends 0, and an empty or null page name is
 * logged as "index".
 */
package analytics;

import android.text.TextUtils;

import cn.galbelor.base.BaseApplication;

import java.util.HashMap;

import analytics2.StatLogger;

public class CloseTracker {
    public static void rate(String pageName, int stars) {
        String loggedPage = pageName;
        // TextUtils.isEmpty treats null and "" alike, so both fall back to "index".
        if (TextUtils.isEmpty(pageName)) {
            loggedPage = "index";
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("rate", Integer.valueOf(stars));
        map.put("close_type", 1);
        StatLogger.statWithContext(BaseApplication.getAppContext(), "close", "rate", loggedPage, map);
    }

    public static void hide(String pageName, int stars) {
        String loggedPage = pageName;
        if (TextUtils.isEmpty(pageName)) {
            loggedPage = "index";
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("rate", Integer.valueOf(stars));
        map.put("close_type", 0);
        StatLogger.statWithContext(BaseApplication.getAppContext(), "close", "rate", loggedPage, map);
    }
}
