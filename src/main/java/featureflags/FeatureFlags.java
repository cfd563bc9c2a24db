package featureflags;

import android.content.Context;
import android.os.Build;

/**
 * What the device allows for the app's features: grouped and custom-drawn notifications, and
 * whether it runs MIUI, whose notification shade needs its own layouts.
 */
public final class FeatureFlags {
    private static volatile boolean miui;

    private FeatureFlags() {
    }

    /** Reads the device's make once, at start. */
    public static void init(Context context) {
        miui = "xiaomi".equalsIgnoreCase(Build.MANUFACTURER) || "redmi".equalsIgnoreCase(Build.BRAND);
    }

    /** The app's optional features are on. */
    public static boolean isEnabled() {
        return true;
    }

    public static boolean isMiui() {
        return miui;
    }

    /** Notifications can be bundled into groups from Android 7. */
    public static boolean isGroupingEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** Notifications may use the app's own collapsed and expanded views. */
    public static boolean supportsCustomStyle() {
        return true;
    }
}
