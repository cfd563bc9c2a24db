package settings;

import cn.galbelor.zuiyouLite.common.DeviceBlockChecker;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.json.config.AppConfigJson;

/**
 * The process keep-alive type: 0 (off) on devices that the server config's alive block list names,
 * else 1.
 */
public final class AliveSettings {
    private AliveSettings() {
    }

    public static int getAliveType() {
        AppConfigJson json = ConfigDataManager.getInstance().getAppConfigJson();
        if (json != null && json.config != null && DeviceBlockChecker.isDeviceBlocked(json.config.aliveBlockDevices)) {
            return 0;
        }
        return 1;
    }
}
