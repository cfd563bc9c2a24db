package cn.galbelor.zuiyouLite.common.storage;

import cn.galbelor.base.BaseApplication;

import java.io.File;

/**
 * Where the app keeps its own stores under its files directory.
 */
public enum CPathManager {
    INSTANCE;

    /** The account cache's MMKV directory, made on first use. */
    public File getAccountMMKVCacheDir() {
        File dir = new File(BaseApplication.getAppContext().getFilesDir(), "mmkv_account");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
