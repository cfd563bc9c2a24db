package cn.galbelor.zuiyouLite.ui.commentlistofpost;

import java.util.List;

import app.comment.api.CommentActionRequest;
import app.comment.api.CommentRequest;
import app.comment.model.CommentIds;
import app.task.scheduler.AppScheduler;
import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.json.comment.SubCommentsJson;
import livebus.LiveDataBus;
import rx.schedulers.Schedulers;
import util.ToastUtils;

/**
 * Loads a page of a comment's replies and deletes comments. A deleted comment is announced on
 * "event_on_delete_comment" with its ids, which the post and comment detail screens observe.
 */
public class SubCommentsModel {

    /**
     * A page of replies or the failure. The screens implement one pair of names or the other; the
     * model calls onLoadSuccess/onLoadFailed, which hand on to onSuccess/onFailure unless overridden.
     */
    public interface SubCommentsCallback {
        default void onFailure(Throwable e) {
        }

        default void onSuccess(List<CommentBean> subComments, CommentBean comment) {
        }

        default void onLoadFailed(Throwable e) {
            onFailure(e);
        }

        default void onLoadSuccess(List<CommentBean> subComments, CommentBean comment) {
            onSuccess(subComments, comment);
        }
    }

    public static SubCommentsModel newInstance() {
        return new SubCommentsModel();
    }

    public void loadSubComments(long postId, long commentId, String nextCb, String from, SubCommentsCallback callback) {
        new CommentRequest().getSubComments(postId, commentId, nextCb, from)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe((SubCommentsJson json) -> callback.onLoadSuccess(json == null ? null : json.commentList,
                        json == null ? null : json.mainCommentsBean), callback::onLoadFailed);
    }

    public void deleteComment(CommentBean comment) {
        if (comment == null) {
            return;
        }
        new CommentActionRequest().deleteComment(comment.commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(json -> LiveDataBus.get().channel("event_on_delete_comment", CommentIds.class)
                                .setValue(new CommentIds(comment.commentId, comment.postId, comment.parentCommentId)),
                        throwable -> ToastUtils.show(throwable.getMessage()));
    }
}
