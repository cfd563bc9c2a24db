/*
 * Starts the AdMob SDK with a type-11 "feed" slot, but only when AdConfigManager allows AdMob, and
 * serves feed ads of that type.
 */
package cn.galbelor.zuiyouLite.ad;

import cn.galbelor.base.BaseApplication;

import com.solvevio.advertisement.adbasic.bean.AdBasicInfo;
import com.solvevio.advertisement.admob.AdMobDelegate;

public enum AdDelegate {
    INSTANCE;

    //初始化广告sdk
    public void initSdks() {
        //admob sdk 初始化
        if (AdConfigManager.INSTANCE.isAdMobEnable()) {
            AdMobDelegate.INSTANCE.init(BaseApplication.getAppContext(), new AdSlot(11, "feed"));
        }
    }

    public AdBasicInfo getFeedAd(int adType) {
        AdBasicInfo adInfo = null;
        // Only adType 11 is served, and only while AdMob is enabled; any other type gets null.
        if (adType == 11 && AdConfigManager.INSTANCE.isAdMobEnable()) {
            adInfo = AdMobDelegate.INSTANCE.getFeedAd();
            // When no ad is ready and checkInit returns true, init runs again with the same slot
            // so a later call may find an ad; this call still returns null.
            if (adInfo == null && AdMobDelegate.INSTANCE.checkInit()) {
                AdMobDelegate.INSTANCE.init(BaseApplication.getAppContext(), new AdSlot(11, "feed"));
            }
        }

        return adInfo;
    }


}
