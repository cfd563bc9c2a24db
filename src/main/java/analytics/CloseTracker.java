package analytics;

import android.text.TextUtils;

import cn.galbelor.base.BaseApplication;

import java.util.HashMap;

import analytics2.StatLogger;

public class CloseTracker {
    public static void rate(String pageName, int stars) {
        String pageName2 = pageName;
        // A null or empty page name is logged as "index".
        if (TextUtils.isEmpty(pageName)) {
            pageName2 = "index";
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("rate", Integer.valueOf(stars));
        // close_type 1 marks the rate path; hide sends 0 under the same "close"/"rate" event.
        map.put("close_type", 1);
        StatLogger.statWithContext(BaseApplication.getAppContext(), "close", "rate", pageName2, map);
    }

    public static void hide(String pageName, int stars) {
        String pageName2 = pageName;
        if (TextUtils.isEmpty(pageName)) {
            pageName2 = "index";
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("rate", Integer.valueOf(stars));
        map.put("close_type", 0);
        StatLogger.statWithContext(BaseApplication.getAppContext(), "close", "rate", pageName2, map);
    }
}
