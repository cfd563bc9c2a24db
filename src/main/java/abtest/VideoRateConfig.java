/*
 * Returns a fixed rate factor by network type, 1.2 on Wi-Fi and 1.1 otherwise. The JSON-mapped
 * fields are not consulted by getRate.
 */
package abtest;

import net.syrovel.NetworkMonitor;
import com.google.gson.annotations.SerializedName;

public class VideoRateConfig {

    @SerializedName("enable")
    public int enable;

    @SerializedName("rate")
    public float rate;

    @SerializedName("wifi_rate")
    public float wifiRate;

    public static float getRate() {
        if (NetworkMonitor.isWifi()) {
            return 1.2f;
        } else {
            return 1.1f;
        }
    }

}
