package cn.galbelor.zuiyouLite.api.like;

import cn.galbelor.zuiyouLite.json.like.AlertCountJson;
import cn.galbelor.zuiyouLite.json.like.AlertListJson;

import org.json.JSONObject;

import http.Body;
import http.HttpPost;

import rx.Observable2;

public interface AlertListService {


    /**
     * Count and list come from separate endpoints, each taking its own request body.
     */
    @HttpPost("/user/get_alert_msg_count")
    Observable2<AlertCountJson> alertCount(@Body JSONObject object);


    @HttpPost("/user/get_alert_msgs")
    Observable2<AlertListJson> alertList(@Body JSONObject object);

}
