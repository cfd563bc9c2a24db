package app.net.apiconfig;

import android.content.Context;

import cn.galbelor.base.BaseApplication;

/**
 * Context for the network layer's system services.
 */
public final class ApiConfig {
    private ApiConfig() {
    }

    public static Context getContext() {
        return BaseApplication.getAppContext();
    }
}
