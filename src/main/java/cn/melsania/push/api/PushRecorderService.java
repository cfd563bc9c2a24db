/*
 * Retrofit call that POSTs a click report's JSON body to the URL passed as gid.
 */
package cn.melsania.push.api;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface PushRecorderService {
    /**
     * 消息点击上报
     */
    @POST
    Observable<String> clickedCallback(@Url String gid, @Body JSONObject body);
}
