/*
 * Runs runtime permission requests from any Context through a transparent activity whose window is
 * flagged not touchable, and reports the outcome to a PermissionCallback. open stores the
 * permissions and callback in static fields and starts the activity; onCreate then reads them,
 * answering at once when there is nothing to ask and otherwise asking the system. The answer
 * arrives in onRequestPermissionsResult. A quick denial may show a dialog listing tips for the
 * requested permissions, from which the user can open the app's settings page; returning from
 * there re-checks the permissions in onActivityResult. Paths that end call onGranted or onDenied
 * if the callback is still reachable, and then finish().
 */
package cn.galbelor.aop.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import cn.galbelor.aop.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class ActivityRequestPermission extends AppCompatActivity {

    /**
     * Shared by the permission request and the settings launch in goSetting, so both result
     * handlers accept only this code.
     */
    private static final int REQUEST_CODE = 10010;
    /**
     * Milliseconds after onCreate within which a denial leads to the settings dialog rather than a
     * direct onDenied; see onRequestFailure.
     */
    private static final long DIVIDE_TIME = 300L;

    /**
     * Static, so it holds the values of the latest open call and is overwritten by the next one;
     * the activity reads these fields rather than anything in the Intent.
     */
    private static String[] permissionArray;
    /**
     * The soft reference can be cleared under memory pressure, so every use checks get() for null;
     * a cleared callback means the activity finishes without reporting.
     */
    private static SoftReference<PermissionCallback> callbackReference;
    private long startTime = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded before the request starts so onRequestFailure can measure how quickly the
        // denial came back.
        startTime = System.currentTimeMillis();
        initWindow();
        requestPermission();
    }

    private void initWindow() {
        final Window window = getWindow();
        if (window == null) return;
        // The flags field is assigned, not OR-ed, so any flags already in the attributes are
        // replaced by these two.
        window.getAttributes().flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        window.getAttributes().alpha = 0;
    }

    /**
     * Returns without storing anything or starting the activity when no permission is given.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start it. The callback and array are
     * stored before startActivity so they are in place when onCreate reads them.
     */
    public static void open(Context context, PermissionCallback callback, String... permission) {
        if (permission == null || permission.length <= 0) {
            return;
        }
        callbackReference = new SoftReference<>(callback);
        permissionArray = permission;
        Intent intent = new Intent(context, ActivityRequestPermission.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The checks run in order: no callback means nobody to tell, so it only finishes; an empty
     * list is reported as denied; permissions already held are reported as granted without a
     * system prompt. Only otherwise is the system asked, with the answer coming back in
     * onRequestPermissionsResult.
     */
    private void requestPermission() {
        if (callbackReference == null || callbackReference.get() == null) {
            finish();
            return;
        }

        if (permissionArray == null || permissionArray.length <= 0) {
            callbackReference.get().onDenied();
            finish();
            return;
        }

        if (PermissionChecker.hasPermissions(this, permissionArray)) {
            callbackReference.get().onGranted();
            finish();
            return;
        }
        ActivityCompat.requestPermissions(this, permissionArray, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A mismatched request code or a lost permission list goes down the failure path.
        if (requestCode != REQUEST_CODE || permissionArray == null || permissionArray.length <= 0) {
            onRequestFailure();
            return;
        }
        // granted starts true, so an empty grantResults array, which takes the else branch, is
        // treated as granted.
        boolean granted = true;
        List<String> permissions2Request = new ArrayList<>(1);
        if (permissions.length > 0 && permissions.length == grantResults.length) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissions2Request.add(permissions[i]);
                }
            }
            // Android 14 上，已授予部分照片和视频访问权限时，不把图片和视频权限算作被拒绝。
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                    && Arrays.asList(permissions).contains(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    && !permissions2Request.contains(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
                // The removal happens only when READ_MEDIA_VISUAL_USER_SELECTED was requested
                // and granted.
                permissions2Request.remove(Manifest.permission.READ_MEDIA_IMAGES);
                permissions2Request.remove(Manifest.permission.READ_MEDIA_VIDEO);
            }
            // Example on Android 14: asking for READ_MEDIA_IMAGES, READ_MEDIA_VIDEO and
            // READ_MEDIA_VISUAL_USER_SELECTED with results denied, denied, granted first collects
            // the two denied ones, the block above removes both, and the empty list counts as
            // granted. Any other denied permission keeps the list non-empty.
            granted = permissions2Request.isEmpty();
        } else {
            // 回调参数长度不一致或为空时，只按授权结果判断。
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            onRequestSuccess();
        } else {
            onRequestFailure();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A foreign request code is reported as a denial. After returning from settings, the
        // permissions are checked again.
        if (requestCode != REQUEST_CODE) {
            onFailureCallback();
            return;
        }
        if (PermissionChecker.hasPermissions(this, permissionArray)) {
            onRequestSuccess();
        } else {
            onFailureCallback();
        }
    }

    /**
     * A denial reported more than DIVIDE_TIME ms after onCreate goes straight to onDenied. A
     * faster one shows the dialog with tips for every requested permission that has one, not only
     * the denied ones; if none has a tip, onDenied is called instead. For example, a CAMERA denial
     * returned 120 ms after onCreate shows the dialog, while the same denial after 2000 ms does
     * not.
     */
    private void onRequestFailure() {
        if (System.currentTimeMillis() - startTime > DIVIDE_TIME) {
            onFailureCallback();
        } else {
            LinkedHashMap<String, String> tipsMap = buildTipsMap();
            if (tipsMap == null || tipsMap.isEmpty()) {
                onFailureCallback();
            } else {
                showDeniedDialog(tipsMap);
            }
        }
    }

    /**
     * Choice 0 reports the denial and closes; choice 1 opens the settings page and leaves the
     * activity open until onActivityResult; any other id does nothing here.
     */
    private void showDeniedDialog(LinkedHashMap<String, String> tipsMap) {
        if (tipsMap == null || tipsMap.isEmpty()) {
            onFailureCallback();
            return;
        }
        DeniedPermissionDialog.ResultListener listener = selectedID -> {
            if (selectedID == 0) {
                onFailureCallback();
            } else if (selectedID == 1) {
                goSetting();
            }
        };
        new DeniedPermissionDialog(this).show(tipsMap, listener);
    }

    /**
     * Keys are titles, so permissions sharing a title give one entry: fine and coarse location
     * collapse into one row, as do READ_MEDIA_IMAGES and READ_MEDIA_VISUAL_USER_SELECTED. Entries
     * follow the order of permissionArray, and permissions without a case add nothing, so a
     * request only for unlisted permissions yields an empty map.
     */
    private LinkedHashMap<String, String> buildTipsMap() {
        if (permissionArray.length <= 0) {
            return null;
        }
        LinkedHashMap<String, String> tipsMap = new LinkedHashMap<>();
        for (String s : permissionArray) {
            switch (s) {
                case Manifest.permission.CAMERA:
                    tipsMap.put(getString(R.string.permission_title_camera), getString(R.string.permission_des_camera));
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    tipsMap.put(getString(R.string.permission_title_recorder), getString(R.string.permission_des_recorder));
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    tipsMap.put(getString(R.string.permission_title_location), getString(R.string.permission_des_location));
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    tipsMap.put(getString(R.string.permission_title_storage), getString(R.string.permission_des_storage));
                    break;
                case Manifest.permission.READ_CONTACTS:
                    tipsMap.put(getString(R.string.permission_title_contacts), getString(R.string.permission_des_contacts));
                    break;
                case Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED:
                    tipsMap.put(getString(R.string.permission_title_image), getString(R.string.permission_des_image));
                    break;
                case Manifest.permission.READ_MEDIA_AUDIO:
                    tipsMap.put(getString(R.string.permission_title_voice), getString(R.string.permission_des_voice));
                    break;
                case Manifest.permission.READ_MEDIA_IMAGES:
                    tipsMap.put(getString(R.string.permission_title_image), getString(R.string.permission_des_image));
                    break;
                case Manifest.permission.READ_MEDIA_VIDEO:
                    tipsMap.put(getString(R.string.permission_title_video), getString(R.string.permission_des_video));
                default:
                    break;
            }
        }
        return tipsMap;
    }

    /**
     * Opens this app's details page in system settings and, if starting that throws, falls back to
     * the general application list. Both launches use REQUEST_CODE so onActivityResult re-checks
     * the permissions on return.
     */
    private void goSetting() {
        String packageName = getPackageName();
        try {
            startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.parse("package:" + packageName)), REQUEST_CODE);
        } catch (Exception e) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS),
                    REQUEST_CODE);
        }
    }

    /**
     * Reports onDenied if the callback is still reachable, then finishes either way;
     * onRequestSuccess mirrors this with onGranted.
     */
    private void onFailureCallback() {
        if (callbackReference != null && callbackReference.get() != null) {
            callbackReference.get().onDenied();
        }
        finish();
    }

    private void onRequestSuccess() {
        if (callbackReference != null && callbackReference.get() != null) {
            callbackReference.get().onGranted();
        }
        finish();
    }

}
