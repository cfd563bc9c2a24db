package store;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.json.config.AppConfigJson;

/**
 * Keeps the switches of the last app config that other processes read before theirs loads.
 */
public final class AppConfigStore {
    public static final String KEY_CONFIG_VERSION = "key_app_config_version";
    public static final String KEY_SPLASH_ON = "key_app_config_splash_on";

    private AppConfigStore() {
    }

    public static void save(AppConfigJson config) {
        AppStorage.getCommonPrefs().edit()
                .putInt(KEY_CONFIG_VERSION, config.version)
                .putBoolean(KEY_SPLASH_ON, config.config != null && config.config.splashOn == 1)
                .apply();
    }
}
