/*
 * Keeps a comment's vote in step with the server: liked is 1 for an up vote, -1 for a down vote
 * and 0 for none. The toggle methods change liked and the counts on the CommentBean at once, send
 * the matching request unless doUi is true, and then broadcast the new state through
 * postLikeEvent. Requests run on the io scheduler and deliver on AppScheduler's scheduler, and
 * nothing changes the bean back after a reply. One shared instance comes from getInstance.
 */
package app.comment2;



import org.greenrobot.eventbus.EventBus;
import livebus.LiveDataBus;
import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.comment.LikeCommentJson;

import com.solvevio.network.ClientErrorException;

import javax.annotation.Nonnull;

import app.comment.api.CommentActionRequest;

import app.messages.CommentLikeEvent;

import app.task.scheduler.AppScheduler;

import rx.functions.Action1;

import rx.schedulers.Schedulers;

import rx.Subscriber;

public class CommentLikeManager {

   /**
    * Every request method below goes through this one client.
    */
   public CommentActionRequest api      = new CommentActionRequest();

    /**
     * Holder idiom: the instance is built when InstanceHolder is first initialised, which the JVM
     * does once under its class-init lock.
     */
    public static class InstanceHolder {
        public static CommentLikeManager instance = new CommentLikeManager();

        public static CommentLikeManager get() {
            return instance;
        }
    }

    public static CommentLikeManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * onLoginRequired(true) is raised only by likeComment and dislikeComment, for a
     * ClientErrorException with code -201; onLikeResult receives the flag described at
     * onLikeResponse.
     */
    public interface LikeCallback {
        void onLoginRequired(boolean needLogin);

        void onLikeResult(boolean isSuccess);
    }

    public interface DoneCallback {
        void onDone();
    }

    public interface DeleteCallback {
        void onSuccess();

        void onFailure(Throwable throwable);
    }

    /**
     * Moves the comment toward a down vote. From 1 it cancels the up vote and then dislikes; from
     * 0 it dislikes; from -1 or any other value it cancels the dislike. cbChange runs
     * synchronously after the event is posted, not when a request completes. doUi must not be
     * null, since !doUi unboxes it.
     */
    public void toggleDislike(CommentBean commentBean, String refer, String listId, DoneCallback cbChange,
                              LikeCallback likeCb, Boolean doUi) {
        if (commentBean == null) {
            return;
        }
        // once the like is cancelled, the dislike is sent
        Subscriber<EmptyJson> dislikeAfterCancel = new Subscriber<EmptyJson>() {
            @Override
            public void onNext(EmptyJson emptyJson) {
                applyCancelLike(CommentLikeManager.this, commentBean.commentId, commentBean.status, refer, listId, likeCb);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                // likeCb is not told of this failure; the exception only reaches the crash
                // reporter.
                handleError(throwable);
            }
        };
        int liked = commentBean.liked;
        if (liked == 1) {
            if (!doUi) {
                // Two steps: the dislike is sent only after the cancel succeeds. The subscriber
                // reports errors, and a failed cancel sends nothing further.
                undislikeCommentRx(commentBean.commentId, commentBean.status, refer, listId, dislikeAfterCancel);
            }
            // Example: liked 1, up 5, down 2 becomes liked -1, up 4, down 3, whatever the server
            // later answers.
            commentBean.liked = -1;
            commentBean.upCount--;
            commentBean.downCount++;
        } else if (liked == 0) {
            if (!doUi) {
                dislikeComment(commentBean.commentId, commentBean.status, refer, listId, likeCb);
            }
            commentBean.liked = -1;
            commentBean.downCount++;
        } else {
            if (!doUi) {
                unlikeComment(commentBean.commentId, commentBean.status, refer, listId, likeCb);
            }
            commentBean.liked = 0;
            commentBean.downCount--;
        }

        // Posted after the bean changed, so listeners see the new counts.
        postLikeEvent(commentBean, refer);

        if (cbChange != null) {
            cbChange.onDone();
        }
    }

    /**
     * Updates the bean and also sends the request (doUi false).
     */
    public void toggleVote(CommentBean commentBean, String refer, String listId, LikeCallback cb) {
        toggleVoteState(commentBean, refer, listId, cb, false);
    }

    /**
     * Cycles the up vote. -1 becomes 1 (down -1, up +1) by cancelling the dislike and then liking;
     * 1 becomes 0 (up -1) through undislikeComment; 0 becomes 1 (up +1) through likeComment. Any
     * other liked value changes nothing, but an event is still posted. With doUi false, cb must be
     * non-null, because likeComment and undislikeComment call it without a check.
     */
    public void toggleVoteState(CommentBean commentBean, String refer, String listId, LikeCallback cb,
                                       boolean doUi) {
        if (commentBean == null) {
            return;
        }

        switch (commentBean.liked) {
            case -1:
                if (!doUi) {
                    // The like is chained inside this callback, so it is sent only after
                    // cancelDislike succeeds. unlikeComment only reports errors, so a failed
                    // cancel sends no like and cb hears nothing.
                    unlikeComment(commentBean.commentId, commentBean.status, refer, listId,new LikeCallback() {

                        @Override
                        public void onLoginRequired(boolean needLogin) {
                            applyLike(CommentLikeManager.this, commentBean.commentId, commentBean.status, refer, listId, cb);
                        }

                        @Override
                        public void onLikeResult(boolean isSuccess) {
                            applyLike(CommentLikeManager.this, commentBean.commentId, commentBean.status, refer, listId, cb);
                        }
                    });
                }

                commentBean.downCount--;
                commentBean.upCount++;
                commentBean.liked = 1;
                break;
            case 1:
                if (!doUi) {
                    undislikeComment(commentBean.commentId, commentBean.status, refer, listId, cb);
                }
                commentBean.upCount--;
                commentBean.liked = 0;

                break;
            case 0:
                if (!doUi) {
                    likeComment(commentBean.commentId, commentBean.status, refer, listId, cb);
                }
                commentBean.upCount++;
                commentBean.liked = 1;
                break;
        }
        postLikeEvent(commentBean, refer);
    }

    /**
     * Same as toggleVote with an empty listId.
     */
    public void upvote(CommentBean commentBean, String refer, @Nonnull LikeCallback cb) {
        toggleVoteState(commentBean, refer, "", cb, false);
    }

    /**
     * Sends a dislike only when the bean already shows -1 and leaves the counts as they are, for a
     * bean whose state was set earlier with doUi true. Any other state does nothing, not even the
     * event or cbChange.
     */
    public void dislike(CommentBean commentBean, String refer, String listId, DoneCallback cbChange,
                                      LikeCallback safeCb) {
        if (commentBean != null && commentBean.liked == -1) {
            dislikeComment(commentBean.commentId, commentBean.status, refer, listId, safeCb);
            postLikeEvent(commentBean, refer);
            if (cbChange != null) {
                cbChange.onDone();
            }
        }
    }

    /**
     * Counterpart for liked == 1: it sends likeComment and posts the event without touching
     * counts. safeCb must be non-null because likeComment calls it unchecked.
     */
    public void like(CommentBean commentBean, String refer, String listId, LikeCallback safeCb) {
        if (commentBean != null && commentBean.liked == 1) {
            likeComment(commentBean.commentId, commentBean.status, refer, listId, safeCb);
            postLikeEvent(commentBean, refer);
        }
    }

    /**
     * Static helper that the anonymous callbacks use to reach the manager; it forwards to
     * likeComment.
     */
    public static void applyLike(CommentLikeManager mgr, long id, long type, String refer, String listId,
                                           LikeCallback safeCb) {
        mgr.likeComment(id, type, refer, listId, safeCb);
    }

    /**
     * Sends a dislike through dislikeComment. toggleDislike uses it as the second step after the
     * up vote is cancelled.
     */
    public static void applyCancelLike(CommentLikeManager mgr, long id, long type, String refer,
                                                  String listId, LikeCallback safeCb) {
        mgr.dislikeComment(id, type, refer, listId, safeCb);
    }

    /**
     * Broadcasts two separate CommentLikeEvent objects: one on the default EventBus without refer,
     * and one on the LiveDataBus channel event_comment_like that carries refer. A null bean posts
     * nothing.
     */
    public final void postLikeEvent(CommentBean bean, String refer) {
        if (bean != null) {
            int liked = bean.liked;
            EventBus.getDefault().post(new CommentLikeEvent(bean.commentId, bean.postId,
                    bean.upCount, bean.downCount,
                    liked));

            //同步点赞状态
            LiveDataBus.get().with("event_comment_like")
                    .setValue(new CommentLikeEvent(bean.commentId, bean.postId, bean.upCount, bean.downCount, liked, refer));
        }
    }

    /**
     * Sends the request through api.sendGodComment. A success calls onSuccess and an error calls
     * onFailure with the throwable; both run on AppScheduler's scheduler, and cbDelete is used
     * without a null check.
     */
    public void deleteComment(long id, long type, long replyId, DeleteCallback cbDelete) {
        api.sendGodComment(id, type, replyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Action1<EmptyJson>() {
                    @Override
                    public void call(EmptyJson emptyJson) {
                        cbDelete.onSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        cbDelete.onFailure(throwable);
                    }
                });
    }

    /**
     * A response goes to onLikeResponse. A ClientErrorException with code -201 becomes
     * onLoginRequired(true) only when safeCb is non-null; every other error, and -201 with a null
     * safeCb, goes to the crash reporter.
     */
    public final void dislikeComment(long id, long type, String refer, String listId,
                                final LikeCallback safeCb) {
        api.dislikeComment(id, type, refer, listId)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(json -> onLikeResponse(safeCb, json), new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if ((throwable instanceof ClientErrorException) && safeCb != null
                                && (((ClientErrorException) throwable).errCode() == -201)) {
                            safeCb.onLoginRequired(true);
                        } else {
                            handleError(throwable);
                        }
                    }
                });
    }

    /**
     * 相應點贊或者踩結果
     */
    public static void onLikeResponse(LikeCallback safeCb, LikeCommentJson jr) {
        if (safeCb != null) {
            safeCb.onLikeResult(jr != null && jr.needLogin == 1);
        }
    }



    /**
     * Errors that are not routed to a callback end here: the crash reporter receives them and no
     * caller is told.
     */
    public static void handleError(Throwable throwable) {
        CrashReportDelegate.reportException(throwable);
    }

    /**
     * Same response and -201 handling as dislikeComment, except that safeCb is used without a null
     * check on both paths.
     */
    public final void likeComment(long id, long type, String refer, String listId,@Nonnull final LikeCallback safeCb) {
        api.likeComment(id, type, refer, listId)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Action1<LikeCommentJson>() {
                    @Override
                    public void call(LikeCommentJson likeCommentJson) {
                        boolean isSuccess = likeCommentJson != null && likeCommentJson.needLogin == 1;
                        safeCb.onLikeResult(isSuccess);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if ((throwable instanceof ClientErrorException)
                                && ((ClientErrorException) throwable).errCode() == -201) {
                            safeCb.onLoginRequired(true);
                        } else {
                            handleError(throwable);
                        }

                    }
                });
    }
    /**
     * Calls api.cancelDislike. A success always reports onLikeResult(false) through
     * onCancelSuccess; errors, -201 included, are only reported, so safeCb never learns of a
     * failure.
     */
    public final void unlikeComment(long id, long type, String refer, String listId,
                                      final LikeCallback safeCb) {
        api.cancelDislike(id, type, refer, listId)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(json -> onCancelSuccess(safeCb, json), new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }

    public static void onCancelSuccess(LikeCallback safeCb, EmptyJson j) {
        if (safeCb != null) {
            safeCb.onLikeResult(false);
        }
    }



    /**
     * Calls api.cancelLike. A success reports onLikeResult(false), and errors go straight to the
     * crash reporter with no login check.
     */
    public final void undislikeComment(long id, long type, String refer, String listId,
                                         @Nonnull final LikeCallback safeCb) {
        api.cancelLike(id, type, refer, listId)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Action1<EmptyJson>() {
                    @Override
                    public void call(EmptyJson j) {
                        safeCb.onLikeResult(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        CrashReportDelegate.reportException(throwable);
                    }
                });
    }

    /**
     * Sends the same cancelLike request, but the caller's Subscriber receives onNext, onCompleted
     * and onError, so it can chain a second request as toggleDislike does.
     */
    public final void undislikeCommentRx(long id, long type, String refer, String listId,
                                           @Nonnull final Subscriber<EmptyJson> rxCancelDislike) {
        api.cancelLike(id, type, refer, listId)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(rxCancelDislike);
    }

}
