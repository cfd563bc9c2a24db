/*
 * Gson-mapped splash ad settings, with @Keep so the reflected fields survive code shrinking;
 * isAdvalid gates access to the ad code list.
 */
package cn.galbelor.zuiyouLite.ad.splash;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.solvevio.advertisement.adbasic.bean.AdCodeMap;

import java.util.List;

@Keep
public class AdSplashInfo {
    @SerializedName("enable_advert")
    public int enableAdvert;
    @SerializedName("label")
    public String label;
    @SerializedName("banner")
    public String banner;
    @SerializedName("extra")
    public String extra;
    @SerializedName("dur")
    public int dur;
    @SerializedName("interaction_types")
    public List<Integer> interactionList;
    @SerializedName("list")
    public List<AdCodeMap> adCodeIdList;
    @SerializedName("operator_splash_cnt")
    public int operatorSplashCnt; //运营商推荐广告数量
    @SerializedName("background_timeout")
    public int backgroundTimeout;
    @SerializedName("display_timeout")
    public int displayTimeout;
    @SerializedName("timeout")
    public int timeout;

    public int getOperatorSplashCnt() {
        return operatorSplashCnt;
    }

    /**
     * Valid only when enable_advert is 1, the interaction list is present, dur and timeout are
     * both positive, and at least one non-null entry passes its own check; for example
     * enableAdvert 1, dur 3, timeout 0 gives false.
     */
    public boolean isAdvalid() {
        if (adCodeIdList != null && enableAdvert == 1 && interactionList != null && dur > 0 && timeout > 0) {
            for (AdCodeMap adCodeMap : adCodeIdList) {
                if (adCodeMap != null && adCodeMap.isAdvalid()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null when the config is invalid or the index is out of range. A returned entry may
     * still be null or invalid, because only one entry has to pass.
     */
    public AdCodeMap getAdCodeByIndex(int index) {
        if (isAdvalid()) {
            if (index >= 0 && index < adCodeIdList.size()) {
                return adCodeIdList.get(index);
            }
        }

        return null;
    }
}
