/*
 * Holds the ad switch config mapped from JSON by Gson, and derives the AdMob splash settings from
 * it. Each splash getter first checks isAdMobSplashEnable. That check needs the google_sdk block
 * to be enabled and an interstitial block whose getUseSplashEnable is true. When the check fails,
 * the getters return an empty string or a zero timeout instead of touching mInterstitialConfig.
 * The interstitial timeout is stored in seconds and is clamped and converted to milliseconds when
 * read.
 */
package cn.galbelor.zuiyouLite.json.config;

import android.text.TextUtils;

import cn.galbelor.zuiyouLite.util.d;

import com.google.gson.annotations.SerializedName;
import com.solvevio.advertisement.adbasic.bean.AdCodeMap;

import java.util.ArrayList;

/**
 * @description:
 *      关于第三方广告配置，此类用于广告总开关配置.
 */
public class AdConfigResult {

    /**
     * google sdk 配置
     */
    @SerializedName(value = "google_sdk")
    public GoogleSdkConfig mGoogleSdkConfig;


    /**
     * 开机启动页
     */
    @SerializedName(value = "interstitial")
    public InterstitialConfig mInterstitialConfig;


    public boolean isAdMobEnable() {
        return (mGoogleSdkConfig != null && mGoogleSdkConfig.enable);
    }

    public boolean isAdMobSplashEnable() {
        // The null check on mInterstitialConfig must come before the call, so a config with no
        // interstitial block returns false and does not throw.
        return (isAdMobEnable() && mInterstitialConfig != null && mInterstitialConfig.getUseSplashEnable());
    }

    public String getAdMobSplashExtraString() {
        if (isAdMobSplashEnable()) {
            return mInterstitialConfig.getExtra();
        }
        return "";
    }

    /**
     * Returns 0 when splash ads are off, and otherwise a value from 2000 to 10000 ms.
     */
    public long getAdMobSplashTimeout() {
        if (isAdMobSplashEnable()) {
            return mInterstitialConfig.getSplashTimeOutMs();
        }
        return 0;
    }

    public static class GoogleSdkConfig {
        /**
         * 是否启用
         */
        @SerializedName(value = "enable")
        public boolean enable;

        @SerializedName(value = "limit")
        public int limit;
    }

    public static class InterstitialConfig {
        /**
         * 是否启用广告
         */
        @SerializedName(value = "enable_advert")
        public boolean enable_advert;

        @SerializedName(value = "dur")
        public boolean duration;

        @SerializedName(value = "list")
        public ArrayList<AdCodeMap> list;

        @SerializedName(value = "extra")
        public String extra;

        //超时时间 s
        @SerializedName(value = "timeout")
        public int timeout;


        /**
         * 是否启用开机启动页广告
         */
        public boolean getUseSplashEnable() {
            // Splash is on only if enable_advert is set, d.b(list) holds, and at least one entry
            // reports isAdvalid; the loop stops at the first valid entry.
            if (enable_advert && d.b(list)) {
                for (AdCodeMap adCode : list) {
                    if (adCode.isAdvalid()) {
                        return true;
                    }
                }
            }
            return false;
        }


        /**
         * @return 额外参数，为空时返回空串
         */
        public String getExtra() {
            // Both a null and an empty extra come back as "", so callers never get null.
            if (!TextUtils.isEmpty(extra))
                return extra;
            return "";
        }

        /**
         * @return 获取开机启动页超时时间,单位ms. 最多10秒，至少两秒
         */
        public int getSplashTimeOutMs() {
            // Clamps to 2..10 seconds and writes the clamped value back into the field, so for
            // example 15 becomes 10 (10000 ms) and 0 becomes 2 (2000 ms).
            if (timeout >= 10) {
                timeout = 10;
            }
            if (timeout <= 2) {
                timeout = 2;
            }
            return timeout * 1000;
        }
    }
}
