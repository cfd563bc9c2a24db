/*
 * Builds the JSON request body for a status detail list and sends it through the API client's
 * StatusDetailService, returning that service's Observable. Each call uses the current recSeq and
 * then increments it, so one loader instance numbers its requests 1, 2, 3 and so on.
 */
package app.status;

import android.os.Build;

import androidx.annotation.NonNull;

import app.analytics3.AnalyticsParams;

import app.net.apiconfig.ApiClient;

import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.status.api.detail.StatusDetailJson;
import cn.galbelor.zuiyouLite.status.api.detail.StatusDetailService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class StatusDetailLoader {

    public final StatusDetailService service;
    public int recSeq;

    public StatusDetailLoader() {
        service = ApiClient.create(StatusDetailService.class);
        recSeq = 1;
    }

    public Observable<StatusDetailJson> fetchStatusDetail(@NonNull NavigatorTag tag, String direction,
        long pid, long subject, long topic,
        String postType, JSONArray unexposedPids) {

        JSONObject body = new JSONObject();
        try {
            body.put("manufacturer", Build.MANUFACTURER);
            // A null tag leaves out interactive, filter and tab.
            if (tag != null) {
                body.put("interactive", tag.isInteractive);
                body.put("filter", tag.ename);
                body.put("tab", tag.name);
            }
            body.put("auto", 0);
            body.put("launch", 0);
            body.put("direction", direction);
            body.put("rec_seq", recSeq);
            if (unexposedPids != null) {
                body.put("unexposed_pids", unexposedPids);
            }
            body.put("pid", pid);
            body.put("first_subarea_id", subject);
            body.put("second_subarea_id", topic);
            body.put("post_type", postType);
            JSONArray contentTypes = new JSONArray();
            contentTypes.put(1);
            contentTypes.put(2);
            body.put("c_types", contentTypes);
            // AnalyticsParams adds its own fields to the same body.
            AnalyticsParams.fillParams(body);
        } catch (JSONException e) {
            // A JSONException is only logged; the request still goes out with whatever fields were
            // put before it.
            e.printStackTrace();
        }
        // Incremented even when building the body failed.
        recSeq++;
        return service.loadStatusList(body);
    }
}
