/*
 * Receives impression and click events for a loaded native ad.
 */
package admob;

import com.google.android.gms.ads.nativead.NativeAd;

public interface NativeAdListener {

    void onAdImpression(NativeAd ad);//监听广告的曝光

    void onAdClick(NativeAd ad);//监听广告的点击

}
