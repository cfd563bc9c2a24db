/*
 * Loads media data for an external link. The constructor creates the service once, and each call
 * sends the URL under the ex_url key.
 */
package app.status.fb;

import cn.galbelor.zuiyouLite.status.api.other.StatusFbJson;
import cn.galbelor.zuiyouLite.status.api.other.StatusFbService;

import org.json.JSONObject;

import app.net.apiconfig.ApiClient;

import rx.Observable;

import analytics.log.ErrorLogger;

public class StatusFbLoader {
    public StatusFbService service;

    public StatusFbLoader(){
        service = ApiClient.create(StatusFbService.class);
    }

    public Observable<StatusFbJson> fetchFbMedia(String exUrl) {
        JSONObject params = new JSONObject();
        try {
            params.put("ex_url", exUrl);
        } catch (Exception e) {
            ErrorLogger.report(e);
        }
        return service.loadFbMedia(params);
    }
}
