/*
 * Records a click event with the given type and button under the explore feed section tag through
 * StatLogger.
 */
package app.stat;

import android.text.TextUtils;

import cn.galbelor.base.BaseApplication;

import java.util.HashMap;

import analytics2.StatLogger;

public class ClickTracker {

    //点击按钮

    public static void trackClick(String type, String button) {
        // Both type and button are required; if either is null or empty, nothing is logged.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (TextUtils.isEmpty(button)) {
            return;
        }

        HashMap<String, Object> value = new HashMap<>();
        value.put("type", type);
        value.put("button", button);

        StatLogger.statWithContext(BaseApplication.getAppContext(), "click", "tag_section_feed_explore", null, value);
    }

}
