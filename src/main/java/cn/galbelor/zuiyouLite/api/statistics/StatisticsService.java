/*
 * Declares the single statistics upload POST, which sends a JSONObject body and parses the reply
 * as StatisticsJson.
 */
package cn.galbelor.zuiyouLite.api.statistics;

import cn.galbelor.zuiyouLite.json.StatisticsJson;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface StatisticsService {
    @POST("/misc/c")
    Observable<StatisticsJson> uploadStatistics(@Body JSONObject params);
}
