/*
 * Reads the "omg_exo_bitrate_estimate" experiment and picks a bitrate estimate factor by network
 * type. The factor is the Wi-Fi rate on Wi-Fi and the mobile rate otherwise, and the enable flag
 * is on only when set to 1.
 */
package abtest;

import net.syrovel.NetworkMonitor;
import com.google.gson.annotations.SerializedName;

public class BitrateEstimateConfig {

    @SerializedName("enable")
    public int enable;

    @SerializedName("rate")
    public float rate = 1.1f;

    @SerializedName("wifi_rate")
    public float wifiRate = 1.2f;

    public static float getBitrate() {
        BitrateEstimateConfig configModel = ABTestManager.getCachedOrDefault("omg_exo_bitrate_estimate", BitrateEstimateConfig.class);
        if (NetworkMonitor.isWifi()) {
            // getCachedOrDefault falls back to a new instance, so a missing experiment still
            // yields the field defaults 1.2 and 1.1. The literals apply only when even that
            // instance is null.
            return configModel == null ? 1.2f : configModel.wifiRate;
        } else {
            return configModel == null ? 1.1f : configModel.rate;
        }
    }

    public static boolean isEnabled() {
        BitrateEstimateConfig configModel = ABTestManager.getCachedOrDefault("omg_exo_bitrate_estimate", BitrateEstimateConfig.class);
        return configModel != null && configModel.enable == 1;
    }

}
