package tips;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;

/**
 * Remembers which one-time tips the member has already seen.
 */
public class TipRecorder {
    private static final String PREFIX = "tip_shown_";

    public static void record(String tip) {
        AppStorage.getCommonPrefs().edit().putBoolean(PREFIX + tip, true).apply();
    }
}
