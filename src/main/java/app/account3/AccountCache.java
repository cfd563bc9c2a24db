/*
 * Account data store backed by one MMKV instance with ID account_cache, kept in its own account
 * cache directory. The constructor initializes MMKV there, loading native libraries through
 * NativeLibLoader, and then opens the store. If any step throws, enabled turns false, so every
 * getter returns its fallback and every writer does nothing.
 */
package app.account3;

import android.content.Context;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.storage.CPathManager;

import com.tencent.mmkv.MMKV;

import analytics.log.XlogLogger;

import nativeloader.NativeLibLoader;

/**
 * 账户相关存储
 */
public final class AccountCache {

    public MMKV store;
    public boolean enabled = true;

    public static AccountCache getInstance() {
        return SingletonHolder.instance;
    }

    public String getString(String pKey) {
        // A disabled store yields an empty string, while a missing key in a working store yields
        // null.
        if (!enabled) return "";
        return store.getString(pKey, null);
    }

    public boolean getBoolean(String pKey, boolean pDefault) {
        if (!enabled) return pDefault;
        return store.getBoolean(pKey, pDefault);
    }

    public void putBoolean(String pKey, Boolean pData) {
        if (!enabled) return;
        store.encode(pKey, pData);
    }

    public void putString(String pKey, String pData) {
        if (!enabled) return;
        store.encode(pKey, pData);
    }

    public void remove(String pKey) {
        if (!enabled) return;
        store.removeValueForKey(pKey);
    }

    public AccountCache() {
        try {
            final Context context = BaseApplication.getAppContext();
            MMKV.initialize(CPathManager.INSTANCE.getAccountMMKVCacheDir().getAbsolutePath(), new MMKV.LibLoader() {
                @Override
                public void loadLibrary(String libName) {
                    NativeLibLoader.load(context, libName);
                }
            });

            // Reached only if initialize succeeded; otherwise store stays null and enabled guards
            // each use of it.
            store = MMKV.mmkvWithID("account_cache");
        } catch (Throwable e) {
            enabled = false;

            XlogLogger.logDebug("MMKVAccountCache", "crash reason is :" + e.getMessage());
        }
    }

    public static class SingletonHolder {
        /**
         * Built when SingletonHolder is first loaded, that is, on the first getInstance call.
         */
        public static final AccountCache instance = new AccountCache();
    }
}
