package cn.galbelor.zuiyouLite.delegate;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import cn.galbelor.zuiyouLite.crash.CrashLogSetup;

/**
 * What every process sets up first: the log, so all later start-up steps can write to it.
 */
public final class EarlyInitDelegate {
    private EarlyInitDelegate() {
    }

    public static void init(Application application, boolean isMainProcess) {
        boolean debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        CrashLogSetup.INSTANCE.setupLogger(debuggable, isMainProcess);
    }
}
