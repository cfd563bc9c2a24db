package api;

import app.net.apiconfig.ApiClient;

import cn.galbelor.zuiyouLite.api.config.ConfigService;
import cn.galbelor.zuiyouLite.json.ExplainUrlModel;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * Asks the server what a short link copied into the app stands for.
 */
public class ExplainUrlApi {
    private final ConfigService service = ApiClient.create(ConfigService.class);

    public Observable<ExplainUrlModel> explainUrl(String text) {
        JSONObject body = new JSONObject();
        try {
            body.put("url", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return service.getExplainedUrl(body);
    }
}
