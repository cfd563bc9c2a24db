package cn.galbelor.zuiyouLite.api.post;

import cn.galbelor.zuiyouLite.json.post.PublishPostJson;

import org.json.JSONObject;

import tt.Body;
import tt.POST;

import ut.d_2;

public interface PublishPostService {
    /**
     * The only call in this interface; all request fields travel in the one JSONObject body.
     */
    @POST("/post/create")
    d_2<PublishPostJson> publishNewPost(@Body JSONObject params);
}
