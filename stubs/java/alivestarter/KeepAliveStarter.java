// Stand-in for the keep-alive SDK (com.garnenix.keeplive, not served by any registry). The SDK's
// foreground service is not rebuilt: starting the work records its mode and schedules the app's
// keep-alive work (WorkManager) instead.
package alivestarter;

import android.app.Application;

import com.garnenix.keeplive.config.ForegroundNotification;

import alivecore.KeepAliveConstants;
import aliveprefs.AlivePreferences;
import app.keeplive.KeepAliveHelper;

public final class KeepAliveStarter {
    private KeepAliveStarter() {
    }

    public static void startWork(Application app, int connectType, String title, String content, int smallIcon,
                                 ForegroundNotification notification) {
        AlivePreferences prefs = AlivePreferences.get(app, KeepAliveConstants.PREFS_NAME);
        prefs.putInt("RUN_MODE", 1);
        prefs.putInt(KeepAliveConstants.KEY_CONNECT_TYPE, connectType);
        KeepAliveHelper.startWork(app);
    }

    public static void updateStartMainConfig(Application app, int enable, int intervalSeconds) {
        AlivePreferences prefs = AlivePreferences.get(app, KeepAliveConstants.PREFS_NAME);
        prefs.putInt(KeepAliveConstants.KEY_START_MAIN, enable);
        prefs.putInt(KeepAliveConstants.KEY_START_MAIN_INTERVAL, intervalSeconds);
    }
}
