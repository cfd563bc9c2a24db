package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;

import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Helpers the player views share: time text, the activity and window behind a view's context,
 * the screen orientation, the wifi check, and reading the url map of a data source.
 */
public class JZUtils {
    /** 65000 ms gives "01:05", 3725000 ms gives "01:02:05"; negative or absurd values give "00:00". */
    public static String stringForTime(long timeMs) {
        if (timeMs <= 0 || timeMs >= 24L * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static Window getWindow(Context context) {
        Activity activity = scanForActivity(context);
        return activity != null ? activity.getWindow() : null;
    }

    public static void setRequestedOrientation(Context context, int orientation) {
        Activity activity = scanForActivity(context);
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The url at this clarity in the data source's url map (its first element). */
    @SuppressWarnings("unchecked")
    public static Object getUrlFromDataSource(Object[] dataSourceObjects, int index) {
        LinkedHashMap<String, Object> map = (LinkedHashMap<String, Object>) dataSourceObjects[0];
        if (map == null || map.isEmpty()) {
            return "";
        }
        int i = 0;
        for (Object value : map.values()) {
            if (i++ == index) {
                return value;
            }
        }
        return map.values().iterator().next();
    }

    /** The clarity name at this position in the data source's url map. */
    @SuppressWarnings("unchecked")
    public static String getKeyFromDataSource(Object[] dataSourceObjects, int index) {
        LinkedHashMap<String, Object> map = (LinkedHashMap<String, Object>) dataSourceObjects[0];
        if (map == null || map.isEmpty()) {
            return "";
        }
        int i = 0;
        for (String key : map.keySet()) {
            if (i++ == index) {
                return key;
            }
        }
        return map.keySet().iterator().next();
    }
}
