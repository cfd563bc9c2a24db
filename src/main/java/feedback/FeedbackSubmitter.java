/*
 * Builds a JSON body with a store name, score and content and sends it through FeedbackService.
 * The network call runs on the io scheduler, and results are delivered on the app's main-thread
 * scheduler.
 */
package feedback;

import cn.galbelor.zuiyouLite.api.feedback.FeedbackService;

import org.json.JSONException;
import org.json.JSONObject;

import app.task.scheduler.AppScheduler;

import rx.schedulers.Schedulers;

import rx.Observable;

import app.net.apiconfig.ApiClient;

public class FeedbackSubmitter {

    public static Observable<JSONObject> submitFeedback(int score, String content) {
        JSONObject postData = new JSONObject();
        // If content is null, org.json's put removes the key instead of storing null, so the body
        // then has only store and score.
        try {
            postData.put("store", "GooglePlay");
            postData.put("score", score);
            postData.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApiClient.create(FeedbackService.class)
                .feedback(postData)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler());
    }
}
