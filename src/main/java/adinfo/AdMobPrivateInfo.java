package adinfo;

import com.google.android.gms.ads.nativead.NativeAd;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "private" part of an AdMob ad's JSON: what the SDK ad tells beyond the public AdBasicInfo.
 */
public final class AdMobPrivateInfo {
    private AdMobPrivateInfo() {
    }

    public static void fill(JSONObject json, NativeAd ad) throws JSONException {
        json.put("advertiser", ad.getAdvertiser());
        json.put("call_to_action", ad.getCallToAction());
    }
}
