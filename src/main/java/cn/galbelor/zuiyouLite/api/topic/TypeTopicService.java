/*
 * Declares two POSTs for topic lists grouped by type. Both parse into TypeTopicList, so one holder
 * can take the first page and appended pages alike.
 */
package cn.galbelor.zuiyouLite.api.topic;

import cn.galbelor.zuiyouLite.json.topic.TypeTopicList;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface TypeTopicService {
    @POST("/topic/get_list_by_mcid")
    Observable<TypeTopicList> appendTypeTopicList(@Body JSONObject params);

    @POST("/topic/get_mcategories")
    Observable<TypeTopicList> loadTypeTopicDetail(@Body JSONObject params);
}
