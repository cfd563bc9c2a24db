/*
 * Retrofit endpoints, each a POST that sends a JSONObject body and delivers the parsed reply
 * through an RxJava 1 Observable. The calls come in groups: get and set for push settings, add,
 * cancel, list and status for favourite images, and block and unblock for chat sessions.
 */
package cn.galbelor.zuiyouLite.api.user;

import cn.galbelor.zuiyouLite.json.EmptyJson;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

import userdata.CountJson;
import userdata.ImageListJson;
import userdata.SettingJson;
import userdata.StatusListJson;

/**
 * The signed-in user's own settings and lists: push switches, favourite images, blocked users and
 * chat sessions.
 */
public interface UserService {
    @POST("/setting/get_push")
    Observable<SettingJson> getSettingPush(@Body JSONObject body);

    @POST("/setting/set_push")
    Observable<JSONObject> sendSettingPush(@Body JSONObject body);

    @POST("/favorites/img/add")
    Observable<CountJson> setFavoriteImage(@Body JSONObject body);

    @POST("/favorites/img/cancel")
    Observable<JSONObject> cancelFavoriteImage(@Body JSONObject body);

    @POST("/favorites/img/list")
    Observable<ImageListJson> getFavoriteImage(@Body JSONObject body);

    @POST("/favorites/img/status")
    Observable<StatusListJson> getFavoriteImageStatus(@Body JSONObject body);

    /**
     * The reply is read as a map from string keys to lists of long ids.
     */
    @POST("/my/blocked_ids")
    Observable<HashMap<String, List<Long>>> getBlockedUsers(@Body JSONObject body);

    @POST("/chat/block_session")
    Observable<EmptyJson> blockSession(@Body JSONObject body);

    @POST("/chat/unblock_session")
    Observable<EmptyJson> unblockSession(@Body JSONObject body);
}
