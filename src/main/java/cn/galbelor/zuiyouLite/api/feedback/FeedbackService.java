package cn.galbelor.zuiyouLite.api.feedback;

import org.json.JSONObject;

import http.Body;
import http.HttpPost;

import rx.Observable2;

public interface FeedbackService {

    /**
     * The reply is a raw JSONObject with no typed model.
     */
    @HttpPost("/feedback/feedback/appstore")
    Observable2<JSONObject> feedback(@Body JSONObject object);

}
