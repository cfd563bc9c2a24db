package app.statcache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;

import cn.galbelor.base.BaseApplication;

/**
 * Stat events waiting for upload, kept across restarts in their own preferences file, keyed by log
 * id ("time_counter"), so sorted keys come out oldest first.
 */
public final class StatCache {
    private static final String FILE = "stat_cache";
    private static final int MAX_SIZE = 1000;

    private StatCache() {
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized void store(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public static synchronized String get(String key) {
        return prefs().getString(key, null);
    }

    public static synchronized String[] getKeys() {
        String[] keys = prefs().getAll().keySet().toArray(new String[0]);
        Arrays.sort(keys);
        return keys;
    }

    public static synchronized void remove(String[] keys) {
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }

    public static synchronized int getCount() {
        return prefs().getAll().size();
    }

    public static long getSize() {
        return getCount();
    }

    public static int getMaxSize() {
        return MAX_SIZE;
    }

    /** Events past this many are dropped until an upload makes room. */
    public static int getLimit() {
        return MAX_SIZE;
    }
}
