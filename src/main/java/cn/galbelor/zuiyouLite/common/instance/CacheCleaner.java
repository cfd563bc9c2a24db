/*
 * Scans the app's cache directories and trims them by deleting the oldest files. A static block
 * collects the directory paths once, when the class loads. startTrimAsync creates a CacheTrimmer
 * and, on a background thread, registers every file it finds with that trimmer, then trims when
 * the total is large. On the main thread it then clears the trimmer so that another run can start.
 * getCacheSize sums the same directories without using the trimmer.
 */
package cn.galbelor.zuiyouLite.common.instance;

import android.os.AsyncTask;
import android.text.TextUtils;

import analytics.log.ErrorLogger;

import java.io.File;
import java.util.ArrayList;

import imagecache.ImageCache;

import util.FileUtils;

import sg.selsavik.R;

import template.TemplateFileStore;

import app.resource.StringResources;

/**
 * 文件缓存清理类。
 */
public class CacheCleaner {

    /**
     * Filled once at class load. An entry can be null if CacheDirs was not ready at that moment,
     * which is why every loop skips nulls.
     */
    public static ArrayList<String> cacheDirPaths = new ArrayList<>();

    /**
     * Non-null only while a trim run is in progress. startTrimAsync uses it as a busy flag, and
     * scanFiles needs it to be set.
     */
    public static CacheTrimmer trimmer;

    static {
        cacheDirPaths.add(AppStorage.getCacheDirs().getPicDir());
        cacheDirPaths.add(AppStorage.getCacheDirs().getTmpDir());
        cacheDirPaths.add(AppStorage.getCacheDirs().getUploadImageTempDir());
        cacheDirPaths.add(ImageCache.getDir());
        cacheDirPaths.add(AppStorage.getCacheDirs().getExternalUgcVideoCacheDir());
        cacheDirPaths.add(TemplateFileStore.templateDir);

        String videoStorageDir = AppStorage.getCacheDirs().getVideoStorageDir();
        // Added only when the folder already exists, since getVideoStorageDir returns null
        // otherwise and never creates it.
        if (!TextUtils.isEmpty(videoStorageDir)) {
            cacheDirPaths.add(videoStorageDir);
        }
    }

    public static CacheTrimmer getTrimmer() {
        return trimmer;
    }

    public static void setTrimmer(CacheTrimmer trimmer) {
        CacheCleaner.trimmer = trimmer;
    }

    public static void clearAll() {
        clearCacheDirs();
    }

    /**
     * Deletes nothing: it only registers files with the current trimmer. A single exception ends
     * the whole loop, so the remaining directories are not scanned in that run.
     */
    public static void clearCacheDirs() {
        try {
            for (String cacheDirPath : cacheDirPaths) {
                if (cacheDirPath == null) {
                    continue;
                }
                File file = new File(cacheDirPath);
                scanFiles(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a copy, so callers cannot change the list that the scans use.
     */
    public static ArrayList<String> getCacheDirPaths() {
        ArrayList<String> cacheDirs = new ArrayList<>();
        cacheDirs.addAll(cacheDirPaths);
        return cacheDirs;
    }

    /**
     * Any exception makes the whole result 0 instead of a partial sum.
     */
    public static long getCacheSize() {
        try {
            long size = 0L;
            for (String path : cacheDirPaths) {
                if (path == null) {
                    continue;
                }
                size += FileUtils.getSize(new File(path));
            }
            return size;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.debug(StringResources.getString(R.string.cacheclearmanager_1001));
            return 0L;
        }
    }

    /**
     * Recurses into subdirectories and records each regular file's path, size and modification
     * time with the trimmer, which must already be set. CacheFile is an inner class, hence the
     * trimmer.new form. listFiles returns null for a missing or unreadable folder, which ends that
     * branch.
     */
    public static void scanFiles(File rootFile) throws Exception {
        File[] listFiles = rootFile.listFiles();
        if (listFiles == null) {
            return;
        }
        int len = listFiles.length;

        for (int i = 0; i < len; i++) {
            if (listFiles[i].isDirectory()) {
                scanFiles(listFiles[i]);
            } else {
                long dataSize = listFiles[i].length();
                String absFilePath = listFiles[i].getPath();
                CacheTrimmer.CacheFile cacheFile = trimmer.new CacheFile(absFilePath, dataSize, listFiles[i].lastModified());
                trimmer.addFile(cacheFile);
            }
        }
    }

    /**
     * A second call while a run is still active returns at once, because trimmer is still set.
     */
    public static void startTrimAsync() {
        if (trimmer != null) {
            return;
        }
        trimmer = new CacheTrimmer();
        new AsyncTask<Object, Void, Object>() {

            @Override
            public Object doInBackground(Object[] params) {
                try {
                    CacheCleaner.clearAll();
                    CacheTrimmer trimmer = CacheCleaner.getTrimmer();
                    // once the cache reaches 200 MB, trim it down to 100 MB
                    if (trimmer.totalSize >= 209715200L) {
                        trimmer.trimTo(104857600L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);
                // Runs on the main thread after the background scan. Dropping the entries and
                // nulling the field allows the next startTrimAsync call to proceed.
                if (CacheCleaner.getTrimmer() != null) {
                    CacheCleaner.getTrimmer().clearEntries();
                }
                CacheCleaner.setTrimmer(null);
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
