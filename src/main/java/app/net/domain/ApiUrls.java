/*
 * Builds request URLs and the JSON header parameters that requests carry. fillCommonParams stamps
 * device, app, account, network, location and ad-id fields into a caller's object, while
 * createBaseParams builds a smaller fresh set. Both lazily fill static caches (session id, android
 * id, build fields) on first use and reuse them afterwards. Host choice depends on the debug
 * test-environment switch, on domains supplied through ConfigDataManager, and on ApiEnvironment,
 * which buildUploadUrl and the endpoint mapper use to redirect API hosts. Share links carry a "$$"
 * placeholder that is replaced with shareDomain.
 */
package app.net.domain;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import apiconfig.ApiEnvironment;

import app.net.operator.NetworkState;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.app.AppController;
import cn.galbelor.zuiyouLite.common.LocalLocationManager;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.common.instance.GooglePlayServiceIdManager;
import cn.galbelor.zuiyouLite.delegate.AnalyticsDelegate;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.ui.debug.DebugConfig;

import cn.jzvd.cache.SpeedCache;

import app.analytics2.AdjustTracker;

import network.UrlRewriteInterceptor;

import util.SessionIdGenerator;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiUrls {
    /**
     * Created lazily. fillCommonParams regenerates it when it is null or empty, and
     * createBaseParams only when it is null.
     */
    public static String sessionId;
    public static String shareDomain = "www.videoapp.example/share";
    /**
     * A null or empty value is ignored, so the built-in default share domain stays in place.
     */
    public static void setShareDomain(String shareDomain) {
        if (TextUtils.isEmpty(shareDomain)){
            return;
        }
        ApiUrls.shareDomain = shareDomain;
    }


    public static JSONObject createCommonParams() {
        JSONObject info = new JSONObject();
        fillCommonParams(info);
        return info;
    }

    /**
     * A dispatch domain supplied through ConfigDataManager wins, and the hard-coded host is used
     * only when that value is null or empty.
     */
    public static String getDispatchDomain() {
        if (!TextUtils.isEmpty(ConfigDataManager.getInstance().getDispatchDomain())) {
            return ConfigDataManager.getInstance().getDispatchDomain();
        }
        return "it01.videoapp.example";
    }

    /**
     * Cached after the first successful read from Settings, so later calls skip the content
     * resolver.
     */
    public static String androidId;

    /**
     * Mutates the caller's object. If the caller set "fastlogin" or "guest_unbind_client" to true,
     * those flags are removed and no user id or token is added. Example: {fastlogin: true} leaves
     * with fastlogin removed and without h_m or token. A flag set to false stays and does not
     * block the credentials.
     */
    public static void fillCommonParams(JSONObject params) {
        if (TextUtils.isEmpty(sessionId)){
            sessionId = SessionIdGenerator.generate();
        }
        int osVersion = Build.VERSION.SDK_INT;
        try {
            params.put("h_av", "2.42.0");
            params.put("h_dt", 0);
            params.put("h_os", osVersion);
            params.put("h_app", getAppName());
            params.put("h_mf", Build.MANUFACTURER);
            params.put("h_model", Build.MODEL);
            params.put("h_did", AppController.instance().deviceID());
            params.put("h_nt", getNetworkType(BaseApplication.getAppContext()));
            params.put("h_ch", AppController.instance().packageChannel());
            // A fresh timestamp on each call, so the same object filled twice carries the later
            // time.
            params.put("h_ts", System.currentTimeMillis());
            params.put("h_lang", "id");
            params.put("h_pkg", "id");
            if (params.optBoolean("fastlogin") || params.optBoolean("guest_unbind_client")){
                if (params.optBoolean("fastlogin")){
                    params.remove("fastlogin");
                }
                if (params.optBoolean("guest_unbind_client")){
                    params.remove("guest_unbind_client");
                }
            } else {
                params.put("h_m", Account.INSTANCE.getUserId());
                params.put("token", Account.INSTANCE.getToken());
            }
            // Coordinates are sent only when a location has been obtained, and speed only when the
            // cached average is positive.
            LocalLocationManager.LocationInfo locationInfo = LocalLocationManager.getInstance().getLocationInfo();
            if (locationInfo != null){
                params.put("h_lat", locationInfo.latitude);
                params.put("h_lng", locationInfo.longitude);
            }
            long speed = SpeedCache.getInstance().getAverageSpeed();
            if (speed > 0) {
                params.put("h_cnd_speed", speed);
            }
            if (TextUtils.isEmpty(androidId)){
                androidId = Settings.System.getString(BaseApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            params.put("android_id", androidId);
            if (!TextUtils.isEmpty(AdjustTracker.getGoogleAdId())) {
                params.put("gps_adid", AdjustTracker.getGoogleAdId());
            }
            // gps_adid_our is always present, as an empty string when unknown, whereas gps_adid is
            // left out entirely.
            if (!TextUtils.isEmpty(GooglePlayServiceIdManager.INSTANCE.getAdvertisingId())) {
                params.put("gps_adid_our", GooglePlayServiceIdManager.INSTANCE.getAdvertisingId());
            } else {
                params.put("gps_adid_our", "");
            }

            // The static build fields start as "", which counts as empty, so the first call copies
            // the Build values in and later calls reuse them.
            if (TextUtils.isEmpty(buildFingerprint)) {
                buildFingerprint = Build.FINGERPRINT;
            }
            params.put("build_finger_print", buildFingerprint);

            if (TextUtils.isEmpty(buildHost)) {
                buildHost = Build.HOST;
            }
            params.put("build_host", buildHost);

            if (TextUtils.isEmpty(buildBootLoader)) {
                buildBootLoader = Build.BOOTLOADER;
            }
            params.put("build_boot_loader", buildBootLoader);


            // This local variable shadows the static sessionId; it holds the cached network-state
            // id, sent as isp_srv.
            String sessionId = NetworkState.getCachedSessionId();
            if (!TextUtils.isEmpty(sessionId)) {
                params.put("isp_srv", sessionId);
            }

            if (!TextUtils.isEmpty(AnalyticsDelegate.pendingUrl)) {
                params.put("wa_adjust_compaign", AnalyticsDelegate.pendingUrl);
            }
            // A JSONException from any put ends filling at that key; fields already added remain
            // in params.
            LocalLocationManager.getInstance().putShortAddress(params);
        } catch (JSONException e) {

        }

    }

    public static String getAppName() {
        return "omg";
    }

    /**
     * Serializes createBaseParams, so this string lacks the location, speed, build and ad-id
     * extras that fillCommonParams adds.
     */
    public static String getCommonParamsString() {
        JSONObject info = createBaseParams();
        return info.toString();
    }

    /**
     * Unlike fillCommonParams, it always includes the user id and token, with no flags to skip
     * them.
     */
    public static JSONObject createBaseParams() {
        JSONObject info = new JSONObject();
        if(sessionId == null) sessionId = SessionIdGenerator.generate();
        int osVersion = Build.VERSION.SDK_INT;
        try {
            info.put("h_av", "2.42.0");
            info.put("h_dt", 0);
            info.put("h_os", osVersion);
            info.put("h_app", getAppName());
            info.put("h_mf", Build.MANUFACTURER);
            info.put("h_model", Build.MODEL);
            info.put("h_did", AppController.instance().deviceID());
            info.put("h_nt", getNetworkType(BaseApplication.getAppContext()));
            info.put("h_m", Account.INSTANCE.getUserId());
            info.put("h_ch", AppController.instance().packageChannel());
            info.put("h_ts", System.currentTimeMillis());
            info.put("token", Account.INSTANCE.getToken());
            info.put("h_lang", "id");
            info.put("h_pkg", "id");
            if(TextUtils.isEmpty(androidId)) androidId = Settings.System.getString(BaseApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            info.put("android_id", androidId);
            if (!TextUtils.isEmpty(AdjustTracker.getGoogleAdId())) info.put("gps_adid", AdjustTracker.getGoogleAdId());
            LocalLocationManager.getInstance().putShortAddress(info);
        } catch (JSONException e) {

        }
        return info;
    }

    /**
     * Prepends the scheme only, so the domain must not already carry one.
     */
    public static String toHttps(String domain) {
        return "https://" + domain;
    }

    // 1: wifi, 2: 2G, 3: 3G, 4: 4G, 9: not connected or other
    public static int getNetworkType(Context context) {
        // Connected type 1 returns 1, and type 0 is graded by subtype into 2, 3 or 4 per the scale
        // above. Example: type 0 with subtype 13 returns 4. A missing manager, no active network,
        // a state other than CONNECTED, any other type, or an unlisted subtype all give 9.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                int type = networkInfo.getType();
                if (type == 1) {
                    return 1;
                }
                if (type == 0) {
                    int subtype = networkInfo.getSubtype();
                    if (subtype == 4 || subtype == 1 || subtype == 2 || subtype == 7 || subtype == 11) {
                        return 2;
                    }
                    if (subtype == 3 || subtype == 8 || subtype == 6 || subtype == 5 || subtype == 12 || subtype == 9 || subtype == 10 || subtype == 14 || subtype == 15) {
                        return 3;
                    }
                    if (subtype == 13) {
                        return 4;
                    }
                }
            }
        }
        return 9;
    }

    public static String getAdDomain() {
        return DebugConfig.getInstance().isTestEnvironment() ? "adtest.videoapp.example" : "adapi.videoapp.example";
    }

    public static String getApiDomain() {
        return "api.videoapp.example";
    }

    /**
     * Never returns null: a missing configured CDN domain becomes an empty string.
     */
    @NonNull
    public static String getCdnDomain() {
        String cdnDomain = ConfigDataManager.getInstance().getCdnDomain();
        return TextUtils.isEmpty(cdnDomain) ? "" : cdnDomain;
    }

    /**
     * A given domain overrides the built-in diagnosis host, and either way the result is https.
     */
    public static String getDiagnosisUrl(String domain) {
        if (!TextUtils.isEmpty(domain)) {
            return toHttps(domain);
        }
        return toHttps("diagnosis.videoapp.example");
    }

    public static String buildUrl(String dispatchDomain, long postId, String params) {
        String url = "http://" + getDispatchDomain() + dispatchDomain + postId;
        if (params == null || TextUtils.isEmpty(params)) {
            return url;
        }
        return url + params;
    }

    /**
     * When ApiEnvironment claims the host, its endpoint replaces both scheme and host, and path is
     * appended to it.
     */
    public static String buildUploadUrl(String path) {
        String domain = getPrimaryApiDomain();
        String scheme = "https";
        // Its callers open the connection themselves, past the OkHttp clients' rewrite: the API's
        // hosts are answered where the API environment says.
        if (ApiEnvironment.isApiHost(domain)) {
            return ApiEnvironment.getEndpoint() + path;
        }
        return scheme + "://" + domain + path;
    }

    /**
     * Maps null or empty to "" and passes any other value through unchanged.
     */
    public static String normalizeUrl(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    public static String resolveUrl(String url) {
        return normalizeUrl(url);
    }

    /**
     * Replaces every "$$", and returns a null or empty value as it is.
     */
    public static String replaceDomainPlaceholder(String value, String domain) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        return value.replace("$$", domain);
    }

    public static String applyShareDomain(String value) {
        return replaceDomainPlaceholder(value, shareDomain);
    }

    /**
     * The mapper only normalizes, turning a null URL into "" and leaving the host alone.
     */
    public static UrlRewriteInterceptor.UrlMapper getUrlResolver() {
        return new UrlRewriteInterceptor.UrlMapper() {
            @Override
            public String map(String url) {
                return resolveUrl(url);
            }
        };
    }

    /**
     * Points the app's API hosts at the endpoint of the API environment (ApiEnvironment), the
     * stub server on this machine unless set otherwise; other hosts stay as they are.
     */
    public static UrlRewriteInterceptor.UrlMapper getEndpointResolver() {
        return new UrlRewriteInterceptor.UrlMapper() {
            @Override
            public String map(String host) {
                return ApiEnvironment.isApiHost(host) ? ApiEnvironment.getEndpoint() : host;
            }
        };
    }

    /**
     * Only the exact https wallet template switches host by environment; in the test environment
     * it also drops to http. Any other URL just gets the production host, and url must not be
     * null.
     */
    public static String resolveWalletUrl(String url) {
        if (url.equals("https://$$/live/wallet")) {
            if (DebugConfig.getInstance().isTestEnvironment())
                return replaceDomainPlaceholder("http://$$/live/wallet", "www.test.videoapp.example");
            else
                return replaceDomainPlaceholder(url, "www.videoapp.example");
        } else {
            return replaceDomainPlaceholder(url, "www.videoapp.example");
        }
    }

    public static String getPrimaryApiDomain() {
        // The test switch picks the test host; otherwise the fixed API domain is used.
        return DebugConfig.getInstance().isTestEnvironment() ? "test.videoapp.example" : getApiDomain();
    }

    public static String getStatUrl(String domain) {
        if (!TextUtils.isEmpty(domain)) {
            return toHttps(domain);
        }
        return toHttps("stat.videoapp.example");
    }

    public static String getPostUrl(long postId) {
        String postUrl = "http://$$/post/";
        postUrl = applyShareDomain(postUrl);
        return postUrl + postId;
    }

    public static String getStatDomain() {
        return DebugConfig.getInstance().isTestEnvironment() ? "test.videoapp.example" : "stat.videoapp.example";
    }

    public static void saveDispatchApiDomain(String domain) {
        // apply() writes in the background; a null or empty domain is stored as "".
        AppStorage.getCommonPrefs().edit().putString("key_dispatch_api_domain", TextUtils.isEmpty(domain) ? "" : domain).apply();
    }

    /**
     * Caches for Build values, filled on the first fillCommonParams call; createBaseParams neither
     * fills nor sends them.
     */
    public static String buildFingerprint = "";
    public static String buildHost = "";
    public static String buildBootLoader = "";
}
