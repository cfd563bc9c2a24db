/*
 * Wraps post and topic actions for PostOperateService: blocking topics, likes and dislikes and
 * their cancellation, reports, deletion, votes and tedium feedback. Each method builds a fresh
 * JSONObject and returns the service Observable. The chat and tedium reports add
 * observeOn(AppScheduler.getScheduler()), so their results are delivered on that scheduler, while
 * the others are returned as the service gives them. Like, dislike and their cancel calls share
 * one shape: pid and from always, refer only when non-empty, then the mix-feed tag from
 * MixFeedTabManager.
 */
package app.post.request;

import android.text.TextUtils;

import app.net.apiconfig.ApiClient;
import rx.Observable;
import app.task.scheduler.AppScheduler;
import cn.galbelor.zuiyouLite.api.post.PostOperateService;
import cn.galbelor.zuiyouLite.common.MixFeedTabManager;
import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.post.LikePostJson;
import cn.galbelor.zuiyouLite.json.topic.TopicReportTediumJson;
import cn.galbelor.zuiyouLite.ui.postlist.entity.VoteResultJson;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.json.JSONException;
import org.json.JSONObject;

public class PostOperateRequest {

    public PostOperateService postOperateService;

    /**
     * Calls ApiClient.ensureInitialized before create, the same order PostDetailRequest and
     * PostPublishRequest use.
     */
    public PostOperateRequest() {
        ApiClient.ensureInitialized();
        postOperateService = ApiClient.create(PostOperateService.class);
    }

    /**
     * blockTopic and cancelBlockTopic send the same body, only the tid. The endpoint alone decides
     * which action runs.
     */
    public Observable<EmptyJson> blockTopic(long topicId) {
        JSONObject params = new JSONObject();
        try {
            params.put("tid", topicId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postOperateService.blockTopic(params);
    }

    public Observable<EmptyJson> cancelBlockTopic(long topicId) {
        JSONObject params = new JSONObject();
        try {
            params.put("tid", topicId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postOperateService.cancelBlockTopic(params);
    }

    /**
     * The body matches cancelLike and dislikePost; only the endpoint differs.
     */
    public Observable<EmptyJson> cancelDislike(long pid, String from, String refer) {
        JSONObject params = new JSONObject();
        try {
            params.put("pid", pid);
            params.put("from", from);
            if (!TextUtils.isEmpty(refer)) {
                params.put("refer", refer);
            }
            MixFeedTabManager.addMixFeedTag(from, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postOperateService.cancelDislike(params);
    }

    public Observable<EmptyJson> cancelLike(long pid, String from, String refer) {
        JSONObject params = new JSONObject();
        try {
            params.put("pid", pid);
            params.put("from", from);
            if (!TextUtils.isEmpty(refer)) {
                params.put("refer", refer);
            }
            MixFeedTabManager.addMixFeedTag(from, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postOperateService.cancelLike(params);
    }

    /**
     * type is annotated non-null and is always sent. parentid is left out when it is 0. Non-empty
     * content is nested under data instead of being put at the top level, so content abc gives
     * data {content: abc}.
     */
    public Observable<EmptyJson> reportPost(@Nonnull String type, long id, long parentid, int reason, String content) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("id", id);
            params.put("reason", reason);
            if (parentid != 0) {
                params.put("parentid", parentid);
            }
            if (!TextUtils.isEmpty(content)) {
                JSONObject dataJb = new JSONObject();
                dataJb.put("content", content);
                params.put("data", dataJb);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postOperateService.reportPost(params);
    }

    /**
     * The reason code is passed through unchanged with the post id.
     */
    public Observable<EmptyJson> deletePost(long pid, int reason) {
        JSONObject params = new JSONObject();
        try {
            params.put("pid", pid);
            params.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postOperateService.deletePost(params);
    }

    public Observable<LikePostJson> dislikePost(long pid, String from, String refer) {
        JSONObject params = new JSONObject();
        try {
            params.put("pid", pid);
            params.put("from", from);
            if (!TextUtils.isEmpty(refer)) {
                params.put("refer", refer);
            }
            MixFeedTabManager.addMixFeedTag(from, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postOperateService.dislikePost(params);
    }

    /**
     * Differs from dislikePost only by like_type, which carries the type argument. Both return
     * LikePostJson.
     */
    public Observable<LikePostJson> likePost(long pid, String from, String refer, int type) {
        JSONObject params = new JSONObject();
        try {
            params.put("pid", pid);
            params.put("from", from);
            params.put("like_type", type);
            if (!TextUtils.isEmpty(refer)) {
                params.put("refer", refer);
            }
            MixFeedTabManager.addMixFeedTag(from, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postOperateService.likePost(params);
    }

    /**
     * Sends the chosen option vid for post pid and returns the vote result.
     */
    public Observable<VoteResultJson> votePost(long pid, long vid) {
        JSONObject params = new JSONObject();
        try {
            params.put("pid", pid);
            params.put("vid", vid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postOperateService.postVote(params);
    }

    /**
     * msgType goes under parentid and reportId under id, the same keys reportPost uses. The
     * Integer result arrives on the AppScheduler scheduler.
     */
    public Observable<Integer> reportChat(String type, long reportId, int msgType, int reason){
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("id", reportId);
            params.put("parentid", msgType);
            params.put("reason", reason);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return postOperateService.reportChat(params)
                .observeOn(AppScheduler.getScheduler());
    }

    /**
     * The single reason is wrapped as its decimal text in a one-element list under reasons, so
     * reason 3 gives a list holding "3". No content is sent.
     */
    public Observable<TopicReportTediumJson> reportTediumByReason(long pid, long tid, int reason, String disgustType) {
        List<String> sendRason = new ArrayList<>();
        sendRason.add(String.valueOf(reason));

        JSONObject params = new JSONObject();
        try {
            params.put("pid", pid);
            params.put("tid", tid);
            params.put("reasons", sendRason);
            params.put("disgust_type", disgustType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return postOperateService.reportTedium(params)
                .observeOn(AppScheduler.getScheduler());
    }

    /**
     * Sends free text as content with no reasons list. A null content drops the key under
     * Android's org.json.
     */
    public Observable<TopicReportTediumJson> reportTediumWithContent(long pid, long tid, String content, String disgustType) {
        JSONObject params = new JSONObject();
        try {
            params.put("pid", pid);
            params.put("tid", tid);
            params.put("content", content);
            params.put("disgust_type", disgustType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return postOperateService.reportTedium(params)
                .observeOn(AppScheduler.getScheduler());
    }

    /**
     * Identifies the disliked hashtag by its id instead of a reason or text. pid, tid and
     * disgust_type are sent as in the other tedium reports.
     */
    public Observable<TopicReportTediumJson> reportTediumByHashtag(long pid, long tid, long hashtag, String disgustType) {
        JSONObject params = new JSONObject();
        try {
            params.put("pid", pid);
            params.put("tid", tid);
            params.put("hashtag", hashtag);
            params.put("disgust_type", disgustType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return postOperateService.reportTedium(params)
                .observeOn(AppScheduler.getScheduler());
    }

    /**
     * Combines the reasons list of reportTediumByReason with content, which is added only when
     * non-empty.
     */
    public Observable<TopicReportTediumJson> reportTediumByReasonAndType(long pid, long tid, int reason, String content, String disgustType) {
        List<String> sendRason = new ArrayList<>();
        sendRason.add(String.valueOf(reason));

        JSONObject params = new JSONObject();
        try {
            params.put("pid", pid);
            params.put("tid", tid);
            params.put("reasons", sendRason);
            if (!TextUtils.isEmpty(content)) {
                params.put("content", content);
            }
            params.put("disgust_type", disgustType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return postOperateService.reportTedium(params)
                .observeOn(AppScheduler.getScheduler());
    }
}
