/*
 * Receives the SDK callbacks for one native-ad request on a slot and reports the outcome to the
 * owning AdmobNativeAd. On load it converts the ad through the owner, tags it with the slot id,
 * builds its JSON and a map from first-image URL to the ad info, and passes all three to the
 * owner's success notification. On failure it passes the SDK error code to the owner's failure
 * notification and logs the details. Click and impression events go to whatever listener
 * AdMobStatusListenerPool holds under the hash code of the ad stored by onNativeAdLoaded.
 */
package admob;

import android.text.TextUtils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.solvevio.advertisement.AdLoadException;
import com.solvevio.advertisement.adbasic.bean.ADImage;
import com.solvevio.advertisement.adbasic.bean.AdBasicInfo;
import com.solvevio.advertisement.admob.feed.impl.AdMobStatusListenerPool;

import analytics.log.XlogLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Admob广告加载监听器
 */
public class AdLoaderListener extends AdmobNativeAd.NativeAdListenerBase {
    public final String slotId;
    public final AdmobNativeAd owner;
    public NativeAd nativeAd = null;
    public AdBasicInfo adBasicInfo = null;

    public AdLoaderListener(AdmobNativeAd owner, String slotId) {
        // NativeAdListenerBase is a non-static inner class of AdmobNativeAd, so its constructor
        // needs an enclosing instance; owner.super() binds that instance to owner.
        owner.super();
        this.owner = owner;
        this.slotId = slotId;
    }

    @Override
    public void onAdClicked() {
        // The listener is looked up per event by the stored ad's hash code, so only a listener
        // registered under that same key sees the click; with none registered the event is
        // dropped.
        NativeAdListener adStatusListener = AdMobStatusListenerPool.INSTANCE.getAdStatusListener(nativeAd.hashCode());
        if (adStatusListener != null) {
            adStatusListener.onAdClick(nativeAd);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // The SDK error code is passed through unchanged, and String.valueOf turns missing
        // response info into the text "null" rather than failing.
        AdmobNativeAd.accessNotifyFailure(owner, new AdLoadException(adError.getCode(), "AdmobSDK error, check error code:" + String.valueOf(adError.getResponseInfo())));
        XlogLogger.logInfo("ADMOB", "onAdFailedToLoad: 失败" + String.valueOf(adError.getResponseInfo()) + "\n" + "msg:" + adError.getMessage() + "\n" + "cause:" + adError.getCause() + "\n" + "code:" + adError.getCode());
    }

    @Override
    public void onAdImpression() {
        NativeAdListener adStatusListener = AdMobStatusListenerPool.INSTANCE.getAdStatusListener(nativeAd.hashCode());
        if (adStatusListener != null) {
            adStatusListener.onAdImpression(nativeAd);
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        List<AdBasicInfo> adBasicInfos = new ArrayList<>();
        Map<String, AdBasicInfo> imgUrlRelationAds = new HashMap<>();
        this.nativeAd = nativeAd;
        AdBasicInfo adBasicInfo = AdmobNativeAd.accessConvertNativeAd(owner, nativeAd);
        adBasicInfo.adslot = slotId;
        this.adBasicInfo = adBasicInfo;

        // The URL map gets an entry only when the first image exists and has a non-empty URL;
        // otherwise it stays empty, but the ad is still reported below.
        if (null != adBasicInfo.images && adBasicInfo.images.size() > 0 && null != adBasicInfo.images.get(0) && !TextUtils.isEmpty(((ADImage) adBasicInfo.images.get(0)).url)) {
            imgUrlRelationAds.put(((ADImage) adBasicInfo.images.get(0)).url, adBasicInfo);
        }
        adBasicInfos.add(adBasicInfo);
        // The success call always carries a one-element list built from this single ad.
        AdmobNativeAd.accessNotifySuccess(owner, adBasicInfos, AdmobNativeAd.accessBuildJsonArray(owner, nativeAd, adBasicInfos), imgUrlRelationAds);
    }
}
