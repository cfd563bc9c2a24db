/*
 * Sends the watermark status setting to the server through a WmSettingService made by ApiClient.
 * The status is put into a JSON object under status_wm, and the service's Observable is returned.
 */
package app.watermark;

import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.status.api.setting.WmSettingService;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.apiconfig.ApiClient;

import rx.Observable;

import analytics.log.ErrorLogger;

public class WatermarkApi {

    private WmSettingService service;

    public WatermarkApi() {
        service = ApiClient.create(WmSettingService.class);
    }

    public Observable<EmptyJson> setWatermarkStatus(String status) {

        JSONObject json = new JSONObject();

        // If put fails, the error is logged and an empty JSON object is still sent.
        try {
            json.put("status_wm", status);
        } catch (JSONException e) {
            ErrorLogger.logError(e);
        }

        return service.setWatermark(json);
    }
}
