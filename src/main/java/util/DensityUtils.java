/*
 * Converts sizes with TypedValue.applyDimension against display metrics chosen on each call: a
 * passed context first, then the context stored by init, then the system metrics. The int
 * conversions round to the nearest pixel, and the Resources overloads return the unrounded float.
 * Most public methods are aliases of dp2px, getScreenWidth or getScreenHeight. It also finds the
 * Activity behind a wrapped context and formats durations.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.Locale;

/**
 * Converts dp and sp to pixels and reads the screen and status bar sizes. Until init is called
 * the system display metrics are used.
 */
public class DensityUtils {
    /**
     * Set by init and used by every call that passes no context; it stays null until init runs.
     */
    private static Context appContext;

    public static void init(Context context) {
        // Keeping the application context means the static field does not hold an Activity; the
        // passed context is the fallback when it has none.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static DisplayMetrics metrics(Context context) {
        if (context != null) {
            return context.getResources().getDisplayMetrics();
        }
        if (appContext != null) {
            return appContext.getResources().getDisplayMetrics();
        }
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Rounds to the nearest pixel: 1.5 dp at density 2.625 is 3.9375 px and becomes 4.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(null)));
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dpToPx(int dp) {
        return dp2px((float) dp);
    }

    public static int dp(int dp) {
        return dp2px((float) dp);
    }

    public static float dpToPx(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static float dp2px(Resources resources, float dp) {
        return dpToPx(resources, dp);
    }

    public static float dip2px(Resources resources, float dp) {
        return dpToPx(resources, dp);
    }

    public static float toPixels(Resources resources, float dp) {
        return dpToPx(resources, dp);
    }

    public static int sp2px(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(null)));
    }

    public static int spToPx(float sp) {
        return sp2px(sp);
    }

    public static int getScreenWidth() {
        return metrics(null).widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenWidthByContext(Context context) {
        return getScreenWidth(context);
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return metrics(null).heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    public static int getStatusBarHeight(Context context) {
        Context source = context != null ? context : appContext;
        Resources resources = source != null ? source.getResources() : Resources.getSystem();
        // Looks the height up by name as the framework's dimen resource; an id of 0 means the
        // resource is absent, and the method then gives 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The status bar height seen by the activity's window, or the system value before layout. */
    public static int getActivityStatusBarHeight(Activity activity) {
        if (activity == null) {
            return getStatusBarHeight(null);
        }
        Rect frame = new Rect();
        // The top of the visible frame can be 0, for example before the window is laid out, and
        // the resource value is used in that case.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top > 0 ? frame.top : getStatusBarHeight(activity);
    }

    public static Activity findActivity(Context context) {
        // Activity is itself a ContextWrapper, so the check runs inside the loop; a context with
        // no Activity in its wrapper chain ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Milliseconds as m:ss, or h:mm:ss from one hour on. */
    public static String formatDuration(long millis) {
        // Negative input clamps to 0 and the sub-second remainder is dropped: 3725999 gives
        // "1:02:05" and 65000 gives "01:05".
        long seconds = Math.max(0, millis / 1000);
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
