package app.resource;

import androidx.annotation.StringRes;

import cn.galbelor.base.BaseApplication;

public class StringResources {

    /**
     * Uses the application context, so strings follow app-level configuration, not any activity's.
     */
    public static final String getString2(@StringRes int resId) {
        return BaseApplication.getAppContext().getString(resId);
    }

    /**
     * The arguments are applied as format arguments by Context.getString.
     */
    public static final String getStringFormat(@StringRes int resId, Object... formatArgs) {
        return BaseApplication.getAppContext().getString(resId, formatArgs);
    }


}
