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
    /**
     * Sent as rec_seq; starts at 1 and grows by one per fetch.
     */
    public int recSeq;

    public StatusDetailLoader() {
        service = ApiClient.create(StatusDetailService.class);
        recSeq = 1;
    }

    public Observable<StatusDetailJson> fetchStatusDetail(@NonNull NavigatorTag tag, String direction,
        long pid, long subject, long topic,
        String postType, JSONArray array) {

        JSONObject obj = new JSONObject();
        try {
            obj.put("manufacturer", Build.MANUFACTURER);
            // Without a tag the interactive, filter and tab fields are omitted.
            if (tag != null) {
                obj.put("interactive", tag.isInteractive);
                obj.put("filter", tag.ename);
                obj.put("tab", tag.name);
            }
            obj.put("auto", 0);
            obj.put("launch", 0);
            obj.put("direction", direction);
            obj.put("rec_seq", recSeq);
            if (array != null) {
                obj.put("unexposed_pids", array);
            }
            obj.put("pid", pid);
            obj.put("first_subarea_id", subject);
            obj.put("second_subarea_id", topic);
            obj.put("post_type", postType);
            JSONArray arr = new JSONArray();
            arr.put(1);
            arr.put(2);
            obj.put("c_types", arr);
            AnalyticsParams.fillParams(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Incremented after building, so the first request carries rec_seq 1 and the second 2.
        recSeq++;
        return service.loadStatusList(obj);
    }
}
