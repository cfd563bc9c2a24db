/*
 * Checks which runtime permissions are granted. Overlay and system-settings permissions are tested
 * through their Settings APIs, since they are not granted as ordinary runtime permissions.
 * getDeniedPermissions collects every denied name, while hasPermissions stops at the first denial.
 * Both use the API 23 test in isAtLeastM.
 */
package cn.galbelor.aop.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    @TargetApi(23)
    public static List<String> getDeniedPermissions(final Activity activity, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        // Below API 23 permissions are granted at install time, so the returned list stays empty.
        if (!isAtLeastM()) return deniedPermissions;
        for (String permission : permissions) {
            if (isAtLeastM() && permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                if (!Settings.canDrawOverlays(activity)) {
                    deniedPermissions.add(permission);
                }
            } else if (isAtLeastM() && permission.equals(Manifest.permission.WRITE_SETTINGS)) {
                if (!Settings.System.canWrite(activity)) {
                    deniedPermissions.add(permission);
                }
            } else if (PermissionChecker.checkSelfPermission(activity, permission) != PermissionChecker.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    @TargetApi(23)
    public static boolean hasPermissions(Context context, String... permissions) {
        // Empty input returns true. Below API 23 the two special permissions fall through to
        // PermissionChecker like any other. For example, with CAMERA granted and overlays off, the
        // call returns false when it reaches SYSTEM_ALERT_WINDOW.
        for (String permission : permissions) {
            if (isAtLeastM() && permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                if (!Settings.canDrawOverlays(context)) {
                    return false;
                }
            } else if (isAtLeastM() && permission.equals(Manifest.permission.WRITE_SETTINGS)) {
                if (!Settings.System.canWrite(context)) {
                    return false;
                }
            } else if (PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True on API 23 (M) and later.
     */
    public static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
