/*
 * Each report method takes a reason list from ReportReasonManager and hands showReasons a picker
 * that opens ActivityReportReason with a type string, a target id, a second id and the chosen
 * reason id. showReasons shows the reasons' descriptions in a dialog and routes the pick through
 * the static pendingPicker, so only the latest dialog's picker is live. The feedback senders skip
 * the dialog and pass a PostOperateRequest observable to send, which runs it on the io scheduler.
 */
package app.collections;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.galbelor.zuiyouLite.common.manager.ReportReasonManager;
import cn.galbelor.zuiyouLite.data.ReportReason;
import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.json.topic.TopicReportTediumJson;
import cn.galbelor.zuiyouLite.ui.postlist.ActivityReportReason;

import java.util.List;

import analytics.log.ErrorLogger;

import app.post.request.PostOperateRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Reporting posts, comments, members, topics, chats and live rooms: a list of the reasons the
 * server config gives (or the built-in ones); picking one opens ActivityReportReason, where the
 * report is described and sent. The "uninterested" feedback goes out at once.
 */
public class ReportHelper {
    /**
     * Only one picker waits at a time: each showReasons call overwrites it, and a pick, a cancel
     * or clearCallback sets it to null, so a pick is acted on at most once.
     */
    private static ReportReasonPicker pendingPicker;

    private interface ReportReasonPicker {
        void onPicked(ReportReason reason);
    }

    public static void showPostReportDialog(Context context, long postId, long topicId, View anchor) {
        showReasons(context, ReportReasonManager.INSTANCE.getPostReportReasons(),
                reason -> ActivityReportReason.openReportReason(context, "post", postId, topicId, reason.reasonId));
    }

    public static void showCommentReportDialog(Context context, CommentBean comment, View anchor) {
        if (comment == null) {
            return;
        }
        // Comments go out as "review", with the comment id as target and the post id as second id.
        showReasons(context, ReportReasonManager.INSTANCE.getCommentReportReasons(),
                reason -> ActivityReportReason.openReportReason(context, "review", comment.commentId, comment.postId, reason.reasonId));
    }

    public static void report(Context context, CommentBean comment, View anchor) {
        showCommentReportDialog(context, comment, anchor);
    }

    public static void showTopicReportDialog(Context context, TopicInfoBean topic, View anchor) {
        if (topic == null) {
            return;
        }
        // Topics, members and chats have no second id and pass 0.
        showReasons(context, ReportReasonManager.INSTANCE.getTopicReportReasons(),
                reason -> ActivityReportReason.openReportReason(context, "topic", topic.topicID, 0, reason.reasonId));
    }

    /** Member reasons have finer reasons under them; the finer one is what is sent. */
    public static void showUserReportDialog(Context context, MemberInfoBean member, View anchor) {
        if (member == null) {
            return;
        }
        // A reason with sub reasons opens a second list; its picker becomes pendingPicker, which
        // the first dialog's handler has already cleared.
        showReasons(context, ReportReasonManager.INSTANCE.getUserReportReasons(), reason -> {
            if (CollectionUtils.isNotEmpty(reason.subReasons)) {
                showReasons(context, reason.subReasons,
                        sub -> ActivityReportReason.openReportReason(context, "user", member.id, 0, sub.reasonId));
            } else {
                ActivityReportReason.openReportReason(context, "user", member.id, 0, reason.reasonId);
            }
        });
    }

    public static void showChatReportDialog(Context context, long memberId, View anchor) {
        showReasons(context, ReportReasonManager.INSTANCE.getChatReportReasons(),
                reason -> ActivityReportReason.openReportReason(context, "chat", memberId, 0, reason.reasonId));
    }

    public static void reportLive(Context context, long memberId, long liveId, View anchor) {
        showReasons(context, ReportReasonManager.INSTANCE.getLiveReportReasons(),
                reason -> ActivityReportReason.openReportReason(context, "live", liveId, memberId, reason.reasonId));
    }

    /** Forgets a reason list still waiting for a pick, when the screen that showed it goes. */
    public static void clearCallback() {
        pendingPicker = null;
    }

    private static void showReasons(Context context, List<ReportReason> reasons, ReportReasonPicker picker) {
        // With nothing to show, no dialog opens and pendingPicker keeps whatever it held.
        if (context == null || reasons == null || reasons.isEmpty()) {
            return;
        }
        // Items are built in the list's order, so the dialog's index maps straight back to
        // reasons.get(which).
        CharSequence[] items = new CharSequence[reasons.size()];
        for (int i = 0; i < reasons.size(); i++) {
            items[i] = reasons.get(i).reasonDesc;
        }
        pendingPicker = picker;
        new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> {
                    // Read, then cleared before running, so a picker that shows another list can
                    // set its own without it being wiped afterwards.
                    ReportReasonPicker current = pendingPicker;
                    pendingPicker = null;
                    if (current != null) {
                        current.onPicked(reasons.get(which));
                    }
                })
                .setOnCancelListener(dialog -> pendingPicker = null)
                .show();
    }

    // ---- "not interested" feedback, sent at once ----

    public static void sendPostReport(long postId, long topicId, int reason, String disgustType) {
        // Both this and sendTopicReport build the same reason-based request.
        send(new PostOperateRequest().reportTediumByReason(postId, topicId, reason, disgustType));
    }

    public static void sendTopicReport(long postId, long topicId, int reason, String disgustType) {
        send(new PostOperateRequest().reportTediumByReason(postId, topicId, reason, disgustType));
    }

    public static void sendTopicReportWithText(long postId, long topicId, String content, String disgustType) {
        send(new PostOperateRequest().reportTediumWithContent(postId, topicId, content, disgustType));
    }

    public static void sendTopicDislike(long postId, long topicId, long hashtag, String disgustType) {
        send(new PostOperateRequest().reportTediumByHashtag(postId, topicId, hashtag, disgustType));
    }

    /**
     * The reply is observed on the main thread and ignored; an error only has its message logged,
     * with no retry and nothing told to the caller.
     */
    private static void send(rx.Observable<TopicReportTediumJson> request) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TopicReportTediumJson>() {
                    @Override
                    public void call(TopicReportTediumJson json) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorLogger.d(throwable.getMessage());
                    }
                });
    }
}
