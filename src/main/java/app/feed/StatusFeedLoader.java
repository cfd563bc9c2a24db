/*
 * Builds the JSON request body for one page of the status feed and returns the service call as an
 * Observable. Each call stamps the body with the current recSeq and then increments it, so one
 * loader numbers its requests 1, 2, 3 and so on.
 */
package app.feed;

import android.os.Build;

import androidx.annotation.NonNull;

import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.status.api.feed.StatusFeedJson;
import cn.galbelor.zuiyouLite.status.api.feed.StatusFeedService;

import app.analytics3.AnalyticsParams;
import app.net.apiconfig.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class StatusFeedLoader {
    public final StatusFeedService feedService = ApiClient.create(StatusFeedService.class);
    public int recSeq = 1;

    public Observable<StatusFeedJson> loadStatusFeed(@NonNull NavigatorTag tag
            , boolean auto, String direction, long oneLevelId, long twoLevelId
            , String first_page, JSONArray unexposed_pids) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("manufacturer", Build.MANUFACTURER);
            jsonObject.put("interactive", tag.isInteractive);
            jsonObject.put("filter", "status_feed");
            jsonObject.put("tab", tag.name);
            jsonObject.put("auto", auto ? 1 : 0);
            jsonObject.put("launch", 0);
            jsonObject.put("direction", direction);

            jsonObject.put("rec_seq", recSeq);
            // The unexposed_pids key is left out entirely when no array is given.
            if (unexposed_pids != null)
                jsonObject.put("unexposed_pids", unexposed_pids);

            jsonObject.put("first_subarea_id", oneLevelId);
            jsonObject.put("second_subarea_id", twoLevelId);
            jsonObject.put("post_type", first_page);

            JSONArray jsonArray = new JSONArray();
            // c_types is always sent as the fixed array [1, 2].
            jsonArray.put(1);
            jsonArray.put(2);
            jsonObject.put("c_types", jsonArray);

            AnalyticsParams.fillParams(jsonObject);

        } catch (JSONException e) {
            // A failed put is only logged; the request still goes out with the fields added before
            // the failure, and recSeq still advances.
            e.printStackTrace();
        }

        recSeq++;
        return feedService.loadStatusList(jsonObject);
    }
}
