/*
 * A single call that posts a JSON body to /user/update_lottery_count and parses the reply into
 * EmptyJson when subscribed.
 */
package cn.galbelor.zuiyouLite.api.game;

import cn.galbelor.zuiyouLite.json.EmptyJson;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface GameService {

    @POST("/user/update_lottery_count")
    Observable<EmptyJson> upLotteryCount(@Body JSONObject object);

}
