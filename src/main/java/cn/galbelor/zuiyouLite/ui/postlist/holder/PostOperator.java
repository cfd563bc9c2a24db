/*
 * Acts as the single shared entry point for post actions in the post list: the share bottom sheet,
 * deleting, reporting, topic blocking, voting, and like or dislike toggling. Like actions first
 * change a post's counts and isLiked locally and broadcast a LikeStatusEvent on LiveDataBus. They
 * then chain cancel, like, dislike and retry requests, whose results reach a LikeCallback.
 * Unfinished like work for a post is tracked in one map entry keyed by post id, so a new tap on
 * that post first cancels whatever was still pending. Network calls run on the io scheduler and
 * deliver results on the main thread.
 */
package cn.galbelor.zuiyouLite.ui.postlist.holder;


import livebus.LiveDataBus;
import app.share.ShareUtil;
import app.share.ShareCallback;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import app.post.request.PostOperateRequest;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.download.MediaDownloadUtil;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity;
import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.ui.dialog.CommonDialog;
import cn.galbelor.zuiyouLite.ui.postlist.entity.Vote;
import cn.galbelor.zuiyouLite.ui.postlist.entity.VoteEventState;
import cn.galbelor.zuiyouLite.ui.postlist.entity.VoteItem;
import cn.galbelor.zuiyouLite.ui.postlist.entity.VoteResultJson;
import cn.galbelor.zuiyouLite.widget.dialog.BottomSheetLayout;
import cn.galbelor.zuiyouLite.widget.dialog.LoginBackPressDialog;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;
import cn.galbelor.zuiyouLite.widget.dialog.ShareOption;

import com.solvevio.network.ClientErrorException;

import app.data.callback.PostRequest;

import app.collections.ReportHelper;
import app.collections.CollectionUtils;

import app.analytics.DownloadDiagnostics;

import analytics.log.ErrorLogger;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import app.messages.LikeStatusEvent;
import app.messages.PostDeletedEvent;
import app.messages.ReportOperationEvent;
import app.messages.TopicBlockedEvent;

import util.ToastUtils;

import sg.selsavik.R;

import app.share3.ShareReporter;

import app.resource.StringResources;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import check.MetadataChecker;

import tracking.Tracker;

public class PostOperator extends ViewModel {
    private static final String TAG = "PostOperator";
    /**
     * Number of retry rounds. startRecheckTask emits values 1 through this count, and
     * retryLikePost reports failure only on the round equal to it.
     */
    private static final int LIKE_RETRY_COUNT = 2;
    public static int LIKE_RETRY_TIME = 60;
    /**
     * Initial delay in seconds for startRecheckTask, so with the default 60 the rounds fire about
     * 60 and 62 seconds after the first like request fails.
     */
    public static int LIKE_DELAY_TIME = 60;

    /**
     * Error code on ClientErrorException that the like paths treat as a login failure: they pass
     * loginFail true and, in the cancel paths with a context, open LoginActivity.
     */
    private static final int CODE_LOGIN = -201;


    /**
     * Source of every network call here, created once in the private constructor.
     */
    private PostOperateRequest operateApi;


    /**
     * One PostRequest per post id, holding that post's current Subscription and retry Disposable;
     * it is read and written only through the synchronized record and remove methods, via
     * likeRequests.
     */
    private final Map<Long, PostRequest> likeRequestMap = new HashMap<>();

    /**
     * The map is also held strongly by likeRequestMap, so the GC never clears this reference.
     */
    private final SoftReference<Map<Long, PostRequest>> likeRequests = new SoftReference<Map<Long, PostRequest>>(likeRequestMap);

    /**
     * Holds the one eager instance, built when this nested class is first loaded, which
     * getOperator triggers.
     */
    public static class SingletonHolder {
        public static PostOperator instance = new PostOperator();

        public static PostOperator getInstance() {
            return instance;
        }
    }
    /**
     * Returns the shared instance; the private constructor keeps other code from creating more.
     */
    public static PostOperator getOperator() {
        return PostOperator.SingletonHolder.getInstance();
    }

    private PostOperator() {
        operateApi = new PostOperateRequest();
    }
    public void reportDuration(long postId, long duration, String click_refer, long position, long page, boolean bReferHidden) {
    }



    /**
     * Builds and shows a bottom sheet whose top row holds social share options and whose bottom
     * row holds post actions; both lists are chosen by the canDownload, single-image, isTb and
     * self-post flags.
     */
    public void showShareDialog(Activity activity, final PostDataBean postBean, @NonNull final String source, String referer, String indid, @Nullable final ShareCallback callback, final boolean isTb, View v) {
        // With no activity or post nothing is shown and the callback never fires.
        if (activity == null || postBean == null) {
            return;
        }
        final BottomSheetLayout bottomSheet = new BottomSheetLayout(activity);
        boolean isSingleImage = false;
        // Single-image only when images holds exactly one entry; a null list or any other size
        // counts as not.
        if (postBean.images != null && postBean.images.size() == 1) {
            isSingleImage = true;
        }
        boolean bSelfPost = false;
        // Self-post when the author's id equals the logged-in user's id; a post without a member
        // is never treated as self.
        if (postBean.member != null && postBean.member.id == Account.INSTANCE.getUserId()) {
            bSelfPost = true;
        }
        final boolean finalSelfPost = bSelfPost;
        // In this dialog the button in the cancel slot carries the delete label and runs
        // deletePost, while the confirm slot only closes the dialog.
        final View.OnClickListener deleteClick = v1 -> new LoginBackPressDialog.LoginBackPressBuilder(bottomSheet.getContext(), null, StringResources.getString(R.string.sure_delete_my_post))
                .setCancel(StringResources.getString(R.string.post_delete), v22 -> {
                    deletePost(activity, postBean.postId);
                })
                .setConfirm(StringResources.getString(R.string.post_delete_cancel), v22 -> {
                })
                .show();

        bottomSheet.addTopItems(ShareOption.buildSocialOptions(postBean.canDownload(), isSingleImage, true, isTb, finalSelfPost));
        bottomSheet.addBottomItems(ShareOption.buildPostOptions(postBean.canDownload(), isSingleImage, true, isTb, finalSelfPost));
        // After the switch, every click, including positions not listed, is reported to
        // ShareReporter and Tracker with the channel name for that position.
        bottomSheet.setOnItemClickListener((position) -> {
            switch (position) {
                // share to a channel
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                    // Each listed channel position goes to ShareUtil with the position itself as
                    // the channel tag and source passed through.
                    ShareUtil.sharePostBean(position, activity, postBean, source);
                    break;
                case 7:
                    ShareUtil.copyPostLink(postBean);
                    break;
                case 8:
                    // Downloads only when the post allows it; the diagnostic reports type 2 for a
                    // single-video post and 1 otherwise.
                    if (postBean.canDownload()) {
                        MediaDownloadUtil.downloadWithoutDialogDefault(activity, postBean, null, false);
                        ToastUtils.show(StringResources.getString(R.string.downloading_task_be_added));
                        DownloadDiagnostics.reportResourceWithRefer(postBean.postId, postBean.isOneVideoType() ? 2:1, "Arrows", source, referer);
                    }
                    break;
                case 9:
                    // Opens the delete confirmation; nothing is deleted until its delete button is
                    // pressed.
                    deleteClick.onClick(v);
                    break;
                case 10:
                    ReportHelper.showPostReportDialog(activity, postBean.postId, postBean.getTopicId(), null);
                    break;
                default:
                    break;
            }

            String channelName = ShareReporter.getChannelName(position);
            ShareReporter.getInstance().reportShare("post", postBean.postId, 0L, source, channelName, indid);
            Tracker.getInstance().track(activity, String.valueOf(postBean.postId), channelName);
        });

        // Hiding the sheet only forwards to the optional callback.
        bottomSheet.setOnHideClickListener(() -> {
            if (callback != null) {
                callback.onHide();
            }
        });

        bottomSheet.show();
    }

    /**
     * Static variant that shares straight to one channel tag with no dialog; tags MetadataChecker
     * does not support are ignored.
     */
    public static void sharePostByTag(Activity activity, final PostDataBean postBean, int tag, String distId) {
        if (postBean == null) {
            return;
        }

        if (MetadataChecker.isSupported(tag)) {
            ShareUtil.sharePostBean(tag, activity, postBean, distId);
        }
    }

    /**
     * Blocks a topic and shows the confirmation toast.
     */
    private void blockTopic(long topicId) {
        blockTopic(topicId, true);
    }

    /**
     * The block is applied optimistically: listeners on event_block_topic see it, and the toast
     * shows, before the request is sent. A failed request is only logged and nothing is rolled
     * back. The flag only decides whether the toast shows.
     */
    private void blockTopic(long topicId, boolean is) {
        LiveDataBus.get().with("event_block_topic").setValue(new TopicBlockedEvent(topicId));
        if (is) {
            ToastUtils.show(StringResources.getString(R.string.post_operation_blocked_tip));
        }
        operateApi.blockTopic(topicId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<EmptyJson>() {
            @Override
            public void call(EmptyJson json) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ErrorLogger.d(throwable.getMessage());
            }
        });
    }

    /**
     * Result of a like chain. onSuccess gets true when the server response has needLogin above 0;
     * onFailure gets true when the error was a ClientErrorException with CODE_LOGIN.
     */
    public interface LikeCallback {
        void onSuccess(boolean loginAfter);

        void onFailure(boolean loginFail);
    }

    /**
     * Reporting is optimistic too: the ReportOperationEvent, carrying commentId, and the toast go
     * out first, and request errors are only logged.
     */
    public void commonReport(@Nonnull final String reason, final long commentId, final long postId, final int reportCategory, final String referer) {
        LiveDataBus.get().with("event_report_operation").setValue(new ReportOperationEvent(commentId));
        ToastUtils.show(StringResources.getString(R.string.postoperator_1006));
        operateApi.reportPost(reason, commentId, postId, reportCategory, referer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<EmptyJson>() {
            @Override
            public void call(EmptyJson json) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ErrorLogger.d(throwable.getMessage());
            }
        });
    }

    /**
     * Same as the longer overload with an empty pos.
     */
    public void likePost(final PostDataBean postBean, String clickRefer, int likeState, @Nonnull LikeCallback callback, Context context) {
        likePost(postBean, clickRefer, "", likeState, callback, context);
    }

    /**
     * Picks the request chain from the requested state and the current isLiked. It adjusts upCount
     * and downCount before any request is sent, broadcasts them, and records the chain so the next
     * call for this post can cancel it.
     */
    public void likePost(final PostDataBean postBean, String clickRefer, String pos, int likeState, @Nonnull LikeCallback callback, Context context) {
        // Posts with no id are ignored.
        if (postBean == null || postBean.postId == 0)
            return;
        /**
         * likeState 1赞和撤销点赞  取消或恢复 dislike
         * likeState -1 点踩和取消点踩 取消或恢复 like
         */
        Subscription request = null;
        // Cancels any unfinished request or pending retry for this post first, so only the latest
        // tap's chain can deliver results.
        removeLikeTask(postBean.postId);
        // State 0 clears the current vote: from -1 it undoes the dislike, from 1 the like. From 0
        // no request is made, yet the unchanged counts are still broadcast.
        if (likeState == 0) {
            if (postBean.isLiked == -1) {
                postBean.downCount--;
                postBean.isLiked = likeState;
                postBean.upCount++;
                request = cancelDislikeWithLike(postBean.postId, clickRefer, pos, context, false, likeState, callback);
            } else if (postBean.isLiked == 1) {
                postBean.upCount--;
                postBean.isLiked = likeState;
                request = cancelLikeWithDislike(postBean.postId, clickRefer, pos, context, false, callback);
            }
        } else if (likeState == 1) {
            // Switching from dislike to like cancels the dislike and then likes; with the shared
            // increment below, upCount 5 and downCount 3 become 7 and 2.
            if (postBean.isLiked == -1) {
                postBean.downCount--;
                postBean.upCount++;
                request = cancelDislikeWithLike(postBean.postId, clickRefer, pos, context, true, likeState, callback);
            } else {
                request = likePostSubscription(postBean.postId, clickRefer, pos, likeState, callback);
            }
            // Runs for both branches, so from isLiked 0 the like adds one to upCount, and after a
            // dislike it adds a second one.
            postBean.upCount++;
            postBean.isLiked = likeState;
        } else if (likeState == -1) {
            // A liked post switching to dislike loses two from upCount and gains one in downCount:
            // upCount 7 and downCount 2 become 5 and 3.
            if (postBean.isLiked == 1) {
                postBean.upCount -= 2;
                request = cancelLikeWithDislike(postBean.postId, clickRefer, pos, context, true, callback);
            } else {
                postBean.upCount--;
                request = dislikePost(postBean.postId, clickRefer, pos, callback);
            }
            postBean.downCount++;
            postBean.isLiked = likeState;
        }
        // Floors keep the displayed counts from going below 0 for dislikes and below -1 for
        // upCount.
        if (postBean.downCount < 0)
            postBean.downCount = 0;
        if (postBean.upCount < -1)
            postBean.upCount = -1;
        // LiveData setValue must be called on the main thread, so this method runs there; request
        // results are queued to the main thread as well, so they run after the request is recorded
        // below.
        LiveDataBus.get().with("event_like_function").setValue(new LikeStatusEvent(postBean.postId, postBean.upCount, postBean.downCount, postBean.isLiked, 0, 0));
        recordLikeRequest(postBean.postId, request);
    }

    /**
     * Sends the same request chain as likePost but leaves upCount and downCount as they are. It
     * updates isLiked only for states 1 and -1, then broadcasts the post's current values.
     */
    public void loginSuccessLike(PostDataBean postDataBean, String clickRefer, String pos, int likeState, @Nonnull LikeCallback callback, Context context) {
        /**
         * likeState 1赞和撤销点赞  取消或恢复 dislike
         * likeState -1 点踩和取消点踩 取消或恢复 like
         */
        if (postDataBean == null || postDataBean.postId == 0)
            return;
        Subscription request = null;
        removeLikeTask(postDataBean.postId);
        if (likeState == 0) {
            if (postDataBean.isLiked == -1) {
                request = cancelDislikeWithLike(postDataBean.postId, clickRefer, pos, context, false, likeState,callback);
            } else if (postDataBean.isLiked == 1) {
                request = cancelLikeWithDislike(postDataBean.postId, clickRefer, pos, context, false, callback);
            }
        } else if (likeState == 1) {
            if (postDataBean.isLiked == -1) {
                request = cancelDislikeWithLike(postDataBean.postId, clickRefer, pos, context, true, likeState, callback);
            } else {
                request = likePostSubscription(postDataBean.postId, clickRefer, pos, likeState, callback);
            }
            postDataBean.isLiked = likeState;
        } else if (likeState == -1) {
            if (postDataBean.isLiked == 1) {
                request = cancelLikeWithDislike(postDataBean.postId, clickRefer, pos, context, true, callback);
            } else {
                request = dislikePost(postDataBean.postId, clickRefer, pos, callback);
            }
            postDataBean.isLiked = likeState;
        }
        LiveDataBus.get().with("event_like_function").setValue(new LikeStatusEvent(postDataBean.postId, postDataBean.upCount, postDataBean.downCount, postDataBean.isLiked, 0, 0));
        recordLikeRequest(postDataBean.postId, request);
    }


    /**
     * Starts the delayed retry rounds after a like request fails with a non-login error. Each
     * round's request replaces the previous Subscription in the post's entry, while the interval
     * is stored as the entry's Disposable, so a successful round's removeLikeTask also stops any
     * later round.
     */
    private void startRecheckTask(long mPostId, String clickRefer, int likeState, @Nonnull LikeCallback callback) {
        // retries the like request twice, two seconds apart, after the initial delay
        Disposable disposable = io.reactivex.Observable.intervalRange(1L, LIKE_RETRY_COUNT, LIKE_DELAY_TIME, 2L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    Subscription retryRequest = retryLikePost(mPostId, clickRefer, likeState, callback, aLong);
                    recordLikeRequest(mPostId, retryRequest);
                }, throwable -> {
                    // Only an error from the interval itself reaches here; errors of each retry
                    // request are handled in retryLikePost.
                    if (callback != null)
                        callback.onFailure(throwable instanceof ClientErrorException && ((ClientErrorException) throwable).errCode() == CODE_LOGIN);
                });
        recordLikeRequest(mPostId, disposable);
    }

    /**
     * Retries are sent with an empty pos, whatever pos the first request used.
     */
    private Subscription retryLikePost(long postId, String clickRefer, int likeState, @Nonnull LikeCallback callback, Long aLong) {
        return retryLikePost(postId, clickRefer, "", likeState, callback, aLong);
    }

    /**
     * aLong is the round number from the interval. A failed round calls onFailure only when it is
     * the last round, LIKE_RETRY_COUNT, so with the default of 2 the first failure is silent and
     * the entry stays in place.
     */
    private Subscription retryLikePost(long postId, String clickRefer, String pos, int likeState, @Nonnull LikeCallback callback, Long aLong) {
        Subscription subscription = operateApi.likePost(postId, clickRefer, pos, likeState).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(likeJson -> {
            if (callback != null)
                callback.onSuccess(likeJson != null && likeJson.needLogin > 0);
            removeLikeTask(postId);
        }, (Throwable throwable) -> {
            if (aLong == LIKE_RETRY_COUNT) {
                if (callback != null)
                    callback.onFailure(throwable instanceof ClientErrorException && ((ClientErrorException) throwable).errCode() == CODE_LOGIN);
            }
        });
        return subscription;
    }

    /**
     * Sends the like itself. Success calls onSuccess and drops the post's entry, and a login error
     * fails at once with loginFail true. Any other error hands over to startRecheckTask instead of
     * failing, so the callback hears nothing until a retry succeeds or the last round fails.
     */
    private Subscription likePostSubscription(long postId, String clickRefer, String pos, int likeState, @Nonnull LikeCallback callback) {
        Subscription subscription = operateApi.likePost(postId, clickRefer, pos, likeState).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(likeJson -> {
            if (callback != null)
                callback.onSuccess(likeJson != null && likeJson.needLogin > 0);
            removeLikeTask(postId);
        }, (Throwable throwable) -> {
            if (throwable instanceof ClientErrorException && ((ClientErrorException) throwable).errCode() == CODE_LOGIN) {
                if (callback != null)
                    callback.onFailure(true);
                removeLikeTask(postId);
            } else {
                startRecheckTask(postId, clickRefer, likeState, callback);
            }
        });
        return subscription;
    }

    /**
     * Cancels a like. When dislike is true it then chains dislikePost and records it under the
     * same post id, replacing this finished subscription; otherwise it reports success with
     * loginAfter false.
     */
    private Subscription cancelLikeWithDislike(long mPostId, String clickRefer, String pos, Context context, boolean dislike, LikeCallback callback) {
        return operateApi.cancelLike(mPostId, clickRefer, pos).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((EmptyJson emptyJson) -> {
            if (dislike) {
                Subscription request = dislikePost(mPostId, clickRefer, pos, callback);
                recordLikeRequest(mPostId, request);
            } else {
                if (callback != null)
                    callback.onSuccess(false);
                removeLikeTask(mPostId);
            }
        }, (Throwable throwable) -> {
            // The login screen opens only when a context was given; without one, a login error is
            // reported and fails with loginFail false like any other error.
            if (throwable instanceof ClientErrorException && ((ClientErrorException) throwable).errCode() == CODE_LOGIN
                    && context != null) {
                callback.onFailure(true);
                LoginActivity.open(context, false, false, "other", 0);
            } else {
                CrashReportDelegate.reportException(throwable);
                callback.onFailure(false);
            }
            removeLikeTask(mPostId);
        });
    }

    /**
     * Sends a dislike; onSuccess receives true when the response's needLogin is above 0.
     */
    private Subscription dislikePost(long postId, String clickRefer, String pos, @Nonnull LikeCallback callback) {
        return operateApi.dislikePost(postId, clickRefer, pos).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(likeJson -> {
            if (callback != null)
                callback.onSuccess(likeJson != null && likeJson.needLogin > 0);
            removeLikeTask(postId);
        }, (Throwable throwable) -> {
            // A login error fails with loginFail true. Other errors go to the crash reporter,
            // fail with loginFail false and drop the task.
            if (throwable instanceof ClientErrorException && ((ClientErrorException) throwable).errCode() == CODE_LOGIN) {
                callback.onFailure(true);
                return;
            }
            CrashReportDelegate.reportException(throwable);
            callback.onFailure(false);
            removeLikeTask(postId);
        });
    }

    /**
     * Cancels a dislike, then chains likePostSubscription when like is true, so that like also
     * gets its retry rounds on failure.
     */
    private Subscription cancelDislikeWithLike(long mPostId, String clickRefer, String pos, Context context,
                                               boolean like, int likeState, LikeCallback callback) {
        return operateApi.cancelDislike(mPostId, clickRefer, pos).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((EmptyJson json) -> {
            if (like) {
                Subscription request = likePostSubscription(mPostId, clickRefer, pos, likeState, callback);
                recordLikeRequest(mPostId, request);
            } else {
                if (callback != null)
                    callback.onSuccess(false);
                removeLikeTask(mPostId);
            }
        }, (Throwable throwable) -> {
            // With a context, a login error opens the login screen and is not reported. Every
            // error path calls onFailure and drops the task.
            if (throwable instanceof ClientErrorException && ((ClientErrorException) throwable).errCode() == CODE_LOGIN) {
                if (context != null) {
                    if (callback != null)
                        callback.onFailure(true);
                    LoginActivity.open(context, false, false, "other", 0);
                    removeLikeTask(mPostId);
                    return;
                }
            }

            CrashReportDelegate.reportException(throwable);
            if (callback != null)
                callback.onFailure(false);
            removeLikeTask(mPostId);
        });
    }

    /**
     * Stores or replaces the post's Subscription in its entry, creating the entry if needed. Null
     * or already finished requests are skipped, so nothing is kept for work that has ended.
     */
    private synchronized void recordLikeRequest(long postId, Subscription request) {
        if (likeRequests == null || request == null || request.isUnsubscribed()) {
            return;
        }
        Map<Long, PostRequest> requestMap = likeRequests.get();
        if (requestMap != null) {
            PostRequest postRequest = requestMap.get(postId);
            if (postRequest == null) {
                postRequest = new PostRequest(postId, request);
            } else {
                postRequest.setRequest(request);
            }
            requestMap.put(postId, postRequest);
        }
    }

    /**
     * Same for the retry interval; it sets only the Disposable slot, leaving any Subscription in
     * the entry.
     */
    private synchronized void recordLikeRequest(long postId, Disposable request) {
        if (likeRequests == null || request == null || request.isDisposed()) {
            return;
        }
        Map<Long, PostRequest> requestMap = likeRequests.get();
        if (requestMap != null) {
            PostRequest postRequest = requestMap.get(postId);
            if (postRequest == null) {
                postRequest = new PostRequest(postId, request);
            } else {
                postRequest.setDisposable(request);
            }
            requestMap.put(postId, postRequest);
        }
    }

    /**
     * Ends everything recorded for the post, both the Subscription and the retry Disposable, then
     * removes the entry; a post with no entry is left as is. Any exception is printed and
     * swallowed.
     */
    private synchronized void removeLikeTask(long postId) {
        try {
            if (likeRequests == null)
                return;
            Map<Long, PostRequest> requestMap = likeRequests.get();
            if (CollectionUtils.isNotEmpty(requestMap)) {
                PostRequest postRequest = requestMap.get(postId);
                if (postRequest != null) {
                    Subscription request = postRequest.getRequest();
                    if (request != null && !request.isUnsubscribed()) {
                        request.unsubscribe();
                    }
                    Disposable disposable = postRequest.getDisposable();
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                    requestMap.remove(postId);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the vote for voteItem, which must not be null. On success it fills in the vote's
     * percentages, broadcasts a VoteEventState for voteId, then passes the full result to
     * callback.
     */
    public void onVoteClick(final long voteId, VoteItem voteItem, Action1<VoteResultJson> callback) {
        operateApi.votePost(voteId, voteItem.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(voteResultJson -> {
                    Vote vote = voteResultJson.getVote();
                    if (vote != null) {
                        vote.generatedPercent();
                    }
                    VoteEventState voteEventState = new VoteEventState();
                    voteEventState.setVoteId(voteId);
                    voteEventState.setVote(vote);
                    LiveDataBus.get()
                            .with(VoteEventState.Companion.getEventName())
                            .setValue(voteEventState);
                    callback.call(voteResultJson);
                }, throwable -> {
                    // Only a ClientErrorException shows its message; other errors are dropped, and
                    // callback is not called on any error.
                    if (throwable instanceof ClientErrorException) {
                        ToastUtils.show(throwable.getMessage());
                    }
                });

    }

    /**
     * Overload with an empty referer.
     */
    public void showShareDialog(Activity activity, PostDataBean postBean, @NonNull String source, String indid, @Nullable ShareCallback callback, boolean isTb, View v) {
        showShareDialog(activity, postBean, source, "", indid, callback, isTb, v);
    }

    /**
     * Asks for confirmation; only the confirm button deletes, while cancel, back and touching
     * outside just dismiss.
     */
    public void showDeletePostDialog(final Activity activity, final long postId) {
        final CommonDialog dialog = new CommonDialog.Builder(activity)
                .setView(R.layout.dialog_verify)
                .putText(R.id.dialog_title, StringResources.getString(R.string.common_str_1002))
                .putText(R.id.dialog_msg, StringResources.getString(R.string.postoperator_1001))
                .putText(R.id.dialog_confirm, StringResources.getString(R.string.common_str_1065))
                .putText(R.id.dialog_cancel, StringResources.getString(R.string.common_str_1089))
                .addDismissId(R.id.dialog_cancel)
                .setClickListener(R.id.dialog_confirm, v -> {
                    deletePost(activity, postId);
                }).setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .create();
        dialog.show();
    }

    /**
     * Shows a progress hub for the request and dismisses it on both outcomes.
     */
    private void deletePost(Activity activity, final long postId) {
        SdProgressHub.showDefault(activity);
        operateApi.deletePost(postId, 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(emptyJson -> {
            // Deletion is announced on the greenrobot EventBus, not on LiveDataBus like the other
            // events here.
            org.greenrobot.eventbus.EventBus.getDefault().post(new PostDeletedEvent(postId));
            ToastUtils.showMessage(StringResources.getString(R.string.postoperator_1007));
            SdProgressHub.dismissHub(activity);
        }, throwable -> {
            // Failures are reported but show no message.
            CrashReportDelegate.reportException(throwable);
            SdProgressHub.dismissHub(activity);
        });
    }
}
