/*
 * Loads a post's detail and its comment pages through RxJava requests that run on the io
 * scheduler, delivering results on the main thread to callback interfaces. State is shared across
 * calls: nextCb is the paging cursor, sortType is the comment order, and idSet holds the comment
 * ids already delivered so that later pages drop duplicates. Initial loads reset the seen set and
 * replace the cursor, and appendCommentList then continues from both. isRefreshing stops the two
 * post-detail loads from overlapping.
 */
package cn.galbelor.zuiyouLite.ui.postdetail;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.json.comment.CommentDetailJson;
import cn.galbelor.zuiyouLite.json.comment.HotReviewsJson;
import cn.galbelor.zuiyouLite.json.post.PostDetailJson;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.widget.CommentListSwitch;

import com.solvevio.network.ClientErrorException;

import app.collections.CollectionUtils;
import app.comment.api.CommentRequest;
import app.post.request.PostDetailRequest;
import cn.galbelor.zuiyouLite.delegate.ClientErrorReporter;
import app.resource.StringResources;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.annotation.Nonnull;

import sg.selsavik.R;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class PostDetailViewModel extends ViewModel {

    /**
     * Sent by loadCommentListFomSort in the loadHotReviews argument position where
     * appendCommentList sends its pageSize.
     */
    private static final int DEFAULT_SERVER_SORT = 1;
    /**
     * Cursor sent when reloading under a new sort, so that request does not continue from the
     * stored nextCb.
     */
    private static final String DEFAULT_NEXT_CB = "";

    /**
     * Cursor from the last successful response; it is null until a load succeeds, and
     * appendCommentList sends it exactly as stored.
     */
    private String nextCb;
    private PostDetailRequest postDetailApi = new PostDetailRequest();
    private CommentRequest commentApi = new CommentRequest();
    /**
     * Set when loadPostDetail or loadPostDetailFromNotify starts and cleared on each success,
     * empty or error path; while it is set, both methods return at once without any callback.
     */
    private boolean isRefreshing = false;
    /**
     * Replaced by a non-empty userSort and by loadCommentListFomSort; appendCommentList reads it
     * for every page.
     */
    private String sortType = "hot";
    private HashSet<Long> idSet = new HashSet<>();


    // Drops null and already seen comments; isInit starts a fresh seen set.
    private List<CommentBean> filterCommentList(List<CommentBean> list, boolean isInit) {
        if (list != null && !list.isEmpty()) {
            if (idSet == null) {
                idSet = new HashSet<>();
            }

            if (isInit) {
                idSet.clear();
            }

            List<CommentBean> newList = new ArrayList<>();
            for (CommentBean bean : list) {
                if (bean != null && !idSet.contains(bean.commentId)) {
                    newList.add(bean);
                    idSet.add(bean.commentId);
                }
            }

            return newList;
        }

        return null;
    }

    public void appendCommentList(long postId, int pageSize, @Nonnull PostDetailCallback callback) {
        postDetailApi.loadHotReviews(postId, pageSize, nextCb, sortType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HotReviewsJson>() {
                    @Override
                    public void call(HotReviewsJson json) {
                        if (json == null) {
                            callback.loadFailure(new ClientErrorException(-1, StringResources.getString(R.string.common_str_1041), null));
                        } else {
                            // The cursor advances even if every comment on the page turns out to
                            // be a duplicate.
                            nextCb = json.nextCB;
                            // isInit false keeps the ids from earlier pages, so comments already
                            // shown are dropped.
                            List<CommentBean> filterCommentList = filterCommentList(json.commentList, false);
                            // The filtered list holds the same bean objects as json.commentList,
                            // so anything done here to those beans also shows in the delivered
                            // list.
                            CollectionUtils.process(json.commentList);
                            // Appends carry no post or response object, only the new comments and
                            // the more flag.
                            callback.onLoaded(null, filterCommentList, json.hasMore(), null);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.loadFailure(throwable);
                    }
                });
    }

    /**
     * Unlike appendCommentList, a missing or empty comment list is reported as a failure here.
     */
    public void loadCommentListFomSort(String sortType, long postId, @Nonnull PostDetailCallback callback) {
        postDetailApi.loadHotReviews(postId, DEFAULT_SERVER_SORT, DEFAULT_NEXT_CB, sortType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HotReviewsJson>() {
                    @Override
                    public void call(HotReviewsJson json) {
                        if (json == null || json.commentList == null || json.commentList.isEmpty()) {
                            callback.loadFailure(new ClientErrorException(-1, StringResources.getString(R.string.common_str_1041), null));
                        } else {
                            // isInit true clears the seen ids, so comments under the new order are
                            // not dropped as repeats of the old one.
                            List<CommentBean> filterCommentList = filterCommentList(json.commentList, true);
                            callback.onLoaded(null, filterCommentList, json.hasMore(), null);
                            nextCb = json.nextCB;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.loadFailure(throwable);
                    }
                });

        // Assigned right after subscribing, before any response, so the new sort sticks even if
        // this load fails and later appends use it.
        this.sortType = sortType;
    }

    public void loadPostAndComment(long postId, long ext,long commentId, String appLink, @NonNull PostAndCommentCallback callback) {
        // Only the postDataBean of the comment-detail response is used; the fixed arguments 1, 0L
        // and "ct" are sent on every call.
        commentApi.loadCommentDetail(ext, postId, commentId, 1, 0L, "ct", appLink)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommentDetailJson>() {
                    @Override
                    public void call(CommentDetailJson commentDetailJson) {
                        if (commentDetailJson != null && commentDetailJson.postDataBean != null) {
                            callback.onLoaded(commentDetailJson.postDataBean, null);
                        } else {
                            // Failure with a null throwable means the response or its post was
                            // missing rather than a request error.
                            callback.onFailure(null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only this method passes errors to ClientErrorReporter; it runs before
                        // the callback.
                        ClientErrorReporter.handle(throwable);
                        callback.onFailure(throwable);
                    }
                });
    }

    public void loadPostDetail(long postId,String appLink, String userSort, @Nonnull PostDetailCallback callback) {
        if (isRefreshing) {
            return;
        }

        isRefreshing = true;
        // Static flag shared by every instance; each outcome below clears it together with
        // isRefreshing.
        CommentListSwitch.clickLocked = true;
        // A null or empty userSort keeps the current sortType, initially "hot".
        if (!TextUtils.isEmpty(userSort)) {
            sortType = userSort;
        }

        postDetailApi.loadPostDetail(postId, appLink, sortType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PostDetailJson>() {
                    @Override
                    public void call(PostDetailJson json) {
                        if (json == null || json.post == null) {
                            isRefreshing = false;
                            CommentListSwitch.clickLocked = false;
                            callback.loadFailure(new ClientErrorException(-1, StringResources.getString(R.string.common_str_1041), null));
                        } else {
                            nextCb = json.nextCb;
                            isRefreshing = false;
                            CommentListSwitch.clickLocked = false;
                            // A new post resets the seen ids, so comments from an earlier load do
                            // not block this one.
                            List<CommentBean> filterCommentList = filterCommentList(json.commentList, true);
                            CollectionUtils.process(json.commentList);
                            callback.onLoaded(json.post, filterCommentList, json.hasMore(), json);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.loadFailure(throwable);
                        isRefreshing = false;
                        CommentListSwitch.clickLocked = false;
                    }
                });
    }


    /**
     * Same flow as loadPostDetail but through loadReplyPostDetail with refId and cid, and without
     * touching CommentListSwitch.clickLocked; it shares isRefreshing, so either load blocks the
     * other.
     */
    public void loadPostDetailFromNotify(long postId, String appLink, String userSort, long refId, long cid, @Nonnull PostDetailCallback callback) {
        if (isRefreshing) {
            return;
        }

        isRefreshing = true;
        if (!TextUtils.isEmpty(userSort)) {
            sortType = userSort;
        }

        postDetailApi.loadReplyPostDetail(postId, appLink, sortType, refId, cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PostDetailJson>() {
                    @Override
                    public void call(PostDetailJson json) {
                        if (json == null || json.post == null) {
                            isRefreshing = false;
                            callback.loadFailure(new ClientErrorException(-1, StringResources.getString(R.string.common_str_1041), null));
                        } else {
                            nextCb = json.nextCb;
                            isRefreshing = false;
                            List<CommentBean> filterCommentList = filterCommentList(json.commentList, true);
                            CollectionUtils.process(json.commentList);
                            callback.onLoaded(json.post, filterCommentList, json.hasMore(), json);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.loadFailure(throwable);
                        isRefreshing = false;
                    }
                });
    }

    /**
     * For comment-only loads, onLoaded gets a null bean and a null postDetailJson; comments is
     * null when the response had none.
     */
    public interface PostDetailCallback {
        void loadFailure(Throwable throwable);

        void onLoaded(PostDataBean bean, List<CommentBean> comments, boolean hasMore, PostDetailJson postDetailJson);
    }

    /**
     * loadPostAndComment always passes null comments, and onFailure may receive null.
     */
    public interface PostAndCommentCallback {
        void onLoaded(PostDataBean bean, List<CommentBean> comments);

        void onFailure(Throwable throwable);
    }
}
