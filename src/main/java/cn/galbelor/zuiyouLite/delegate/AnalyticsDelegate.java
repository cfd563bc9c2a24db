package cn.galbelor.zuiyouLite.delegate;

import android.app.Application;
import android.net.Uri;

import app.analytics2.AdjustTracker;

import cn.galbelor.zuiyouLite.app.AppController;

/**
 * Install attribution through Adjust. A campaign deep link Adjust delivers is kept as pendingUrl,
 * which every request then carries, and flagged once for the home page.
 */
public final class AnalyticsDelegate {
    public static volatile String pendingUrl;
    private static volatile boolean pendingFlag;

    private AnalyticsDelegate() {
    }

    public static void initAdjust(Application application, boolean isMainProcess) {
        if (!isMainProcess) {
            return;
        }
        AdjustTracker tracker = new AdjustTracker();
        tracker.deeplinkListener = new AdjustTracker.DeeplinkListener() {
            @Override
            public boolean launchReceivedDeeplink(Uri deeplink) {
                pendingUrl = deeplink.toString();
                pendingFlag = true;
                return false;
            }
        };
        tracker.initialize(application, AppController.instance().packageChannel());
    }

    /** True once after a campaign deep link arrived. */
    public static boolean takePendingFlag() {
        boolean flag = pendingFlag;
        pendingFlag = false;
        return flag;
    }
}
