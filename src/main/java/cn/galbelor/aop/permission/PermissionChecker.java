package cn.galbelor.aop.permission;

import android.content.Context;

/**
 * Checks runtime permissions, and requests the missing ones through ActivityRequestPermission.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return PermissionUtils.hasPermissions(context, permissions);
    }

    public static boolean hasPermission(Context context, String permission) {
        return PermissionUtils.hasPermissions(context, permission);
    }

    /** Calls back at once when everything is granted; otherwise asks the user. */
    public static void requestPermission(Context context, PermissionCallback callback, PermissionItem item) {
        if (hasPermissions(context, item.permissions)) {
            callback.onGranted();
        } else {
            ActivityRequestPermission.open(context, callback, item.permissions);
        }
    }
}
