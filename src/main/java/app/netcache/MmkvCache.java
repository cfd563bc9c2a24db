/*
 * Wraps one MMKV store, kept in an app directory, as a string key-value cache for network API
 * statistics. The lazily created singleton initializes MMKV in its constructor and loads the
 * native library through the app's loader. If anything there throws, the cache is disabled and
 * every method becomes a no-op, returning an empty array, an empty string or zero.
 */
package app.netcache;

import android.content.Context;

import cn.galbelor.base.BaseApplication;

import com.tencent.mmkv.MMKV;

import analytics.log.XlogLogger;

import nativeloader.NativeLibLoader;

import app.storage.StorageDirs;

/**
 * @Desc网络API统计数据临时缓存
 */
public final class MmkvCache {

    /**
     * Becomes false only when construction throws. In that case mmkv stays null, which is why each
     * accessor checks this first.
     */
    private boolean enabled = true;
    private MMKV mmkv;

    public static MmkvCache getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class creates the instance on the first getInstance call, and JVM class
     * initialization keeps that creation thread-safe.
     */
    private static class SingletonHolder {
        static final MmkvCache instance = new MmkvCache();
    }

    public String[] allKeys() {
        if (!enabled) return new String[0];
        return mmkv.allKeys();
    }

    public String getString(String key) {
        // When disabled this returns "", but when enabled a missing key returns null.
        if (!enabled) return "";
        return mmkv.getString(key, null);
    }

    /**
     * Fixed at 128; putString does not check keys against it.
     */
    public int getMaxKeyLength() {
        return 128;
    }

    public void putString(String key, String value) {
        if (!enabled) {
            return;
        }
        mmkv.encode(key, value);
    }

    public void removeKeys(String[] keys) {
        if (!enabled) {
            return;
        }
        mmkv.removeValuesForKeys(keys);
    }

    public long getTotalSize() {
        if (!enabled) {
            return 0;
        }

        return mmkv.totalSize();
    }

    private MmkvCache() {
        try {
            Context context = BaseApplication.getAppContext();
            MMKV.initialize(
                    StorageDirs.getInstance().getAppFile("api_net_analytic").getAbsolutePath()
                    , new MMKV.LibLoader() {
                        @Override
                        public void loadLibrary(String libName) {
                            NativeLibLoader.load(context, libName);
                        }
                    }
            );

            mmkv = MMKV.mmkvWithID("api_net_simple");

        } catch (Throwable ex) {
            enabled = false;
            XlogLogger.logDebug("MMKVCache", "crash reason is :" + ex.getMessage());
        }
    }
}
