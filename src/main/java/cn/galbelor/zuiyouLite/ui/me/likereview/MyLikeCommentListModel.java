/*
 * Pages through the comments a member has liked. Each request runs on an IO scheduler, and its
 * result is delivered on the Android main thread through a LikedCommentCallback. Both loading
 * methods send and then overwrite the shared lastId cursor, so each successful call continues from
 * where the previous one stopped. Failures and thrown errors both end in onFailed, and thrown
 * errors are also sent to crash reporting.
 */
package cn.galbelor.zuiyouLite.ui.me.likereview;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import app.comment.api.CommentRequest;

import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.comment.MemberLikedCommentListJson;
import cn.galbelor.zuiyouLite.ui.me.review.CommentItemBean;

import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class MyLikeCommentListModel extends ViewModel {

    private final CommentRequest commentApi = new CommentRequest();
    /**
     * Paging cursor taken from the last successful response. It stays null until the first
     * success, and a failed call leaves it unchanged, so a retry asks for the same page again.
     */
    public String lastId;
    /**
     * Each request asks for at most 12 comments.
     */
    private final int limit = 12;

    public interface LikedCommentCallback {
        void onLoaded(List<CommentItemBean> commentBeans, boolean more);
        void onFailed();
    }

    /**
     * A non-null but empty list still counts as success here and reaches onLoaded, unlike
     * loadLikedCommentList.
     */
    public void appendLikedCommentList(long memberId, @NonNull LikedCommentCallback callback) {
        final long currentUser = Account.INSTANCE.getUserId();
        // -1 selects the signed-in user
        final long targetId = (memberId == -1) ? currentUser : memberId;
        commentApi.getMemberLikedComments(targetId, lastId, limit)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((MemberLikedCommentListJson r) -> {
                    // A missing body or list is reported as failure before lastId is touched.
                    if (r == null || r.commentList == null) {
                        callback.onFailed();
                        return;
                    }
                    lastId = r.lastId;
                    // Only a more value of exactly 1 signals further pages. For example, 0 or 2
                    // both give false.
                    callback.onLoaded(r.commentList, r.more == 1);
                }, (Throwable th) -> {
                    callback.onFailed();
                    // The callback is told of the failure first, and then the throwable is
                    // reported.
                    CrashReportDelegate.reportException(th);
                });
    }

    /**
     * Sends whatever lastId currently holds rather than starting from null. An empty first page is
     * treated as a failure.
     */
    public void loadLikedCommentList(long memberId, @NonNull LikedCommentCallback callback) {
        // -1 selects the signed-in user
        final long targetId = (memberId == -1) ? Account.INSTANCE.getUserId() : memberId;
        commentApi.getMemberLikedComments(targetId, lastId, limit)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((MemberLikedCommentListJson r) -> {
                    if (r == null || r.commentList == null || r.commentList.isEmpty()) {
                        callback.onFailed();
                        return;
                    }
                    lastId = r.lastId;
                    callback.onLoaded(r.commentList, r.more == 1);
                }, (Throwable th) -> {
                    callback.onFailed();
                    CrashReportDelegate.reportException(th);
                });
    }

}
