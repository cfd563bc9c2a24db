/*
 * Tells whether the discovery page banner is hidden, from the "data" field of the
 * "discovery_page_banner_gone" experiment. It is false when nothing says otherwise.
 */
package abtest;

import com.google.gson.annotations.SerializedName;

public class DiscoveryBannerConfig {

    @SerializedName("data")
    public boolean isGone = false;

    public static boolean isGone() {
        DiscoveryBannerConfig instance = ABTestManager.getCachedOrDefault("discovery_page_banner_gone", DiscoveryBannerConfig.class);
        if (instance != null) {
            return instance.isGone;
        }
        return false;
    }

}
