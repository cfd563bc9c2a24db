/*
 * Sends click and show events for an activity to StatLogger under the "activity" label, tagged
 * with the caller's source and carrying the activity id and URL. Both methods build the same
 * parameters and differ only in the event name.
 */
package app.analytics;

import android.text.TextUtils;

import cn.galbelor.base.BaseApplication;

import java.util.HashMap;

import analytics2.StatLogger;

public class ActivityReporter {
    public static void reportClick(long activity_id, String activity_url, String from) {
        // An id of 0 sends nothing, so callers can pass an unset id without a guard.
        if (activity_id == 0)
            return;
        HashMap<String, Object> params = new HashMap();
        // A null or empty URL is sent as the text "null data", so the url key is present in every
        // event these methods send.
        params.put("url", TextUtils.isEmpty(activity_url) ? "null data" : activity_url);
        params.put("activity_id", activity_id);
        StatLogger.statWithContext(BaseApplication.getAppContext(), "click", "activity", from, params);
    }

    public static void reportShow(long activity_id, String activity_url, String from) {
        if (activity_id == 0)
            return;
        HashMap<String, Object> params = new HashMap();
        params.put("url", TextUtils.isEmpty(activity_url) ? "null data" : activity_url);
        params.put("activity_id", activity_id);
        StatLogger.statWithContext(BaseApplication.getAppContext(), "show", "activity", from, params);
    }
}
