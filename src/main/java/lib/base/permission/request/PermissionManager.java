/*
 * Requests the permissions of a PermissionItem for one activity and passes the result on to a
 * PermissionCallback. It adapts PermissionChecker's callback to that interface. The with and from
 * methods both build a fresh manager, and no state is kept between requests.
 */
package lib.base.permission.request;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import cn.galbelor.aop.permission.PermissionChecker;
import cn.galbelor.aop.permission.PermissionItem;

/**
 * Requests a PermissionItem's permissions for an activity; a denial shows the item's denied
 * message.
 */
public final class PermissionManager {
    private final Activity activity;

    private PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public static PermissionManager with(Activity activity) {
        return new PermissionManager(activity);
    }

    public static PermissionManager from(Activity activity) {
        return new PermissionManager(activity);
    }

    public void request(PermissionItem item, PermissionCallback callback) {
        PermissionChecker.requestPermission(activity, new cn.galbelor.aop.permission.PermissionCallback() {
            @Override
            public void onGranted() {
                callback.permissionGranted();
            }

            @Override
            public void onDenied() {
                // A null or empty denied message skips the toast, but the denial is still passed
                // on to the callback.
                if (!TextUtils.isEmpty(item.deniedMessage)) {
                    Toast.makeText(activity, item.deniedMessage, Toast.LENGTH_SHORT).show();
                }
                callback.permissionDenied();
            }
        }, item);
    }
}
