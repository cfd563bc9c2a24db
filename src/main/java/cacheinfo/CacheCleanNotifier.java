package cacheinfo;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the app's screens that the caches were emptied, with a broadcast inside the app.
 */
public class CacheCleanNotifier {
    public static final String ACTION_CACHE_CLEANED = "sg.selsavik.action.CACHE_CLEANED";

    public static void notifyCleaned(Context context) {
        Intent intent = new Intent(ACTION_CACHE_CLEANED);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
