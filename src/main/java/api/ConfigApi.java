package api;

import android.text.TextUtils;

import app.net.apiconfig.ApiClient;

import cn.galbelor.zuiyouLite.api.config.ConfigService;
import cn.galbelor.zuiyouLite.json.config.AppConfigJson;
import cn.galbelor.zuiyouLite.json.config.AppDetectList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * Requests of the app config and of the list of apps to detect.
 */
public class ConfigApi {
    private final ConfigService service = ApiClient.create(ConfigService.class);

    /** Sends the version of the config the app has, so the server can answer with a newer one. */
    public Observable<AppConfigJson> fetchConfig(int version, String manufacturer) {
        JSONObject body = new JSONObject();
        try {
            body.put("version", version);
            if (!TextUtils.isEmpty(manufacturer)) {
                body.put("manufacturer", manufacturer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return service.getAppConfig(body);
    }

    public Observable<AppDetectList> fetchDetectList() {
        return service.checkAppDetectList();
    }
}
