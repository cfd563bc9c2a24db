package app.common.core.stats;

import java.util.HashMap;
import java.util.Map;

import analytics2.StatLogger;

/**
 * Exposure of a post's comments in its detail list: the deepest top-level comment index shown.
 */
public class CommentStatsTracker {
    public static final CommentStatsTracker instance = new CommentStatsTracker();

    public void reportExposure(long postId, int commentIndex) {
        Map<String, Object> data = new HashMap<>();
        data.put("pid", postId);
        data.put("index", commentIndex);
        StatLogger.sendStat(null, "expose", "comment", "postdetail", data);
    }
}
