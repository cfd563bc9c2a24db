package reporttips;

import java.util.HashMap;
import java.util.Map;

import analytics2.StatLogger;
import cn.galbelor.base.BaseApplication;

/**
 * Records which "not interested" choice was made in the post report dialog: a "dislike" stat of
 * the post with the reason, filed under the page the dialog was opened from.
 */
public final class CalendarTaskStore {
    private CalendarTaskStore() {
    }

    public static void record(String reason, String from) {
        Map<String, Object> data = new HashMap<>();
        data.put("reason", reason);
        StatLogger.statWithContext(BaseApplication.getAppContext(), "dislike", "post", from, data);
    }
}
