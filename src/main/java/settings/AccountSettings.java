package settings;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;

/**
 * The user's account keep-alive switch (on unless turned off).
 */
public final class AccountSettings {
    private AccountSettings() {
    }

    public static boolean isAccountAliveEnabled() {
        return AppStorage.getAlivePrefs().getBoolean("account_alive_enable", true);
    }
}
