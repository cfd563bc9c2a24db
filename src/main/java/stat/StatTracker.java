package stat;

import android.content.Context;

import analytics2.StatLogger;

import java.util.HashMap;

/**
 * Records a tap on a word of the hot search list, with its one-based rank.
 */
public class StatTracker {

    public static void track(Context context, int rank) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("rank", rank);
        StatLogger.statWithContext(context, "click", "hot_spot", "search", data);
    }
}
