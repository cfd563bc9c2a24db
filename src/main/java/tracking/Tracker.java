package tracking;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import analytics2.StatLogger;

/**
 * Records which channel a post's share sheet was used for, as a "share" stat of the post.
 */
public class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void track(Context context, String postId, String channel) {
        Map<String, Object> data = new HashMap<>();
        data.put("pid", postId);
        StatLogger.statWithContext(context, "share", "post", channel, data);
    }
}
