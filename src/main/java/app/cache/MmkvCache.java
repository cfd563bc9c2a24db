/*
 * Keeps one MMKV store named "video_report_data" under the app's "analytic" directory as a
 * process-wide string key-value cache, reached through getInstance. The constructor sets MMKV up
 * with a custom native library loader and then opens the store. If any step throws, enabled
 * becomes false and cache stays null. After that, every accessor returns an empty default or does
 * nothing instead of touching the store. The single instance is built lazily through the holder
 * class.
 */
package app.cache;

import android.content.Context;

import cn.galbelor.base.BaseApplication;

import com.tencent.mmkv.MMKV;

import analytics.log.XlogLogger;
import nativeloader.NativeLibLoader;
import app.storage.StorageDirs;

public final class MmkvCache {

    /**
     * Set to false only by the constructor's catch block; each accessor checks it first because
     * cache is null after a failed setup.
     */
    public boolean enabled = true;
    public MMKV cache;

    public static MmkvCache getInstance() {
        return InstanceHolder.instance;
    }

    public MmkvCache() {
        try {
            final Context appContext = BaseApplication.getAppContext();
            final String path = StorageDirs.getInstance()
                    .getAppFile("analytic").getAbsolutePath();
            // MMKV loads its native code through NativeLibLoader with the application context
            // instead of its default loader.
            MMKV.initialize(path, new MMKV.LibLoader() {
                @Override
                public void loadLibrary(final String libName) {
                    NativeLibLoader.loadLibrary(appContext, libName);
                }
            });
            cache = MMKV.mmkvWithID("video_report_data");
        } catch (Throwable e) {
            enabled = false;
            XlogLogger.logDebug("MMKVCache", "crash reason is :" + e.getMessage());
        }
    }

    public String[] getAllKeys() {
        if (!enabled) {
            return new String[0];
        }
        return cache.allKeys();
    }

    /**
     * A disabled cache returns an empty string, while an enabled store returns null for a missing
     * key.
     */
    public String getString(String key) {
        if (!enabled) {
            return "";
        }
        return cache.getString(key, null);
    }

    public int getMaxSize() {
        return 256;
    }

    public void putString(String key, String value) {
        if (!enabled) {
            return;
        }
        cache.encode(key, value);
    }

    public void removeKeys(String[] keys) {
        if (!enabled) {
            return;
        }
        cache.removeValuesForKeys(keys);
    }

    public long getCount() {
        if (!enabled) {
            return 0;
        }
        return cache.count();
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization runs once, so concurrent first calls share one instance.
     */
    public static class InstanceHolder {
        public static final MmkvCache instance = new MmkvCache();
    }
}
