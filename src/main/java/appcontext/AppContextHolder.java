package appcontext;

import android.content.Context;

import cn.galbelor.base.BaseApplication;

/**
 * The application context for code that has none at hand.
 */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getContext() {
        return BaseApplication.getAppContext();
    }

    public static Context get() {
        return getContext();
    }
}
