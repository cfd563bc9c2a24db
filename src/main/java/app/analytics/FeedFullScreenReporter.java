/*
 * Logs a "feed_full_screen" video event for a post, with an empty source, the play progress and
 * whether full screen was entered and playback finished.
 */
package app.analytics;

import cn.galbelor.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import analytics2.StatLogger;

public class FeedFullScreenReporter {
    public static void reportFullScreen(boolean fullScreen, long pid, long play_progress, boolean play_finished) {
        Map<String, Object> params = new HashMap<>();
        // Booleans are sent as 1 or 0. For example, full screen true with playback not finished
        // gives full_screen 1 and play_finished 0.
        params.put("full_screen", fullScreen ? 1 : 0);
        params.put("pid", pid);
        params.put("play_progress", play_progress);
        params.put("play_finished", play_finished ? 1 : 0);

        StatLogger.statWithContext(BaseApplication.getAppContext(), "feed_full_screen", "video", "", params);
    }
}
