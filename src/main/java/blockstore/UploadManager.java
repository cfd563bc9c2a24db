package blockstore;

import android.content.Context;
import android.content.SharedPreferences;

import cn.galbelor.base.BaseApplication;

import app.json.JsonHelper;
import app.upload.MediaInfo;

/**
 * Keeps the upload session of each video being uploaded in blocks (upload id, block size, next
 * block), keyed by the file's path and md5, so an upload can resume after the app stops.
 */
public class UploadManager {
    private static final String PREFS = "upload_block_sessions";
    private static volatile UploadManager instance;

    private final SharedPreferences prefs;

    private UploadManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static UploadManager getInstance() {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager(BaseApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    private static String key(String path, String md5) {
        return path + "|" + md5;
    }

    /** The saved session of this file, or null when there is none. */
    public MediaInfo get(String path, String md5) {
        String json = prefs.getString(key(path, md5), null);
        return json == null ? null : JsonHelper.parseObject(json, MediaInfo.class);
    }

    /** Saves the session under its path (resourceId) and md5 (resourceType). */
    public void save(MediaInfo info) {
        if (info == null) {
            return;
        }
        prefs.edit().putString(key(info.resourceId, info.resourceType), JsonHelper.toJsonString(info)).apply();
    }

    public void remove(MediaInfo info) {
        if (info == null) {
            return;
        }
        prefs.edit().remove(key(info.resourceId, info.resourceType)).apply();
    }
}
