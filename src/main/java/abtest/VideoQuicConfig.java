/*
 * Caches whether video QUIC is enabled, from the "video_quic_exp" experiment, in static fields.
 */
package abtest;

import com.google.gson.annotations.SerializedName;

public class VideoQuicConfig {

    public static boolean enabled;
    public static boolean loaded;

    @SerializedName("enable")
    public int enable;

    public static boolean isEnabled() {
        // Loaded once per process: later config updates are not seen unless load is called again.
        if (!loaded) {
            load();
        }
        return enabled;
    }

    public static void load() {
        VideoQuicConfig config = ABTestManager.getCachedOrDefault("video_quic_exp", VideoQuicConfig.class);
        if (config != null) {
            // enable must be exactly 1, and a null model leaves the previous value.
            enabled = config.enable == 1;
        }
        loaded = true;
    }

}
