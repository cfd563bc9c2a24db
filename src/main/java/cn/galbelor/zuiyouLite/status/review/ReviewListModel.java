package cn.galbelor.zuiyouLite.status.review;

import androidx.lifecycle.ViewModel;

import java.util.List;

import app.comment.api.CommentRequest;
import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.json.comment.CommentDetailJson;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pages the replies of one comment for the half-screen review list: the first page with the
 * comment itself, then the following pages after the last reply shown.
 */
public class ReviewListModel extends ViewModel {
    private final CommentRequest commentApi = new CommentRequest();
    private long postId;
    private long commentId;
    private String from;
    private int page = 1;
    private long lastId;

    public void bindValue(long postId, long commentId, int status, String from) {
        this.postId = postId;
        this.commentId = commentId;
        this.from = from;
    }

    public Observable<CommentDetailJson> loadCommentList() {
        page = 1;
        lastId = 0;
        return request();
    }

    public Observable<CommentDetailJson> appendCommentList() {
        page++;
        return request();
    }

    /** The page asked for and the last reply id seen move on with every page that arrives. */
    private Observable<CommentDetailJson> request() {
        return commentApi.loadCommentDetail(0, postId, commentId, page, lastId, "ct", from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(json -> {
                    List<CommentBean> list = json == null ? null : json.commentList;
                    if (list != null && !list.isEmpty()) {
                        lastId = list.get(list.size() - 1).commentId;
                    }
                });
    }
}
