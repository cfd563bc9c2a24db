/*
 * Keeps the download-under-Wi‑Fi flag in the common shared preferences and, as a network listener,
 * resumes pending downloads when the reported state is 1. The singleton is created lazily with
 * double-checked locking on a volatile field; the preferences are fetched once when the class
 * loads.
 */
package status.cache;

import android.content.SharedPreferences;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;

import net.syrovel.NetworkMonitor;

public class WifiDownloadSetting implements NetworkMonitor.NetworkChangeListener {

    public static volatile WifiDownloadSetting instance = null;
    public static SharedPreferences preferences;

    static {
        preferences = AppStorage.getCommonPrefs();
    }

    public static WifiDownloadSetting getInstance() {
        if (instance == null) {
            synchronized (WifiDownloadSetting.class) {
                if (instance == null) {
                    instance = new WifiDownloadSetting();
                }
            }
        }
        return instance;
    }

    public static boolean isDownloadUnderWifi() {
        return preferences.getBoolean("key_download_under_wifi", false);
    }

    public static void disableDownloadUnderWifi() {
        preferences.edit().putBoolean("key_download_under_wifi", false).apply();
    }

    public static void toggleDownloadUnderWifi() {
        boolean isDownloadUnderWifi = isDownloadUnderWifi();
        preferences.edit().putBoolean("key_download_under_wifi", !isDownloadUnderWifi).apply();
    }

    @Override
    public void onNetWorkStateChanged(int state) {
        // Resuming here ignores the stored flag; resumeDownloads itself still checks for Wi‑Fi.
        if (state == 1) {
            DownloadManagerHelper.resumeDownloads();
        }
    }

}
