/*
 * Resolves app storage directories. It prefers the app's external files directory and falls back
 * to a path built under external storage. For writable files it falls back to internal storage
 * when the external directory cannot be written. Every returned directory passes through
 * ensureDirectory first, and one shared instance is reached through getInstance.
 */
package app.storage;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import cn.galbelor.base.BaseApplication;

import java.io.File;

public class StorageDirs {

    public static StorageDirs getInstance() {
        return StorageDirsHolder.getInstance();
    }

    /**
     * Anything at the path that is not a directory, such as a plain file, is deleted before mkdirs
     * creates the directory and its parents. The results of delete and mkdirs are not checked, so
     * the returned File may still not exist.
     */
    public File ensureDirectory(@NonNull File target) {
        if (!target.isDirectory()) {
            target.delete();
        }
        if (!target.exists()) {
            target.mkdirs();
        }
        return target;
    }

    /**
     * The name becomes a directory, not a file, inside the writable files directory.
     */
    public File getAppFile(String fileName) {
        return ensureDirectory(new File(getWritableFilesDir(), fileName));
    }

    public File getMediaDownloadDir(Context context) {
        return ensureDirectory(new File(getExternalFilesDirOrFallback(context), "MediaDownload"));
    }

    /**
     * getExternalFilesDir("") 可能返回空，此时使用外部存储下的默认路径
     */
    public final File getExternalFilesDirOrFallback(Context context) {
        // When getExternalFilesDir returns null, the path is built as the external storage root
        // plus /Android/data/<package>/files/.
        File dir = context.getExternalFilesDir("");
        if (dir != null) return ensureDirectory(dir);

        String fallbackPath = "/Android/data/" + context.getPackageName() + "/files/";
        dir = new File(Environment.getExternalStorageDirectory(), fallbackPath);
        return ensureDirectory(dir);
    }

    public File getWritableFilesDir() {
        Context context = BaseApplication.getAppContext();
        File writableDir = getExternalFilesDirOrFallback(context);
        // Uses the app's internal files directory when the external one cannot be written.
        if (!(writableDir != null && writableDir.canWrite())) {
            writableDir = context.getFilesDir();
        }
        return ensureDirectory(writableDir);
    }

    public static class StorageDirsHolder {
        public static final StorageDirs INSTANCE = new StorageDirs();

        public static StorageDirs getInstance() {
            return INSTANCE;
        }
    }

}
