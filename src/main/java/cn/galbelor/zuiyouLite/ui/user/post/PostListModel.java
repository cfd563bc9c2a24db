/*
 * ViewModel that loads and pages four post lists chosen by an int type: 1 is the user's own posts,
 * 2 another member's posts, 3 the user's own liked posts and 4 another member's liked posts.
 * loadMemberPostList fetches a first page, and appendMemberPostList fetches the next page using
 * cursor fields that earlier loads wrote. One set of cursor fields is shared by all types. For
 * types 1 and 3 without loadServer, a JSON cache file is read on an IO thread first. A cached list
 * stamped with the current account id is shown, then replaced by a server load that rewrites the
 * cache. Every result is observed on AppScheduler's scheduler and reported through
 * PostListLoadCallback.
 */
package cn.galbelor.zuiyouLite.ui.user.post;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import app.post.request.PostListRequest;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.member.MemberLikedJson;
import cn.galbelor.zuiyouLite.json.post.PostListJson;

import rx.schedulers.Schedulers;

import app.data.callback.PostContent;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.annotation.Nonnull;

import app.json.JsonHelper;

import util.FileUtils;

import rx.Observable;
import rx.Subscriber;

import app.task.scheduler.AppScheduler;

import rx.functions.Action1;

public class PostListModel extends ViewModel {

    /**
     * Zero time cursor sent with first pages; it is also lastTime's starting value.
     */
    private static final int DEFAULT_FUN_VALUE = 0;
    /**
     * Empty next cursor sent with a member's first page; also next's starting value.
     */
    private static final String DEFAYLT_HOT_VALUE = "";
    /**
     * Empty liked-list cursor sent with first pages of types 3 and 4; also nextCb's starting
     * value.
     */
    private static final String DEFAULT_NEXT_CB = "";

    /**
     * 用于不同的sort类型
     */
    private long lastTime = DEFAULT_FUN_VALUE;
    /**
     * Page cursor for member post lists when order is not "new". Written by loadUserPostList and
     * appendUserPostList; read by appendUserPostList.
     */
    private String next = DEFAYLT_HOT_VALUE;
    /**
     * Liked-list cursor shared by types 3 and 4; every liked-list load that delivers data
     * overwrites it.
     */
    private String nextCb = DEFAULT_NEXT_CB;

    /**
     * Single request object behind every network load in this model.
     */
    private PostListRequest postListApi = new PostListRequest();

    /**
     * Returns the own-posts cache file and creates it empty if absent. If a directory sits at that
     * path, it is deleted and replaced by an empty file. Because of this side effect, callers that
     * test exists() afterwards see false only when creation failed.
     */
    private File getMyPostCacheFile() {
        File file = new File(AppStorage.getCacheDirs().getInternalCacheDir(), "my_post.dat");
        if (file.exists()) {
            if (file.isDirectory()) {
                try {
                    FileUtils.deleteDirectory(file);
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Unlike the own-posts file, this one is never created here, so the exists() check in
     * loadMyLikedPostList is meaningful.
     */
    private File getMyLikedPostCacheFile() {
        return new File(AppStorage.getCacheDirs().getInternalCacheDir(), "my_liked_post.dat");
    }

    /**
     * loadServer matters only for types 1 and 3, order only for type 2, and memberId only for
     * types 2 and 4. A type outside 1 to 4 does nothing and never calls the callback.
     */
    public void loadMemberPostList(int type, long memberId, boolean loadServer, String order, @Nonnull PostListLoadCallback callback) {
        switch (type) {
            // liked posts of another member
            case 4:
                loadUserLikedPostList(memberId, callback);
                break;
            // liked posts of the current user
            case 3:
                if (loadServer) {
                    loadMyLikedPostServerValue(callback);
                } else {
                    loadMyLikedPostList(callback);
                }
                break;
            // posts of another member
            case 2:
                loadUserPostList(memberId, order, callback);
                break;
            // posts of the current user
            case 1:
                if (loadServer) {
                    loadMyPostServerValue(callback);
                } else {
                    loadMyPostList(callback);
                }
                break;
        }
    }

    /**
     * Cache-first load of the user's own posts. A valid cache is emitted and shown, and onNext
     * then starts a server refresh, so the callback may get onDataLoaded twice: cached, then
     * fresh. A missing, empty, unparsable, empty-array or other-account cache skips emission and
     * calls the server load directly from the IO thread; that load still delivers on AppScheduler.
     */
    private void loadMyPostList(@Nonnull PostListLoadCallback callback) {
        Observable.create(new Observable.OnSubscribe<PostListJson>() {
            @Override
            public void call(Subscriber<? super PostListJson> subscriber) {
                File file = getMyPostCacheFile();
                if (!file.exists()) {
                    loadMyPostServerValue(callback);
                } else {
                    try {
                        String result;
                        try {
                            result = FileUtils.readFileToString(file, FileUtils.DEFAULT_CHARSET);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A read failure goes to the error handler, which only reports it; the
                            // callback gets neither onNoData nor data in this case.
                            subscriber.onError(e);
                            subscriber.onCompleted();
                            return;
                        }
                        if (TextUtils.isEmpty(result)) {
                            loadMyPostServerValue(callback);
                        } else {
                            PostListJson postListJson = JsonHelper.parseObject(result, PostListJson.class);
                            if (postListJson == null || postListJson.jsonArray == null || postListJson.jsonArray.length() == 0) {
                                loadMyPostServerValue(callback);
                            } else if (postListJson.memberId != Account.INSTANCE.getUserId()) {
                                cleanPostListCache();
                                loadMyPostServerValue(callback);
                            } else {
                                subscriber.onNext(postListJson);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadMyPostServerValue(callback);
                    }
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Action1<PostListJson>() {
                    @Override
                    public void call(PostListJson postListJson) {
                        // more equal to 1 means the server has further pages; any other value is
                        // passed as false.
                        callback.onDataLoaded(postListJson.postVisitableList(), postListJson.more == 1);
                        lastTime = postListJson.time;
                        // Cached data is only a placeholder; this refresh replaces it and rewrites
                        // the cache.
                        loadMyPostServerValue(callback);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        CrashReportDelegate.reportException(throwable);
                    }
                });
    }

    /**
     * Same cache-then-server flow as loadMyPostList for the user's liked posts. Here a parse
     * failure is caught separately and treated as a missing cache, and the cursor taken from the
     * cache is nextCb instead of lastTime.
     */
    private void loadMyLikedPostList(@Nonnull PostListLoadCallback callback) {
        Observable.create(new Observable.OnSubscribe<MemberLikedJson>() {
            @Override
            public void call(Subscriber<? super MemberLikedJson> subscriber) {
                File file = getMyLikedPostCacheFile();
                if (!file.exists()) {
                    loadMyLikedPostServerValue(callback);
                } else {
                    String result;
                    try {
                        result = FileUtils.readFileToString(file, FileUtils.DEFAULT_CHARSET);
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        subscriber.onCompleted();
                        return;
                    }
                    if (TextUtils.isEmpty(result)) {
                        loadMyLikedPostServerValue(callback);
                    } else {
                        MemberLikedJson memberLikedJson;
                        try {
                            memberLikedJson = JsonHelper.parseObject(result, MemberLikedJson.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            memberLikedJson = null;
                        }
                        if (memberLikedJson == null || memberLikedJson.jsonArray == null || memberLikedJson.jsonArray.length() == 0) {
                            loadMyLikedPostServerValue(callback);
                        } else if (memberLikedJson.memberId != Account.INSTANCE.getUserId()) {
                            cleanPostListCache();
                            loadMyLikedPostServerValue(callback);
                        } else {
                            subscriber.onNext(memberLikedJson);
                        }
                    }
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Action1<MemberLikedJson>() {
                    @Override
                    public void call(MemberLikedJson memberLikedJson) {
                        callback.onDataLoaded(memberLikedJson.postVisitableList(), memberLikedJson.more == 1);
                        // Lets an append work from the cached page, but the server load started
                        // next overwrites this cursor when it returns data.
                        nextCb = memberLikedJson.nextCb;
                        loadMyLikedPostServerValue(callback);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        CrashReportDelegate.reportException(throwable);
                    }
                });
    }

    /**
     * First page of another member's posts, always sent with the default cursors. order must be
     * non-null because equals is called on it. Only the cursor matching the order is updated:
     * "new" stores the time cursor, and any other order stores next.
     */
    public void loadUserPostList(long memberId, String order, @Nonnull PostListLoadCallback callback) {
        postListApi.loadUserPosts(memberId, DEFAULT_FUN_VALUE, order, DEFAYLT_HOT_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Action1<PostListJson>() {
                    @Override
                    public void call(PostListJson postListJson) {
                        // A null or empty page calls onNoData and leaves both cursors untouched.
                        if (postListJson == null || postListJson.jsonArray == null || postListJson.jsonArray.length() == 0) {
                            callback.onNoData();
                        } else {
                            callback.onDataLoaded(postListJson.postVisitableList(), postListJson.more == 1);
                            if (order.equals("new")) {
                                lastTime = postListJson.time;
                            } else {
                                next = postListJson.next;
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        CrashReportDelegate.reportException(throwable);
                        callback.onNoData();
                    }
                });
    }

    /**
     * First page of another member's liked posts. Only a null response counts as no data here; an
     * empty array is still passed to onDataLoaded.
     */
    private void loadUserLikedPostList(long memberId, @Nonnull PostListLoadCallback callback) {
        postListApi.loadMemberLikedPosts(memberId, DEFAULT_NEXT_CB)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Action1<MemberLikedJson>() {
                    @Override
                    public void call(MemberLikedJson memberLikedList) {
                        if (memberLikedList == null) {
                            callback.onNoData();
                            return;
                        }
                        callback.onDataLoaded(memberLikedList.postVisitableList(), memberLikedList.more == 1);
                        nextCb = memberLikedList.nextCb;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        CrashReportDelegate.reportException(throwable);
                        callback.onNoData();
                    }
                });
    }

    /**
     * Server load of the user's own first page. An empty array is still saved, so a cache from
     * earlier results is replaced. However, a later cache read rejects an empty array and goes to
     * the server again. The callback runs before saving, and the save itself is queued on the IO
     * executor.
     */
    private void loadMyPostServerValue(@Nonnull PostListLoadCallback callback) {
        postListApi.loadMyPosts(DEFAULT_FUN_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Action1<PostListJson>() {
                    @Override
                    public void call(PostListJson postListJson) {
                        if (postListJson == null || postListJson.jsonArray == null) {
                            callback.onNoData();
                        } else {
                            if (postListJson.jsonArray.length() == 0) {
                                saveMyPostListCache(postListJson);
                                callback.onNoData();
                            } else {
                                callback.onDataLoaded(postListJson.postVisitableList(), postListJson.more == 1);
                                lastTime = postListJson.time;
                                saveMyPostListCache(postListJson);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        CrashReportDelegate.reportException(throwable);
                        callback.onNoData();
                    }
                });
    }

    /**
     * Server load of the current account's liked posts. It mirrors loadMyPostServerValue, with
     * nextCb as the cursor and the liked cache file as the target.
     */
    private void loadMyLikedPostServerValue(@Nonnull PostListLoadCallback callback) {
        postListApi.loadMemberLikedPosts(Account.INSTANCE.getUserId(), DEFAULT_NEXT_CB)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Action1<MemberLikedJson>() {
                    @Override
                    public void call(MemberLikedJson memberLikedJson) {
                        if (memberLikedJson == null || memberLikedJson.jsonArray == null) {
                            callback.onNoData();
                        } else {
                            if (memberLikedJson.jsonArray.length() == 0) {
                                saveLikedListCache(memberLikedJson);
                                callback.onNoData();
                            } else {
                                callback.onDataLoaded(memberLikedJson.postVisitableList(), memberLikedJson.more == 1);
                                nextCb = memberLikedJson.nextCb;
                                saveLikedListCache(memberLikedJson);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        CrashReportDelegate.reportException(throwable);
                        callback.onNoData();
                    }
                });
    }

    /**
     * Runs on the app's IO executor, off the caller's thread. It stamps the object with the
     * current account id, so a later cached read can reject a file written under another account.
     * Creation and write failures are only printed, and the cache is simply absent or stale.
     */
    private void saveLikedListCache(MemberLikedJson memberLikedJson) {
        AppStorage.getExecutor().ioExecutor().execute(new Runnable() {
            @Override
            public void run() {
                memberLikedJson.memberId = Account.INSTANCE.getUserId();
                File file = getMyLikedPostCacheFile();
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    FileUtils.writeStringToFile(JsonHelper.toJsonString(memberLikedJson), file, FileUtils.DEFAULT_CHARSET);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Own-posts counterpart of saveLikedListCache. getMyPostCacheFile already creates the file, so
     * the exists() check below passes unless that creation failed.
     */
    private void saveMyPostListCache(PostListJson postListJson) {
        AppStorage.getExecutor().ioExecutor().execute(new Runnable() {
            @Override
            public void run() {
                postListJson.memberId = Account.INSTANCE.getUserId();
                File file = getMyPostCacheFile();
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    FileUtils.writeStringToFile(JsonHelper.toJsonString(postListJson), file, FileUtils.DEFAULT_CHARSET);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Next page of another member's posts, sent with both cursors. For example, a first page in
     * "new" order sets lastTime to the page time while next stays empty. This call then sends that
     * time and the empty next, and stores the returned time again. An empty array still reaches
     * onDataLoaded; only a null page or null array calls onNoData.
     */
    private void appendUserPostList(long memberId, String order, @Nonnull PostListLoadCallback callback) {
        postListApi.loadUserPosts(memberId, lastTime, order, next)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Action1<PostListJson>() {
                    @Override
                    public void call(PostListJson postListJson) {
                        if (postListJson == null || postListJson.jsonArray == null) {
                            callback.onNoData();
                        } else {
                            callback.onDataLoaded(postListJson.postVisitableList(), postListJson.more == 1);
                            if (order.equals("new")) {
                                lastTime = postListJson.time;
                            } else {
                                next = postListJson.next;
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        CrashReportDelegate.reportException(throwable);
                        callback.onNoData();
                    }
                });
    }

    /**
     * Next page of another member's liked posts. It continues from whatever nextCb the last
     * liked-list load left, which may come from a type 3 load if both types share this model.
     */
    private void appendUserLikedList(long memberId, @Nonnull PostListLoadCallback callback) {
        postListApi.loadMemberLikedPosts(memberId, nextCb)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Action1<MemberLikedJson>() {
                    @Override
                    public void call(MemberLikedJson memberLikedListLong) {
                        if (memberLikedListLong == null || memberLikedListLong.jsonArray == null) {
                            callback.onNoData();
                        } else {
                            callback.onDataLoaded(memberLikedListLong.postVisitableList(), memberLikedListLong.more == 1);
                            nextCb = memberLikedListLong.nextCb;
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        CrashReportDelegate.reportException(throwable);
                        callback.onNoData();
                    }
                });
    }

    /**
     * Next page of the user's own posts, paged by lastTime only. Appended pages are not written to
     * the cache, so the cache holds just the first page.
     */
    private void appendMyPostList(@Nonnull PostListLoadCallback callback) {
        postListApi.loadMyPosts(lastTime).subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler()).subscribe(new Action1<PostListJson>() {
            @Override
            public void call(PostListJson postListJson) {
                if (postListJson == null || postListJson.jsonArray == null) {
                    callback.onNoData();
                } else {
                    callback.onDataLoaded(postListJson.postVisitableList(), postListJson.more == 1);
                    lastTime = postListJson.time;
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                CrashReportDelegate.reportException(throwable);
                callback.onNoData();
            }
        });
    }

    /**
     * Next page of the current account's liked posts. It continues from nextCb, which was set by
     * the cached or server first page.
     */
    private void appendMyLikedPostList(@Nonnull PostListLoadCallback callback) {
        postListApi.loadMemberLikedPosts(Account.INSTANCE.getUserId(), nextCb)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Action1<MemberLikedJson>() {
                    @Override
                    public void call(MemberLikedJson memberLikedJson) {
                        if (memberLikedJson == null || memberLikedJson.jsonArray == null) {
                            callback.onNoData();
                        } else {
                            callback.onDataLoaded(memberLikedJson.postVisitableList(), memberLikedJson.more == 1);
                            nextCb = memberLikedJson.nextCb;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        CrashReportDelegate.reportException(throwable);
                        callback.onNoData();
                    }
                });
    }

    /**
     * Always loads from the network, with no cache step. A type outside 1 to 4 does nothing and
     * never calls the callback.
     */
    public void appendMemberPostList(int type, long memberId, String order, @Nonnull PostListLoadCallback callback) {
        switch (type) {
            // posts of another member
            case 2:
                appendUserPostList(memberId, order, callback);
                break;
            // posts of the current user
            case 1:
                appendMyPostList(callback);
                break;
            // liked posts of another member
            case 4:
                appendUserLikedList(memberId, callback);
                break;
            // liked posts of the current user
            case 3:
                appendMyLikedPostList(callback);
                break;
        }
    }

    /**
     * Removes both cache files. It is also used when a cache's memberId does not match the current
     * account.
     */
    public void cleanPostListCache() {
        clearMyPostCache();
        clearMyLikeCache();
    }

    public void clearMyPostCache() {
        // getMyPostCacheFile creates the file if absent, so this call may create the file only to
        // delete it.
        File file = getMyPostCacheFile();
        if (file.exists()) {
            try {
                FileUtils.forceDelete(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void clearMyLikeCache() {
        File file = getMyLikedPostCacheFile();
        if (file.exists()) {
            try {
                FileUtils.forceDelete(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Overwrites the time cursor sent by the next append for types 1 and 2.
     */
    public void bindFunValue(long lastTime) {
        this.lastTime = lastTime;
    }


    /**
     * Overwrites the cursor sent by appendUserPostList; no other append reads it.
     */
    public void bindHotValue(String hot) {
        this.next = hot;
    }


    /**
     * Receives results on AppScheduler's scheduler. onNoData covers null or empty responses and
     * network errors. onDataLoaded carries the mapped posts and whether more pages exist.
     */
    public interface PostListLoadCallback {
        void onNoData();

        void onDataLoaded(List<PostContent> postList, boolean more);
    }

}
