/*
 * Static pass-throughs to ResourceUtils for the live screens. Each method forwards its arguments
 * unchanged and returns that call's result, so units, rounding and lookup failures are
 * ResourceUtils' own.
 */
package app.live.core.utils;

import cn.galbelor.live.utils.ResourceUtils;

/** Sizes and texts of the live screens' resources. */
public final class UiUtils {

    private UiUtils() {
    }

    public static int dp2px(float dp) {
        return ResourceUtils.dpToPx(dp);
    }

    public static String getString(int resId) {
        return ResourceUtils.getString(resId);
    }

    /**
     * The format arguments are handed on as the same varargs array.
     */
    public static String getString(int resId, Object... args) {
        return ResourceUtils.getString(resId, args);
    }

    public static int getColor(int resId) {
        return ResourceUtils.getColor(resId);
    }
}
