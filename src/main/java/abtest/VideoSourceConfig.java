/*
 * Reads the video source load type and hijack switch type from the "video_source_load_type_tag"
 * experiment and passes them to PlayerManager as its state and flag. ABTestManager.updateConfig
 * calls load when a null or empty response arrives, before it clears the map.
 */
package abtest;

import cn.jzvd.cache.PlayerManager;
import com.google.gson.annotations.SerializedName;

public class VideoSourceConfig {

    public static VideoSourceConfig instance;

    @SerializedName("video_source_load_type")
    public int loadType = 0;
    @SerializedName("video_source_hijack_switch_type")
    public int hijackSwitchType = 0;

    public static void apply(int loadType, int hijackSwitchType) {
        PlayerManager.getInstance().setPlayerState(loadType);
        PlayerManager.getInstance().setPlayerFlag(hijackSwitchType);
    }

    public static void load() {
        try {
            // A missing experiment still yields a default instance, so 0 and 0 are applied to the
            // player.
            instance = ABTestManager.getCachedOrDefault("video_source_load_type_tag", VideoSourceConfig.class);
            if (instance != null) {
                apply(instance.loadType, instance.hijackSwitchType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
