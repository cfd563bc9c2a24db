/*
 * Looks up string resources through the application context. getString2 and getStringFormat do the
 * lookups. Each other method forwards to one of them: the plain ones to getString2 and the
 * formatting ones to getStringFormat.
 */
package app.resource;

import androidx.annotation.StringRes;

import cn.galbelor.base.BaseApplication;

public class StringResources {

    public static final String getString2(@StringRes int resId) {
        return BaseApplication.getAppContext().getString(resId);
    }

    /**
     * The arguments fill the format specifiers in the resource string, the same way
     * Context.getString(int, Object...) does.
     */
    public static final String getStringFormat(@StringRes int resId, Object... formatArgs) {
        return BaseApplication.getAppContext().getString(resId, formatArgs);
    }

    public static final String getString(@StringRes int resId) {
        return getString2(resId);
    }

    public static final String get(@StringRes int resId) {
        return getString2(resId);
    }

    public static final String string(@StringRes int resId) {
        return getString2(resId);
    }

    public static final String getFormattedString(@StringRes int resId, Object... formatArgs) {
        return getStringFormat(resId, formatArgs);
    }

    public static final String format(@StringRes int resId, Object... formatArgs) {
        return getStringFormat(resId, formatArgs);
    }


}
