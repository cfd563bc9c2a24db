/*
 * Names sign-in platforms, checks support and maps names to a known constant.
 */
package app.platform;

import android.text.TextUtils;

/**
 * Helpers for platform names.
 */
public class AppPlatform {

    public static final String PLATFORM_FACEBOOK = "facebook";
    public static final String PLATFORM_GOOGLE = "google";
    public static final String PLATFORM_WHATSAPP = "whatsapp";

    public static boolean isSupportedPlatform(String platform) {
        // Case-insensitive and limited to facebook and google; whatsapp, empty and null names give
        // false.
        return !TextUtils.isEmpty(platform) && (platform.equalsIgnoreCase(PLATFORM_FACEBOOK)
                || platform.equalsIgnoreCase(PLATFORM_GOOGLE));
    }

    public static String normalizePlatform(String platform) {
        if (PLATFORM_FACEBOOK.equals(platform)) {
            return PLATFORM_FACEBOOK;
        }
        if (PLATFORM_WHATSAPP.equals(platform)) {
            return PLATFORM_WHATSAPP;
        }
        // The checks above are case-sensitive, so null, unknown names and even "Facebook" fall
        // back to google.
        return PLATFORM_GOOGLE;
    }
}
