/*
 * Builds JSON request bodies for actions on one comment (like, dislike, undoing either, delete,
 * report and god-comment submission) and passes each to the matching CommentOperateService method.
 * The service is created once per instance in the constructor and reused by every call. Each
 * method fills a fresh JSONObject, so calls share no state beyond the service. Each method returns
 * the service's Observable without subscribing to it. Only reportComment adds a scheduler, and
 * only for observing.
 */
package app.comment.api;

import android.text.TextUtils;

import cn.galbelor.zuiyouLite.api.comment.CommentOperateService;
import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.comment.LikeCommentJson;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.apiconfig.ApiClient;

import rx.Observable;

import app.task.scheduler.AppScheduler;

/**
 * Class：CommentActionRequest
 * Function：评论业务
 */
public class CommentActionRequest {

    /**
     * Set in the constructor from ApiClient.getInstance(). It is public, so callers can reach or
     * replace it, and every request method uses whatever instance it holds at call time.
     */
    public CommentOperateService operateService;

    public CommentActionRequest() {
        operateService = ApiClient.getInstance().create(CommentOperateService.class);
    }


    /**
     * 点赞
     */
    public Observable<LikeCommentJson> likeComment(long comment_id, long status, String from, String refer) {
        JSONObject object = new JSONObject();
        // The catch prints the stack trace and carries on, so if a put throws, the body is still
        // sent with the keys added before the failure. The same pattern holds in every method of
        // this class.
        try {
            object.put("rid", comment_id);
            object.put("status", status);
            object.put("from", from);
            if (!TextUtils.isEmpty("refer")) {
                object.put("refer", refer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Likes and dislikes both yield LikeCommentJson, while the two undo calls yield EmptyJson.
        return operateService.likeComment(object);
    }

    /**
     * 删除评论
     */
    public Observable<EmptyJson> deleteComment(long rid) {
        // Only the comment id is sent, under the key rid.
        JSONObject object = new JSONObject();
        try {
            object.put("rid", rid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return operateService.deleteComment(object);
    }

    /**
     * 取消点赞
     */
    public Observable<EmptyJson> cancelLike(long comment_id, long status, String from, String refer) {
        JSONObject object = new JSONObject();
        try {
            // Sends the same four keys as likeComment. Only the endpoint and the EmptyJson result
            // type differ.
            object.put("rid", comment_id);
            object.put("status", status);
            object.put("from", from);
            if (!TextUtils.isEmpty("refer")) {
                object.put("refer", refer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return operateService.cancelLike(object);
    }

    /**
     * 点踩
     */
    public Observable<LikeCommentJson> dislikeComment(long comment_id, long status, String from, String refer) {
        JSONObject object = new JSONObject();
        try {
            // The body layout matches likeComment; only the endpoint differs.
            object.put("rid", comment_id);
            object.put("status", status);
            object.put("from", from);
            if (!TextUtils.isEmpty("refer")) {
                object.put("refer", refer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return operateService.dislikeComment(object);
    }

    /**
     * 取消差评
     */
    public Observable<EmptyJson> cancelDislike(long comment_id, long status, String from, String refer) {
        JSONObject object = new JSONObject();
        try {
            // The body matches cancelLike, sent to the cancelDislike endpoint instead.
            object.put("rid", comment_id);
            object.put("status", status);
            object.put("from", from);
            if (!TextUtils.isEmpty("refer")) {
                object.put("refer", refer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return operateService.cancelDislike(object);
    }

    /**
     * 评论举报
     */
    public Observable<Void> reportComment(long post_id, long comment_id, int reason, String msg) {
        JSONObject object = new JSONObject();
        try {
            object.put("pid", post_id);
            object.put("rid", comment_id);
            // The single reason code is wrapped in a one-element list under reasons, so a reason
            // of 3 is sent as a list holding just 3.
            object.put("reasons", Collections.singletonList(Integer.valueOf(reason)));
            object.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the other methods here, results are delivered on AppScheduler's scheduler. No
        // subscribe scheduler is set, so subscription happens on the caller's thread.
        return operateService.reportComment(object).observeOn(AppScheduler.getScheduler());
    }

    /**
     * 提交神评
     */
    public Observable<EmptyJson> sendGodComment(long post_id, long comment_id, long value) {
        JSONObject object = new JSONObject();
        try {
            object.put("pid", post_id);
            object.put("rid", comment_id);
            // The value argument is sent under the key tid.
            object.put("tid", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return operateService.sendGodComment(object);
    }
}
