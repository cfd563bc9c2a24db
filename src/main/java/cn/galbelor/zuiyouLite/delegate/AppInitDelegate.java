package cn.galbelor.zuiyouLite.delegate;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import app.download.FileDownloadManager;

/**
 * Start-up work that can wait until the first screen is up: the download engine. Whoever needs
 * it first (a splash image download) runs it at once through initOnce.
 */
public final class AppInitDelegate {
    private static final long DEFER_MILLIS = 3000;
    private static boolean initialized;

    private AppInitDelegate() {
    }

    public static synchronized void initOnce(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        FileDownloadManager.init(application);
    }

    public static void initDeferred(final Application application, boolean isMainProcess) {
        if (!isMainProcess) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                initOnce(application);
            }
        }, DEFER_MILLIS);
    }
}
