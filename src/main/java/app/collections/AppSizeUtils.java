/*
 * Answers storage questions from system services and the file system. getAppSize reads per-uid
 * stats through StorageStatsManager, getDownloadDirSize walks the download folder, and the static
 * helpers find a removable card's app folder and ask StatFs for free and total bytes. getAppSize,
 * getFreeSpace and getTotalSpace turn failures into null or -1 instead of throwing. The shared
 * instance has no fields, so calls need no order.
 */
package app.collections;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import java.io.File;

/**
 * Sizes of the app on the device: its code, data and cache, its downloads, and a removable card.
 */
public final class AppSizeUtils {

    /** The app's code, data and cache bytes. */
    public static final class AppSize {
        private final long appCode;
        private final long appData;
        private final long appCache;

        public AppSize(long appCode, long appData, long appCache) {
            this.appCode = appCode;
            this.appData = appData;
            this.appCache = appCache;
        }

        public long getAppCode() {
            return appCode;
        }

        public long getAppData() {
            return appData;
        }

        public long getAppCache() {
            return appCache;
        }
    }

    public interface Callback {
        /** Gets null when the sizes can't be read. */
        void onResult(AppSize size);
    }

    private static final AppSizeUtils INSTANCE = new AppSizeUtils();

    public static AppSizeUtils getInstance() {
        return INSTANCE;
    }

    public void getAppSize(Context context, Callback callback) {
        AppSize size = null;
        // Below Android O the size stays null; either way the callback runs at once on the
        // caller's thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                // UUID_DEFAULT selects the internal shared storage volume, and the uid limits the
                // stats to this app.
                StorageStats stats = manager.queryStatsForUid(StorageManager.UUID_DEFAULT, context.getApplicationInfo().uid);
                size = new AppSize(stats.getAppBytes(), stats.getDataBytes(), stats.getCacheBytes());
            } catch (Throwable e) {
                size = null;
            }
        }
        callback.onResult(size);
    }

    /** Bytes of the files the app downloaded, or -1 when it has no download folder. */
    public long getDownloadDirSize(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // -1 keeps a missing folder apart from an empty one, which gives 0.
        return dir == null || !dir.exists() ? -1L : sizeOf(dir);
    }

    /**
     * Files give their length and folders the sum of their children. Example: two files of 100 and
     * 250 bytes plus a subfolder holding 50 give 400. A folder that cannot be listed counts as 0.
     */
    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    /** The app's folder on a removable card, or null when there is none. */
    public static String getExternalStoragePath(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        // Starts at 1 because the first entry is the primary storage; entries can be null when a
        // volume is not available.
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null && Environment.isExternalStorageRemovable(dirs[i])) {
                return dirs[i].getAbsolutePath();
            }
        }
        return null;
    }

    public static long getFreeSpace(String dir) {
        try {
            // StatFs throws for a path it cannot stat, and that becomes -1.
            return new StatFs(dir).getAvailableBytes();
        } catch (Throwable e) {
            return -1L;
        }
    }

    public static long getTotalSpace(String dir) {
        try {
            return new StatFs(dir).getTotalBytes();
        } catch (Throwable e) {
            return -1L;
        }
    }
}
