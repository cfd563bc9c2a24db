package cn.galbelor.zuiyouLite.api.statistics;

import cn.galbelor.zuiyouLite.json.StatisticsJson;

import org.json.JSONObject;

import tt.Body;
import tt.POST;

import ut.d_2;

public interface StatisticsService {
    /**
     * All statistics go in one JSONObject body, and the reply is parsed as StatisticsJson.
     */
    @POST("/misc/c")
    d_2<StatisticsJson> uploadStatistics(@Body JSONObject params);
}
