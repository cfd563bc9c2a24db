/*
 * Acts as a pool ad loader that requests one native ad per validate call for a slot id. Its
 * AdLoader sends both native-ad and ad-event callbacks to a new AdLoaderListener. That listener
 * calls back through the static access methods to convert the SDK NativeAd into an AdBasicInfo, to
 * build its JSON with public and private parts, and to report success or failure through notify
 * methods inherited from PoolAdLoader. The request runs on an io scheduler thread, so validate
 * returns at once and the result arrives later through those notify calls.
 */
package admob;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.solvevio.advertisement.AdLoadException;
import com.solvevio.advertisement.adbasic.bean.ADImage;
import com.solvevio.advertisement.adbasic.bean.AdBasicInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adinfo.AdMobPrivateInfo;
import app.ads.pool.PoolAdLoader;
import appcontext.AppContextHolder;
import app.json.JsonHelper;
import analytics.log.XlogLogger;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class AdmobNativeAd extends PoolAdLoader {

    // Static bridges used by AdLoaderListener.
    public static AdBasicInfo accessConvertNativeAd(AdmobNativeAd owner, NativeAd ad) {
        return owner.convertNativeAd(ad);
    }

    public static JSONArray accessBuildJsonArray(AdmobNativeAd owner, NativeAd ad, List list) {
        return owner.buildJsonArray(ad, list);
    }

    public static void accessNotifySuccess(AdmobNativeAd owner, List list, JSONArray array, Map map) {
        owner.notifySuccess(list, array, map);
    }

    public static void accessNotifyFailure(AdmobNativeAd owner, AdLoadException e) {
        owner.notifyFailure(e);
    }

    @Override
    public int getPriority() {
        // This value is also copied into sdkMode of every ad that convertNativeAd builds.
        return 11;
    }

    @Override
    public boolean validate(String slotId, int count) {
        XlogLogger.logError("AdmobNative", "get ad for once");
        try {
            AdLoaderListener adLoaderListener = new AdLoaderListener(this, slotId);
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            // The same listener object is registered twice: forNativeAd delivers the loaded ad,
            // and withAdListener delivers failure, click and impression events.
            final AdLoader adLoader = new AdLoader.Builder(AppContextHolder.get(), slotId)
                    .forNativeAd(adLoaderListener)
                    .withAdListener(adLoaderListener)
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .setRequestCustomMuteThisAd(true)
                            .setVideoOptions(videoOptions)
                            .setAdChoicesPlacement(1)
                            .build())
                    .build();
            // Observable.just(true) emits a single item, so loadAd runs once on an io thread;
            // anything thrown there goes to onError, not to the catch below.
            Observable.just(true).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Boolean data) {
                    adLoader.loadAd(new AdRequest.Builder().build());
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            // Only failures while building the loader or the subscription reach here, and they are
            // reported to the pool as error code -3321.
            notifyFailure(new AdLoadException(-3321, "AdmobSDK error, check error code:-3321"));
        }
        // Both paths return true, because the actual outcome is delivered asynchronously through
        // notifySuccess or notifyFailure.
        return true;
    }

    /**
     * Combines AdListener with OnNativeAdLoadedListener so one object can serve both registrations
     * on the AdLoader.
     */
    public abstract class NativeAdListenerBase extends AdListener implements NativeAd.OnNativeAdLoadedListener {
    }

    /**
     * Wraps the SDK ad in an AdBasicInfo and copies its creation time in milliseconds, headline,
     * body and loader priority. mode becomes 2 when the media content has video and 1 when it has
     * none, and stays unset when there is no media content.
     */
    public final AdBasicInfo<NativeAd> convertNativeAd(NativeAd ad) {
        AdBasicInfo<NativeAd> adBasicInfo = new AdBasicInfo<>(ad);

        adBasicInfo.create_time = System.currentTimeMillis();
        adBasicInfo.title = ad.getHeadline();
        adBasicInfo.desc = ad.getBody();
        adBasicInfo.create_time = System.currentTimeMillis();
        adBasicInfo.title = ad.getHeadline();
        adBasicInfo.desc = ad.getBody();
        adBasicInfo.sdkMode = getPriority();
        if (null != ad.getMediaContent()) {
            if (ad.getMediaContent().hasVideoContent()) {
                adBasicInfo.mode = 2;
            } else {
                adBasicInfo.mode = 1;
            }
        }
        if (ad.getIcon() != null) {
            NativeAd.Image icon = ad.getIcon();
            Uri uri = icon.getUri();
            Drawable drawable = icon.getDrawable();
            // The icon is set only when both a URI and a drawable exist, and its size comes from
            // the drawable's intrinsic width and height.
            if (uri != null && drawable != null) {
                adBasicInfo.icon = ADImage.from(uri.toString(), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }
        ArrayList<ADImage> adImages = new ArrayList<>();
        if (ad.getImages() != null && ad.getImages().size() > 0) {
            for (NativeAd.Image image : ad.getImages()) {
                // Entries that are null or have no drawable are skipped, so images can be shorter
                // than the SDK list; it is an empty list, never null, when nothing qualifies.
                Drawable drawable = null == image ? null : image.getDrawable();
                if (null == drawable)
                    continue;
                adImages.add(ADImage.from(image.getUri().toString(), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
            }
        }
        adBasicInfo.images = adImages;
        return adBasicInfo;
    }

    @Nullable
    public final JSONArray buildJsonArray(NativeAd ad, List<AdBasicInfo> nativeAdInfos) {
        if (nativeAdInfos != null && nativeAdInfos.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (AdBasicInfo adBasicInfo : nativeAdInfos) {
                JSONObject json = new JSONObject();
                try {
                    json.put("public", JsonHelper.parseJsonObject(JsonHelper.toJsonString(adBasicInfo)));
                    JSONObject jsonPrivate = new JSONObject();

                    try {
                        // A failure here is caught on its own, so the entry still gets an empty
                        // "private" object and the public part is kept.
                        AdMobPrivateInfo.fill(jsonPrivate, ad);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    json.put("private", jsonPrivate);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The object is appended even if a JSONException left it only partly filled.
                jsonArray.put(json);
            }
            return jsonArray;
        }
        return null;
    }

}
