package background;

import com.facebook.common.memory.MemoryTrimType;

import imageloader.MemoryTrimRegistry;

/**
 * What the app gives back when it goes to the background: the image caches' memory.
 */
public final class BackgroundTaskManager {
    private static final BackgroundTaskManager INSTANCE = new BackgroundTaskManager();

    private BackgroundTaskManager() {
    }

    public static BackgroundTaskManager getInstance() {
        return INSTANCE;
    }

    public void onEnterBackground() {
        MemoryTrimRegistry.getInstance().trim(MemoryTrimType.OnAppBackgrounded);
    }
}
