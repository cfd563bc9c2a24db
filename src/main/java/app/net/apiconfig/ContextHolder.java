package app.net.apiconfig;

import android.content.Context;

import cn.galbelor.base.BaseApplication;

/**
 * The application context for the network classes.
 */
final class ContextHolder {
    private ContextHolder() {
    }

    static Context getContext() {
        return BaseApplication.getAppContext();
    }
}
