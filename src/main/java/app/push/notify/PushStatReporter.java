package app.push.notify;

import androidx.annotation.NonNull;

/**
 * Receives push lifecycle events as numeric codes together with the push's dataId.
 */
public class PushStatReporter {

    public static boolean initialized;
    /** Whether notifications were allowed when the last pulled push was about to show. */
    public static boolean userLeave;
    public static void reportStat(int event, String dataId, @NonNull String channel, String id, String batchId, int type, String data, String error) {
    }
}
