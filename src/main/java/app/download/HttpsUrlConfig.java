/*
 * Reads and writes a boolean preference, off by default, that switches download URLs to https.
 * When it is on, upgradeToHttps rewrites a video bean's watermarked URL in place from http to
 * https.
 */
package app.download;

import android.text.TextUtils;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean;

/**
 * Description :  https开关，开启https
 */
public class HttpsUrlConfig {

    /**
     * Preference key in the common preferences, shared by the read and the write below.
     */
    public static String HTTPS_ENABLED_KEY = "down_url_https_enable";

    /**
     * https 开关，默认false
     *
     * @return false http Or true https
     */
    public static boolean isHttpsEnabled() {
        return AppStorage.getCommonPrefs()
                .getBoolean(HTTPS_ENABLED_KEY, false);
    }

    /**
     * 修改http开头的url到https
     */
    public static void upgradeToHttps(ServerVideoBean serverVideoBean) {
        if (isHttpsEnabled() && (serverVideoBean != null)) {
            if (!TextUtils.isEmpty(serverVideoBean.urlWithWM) && !serverVideoBean.urlWithWM.startsWith("https")) {
                serverVideoBean.urlWithWM = serverVideoBean.urlWithWM.replaceFirst("^http", "https");
            }
        }
    }

    /**
     * 更新https开关
     *
     * @param enabled
     */
    public static void setHttpsEnabled(boolean enabled) {
        // apply() writes to disk asynchronously, but later reads in the same process see the new
        // value at once.
        AppStorage.getCommonPrefs().edit()
                .putBoolean(HTTPS_ENABLED_KEY, enabled)
                .apply();
    }
}
