package cn.galbelor.zuiyouLite.delegate;

import android.app.Application;

import app.download.FileDownloadManager;

/**
 * Start-up work of the download engine. FileDownloader's setup only records the context and the
 * engine's parts; the engine itself (service, task database) starts later, on its first use. The
 * served FileDownloader refuses any use before its setup, and a refused first use leaves it broken
 * for the whole process, so the setup runs during Application.onCreate, before any screen or
 * background task can ask for a download's state. initOnce makes the setup run once whichever
 * caller (a splash image download, the Application) comes first.
 */
public final class AppInitDelegate {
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
        initOnce(application);
    }
}
