package app.module.live.util.screenshot;

import android.content.Context;
import android.database.ContentObserver;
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
        if (observer != null) return;
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                if (uri != null && uri.toString().toLowerCase().contains("screenshot") && listener != null) {
                    listener.onShot();
                }
            }
        };
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void unregister(Context context) {
        if (observer == null) return;
        context.getContentResolver().unregisterContentObserver(observer);
        observer = null;
    }
}
