/*
 * ViewModel that pages through a member's comment list from CommentRequest. Each request runs on
 * the io scheduler, and its result reaches a CommentListCallback on the app scheduler.
 * loadCommentList always starts from time 0, and appendCommentList continues from lastTime, the
 * cursor kept from the previous successful response, so a load should come before any append.
 * Failures and empty results both go to onEmpty, and failures are also reported to
 * CrashReportDelegate.
 */
package cn.galbelor.zuiyouLite.ui.me.review;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import app.comment.api.CommentRequest;

import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.comment.CommentListJson;
import cn.galbelor.zuiyouLite.json.comment.CommentVipDataInfo;

import java.util.List;

import app.task.scheduler.AppScheduler;

import rx.schedulers.Schedulers;

public class MyCommentListModel extends ViewModel {

    private static final String COMMENT_LIST_TAG = "new";
    private static final long DEFAULT_LAST_TIME = 0;

    /**
     * Paging cursor, written only in the success callbacks with the response timestamp.
     */
    private long lastTime;
    private final CommentRequest commentApi;

    public MyCommentListModel() {
        this.lastTime = DEFAULT_LAST_TIME;
        commentApi = new CommentRequest();
    }

    public void appendCommentList(long destUserId, @NonNull MyCommentListModel.CommentListCallback callback) {
        final long uid = Account.INSTANCE.getUserId();
        // A destUserId of -1 stands for the signed-in user, whose id comes from Account.
        final long destId = destUserId == -1 ? uid : destUserId;
        commentApi.getMemberComments(destId, COMMENT_LIST_TAG, lastTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe((CommentListJson response) -> {
                    // Unlike loadCommentList, an empty but non-null list still goes to onLoaded
                    // here and still advances lastTime.
                    if (response == null || response.commentList == null) {
                        callback.onEmpty();
                    } else {
                        callback.onLoaded(response.commentVipDataInfo, response.commentList, response.more == 1);
                        // Set after onLoaded, so the callback still sees the cursor from before
                        // this page.
                        lastTime = response.timestamp;
                    }
                }, throwable -> {
                    callback.onEmpty();
                    CrashReportDelegate.reportException(throwable);
                });
    }

    public void loadCommentList(long destUserId, @NonNull MyCommentListModel.CommentListCallback callback) {
        final long uid = Account.INSTANCE.getUserId();
        final long destId = destUserId == -1 ? uid : destUserId;
        commentApi.getMemberComments(destId, COMMENT_LIST_TAG, DEFAULT_LAST_TIME)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe((CommentListJson response) -> {
                    // A fresh load treats an empty list like a missing one and leaves lastTime
                    // unchanged.
                    if (response == null || response.commentList == null || response.commentList.isEmpty()) {
                        callback.onEmpty();
                    } else {
                        callback.onLoaded(response.commentVipDataInfo, response.commentList, response.more == 1);
                        lastTime = response.timestamp;
                    }
                }, throwable -> {
                    callback.onEmpty();
                    CrashReportDelegate.reportException(throwable);
                });
    }

    public interface CommentListCallback {
        void onLoaded(CommentVipDataInfo commentVipDataInfo, List<CommentItemBean> commentList, boolean hasMore);

        void onEmpty();
    }
}
