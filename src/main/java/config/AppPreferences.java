package config;

import android.content.SharedPreferences;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;

/**
 * The preferences that the keep-alive switches are kept in.
 */
public final class AppPreferences {
    private AppPreferences() {
    }

    public static SharedPreferences getPreferences() {
        return AppStorage.getAlivePrefs();
    }
}
