/*
 * Watches the external images table through a ContentObserver on the main looper and calls the set
 * listener for each changed row whose display name or file path contains "screenshot" in any
 * letter case. register and unregister come in pairs. The listener field is read on each change,
 * so it can be set before or after registering.
 */
package app.module.live.util.screenshot;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Tells when a screenshot is taken while registered: it watches new images whose path names a
 * screenshot.
 */
public class ScreenShotListener {

    /** Told once per screenshot. */
    public interface OnScreenShotListener {
        void onShot();
    }

    private OnScreenShotListener listener;
    private ContentObserver observer;

    public void setOnScreenShotListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        // A second register while registered is ignored, so at most one observer is attached.
        if (observer != null) return;
        final ContentResolver resolver = context.getContentResolver();
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                if (uri != null && listener != null && isScreenshot(resolver, uri)) {
                    listener.onShot();
                }
            }
        };
        // Passing true also watches descendant URIs, so each image row's own URI reaches onChange.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void unregister(Context context) {
        if (observer == null) return;
        context.getContentResolver().unregisterContentObserver(observer);
        observer = null;
    }

    private static boolean isScreenshot(ContentResolver resolver, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, projection, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) return false;
            // Joins name and path so a match in either one counts; a null column becomes the text
            // "null".
            String text = cursor.getString(0) + " " + cursor.getString(1);
            return text.toLowerCase().contains("screenshot");
        } catch (SecurityException e) {
            return false;
        } finally {
            if (cursor != null) cursor.close();
        }
    }
}
