/*
 * Loads a topic's post list in three modes (0 hot or recommended, 1 newest posts, 2 newest
 * interaction), fetching on the io scheduler and reporting on the main thread through
 * PostListCallback. Two pieces of state link the calls: nextCb is the paging cursor, replaced
 * after each successful response, and idSet holds post ids already delivered in the hot and new
 * modes. A load call starts a list and an append call continues it from nextCb, so append should
 * follow a successful load. setDefaultValue and setHotRecommendSort should run before a hot load,
 * because that load reads nextCb, hotType and hotOrRecommend.
 */
package cn.galbelor.zuiyouLite.ui.topic;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import app.post.request.PostListRequest;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.json.post.TopicPostListJson;

import app.data.callback.PostContent;

import app.task.scheduler.AppScheduler;

import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class TopicPostListModel extends ViewModel {

    /**
     * Type strings passed to the request to choose the list. The hot mode sends hotOrRecommend
     * instead, which starts as "hot".
     */
    private static final String LIST_TYPE_HOT = "hot";
    private static final String LIST_TYPE_NEW = "new";
    private static final String LIST_TYPE_INTERACTIVE = "newreply";

    /**
     * Cursor for a new-posts first page, so that list restarts from the top whatever nextCb holds.
     */
    private static final String DEFAULT_NEXT_CB = "";
    /**
     * When hotType equals this value, a hot first page reports a hotCount of 0.
     */
    private static final int DEFAULT_HOT_TYPE = 1;
    /**
     * Set only by setDefaultValue. While it is still 0, a hot first page reports the raw array
     * length as hotCount.
     */
    private int hotType;
    /**
     * Null until setDefaultValue or the first successful response. Every append and the hot first
     * page send it as the cursor.
     */
    private String nextCb;
    private String hotOrRecommend = LIST_TYPE_HOT;

    private PostListRequest postListApi = new PostListRequest();

    /**
     * Shared by the hot and new modes. Cleared on each of their first-page loads and filled by
     * checkPostList. The interaction mode never touches it.
     */
    private HashSet<Long> idSet = new HashSet<>();

    /**
     * 加载话题下的的帖子列表
     *
     * @param listType 0:热门推荐    1:最新帖子    2:最新互动
     */
    public void loadTopicPostList(long tid, int listType, PostListCallback callback) {

        // Any listType other than 0, 1 or 2 starts no request, and the callback is never called.
        switch (listType) {
            case 0:
                loadHotPostList(tid, callback);
                break;
            case 1:
                loadNewPostList(tid, callback);
                break;
            case 2:
                loadCommunityPostList(tid, callback);
        }
    }

    /**
     * 加载更多列表
     */
    public void appendTopicPostList(long tid, int listType, PostListCallback callback) {
        // As in loadTopicPostList, an unknown listType does nothing and never calls back.
        switch (listType) {
            case 0:
                appendHotPostList(tid, callback);
                break;
            case 1:
                appendNewPostList(tid, callback);
                break;
            case 2:
                appendInteractivePostList(tid, callback);
                break;
        }
    }

    /**
     * 设置默认参数值
     */
    public void setDefaultValue(String nextCb, int hotType) {
        this.hotType = hotType;
        this.nextCb = nextCb;
    }

    /**
     * 设置话题列表排序方式
     */
    public void setHotRecommendSort(String hotOrRecommend) {
        // A null or empty value is ignored, so the sort stays at its previous value.
        if (!TextUtils.isEmpty(hotOrRecommend)) {
            this.hotOrRecommend = hotOrRecommend;
        }
    }

    /**
     * 加载新帖列表
     */
    private void loadNewPostList(long tid, PostListCallback callback) {
        postListApi.loadTopicPostsDown(tid, DEFAULT_NEXT_CB, LIST_TYPE_NEW)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.mainThread())
                .subscribe(topicPostListJson -> {
                    // A null response or a missing array counts as a failure, the same as a stream
                    // error.
                    if (topicPostListJson != null && topicPostListJson.jsonArray != null) {
                        if (idSet == null) {
                            idSet = new HashSet<>();
                        }
                        // Cleared before filtering, so ids from an earlier list cannot hide posts
                        // on this fresh first page.
                        idSet.clear();
                        callback.onLoadSucceeded(
                                checkPostList(topicPostListJson.postVisitableList()),
                                topicPostListJson.more == 1,
                                0);
                        // The cursor is replaced only after the callback returns.
                        nextCb = topicPostListJson.nextCb;
                    } else {
                        callback.onLoadFailed();
                    }
                }, throwable -> callback.onLoadFailed());
    }

    /**
     * 加载 【最新互动】  列表
     */
    private void loadCommunityPostList(long tid, PostListCallback callback) {
        // First page sent with an empty cursor and the extra flag set. Its posts are passed on
        // unfiltered.
        postListApi.loadTopicPostsInteractive(tid, "", LIST_TYPE_INTERACTIVE, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.mainThread())
                .subscribe(json -> {
                    if (json != null && json.jsonArray != null) {
                        callback.onLoadSucceeded(json.postVisitableList(), json.more == 1, 0);
                        nextCb = json.nextCb;
                    } else {
                        callback.onLoadFailed();
                    }
                }, throwable -> {
                    callback.onLoadFailed();
                });
    }

    /**
     * Returns the same list object when it is null or empty. Otherwise it builds a new list, drops
     * null entries, keeps non-post entries, and keeps a PostDataBean only if its postId is not yet
     * in idSet, recording the id. For example, ids [5, 7, 5] with idSet {7} give [5], and idSet
     * becomes {7, 5}.
     */
    public List<PostContent> checkPostList(List<PostContent> visitableList) {
        if (visitableList == null || visitableList.isEmpty()) {
            return visitableList;
        }

        List<PostContent> visitables = new ArrayList<>();
        for (PostContent contentBean : visitableList) {
            if (contentBean == null) {
                continue;
            }
            if (contentBean instanceof PostDataBean) {
                PostDataBean bean = (PostDataBean) contentBean;
                long id = bean.postId;
                if (!idSet.contains(id)) {
                    visitables.add(contentBean);
                    idSet.add(id);
                }
            } else {
                visitables.add(contentBean);
            }
        }
        return visitables;
    }

    /**
     * 加载 【最新热帖】  列表
     */
    private void loadHotPostList(long tid, PostListCallback callback) {
        // Unlike the new list, the hot first page sends the current nextCb. That cursor may come
        // from setDefaultValue or from an earlier response.
        postListApi.loadTopicPostsDown(tid, nextCb, hotOrRecommend)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.mainThread())
                .subscribe(topicPostListJson -> {
                    if (topicPostListJson != null && topicPostListJson.jsonArray != null) {
                        if (idSet == null) {
                            idSet = new HashSet<>();
                        }

                        idSet.clear();
                        List<PostContent> list = checkPostList(topicPostListJson.postVisitableList());
                        callback.onLoadSucceeded(list,
                                topicPostListJson.more == 1,
                                hotType != DEFAULT_HOT_TYPE ? topicPostListJson.jsonArray.length() : 0);
                        nextCb = topicPostListJson.nextCb;
                    } else {
                        callback.onLoadFailed();
                    }

                }, throwable -> {
                    callback.onLoadFailed();
                });
    }

    /**
     * 加载新帖列表更多数据
     */
    private void appendNewPostList(long tid, PostListCallback callback) {
        postListApi.loadTopicPostsUp(tid, nextCb, LIST_TYPE_NEW)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.mainThread())
                .subscribe(json -> {
                    if (json != null && json.jsonArray != null) {
                        // Filters against the ids gathered since the last hot or new first page,
                        // so posts already shown are not delivered again.
                        List<PostContent> list = idSet == null ? json.postVisitableList() : checkPostList(json.postVisitableList());
                        callback.onLoadSucceeded(list, json.more == 1, 0);
                        nextCb = json.nextCb;
                    } else {
                        callback.onLoadFailed();
                    }
                }, throwable -> callback.onLoadFailed());
    }

    /**
     * 加载最新互动列表更多数据
     */
    private void appendInteractivePostList(long tid, PostListCallback callback) {
        // The interaction list is appended without filtering against idSet.
        postListApi.loadTopicPostsUp(tid, nextCb, LIST_TYPE_INTERACTIVE)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.mainThread())
                .subscribe(json -> {
                    if (json != null && json.jsonArray != null) {
                        callback.onLoadSucceeded(json.postVisitableList(), json.more == 1, 0);
                        nextCb = json.nextCb;
                    } else {
                        callback.onLoadFailed();
                    }
                }, throwable -> {
                    callback.onLoadFailed();
                });
    }

    /**
     * 加载热帖列表更多数据
     */
    private void appendHotPostList(long tid, PostListCallback callback) {
        postListApi.loadTopicPostsUp(tid, nextCb, hotOrRecommend)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.mainThread())
                .subscribe(json -> {
                    if (json != null && json.jsonArray != null) {
                        // Same duplicate filtering as the new-posts append. Because idSet is
                        // shared, it also covers ids from a new-posts load.
                        List<PostContent> list = idSet == null ? json.postVisitableList() : checkPostList(json.postVisitableList());
                        callback.onLoadSucceeded(list, json.more == 1, 0);
                        nextCb = json.nextCb;
                    } else {
                        callback.onLoadFailed();
                    }
                }, throwable -> {
                    callback.onLoadFailed();
                });
    }


    /**
     * Both methods run on the main-thread scheduler. hasMore is true only when the response's more
     * equals 1.
     */
    public interface PostListCallback {

        /**
         * 数据加载成功
         */
        void onLoadSucceeded(List<PostContent> postVisitables, boolean hasMore, int hotCount);

        /**
         * 数据加载失败
         */
        void onLoadFailed();
    }

}
