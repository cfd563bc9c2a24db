/*
 * Builds JSON bodies for post-detail calls and passes each to PostDetailService, returning the
 * service's Observable. The constructor calls ApiClient.ensureInitialized before ApiClient.create,
 * so the service field is set before any loader runs. Each method fills a fresh JSONObject. If a
 * put throws, the stack trace is printed and the request still goes out with the fields set so
 * far.
 */
package app.post.request;

import android.text.TextUtils;

import app.net.apiconfig.ApiClient;
import rx.Observable;
import cn.galbelor.zuiyouLite.api.post.PostDetailService;
import cn.galbelor.zuiyouLite.common.MixFeedTabManager;
import cn.galbelor.zuiyouLite.data.post.PostSurveyInfoSt;
import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.comment.HotReviewsJson;
import cn.galbelor.zuiyouLite.json.post.PostDetailJson;

import org.json.JSONException;
import org.json.JSONObject;

public class PostDetailRequest {

    public PostDetailService postDetailService;

    public PostDetailRequest() {
        ApiClient.ensureInitialized();
        postDetailService = ApiClient.create(PostDetailService.class);
    }

    /**
     * Fetches a page of hot reviews through appendReview, with audio always 1. Under Android's
     * org.json, a null next or sort removes that key rather than storing null, so a caller can
     * pass null for next.
     */
    public Observable<HotReviewsJson> loadHotReviews(long postid, int page, String next, String sort) {
        JSONObject params = new JSONObject();
        try {
            params.put("pid", postid);
            params.put("next_cb", next);
            params.put("page", page);
            params.put("sort", sort);
            params.put("audio", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postDetailService.appendReview(params);
    }

    public Observable<PostDetailJson> loadPostDetail(long pid, String from, String sort) {
        JSONObject params = new JSONObject();
        try {
            params.put("pid", pid);
            params.put("from", from);
            params.put("audio", 1);
            // sort is sent only when non-empty. MixFeedTabManager then adds its tag, based on
            // from, to the same params.
            if (!TextUtils.isEmpty(sort)) {
                params.put("sort", sort);
            }
            MixFeedTabManager.addMixFeedTag(from, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postDetailService.postDetail(params);
    }

    public Observable<PostDetailJson> loadReplyPostDetail(long pid, String from, String sort, long rid, long prid) {
        JSONObject params = new JSONObject();
        try {
            params.put("pid", pid);
            params.put("from", from);
            // Only a from of webview adds violation_rid, which carries the same rid that is always
            // sent as rid below. prid is sent only when positive, so 0 or a negative value leaves
            // it out.
            if ("webview".equals(from)) {
                params.put("violation_rid", rid);
            }
            params.put("audio", 1);

            if (!TextUtils.isEmpty(sort)) {
                params.put("sort", sort);
            }

            params.put("rid", rid);

            if (prid > 0) {
                params.put("prid", prid);
            }
            MixFeedTabManager.addMixFeedTag(from, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postDetailService.postDetail(params);
    }

    public Observable<EmptyJson> publishEvaluate(PostSurveyInfoSt postSurveyInfoSt) {
        JSONObject params = new JSONObject();
        try {
            params.put("trans_data", postSurveyInfoSt.getTransData());
            params.put("pid", postSurveyInfoSt.getPid());
            params.put("from", postSurveyInfoSt.getFrom());
            // Publish type 0 sends the rate as score, and 1 sends the evaluation text. Any other
            // type sends neither, leaving only trans_data, pid and from.
            switch (postSurveyInfoSt.getPublishType()) {
                case 0:
                    params.put("score", postSurveyInfoSt.getRate());
                    break;
                case 1:
                    params.put("text", postSurveyInfoSt.getEvaluateText());
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return postDetailService.publishPostEvaluate(params);
    }
}
