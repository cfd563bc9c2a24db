package abtest;

import net.syrovel.NetworkMonitor;

public class VideoRateConfig {

    @th.c_2("enable")
    public int enable;

    @th.c_2("rate")
    public float rate;

    @th.c_2("wifi_rate")
    public float wifiRate;

    /**
     * These are constant rates chosen by network type, and cached experiment values play no part.
     */
    public static float getRate() {
        if (NetworkMonitor.isWifi()) {
            return 1.2f;
        } else {
            return 1.1f;
        }
    }

}
