/*
 * Requests one Google native ad for the configured slot and turns it into the app's ad records.
 * bind resets the timeout state, builds an AdLoader whose single listener receives load, failure,
 * click and impression events, starts the load on an io scheduler thread, and posts a timer that
 * sets gotAdTimeOut after timeoutMs. When an ad arrives, onNativeAdLoaded converts it with
 * convertNativeAd, keys it by an image or icon URL, and calls notifySuccess only for a non-video
 * ad that arrived before the timer fired. Every other outcome goes to notifyError.
 * buildAdJsonArray supplies the JSON payload that goes with a successful result.
 */
package app.ads;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.solvevio.advertisement.adbasic.bean.ADImage;
import com.solvevio.advertisement.adbasic.bean.AdBasicInfo;
import com.solvevio.advertisement.admob.AdMobInitTimer;
import com.solvevio.advertisement.admob.feed.impl.AdMobStatusListenerPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adconfig.AdConfig;
import adinfo.AdMobPrivateInfo;
import admob.NativeAdListener;
import base.AppContext;
import app.json.JsonHelper;
import ad.loader.AdLoadCallback;
import ad.loader.AdLoadManager;
import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;

public class AdMobNativeLoader extends AdLoadManager {

    /**
     * Set by the delayed runnable from bind and read in onNativeAdLoaded, where it turns an ad
     * that arrives late into error 10086. bind sets it back to false for each new request.
     */
    public boolean gotAdTimeOut;

    public AdMobNativeLoader(long expireTime) {
        super(expireTime);
    }

    @Override
    public void bind(AdConfig adConfig, AdLoadCallback callback) {
        super.bind(adConfig, callback);
        // Drops every pending callback and message on mainHandler, including an earlier bind's
        // timeout runnable, so an old timer cannot mark this new request as timed out.
        mainHandler.removeCallbacksAndMessages(null);
        gotAdTimeOut = false;

        // The same object is passed to forNativeAd and withAdListener, so load results, failures,
        // clicks and impressions all reach the instance that holds the current NativeAd.
        AdMobNativeListener nativeAdListener = new AdMobNativeListener();
        VideoOptions mVideoOptions =
                new VideoOptions.Builder().setStartMuted(true).build();
        AdLoader.Builder adLoader = new AdLoader.Builder(AppContext.get(), adConfig.getAdSlot())
                .forNativeAd(nativeAdListener)
                .withAdListener(nativeAdListener)
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setRequestCustomMuteThisAd(true)
                        .setVideoOptions(mVideoOptions).setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT).build());

        AdLoader unbuild = adLoader.build();
        // loadAd runs on an io scheduler thread, so bind returns without waiting for the request.
        Observable.just(true).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<Boolean>() {
            @Override
            public void onNext(Boolean value) {
                unbuild.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });

        // Stores the request start time on the shared AdMobInitTimer singleton just after the load
        // is scheduled.
        AdMobInitTimer.INSTANCE.setInitTime(SystemClock.uptimeMillis());

        // The timer does not cancel the request; it only marks it late, and a later load callback
        // then reports an error instead of success.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gotAdTimeOut = true;
            }
        }, timeoutMs);
    }

    /**
     * Builds an AdBasicInfo from the headline, the body, and the slot and durations in request.
     * mode is assigned only when media content exists, so without it the field keeps whatever
     * AdBasicInfo starts with. An icon is set only if both the icon and its drawable are non-null.
     * images is never null, though it may be empty.
     */
    public final AdBasicInfo<NativeAd> convertNativeAd(final NativeAd nativeAd) {
        final AdBasicInfo<NativeAd> adBasicInfo = new AdBasicInfo<>(nativeAd);
        adBasicInfo.create_time = System.currentTimeMillis();
        adBasicInfo.title = nativeAd.getHeadline();
        adBasicInfo.desc = nativeAd.getBody();
        adBasicInfo.adslot = request.getAdSlot();
        adBasicInfo.splashDur = request.getSplashDuration();
        adBasicInfo.durForceClose = request.getForceCloseDuration();
        adBasicInfo.sdkMode = 11;

        // mode 2 marks a video ad, mode 1 an image ad
        if (nativeAd.getMediaContent() != null) {
            if (nativeAd.getMediaContent().hasVideoContent()) {
                adBasicInfo.mode = 2;
            } else {
                adBasicInfo.mode = 1;
            }
        }
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon != null) {
            Uri iconUri = icon.getUri();
            Drawable drawable = icon.getDrawable();
            if (drawable != null) {
                // The icon's size is the drawable's intrinsic width and height, not a size
                // reported by the ad.
                adBasicInfo.icon = ADImage.from(iconUri.toString(), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }

        // Images that are null or have no drawable are skipped. For example, three images where
        // the second lacks a drawable yield a list of two.
        List<ADImage> adImageList = new ArrayList<>();
        if (nativeAd.getImages() != null && nativeAd.getImages().size() > 0) {
            for (NativeAd.Image image : nativeAd.getImages()) {
                Drawable dr = (image == null) ? null : image.getDrawable();
                if (dr == null) {
                    continue;
                }
                adImageList.add(ADImage.from(image.getUri().toString(), dr.getIntrinsicWidth(), dr.getIntrinsicHeight()));
            }
        }

        adBasicInfo.images = adImageList;
        return adBasicInfo;
    }

    /**
     * Returns null for a null or empty list. Otherwise each entry becomes an object holding
     * "public", the entry serialized and reparsed through JsonHelper, and "private", fields filled
     * from nativeAd. The same nativeAd fills "private" for every entry.
     */
    public final JSONArray buildAdJsonArray(final NativeAd nativeAd, List<AdBasicInfo> adBasicList) {
        if (adBasicList == null || adBasicList.size() <= 0) {
            return null;
        }
        JSONArray adJsonArray = new JSONArray();
        for (AdBasicInfo adInfo : adBasicList) {
            JSONObject adJson = new JSONObject();
            try {
                adJson.put("public", JsonHelper.parseJsonObject(JsonHelper.toJsonString(adInfo)));
                JSONObject private_info = new JSONObject();
                try {
                    // Any Throwable from fill is caught, so "private" is still added even if it is
                    // only partly filled.
                    AdMobPrivateInfo.fill(private_info, nativeAd);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                adJson.put("private", private_info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The object is appended even after a JSONException, so the array length always equals
            // the list size.
            adJsonArray.put(adJson);
        }
        return adJsonArray;
    }


    /**
     * Combines AdListener with OnNativeAdLoadedListener so one object can serve both builder
     * registrations.
     */
    public abstract class BaseNativeAdListener extends AdListener implements NativeAd.OnNativeAdLoadedListener {

    }

    public class AdMobNativeListener extends BaseNativeAdListener {

        /**
         * The most recently loaded ad. Click and impression events find their status listener by
         * this ad's hashCode.
         */
        public NativeAd nativeAd = null;

        @Override
        public void onAdClicked() {
            // AdMobStatusListenerPool maps an ad's hashCode to a listener. If no listener is
            // registered for this ad, the click is dropped.
            NativeAdListener listener = AdMobStatusListenerPool.INSTANCE.getAdStatusListener(nativeAd.hashCode());
            if (listener != null) {
                listener.onAdClick(nativeAd);
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            notifyError(loadAdError.getCode(), "get google ad failed:" + loadAdError.getMessage());
        }

        @Override
        public void onAdImpression() {
            NativeAdListener listener = AdMobStatusListenerPool.INSTANCE.getAdStatusListener(nativeAd.hashCode());
            if (listener != null) {
                listener.onAdImpression(nativeAd);
            }
        }

        @Override
        public void onNativeAdLoaded(NativeAd nativeAd) {
            Map<String, AdBasicInfo> adMapWithUrl = new HashMap<>();
            List<AdBasicInfo> adBasicInfoList = new ArrayList<>();
            // The previous ad is destroyed before it is replaced, so this listener holds only one
            // live NativeAd.
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
            }
            this.nativeAd = nativeAd;
            AdBasicInfo<NativeAd> adBasicInfo = convertNativeAd(nativeAd);
            // The key is the first image's URL. A video ad with no usable image falls back to its
            // icon URL, and if neither applies the map stays empty.
            if (adBasicInfo.images != null && adBasicInfo.images.size() > 0 && adBasicInfo.images.get(0) != null && !TextUtils.isEmpty(adBasicInfo.images.get(0).url)) {
                adMapWithUrl.put(adBasicInfo.images.get(0).url, adBasicInfo);
            } else if (adBasicInfo.mode == 2 && adBasicInfo.icon != null && !TextUtils.isEmpty(adBasicInfo.icon.url)) {
                adMapWithUrl.put(adBasicInfo.icon.url, adBasicInfo);
            }
            adBasicInfoList.add(adBasicInfo);
            // Video ad, late: 10086. Video ad, on time: 10087. Any other mode, late: 10086. Any
            // other mode, on time: success with a one-entry list. So video ads never succeed.
            if (adBasicInfo.mode == 2) {
                if (gotAdTimeOut) {
                    notifyError(10086, "get google ad failed because of fetch timeOut and ad is video");
                } else {
                    notifyError(10087, "get google ad failed because of ad is video");
                }
            } else {
                if (gotAdTimeOut) {
                    notifyError(10086, "get google ad failed because of fetch timeOut");
                } else {
                    notifySuccess(adBasicInfoList, buildAdJsonArray(nativeAd, adBasicInfoList), adMapWithUrl);
                }
            }
        }
    }
}
