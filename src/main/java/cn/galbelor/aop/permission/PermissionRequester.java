/*
 * Builds the permission list for a media feature from the running Android version and hands it to
 * PermissionChecker, which either calls back at once when everything is granted or opens the
 * request screen. The type picks the list: TYPE_CAMERA adds the camera to the media permissions,
 * and every other value gets the media permissions only.
 */
package cn.galbelor.aop.permission;

import android.Manifest;
import android.content.Context;
import android.os.Build;

/**
 * Requests the permissions a media feature needs: type 0 reads the photos and videos, type 1
 * also takes pictures with the camera.
 */
public final class PermissionRequester {
    public static final int TYPE_MEDIA = 0;
    public static final int TYPE_CAMERA = 1;

    private PermissionRequester() {
    }

    private static String[] permissionsOf(int type) {
        // From Android 13 (TIRAMISU), media reading asks for READ_MEDIA_IMAGES and
        // READ_MEDIA_VIDEO. Older versions ask for external storage read and write instead.
        String[] media = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Any type other than TYPE_CAMERA, an unknown number included, falls back to the media
        // list.
        if (type != TYPE_CAMERA) {
            return media;
        }
        // CAMERA goes first and the media permissions follow. On Android 13 this gives [CAMERA,
        // READ_MEDIA_IMAGES, READ_MEDIA_VIDEO].
        String[] all = new String[media.length + 1];
        all[0] = Manifest.permission.CAMERA;
        System.arraycopy(media, 0, all, 1, media.length);
        return all;
    }

    public static void request(Context context, int type, PermissionCallback callback) {
        PermissionChecker.requestPermission(context, callback, new PermissionItem(permissionsOf(type)));
    }

    /**
     * Behaves exactly like request: it also asks the user when something is missing.
     */
    public static void check(Context context, int type, PermissionCallback callback) {
        request(context, type, callback);
    }
}
