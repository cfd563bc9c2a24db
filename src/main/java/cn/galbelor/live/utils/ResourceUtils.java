/*
 * Static shortcuts that look up strings, colors, drawables and dimensions, and convert dp or sp to
 * whole pixels. They all work against the context from Live.getContext(), which is fetched again
 * on every call and never cached. The dp names (int dpToPx, dp2px and dp) all lead to the float
 * dpToPx.
 */
package cn.galbelor.live.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import common.live.core.bridge.Live;

/**
 * Resources and unit conversions for the live module, read from the context the host handed to
 * {@link Live#init}.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    private static Context context() {
        return Live.getContext();
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return context().getString(resId, args);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }

    /**
     * Returns the raw float pixel size, while getDimensionPixelSize below rounds it to an int and
     * keeps any non-zero size at one pixel or more.
     */
    public static float getDimension(int resId) {
        return context().getResources().getDimension(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return context().getResources().getDimensionPixelSize(resId);
    }

    public static int dpToPx(float dp) {
        // Scales by display density and rounds to the nearest pixel: 1.25 dp at density 1.5 is
        // 1.875, which is returned as 2.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context().getResources().getDisplayMetrics()));
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int spToPx(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context().getResources().getDisplayMetrics()));
    }
}
