package cn.galbelor.zuiyouLite.api.game;

import cn.galbelor.zuiyouLite.json.EmptyJson;

import org.json.JSONObject;

import http.Body;
import http.HttpPost;

import rx.Observable2;

public interface GameService {

    /**
     * The EmptyJson reply carries no data, so only success or failure is observable.
     */
    @HttpPost("/user/update_lottery_count")
    Observable2<EmptyJson> upLotteryCount(@Body JSONObject object);

}
