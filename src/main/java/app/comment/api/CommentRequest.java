/*
 * Builds JSON bodies for reading and posting comments and sends each to the matching
 * CommentService method, with the service created once in the constructor. The read calls cover
 * cut-off comment checks, sub-comment pages, a comment's detail, a member's comments and the
 * comments a member liked. The write calls cover evaluations, new comments and replies, and
 * comments and replies each come in a plain and a video variant. Every method fills a fresh
 * JSONObject, and no paging state is kept here: the caller passes a cursor string on each call.
 * Only the two cutline calls set subscribe and observe schedulers; the rest return the service
 * Observable unchanged.
 */
package app.comment.api;

import cn.galbelor.zuiyouLite.json.comment.CommentDetailJson;
import android.text.TextUtils;

import cn.galbelor.zuiyouLite.api.comment.CommentService;
import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.media.AudioBean;
import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.comment.CommentListJson;
import cn.galbelor.zuiyouLite.json.comment.CommentVipCheck;
import cn.galbelor.zuiyouLite.json.comment.MemberLikedCommentListJson;
import cn.galbelor.zuiyouLite.json.comment.PublishCommentJson;
import cn.galbelor.zuiyouLite.json.comment.SubCommentsJson;
import cn.galbelor.zuiyouLite.json.comment.SubCommentsJsonV2;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.AccountUtils;

import app.net.apiconfig.ApiClient;

import rx.Observable;

import rx.schedulers.Schedulers;

import app.task.scheduler.AppScheduler;

/**
 * Class：CommentRequest
 * Function：评论业务
 */
public class CommentRequest {

    /**
     * Set in the constructor from ApiClient.getInstance(). It is public, so every request method
     * uses whatever instance it holds when called.
     */
    public CommentService commentService;

    public CommentRequest() {
        commentService = ApiClient.getInstance().create(CommentService.class);
    }

    /**
     * 检查是否能查看截断评论
     */
    public Observable<CommentVipCheck> checkCutline(long post_id, long comment_id, long card_id) {
        JSONObject object = new JSONObject();
        // The catch prints the stack trace and continues, so a failing put still sends a partly
        // filled body. The same holds in every method of this class.
        try {
            object.put("pid", post_id);
            object.put("rid", comment_id);
            object.put("card_id", card_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Subscription is moved to Schedulers.io(), so the request does not run on the subscribing
        // thread, and results arrive on AppScheduler's scheduler.
        return commentService.checkCutlineComment(object)
                .subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler());
    }

    /**
     * 确定查看截断评论
     */
    public Observable<CommentVipCheck> confirmCutline(long post_id, long comment_id, long card_id) {
        JSONObject object = new JSONObject();
        try {
            // This is the same pid, rid and card_id body as checkCutline, sent to the confirm
            // endpoint instead of the check endpoint.
            object.put("pid", post_id);
            object.put("rid", comment_id);
            object.put("card_id", card_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commentService.confirmCutlineComment(object)
                .subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler());
    }

    /**
     * 获取子评论列表
     */
    public Observable<SubCommentsJson> getSubComments(long post_id, long comment_id, String nextCB, String from) {
        JSONObject object = new JSONObject();
        try {
            object.put("pid", post_id);
            object.put("rid", comment_id);
            // next_cb is always put as given, while from is added only when it is non-empty.
            object.put("next_cb", nextCB);
            if (!TextUtils.isEmpty(from)) {
                object.put("from", from);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commentService.subCommentsList(object);
    }

    /**
     * A comment with its post (the post page opened on one comment).
     */
    public Observable<CommentDetailJson> loadCommentDetail(long prid, long pid, long rid, int page, long lastId, String type, String from) {
        JSONObject object = new JSONObject();
        try {
            // prid, pid, rid, page, last_id and type are all sent as given; only from is optional.
            object.put("prid", prid);
            object.put("pid", pid);
            object.put("rid", rid);
            object.put("page", page);
            object.put("last_id", lastId);
            object.put("type", type);
            if (!TextUtils.isEmpty(from)) {
                object.put("from", from);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commentService.loadCommentDetail(object);
    }

    /**
     * 获取子评论列表 v2
     */
    public Observable<SubCommentsJsonV2> getSubCommentsV2(long prid, long pid, long rid, int subType, String nextCb) {
        JSONObject object = new JSONObject();
        try {
            object.put("prid", prid);
            object.put("pid", pid);
            object.put("rid", rid);
            object.put("next_cb", nextCb);
            // sub_type carries the integer subType. Unlike getSubComments, no from key is ever
            // sent.
            object.put("sub_type", subType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commentService.subCommentsListV2(object);
    }

    /**
     * 提交评论评价
     */
    public Observable<EmptyJson> publishEvaluate(CommentBean commentBean) {

        JSONObject object = new JSONObject();

        try {
            // Transfer data, rate and text are all read from commentBean.surveyInfoSt, so that
            // field must be set. If it is null, the call throws a NullPointerException, which the
            // JSONException catch does not handle.
            object.put("trans_data", commentBean.surveyInfoSt.getTransData());
            object.put("pid", commentBean.postId);
            object.put("rid", commentBean.commentId);
            object.put("value", commentBean.surveyInfoSt.getRate());
            // text is added only when AccountUtils.isEmpty reports the evaluation text as not
            // empty.
            if (!AccountUtils.isEmpty(commentBean.surveyInfoSt.getEvaluateText())) {
                object.put("text", commentBean.surveyInfoSt.getEvaluateText());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commentService.publishCommentEvaluate(object);
    }


    /**
     * 发表评论
     */
    public Observable<PublishCommentJson> publishComment(long local_id, long post_id, String review, List<Long> media_ids,
                                                          List<Long> videos_ids, AudioBean audioBean, String from, String refer,
                                                          List<Map> at_friends) {

        JSONObject object = new JSONObject();
        try {
            // A positive local_id is reused as given. Zero or a negative value falls back to the
            // current time in milliseconds, so a local_id of 0 sends System.currentTimeMillis().
            object.put("localid", local_id > 0 ? local_id : System.currentTimeMillis());
            object.put("pid", post_id);
            object.put("review", review);
            // An empty or null from is sent as an empty string, and refer below is handled the
            // same way. Both keys are therefore always present, unlike in replyComment, which
            // leaves them out.
            if (TextUtils.isEmpty(from)) {
                object.put("from", "");
            } else {
                object.put("from", from);
            }
            if (TextUtils.isEmpty(refer)) {
                object.put("refer", "");
            } else {
                object.put("refer", refer);
            }
            if (at_friends != null) {
                object.put("at_friends", at_friends);
            }
            // imgs is sent whenever the list is non-null, even when it is empty. videos needs at
            // least one id before it is sent.
            if (media_ids != null) {
                object.put("imgs", media_ids);
            }
            if (videos_ids != null && videos_ids.size() > 0) {
                object.put("videos", videos_ids);
            }
            if (audioBean != null) {
                object.put("audio", audioBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return commentService.publishComment(object);
    }


    /**
     * 发表视频评论
     */
    public Observable<PublishCommentJson> publishVideoComment(long local_id, long post_id, String review,
                                                          long video_pid,
                                                          long video_mid,
                                                          long video_vid, String from, String refer,
                                                          List<Map> at_friends) {

        JSONObject object = new JSONObject();
        try {
            // localid follows the same rule as in publishComment: a positive local_id is kept,
            // otherwise the current time is used.
            object.put("localid", local_id > 0 ? local_id : System.currentTimeMillis());
            object.put("pid", post_id);
            object.put("review", review);
            if (TextUtils.isEmpty(from)) {
                object.put("from", "");
            } else {
                object.put("from", from);
            }

            // video_from nests the source video's pid, mid and vid as one object.
            JSONObject json = new JSONObject();
            json.put("pid", video_pid);
            json.put("mid", video_mid);
            json.put("vid", video_vid);

            // A single array holding only video_vid is put under both imgs and videos, so both
            // keys carry that same one id.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(video_vid);

            object.put("imgs", jsonArray);
            object.put("videos", jsonArray);
            object.put("video_from", json);


            if (TextUtils.isEmpty(refer)) {
                object.put("refer", "");
            } else {
                object.put("refer", refer);
            }
            if (at_friends != null) {
                object.put("at_friends", at_friends);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This uses the same endpoint as publishComment; only the shape of the body differs.
        return commentService.publishComment(object);
    }



    /**
     * 回复评论
     */
    public Observable<PublishCommentJson> replyComment(String from, String refer, long comment_id, String review,
                                                        List<Long> media_ids, List<Long> videos_ids, AudioBean audioBean,
                                                        List<Map> at_friends) {

        JSONObject object = new JSONObject();
        try {
            // Replies always use the current time as localid; there is no caller-supplied id here
            // as there is in publishComment.
            object.put("localid", System.currentTimeMillis());
            // The reply targets comment_id under rid, and no post id is sent.
            object.put("rid", comment_id);
            object.put("review", review);
            if (at_friends != null) {
                object.put("at_friends", at_friends);
            }
            if (media_ids != null) {
                object.put("imgs", media_ids);
            }
            if (videos_ids != null && videos_ids.size() > 0) {
                object.put("videos", videos_ids);
            }
            if (audioBean != null) {
                object.put("audio", audioBean);
            }
            // from and refer are left out when empty, rather than sent as empty strings as
            // publishComment does.
            if (!TextUtils.isEmpty(from)) {
                object.put("from", from);
            }
            if (!TextUtils.isEmpty(refer)) {
                object.put("refer", refer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return commentService.replyComment(object);
    }

    /**
     * 回复视频评论
     */
    public Observable<PublishCommentJson> replyVideoComment(String from, String refer,
                                                             long comment_id,
                                                             String review,
                                                             long video_pid,
                                                             long video_mid,
                                                        long video_vid,
                                                        List<Map> at_friends) {

        JSONObject object = new JSONObject();
        try {
            object.put("localid", System.currentTimeMillis());
            object.put("rid", comment_id);
            object.put("review", review);
            if (at_friends != null) {
                object.put("at_friends", at_friends);
            }

            // This uses the same video layout as publishVideoComment: video_from holds pid, mid
            // and vid, and one array holding video_vid fills both imgs and videos.
            JSONObject json = new JSONObject();
            json.put("pid", video_pid);
            json.put("mid", video_mid);
            json.put("vid", video_vid);

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(video_vid);

            object.put("imgs", jsonArray);
            object.put("videos", jsonArray);
            object.put("video_from", json);


            if (!TextUtils.isEmpty(from)) {
                object.put("from", from);
            }
            if (!TextUtils.isEmpty(refer)) {
                object.put("refer", refer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This goes to the same reply endpoint as replyComment.
        return commentService.replyComment(object);
    }


    /**
     * 获取用户的评论列表
     */
    public Observable<CommentListJson> getMemberComments(long mid, String nextCb, long latest_rid) {

        JSONObject body = new JSONObject();
        try {
            // The member id goes under uid, the cursor under tag and latest_rid under t. audio is
            // fixed at 1 on every call.
            body.put("uid", mid);
            body.put("tag", nextCb);
            body.put("t", latest_rid);
            body.put("audio", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return commentService.memberComments(body);
    }

    /**
     * 获取用户的点赞评论列表
     */
    public Observable<MemberLikedCommentListJson> getMemberLikedComments(long mid, String cursor, int limit) {

        JSONObject body = new JSONObject();

        try {
            body.put("mid", mid);
            // last_id is added only when AccountUtils.isEmpty reports the cursor as not empty.
            // limit is sent as given, and audio is again fixed at 1.
            if (!AccountUtils.isEmpty(cursor)) {
                body.put("last_id", cursor);
            }
            body.put("limit", limit);
            body.put("audio", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return commentService.memberLikedComments(body);
    }
}
