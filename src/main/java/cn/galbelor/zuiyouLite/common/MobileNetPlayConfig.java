/*
 * Holds the user's choice to autoplay on mobile data, combined with the current network type to
 * decide autoplay. The choice is loaded once from the common preferences, defaulting to true, and
 * written back by setAutoMobileNetPlay. The single instance is created when InstanceHolder is
 * first loaded.
 */
package cn.galbelor.zuiyouLite.common;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;

import net.syrovel.NetworkMonitor;

public class MobileNetPlayConfig {

    public boolean autoMobileNetPlay  = AppStorage.getCommonPrefs().getBoolean("key_auto_mobile_net_play", true);

    public static class InstanceHolder {

        public static final MobileNetPlayConfig INSTANCE = new MobileNetPlayConfig();

        public static MobileNetPlayConfig getInstance() {
            return INSTANCE;
        }
    }

    public static MobileNetPlayConfig getInstance() {
        return InstanceHolder.getInstance();
    }

    public boolean shouldAutoPlay() {
        if (NetworkMonitor.isWifi()) {
            return true;
        }
        return isAutoMobileNetPlay();
    }

    public boolean isAutoMobileNetPlay() {
        return autoMobileNetPlay;
    }

    /**
     * Wi-Fi gives true. Without Wi-Fi and with the choice off, the result is false; with the
     * choice on it is true whether or not mobile data is connected.
     */
    public boolean canAutoPlayOnMobile() {
        try {
            MobileNetPlayConfig config = MobileNetPlayConfig.getInstance();
            if (config.shouldAutoPlay()) {
                if (NetworkMonitor.isMobileConnected()) {
                    return autoMobileNetPlay;
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setAutoMobileNetPlay(boolean autoMobileNetPlay) {
        AppStorage.getCommonPrefs().edit()
                .putBoolean("key_auto_mobile_net_play", autoMobileNetPlay)
                .apply();
        // The field is updated along with the preference, so the running instance needs no reload.
        this.autoMobileNetPlay = autoMobileNetPlay;
    }
}
