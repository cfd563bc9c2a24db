/*
 * Resolves and creates the app's folders on disk. initDirs picks an external files directory as
 * rootDir and an external cache directory as cacheRoot, and makes both end with a slash. isReady
 * runs initDirs again whenever either root is unset. Most folder getters append a subpath to one
 * of these roots, create the folder with mkdirs on first call and cache the string, returning null
 * when the roots cannot be resolved. getDataDir and getStatusDir instead build on the internal
 * files directory and do not depend on isReady.
 */
package cn.galbelor.zuiyouLite.common.instance;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import analytics.log.ErrorLogger;

import cn.galbelor.base.BaseApplication;

import java.io.File;

public class CacheDirs {

    /**
     * rootDir and cacheRoot both end with a slash once set, so getters can append child names
     * directly, as in rootDir + "pic/".
     */
    public String rootDir;
    public String picDir;
    public String picUrlDir;
    public String cacheDir;
    public String internalCacheDir;
    public String cacheRoot;
    public String dataDir;
    public String tmpDir;
    public String voiceDir;
    public String statusDir;
    public String ugcVideoCacheDir;
    private String uploadImageTempDir;


    /**
     * Returns the holder's shared object, which is not the one AppStorage.getCacheDirs creates.
     */
    public static CacheDirs getInstance() {
        return CacheDirs.InstanceHolder.getInstance();
    }

    public static String getNoMediaName() {
        return ".nomedia";
    }

    /**
     * Cheap once both roots are set. Until then, every call retries initDirs, so a storage failure
     * at startup can recover on a later call.
     */
    public boolean isReady() {
        return (rootDir != null && cacheRoot != null) || initDirs();
    }

    public String getDataDir() {
        if (dataDir == null) {
            File filesDir = BaseApplication.getAppContext().getFilesDir();
            if (filesDir != null) {
                ErrorLogger.info("filesDir: " + filesDir.getPath());
                // Builds on the internal files directory, for example <files>/data/, so it does
                // not wait on external storage readiness.
                dataDir = filesDir.getPath() + "/data/";
                File dataDirFile = new File(dataDir);
                dataDirFile.mkdirs();
            }
        }
        return dataDir;
    }

    public String getInternalCacheDir() {
        if (internalCacheDir == null) {
            // cacheRoot already ends with a slash, giving a path such as <cacheRoot>.cache/.
            internalCacheDir = getInternalRootDir() + ".cache/";
            File internalCacheDirFile = new File(internalCacheDir);
            if (!internalCacheDirFile.exists()) {
                internalCacheDirFile.mkdirs();
            }
        }
        return internalCacheDir;
    }

    public String getRootCacheDir() {
        if (cacheDir == null) {
            cacheDir = getRootDir() + ".cache/";
            File cacheDirFile = new File(cacheDir);
            if (!cacheDirFile.exists()) {
                cacheDirFile.mkdirs();
            }
        }
        return cacheDir;
    }

    public String getInternalRootDir() {
        if (isReady()) return cacheRoot;
        return null;
    }

    /**
     * When the platform returns no external cache dir, this rebuilds the conventional
     * Android/data/<package>/cache path under external storage. It then forces that path into
     * existence with ensureDir, so the method never returns null.
     */
    public final File getExternalCacheDirOf(Context context) {
        File file = context.getExternalCacheDir();
        if (file != null) {
            return file;
        } else {
            // emulate the original external cache dir
            String cachePath = "/Android/data/" + context.getPackageName() + "/cache/";
            File folder = new File(Environment.getExternalStorageDirectory(), cachePath);
            return ensureDir(folder);
        }
    }

    public final File getExternalFilesDirOf(Context context) {
        // The empty type string asks for the root of the app's external files area rather than a
        // typed subfolder.
        File file = context.getExternalFilesDir("");
        if (file != null) {
            return ensureDir(file);
        } else {
            // emulate the original external files root dir
            // which is also the parent of all external files dir
            String filesRootPath = "/Android/data/" + context.getPackageName() + "/files/";
            File filesRoot = new File(Environment.getExternalStorageDirectory(), filesRootPath);
            return ensureDir(filesRoot);
        }
    }

    /**
     * Anything at the path that is not a directory, such as a plain file, is deleted first so that
     * mkdirs can create the folder. On a missing path the delete simply does nothing.
     */
    public final File ensureDir(@NonNull File folder) {
        if (!folder.isDirectory()) {
            folder.delete();
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * Neither creates nor caches the folder; compare getExternalUgcVideoCacheDir.
     */
    public String getUgcVideoCacheDir() {
        return getPicDir() + "ugcvideocache/";
    }

    public String getPicDir() {
        if (picDir == null && isReady()) {
            picDir = rootDir + "pic/";
            File picDirFile = new File(picDir);
            picDirFile.mkdirs();
        }
        return picDir;
    }

    public String getPicUrlDir() {
        // Goes through getPicDir, so asking for picUrl also creates pic/ first.
        if (picUrlDir == null && getPicDir() != null) {
            picUrlDir = getPicDir() + "picUrl/";
            File picUrlDirFile = new File(picUrlDir);
            picUrlDirFile.mkdirs();
        }
        return picUrlDir;
    }

    public String getRootDir() {
        if (isReady()) return rootDir;
        return null;
    }

    /**
     * The folder for one session's temporary files (upload blocks, shared copies): the temp dir.
     */
    public String getSessionKey() {
        return getTmpDir();
    }

    public String getTmpDir() {
        if (tmpDir == null && isReady()) {
            tmpDir = rootDir + "tmp/";
            File tmpDirFile = new File(tmpDir);
            tmpDirFile.mkdirs();
        }
        return tmpDir;
    }

    public String getUploadImageTempDir() {
        if (uploadImageTempDir == null && isReady()) {
            uploadImageTempDir = rootDir + "uploadImageTemp/";
            File tmpDirFile = new File(uploadImageTempDir);
            tmpDirFile.mkdirs();
        }
        return uploadImageTempDir;
    }

    public String getTempBgPath() {
        return getPicDir() + "temp_bg.jpg";
    }

    public String getTempPicPath() {
        return getPicDir() + "temp.jpg";
    }

    /**
     * Never creates the folder. It returns rootDir/chatmsg/tbmsgcache/ only when storage is ready
     * and the folder already exists; otherwise it returns null.
     */
    public File getChatMsgCacheDir() {
        if (isReady()) {
            String cacheDir = rootDir + "chatmsg/tbmsgcache/";
            File cacheDirFile = new File(cacheDir);
            if (cacheDirFile.exists()) {
                return cacheDirFile;
            }
        }
        return null;
    }

    /**
     * Uses the external files and cache locations when both are non-null, and otherwise uses the
     * internal cache dir for both roots. A root such as /x/files becomes /x/files/. Returns true
     * only when both roots end up set.
     */
    public final boolean initDirs() {
        boolean result = false;
        Context context = BaseApplication.getAppContext();
        File filesPath = getExternalFilesDirOf(context);
        File cachePath = getExternalCacheDirOf(context);

        if (filesPath != null && cachePath != null) {
            rootDir = filesPath.getAbsolutePath();
            cacheRoot = cachePath.getAbsolutePath();
        } else {
            File cacheDirFile = BaseApplication.getAppContext().getCacheDir();
            if (cacheDirFile != null) {
                if (!cacheDirFile.exists()) {
                    cacheDirFile.mkdirs();
                }
                cacheRoot = rootDir = cacheDirFile.getAbsolutePath();
            }
        }
        if (!TextUtils.isEmpty(rootDir) && !rootDir.endsWith("/")) {
            rootDir = rootDir + "/";
        }
        if (!TextUtils.isEmpty(cacheRoot) && !cacheRoot.endsWith("/")) {
            cacheRoot = cacheRoot + "/";
        }

        if (rootDir != null && cacheRoot != null) {
            return true;
        }

        return result;
    }

    public String getStatusDir() {
        if (statusDir == null) {
            File filesDir = BaseApplication.getAppContext().getFilesDir();
            if (filesDir != null) {
                ErrorLogger.info("filesDir: " + filesDir.getPath());
                statusDir = filesDir.getPath() + "/data/status/";
                File statusDirFile = new File(statusDir);
                statusDirFile.mkdirs();
            }
        }
        return statusDir;
    }

    /**
     * Only on API 30 (R) and above. Returns the SelsaVik-video folder under the storage directory
     * when it already exists, otherwise null. The folder is never created here.
     */
    public String getVideoStorageDir() {
        String path = null;
        int api = Build.VERSION.SDK_INT;
        if (api >= Build.VERSION_CODES.R) {
            File videoFile = new File(Environment.getStorageDirectory().getAbsolutePath(), "SelsaVik-video");
            if (videoFile.exists()) {
                path = videoFile.getAbsolutePath();
            }
        }
        return path;
    }

    /**
     * When the app's external cache directory exists, this returns that directory itself, not a
     * subfolder. Otherwise it falls back to pic/ugcvideocache/ under rootDir, created and cached
     * on first use. CacheCleaner scans whichever path this returns.
     */
    public String getExternalUgcVideoCacheDir() {
        File externalCacheDir = BaseApplication.getAppContext().getExternalCacheDir();
        String result;
        if (externalCacheDir != null && externalCacheDir.exists()) {
            result = externalCacheDir.getAbsolutePath();
        } else {
            if (ugcVideoCacheDir == null && getPicDir() != null) {
                ugcVideoCacheDir = getPicDir() + "ugcvideocache/";
                File picUrlDirFile = new File(ugcVideoCacheDir);
                picUrlDirFile.mkdirs();
            }
            result = ugcVideoCacheDir;
        }
        return result;
    }

    public String getVoiceDir() {
        if (voiceDir == null && isReady()) {
            voiceDir = rootDir + "voice/";
            File voiceDirFile = new File(voiceDir);
            voiceDirFile.mkdirs();
        }
        return voiceDir;
    }


    public static class InstanceHolder {

        /**
         * Created when InstanceHolder first loads, so getInstance needs no locking.
         */
        public static final CacheDirs INSTANCE = new CacheDirs();


        public static CacheDirs getInstance() {
            return INSTANCE;
        }


    }


}
