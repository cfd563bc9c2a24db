/*
 * Loads recommended posts for one navigator tag through PostListRequest as an Android ViewModel,
 * and keeps a per-tab JSON cache file. bindNavigatorTag must run before loading. loadPostValue
 * reloads or registers a guest account when there is no user id, then calls refresh. refresh asks
 * RefreshLimitHelper whether enough time has passed since the last success and failure, sends the
 * request on the io scheduler, updates shared video and image config, and delivers the list on
 * AppScheduler. The current down and up requests are kept as subscriptions so cancelRefresh can
 * drop them.
 */
package cn.galbelor.zuiyouLite.ui.recommend;

import android.os.SystemClock;

import androidx.lifecycle.ViewModel;

import analytics.log.XlogLogger;

import app.collections.CollectionUtils;
import app.data.callback.PostContent;
import app.json.JsonHelper;
import app.location.LocationCounter;
import app.player.VideoLoadConfigManager;
import app.post.request.PostListRequest;
import app.task.scheduler.AppScheduler;
import app.renrifen.RenriFenStore;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.RecommendRefreshKeys;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.common.instance.BannerConfigManager;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountManager;
import cn.galbelor.zuiyouLite.json.config.ImageLoadConfig;
import cn.galbelor.zuiyouLite.json.post.RecommendPostListJson;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderFactory;

import com.solvevio.network.ClientErrorException;

import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import logging.AppLogger;

import org.json.JSONArray;

import util.FileUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import rx.functions.Action1;

public class RecommendListModel extends ViewModel {
    /**
     * Sent with each request and increased after each successful refresh, starting at 1.
     */
    private int refreshTimes = 1;
    private NavigatorTag navigatorTag;

    /**
     * Both methods run on AppScheduler; onError2 receives an empty string or a server or exception
     * message.
     */
    public interface RefreshCallback {
        void onSuccess(List<PostContent> posts);

        void onError2(@Nullable String msg);
    }

    /**
     * Throttles refreshes by uptime: both the time since the last success and the time since the
     * last failure must reach their configured limits. Example: success limit 5000 ms, last
     * success at 10000, now 12000 gives 2000 < 5000, so refresh is denied. Both stamps start at 0,
     * so the first request is limited only by uptime itself.
     */
    public class RefreshLimitHelper {
        public long lastSuccessTime = 0;
        public long lastFailureTime = 0;

        public boolean isRefreshAllowed() {
            boolean isSuccess = (SystemClock.uptimeMillis() - lastSuccessTime) >= ConfigDataManager.getInstance().getFeedSuccessLimitMillis();
            boolean isFailed = (SystemClock.uptimeMillis() - lastFailureTime) >= ConfigDataManager.getInstance().getFeedFailedLimitMillis();
            XlogLogger.logDebug("RefreshLimitHelper", "success dur is : " + (SystemClock.uptimeMillis() - lastSuccessTime) + "  limit is : " + ConfigDataManager.getInstance().getFeedSuccessLimitMillis()
                    + "  failed limit is : " + (SystemClock.uptimeMillis() - lastFailureTime) + "  limit is : " + ConfigDataManager.getInstance().getFeedFailedLimitMillis()
                    + "  resualt is : " + (isSuccess && isFailed));
            return isSuccess && isFailed;
        }

        public void recordRefreshSuccess() {
            lastSuccessTime = SystemClock.uptimeMillis();
            XlogLogger.logDebug("RefreshLimitHelper", "recordRefreshSuccess");
        }

        public void recordRefreshFailed() {
            lastFailureTime = SystemClock.uptimeMillis();
            XlogLogger.logDebug("RefreshLimitHelper", "recordRefreshFailed");
        }
    }

    private RefreshLimitHelper refreshLimitHelper = new RefreshLimitHelper();
    /**
     * Written from the io thread inside refresh's map step and read through getHasEvaluateInfo.
     */
    private boolean hasPostEvaluateInfo = false;

    /**
     * True when no down refresh was ever started or its subscription has ended or been cancelled,
     * so it reports that no down refresh is in flight.
     */
    public boolean isEmptyRefreshing() {
        return refreshDownEvent == null || refreshDownEvent.isUnsubscribed();
    }

    public void bindNavigatorTag(NavigatorTag navigatorTag) {
        this.navigatorTag = navigatorTag;
    }

    // 是否有标题评价数据
    public boolean getHasEvaluateInfo() {
        return hasPostEvaluateInfo;
    }

    private PostListRequest postListApi = new PostListRequest();
    private Subscription refreshUpEvent;

    /**
     * Unsubscribing stops the pending callbacks for both directions; requests already finished are
     * left alone.
     */
    public void cancelRefresh() {
        if (refreshDownEvent != null && !refreshDownEvent.isUnsubscribed()) {
            refreshDownEvent.unsubscribe();
            XlogLogger.logError("RecommendFragment", " cancelRefresh  refreshDownEvent " + navigatorTag);
        }
        if (refreshUpEvent != null && !refreshUpEvent.isUnsubscribed()) {
            refreshUpEvent.unsubscribe();
            XlogLogger.logError("RecommendFragment", " cancelRefresh  refreshUpEvent " + navigatorTag);
        }
    }

    private Subscription refreshDownEvent;

    private void refresh(String refreshType, int refreshNum, RefreshCallback callback) {
        if (postListApi == null) {
            postListApi = new PostListRequest();
        }
        // A throttled request reports an empty error without recording a failure, so the failure
        // window is not extended.
        if (!refreshLimitHelper.isRefreshAllowed()) {
            if (callback != null) {
                callback.onError2("");
            }
            return;
        }
        JSONArray req_ids = null;
        // For any non-"up" refresh the stored ids are sent with the request and cleared before it
        // runs, whatever the result.
        if (!refreshType.equals("up") && RenriFenStore.forTag(navigatorTag) != null) {
            req_ids = RenriFenStore.forTag(navigatorTag).getIdsAsJson();
            RenriFenStore.forTag(navigatorTag).clearAll();
        }
        Subscription event = postListApi.loadRecommendPosts(navigatorTag.ename, refreshNum, navigatorTag.name, navigatorTag.isInteractive,
                refreshType, refreshTimes, req_ids)
                .subscribeOn(Schedulers.io())
                .map((json) -> {
                    // This map step runs on the io thread, so the counter and the config updates
                    // below happen off the main scheduler.
                    if ("all".equalsIgnoreCase(navigatorTag.ename)) {
                        LocationCounter.incrementLocationCounter();
                    }

                    // 标题评论功能、首条评论，是否有数据返回
                    if (json != null) {
                        // An "up" load only raises the flag from false to true; any other type
                        // overwrites it with the response value.
                        switch (refreshType) {
                            case "up":
                                // 已有数据时不覆盖
                                if (!hasPostEvaluateInfo) {
                                    hasPostEvaluateInfo = json.hasPostEvaluateInfo;
                                }
                                break;
                            default:
                                hasPostEvaluateInfo = json.hasPostEvaluateInfo;
                                break;
                        }
                    }

                    if (json == null || json.jsonArray == null) {
                        // A null list reaches the subscriber below, which treats it as a failed
                        // refresh.
                        return null;
                    }

                    // 根据返回字段更新本地配置
                    List<PostContent> posts = json.postVisitableList();

                    VideoLoadConfigManager.INSTANCE.setVideoLoadConfig(json.videoLoadConfig);

                    ImageLoadConfig.Companion.updateImageConfig(json.imageLoadTypeData);
                    return posts;
                })
                .observeOn(AppScheduler.getScheduler())
                .subscribe((list) -> {
                    // callback must be non-null on this path, unlike the throttle check above.
                    if (list == null) {
                        callback.onError2("");
                        refreshLimitHelper.recordRefreshFailed();
                    } else {
                        // Only non-"up" refreshes on interactive tabs get a banner inserted at
                        // position 0.
                        if (!"up".equals(refreshType)) {
                            if (BannerConfigManager.getInstance().isTabInteractive(navigatorTag.ename)) {
                                list.add(0, BannerConfigManager.getInstance().createBanner());
                            }
                        }
                        if (navigatorTag != null && navigatorTag.noWater && !CollectionUtils.isEmpty(list)) {
                            for (PostContent postContent : list) {
                                postContent.resetWaterDownloadState(navigatorTag.noWater);
                            }
                        }
                        callback.onSuccess(list);
                        refreshTimes++;
                        refreshLimitHelper.recordRefreshSuccess();
                        // The ids stored here, used by the next non-"up" request, come from the
                        // delivered list, banner included.
                        if (RenriFenStore.forTag(navigatorTag) != null) {
                            RenriFenStore.forTag(navigatorTag).addPostIds(list);
                        }
                    }
                }, error -> {
                    if (error instanceof ClientErrorException) {
                        callback.onError2(((ClientErrorException) error).errMessage());
                    } else {
                        callback.onError2("");
                    }
                    // Network and mapping errors both count as failures for the throttle.
                    refreshLimitHelper.recordRefreshFailed();
                    XlogLogger.logError("RecommendListModel-refresh()-", error.toString());
                });
        // Only "down" is tracked as the down event; every other type replaces refreshUpEvent. A
        // previous subscription in that slot is overwritten without being cancelled.
        if ("down".equals(refreshType)) {
            refreshDownEvent = event;
        } else {
            refreshUpEvent = event;
        }
    }

    /**
     * Still without a user id after the reload, a guest registration runs first; refresh follows
     * only if it succeeds, otherwise the caller gets an empty error.
     */
    private void afterReInitThenRefresh(String refreshType, int refreshNum, RefreshCallback callback) {
        AppLogger.INSTANCE.log("afterReInitThenRefresh", "-------:" + Thread.currentThread());
        if (Account.INSTANCE.getUserId() <= 0) {
            AppLogger.INSTANCE.log("loadPostValue", "Account.INSTANCE.getUserId() <= 0 call guestRegister() ");
            AccountManager.INSTANCE.guestRegister(AccountManager.INSTANCE.TAG_FROM_REFRESH_FEED, new AccountManager.ResultCallback() {
                @Override
                public void onResult(boolean success, Throwable throwable) {
                    if (success) {
                        refresh(refreshType, refreshNum, callback);
                    } else {
                        callback.onError2("");
                    }
                }
            });
        } else {
            refresh(refreshType, refreshNum, callback);
        }
    }

    /**
     * Fails at once with an empty error when no tag is bound. The refresh timestamp is saved for
     * the tab's key before any request, even one later throttled. Without a user id, user data is
     * reloaded on io and afterReInitThenRefresh runs on AppScheduler whether the reload succeeded
     * or failed.
     */
    public void loadPostValue(String refreshType, int refreshNum, RefreshCallback callback) {
        if (navigatorTag == null) {
            callback.onError2("");
            return;
        }
        AppStorage.getCommonPrefs().edit().putLong(RecommendRefreshKeys.buildRefreshKey(navigatorTag.ename), System.currentTimeMillis()).apply();
        if (Account.INSTANCE.getUserId() <= 0) {
            Observable.just(true).subscribeOn(Schedulers.io()).doOnNext(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    Account.INSTANCE.reloadUserData();
                    XlogLogger.logDebug("loadPostValue reloadUserData", "-------:" + Thread.currentThread());
                }
            })
                    .observeOn(AppScheduler.getScheduler())
                    .subscribe((result) -> {
                        afterReInitThenRefresh(refreshType, refreshNum, callback);
                    }, (error) -> {
                        afterReInitThenRefresh(refreshType, refreshNum, callback);
                    });
        } else {
            refresh(refreshType, refreshNum, callback);
        }
    }

    /**
     * Returns the tab's cache file, named "recommend_" plus ename or "recommend_cache" without a
     * tag, if it is at most 2 MiB (2097152 bytes). A missing file has length 0 and passes. A
     * larger file schedules an asynchronous clear and throws, so the current read or write fails.
     */
    private File getCacheFile() {
        File file = new File(BaseApplication.getAppContext().getFilesDir(), "recommend_" + (navigatorTag != null ? navigatorTag.ename : "cache"));
        if (file.length() <= 1024 * 1024 * 2) {
            XlogLogger.logDebug("RecommendListModel", "getCacheFile is [success] File.lenght = " + file.length());
            return file;
        } else {
            XlogLogger.logDebug("RecommendListModel", "getCacheFile is too large File.lenght = " + file.length());
            try {
                clearCacheNew();
            } catch (Throwable ex) {
                XlogLogger.logDebug("", "getCacheFile: " + ex.getMessage());
            }
            throw new IllegalStateException("cache file too large");
        }
    }

    /**
     * Same path with no size check, so clearing can overwrite an oversized file without throwing.
     */
    private File getCacheFileNoLimit() {
        File file = new File(BaseApplication.getAppContext().getFilesDir(), "recommend_" + (navigatorTag != null ? navigatorTag.ename : "cache"));
        return file;
    }

    /**
     * Reads and parses the cache as a list of PostDataBean on io and delivers it on AppScheduler.
     * A read failure, including the oversized file case, reaches onError2 with the exception's
     * message.
     */
    public void loadCache(final RefreshCallback callback) {
        Observable.<List<PostContent>>create(subscriber -> {
            String json;
            try {
                json = FileUtils.readString(getCacheFile(), FileUtils.DEFAULT_CHARSET);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                subscriber.onError(throwable);
                return;
            }
            subscriber.onNext(new ArrayList<PostContent>(JsonHelper.parseList(json, PostDataBean.class)));
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Subscriber<List<PostContent>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError2(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(List<PostContent> postContents) {
                        if (callback != null) {
                            if (postContents != null) {
                                try {
                                    // A null tag or any exception from the banner or from
                                    // onSuccess is logged and turned into onError2 with an empty
                                    // message.
                                    if (BannerConfigManager.getInstance().isTabInteractive(navigatorTag.ename)) {
                                        postContents.add(0, BannerConfigManager.getInstance().createBanner());
                                    }
                                    callback.onSuccess(postContents);
                                    return;
                                } catch (Exception e) {
                                    XlogLogger.logException(e);
                                }
                            }
                            callback.onError2("");
                        }
                    }
                });
    }

    /**
     * Copies the list, keeps only supported, cacheable post items, and writes them as JSON on the
     * io executor; an empty input is ignored, but a filtered list left empty is still written.
     */
    public void saveCache(List<PostContent> posts) {
        if (posts == null || posts.size() == 0) {
            return;
        }
        List<PostContent> cacheList = new ArrayList<>(posts);
        List<PostContent> list = new ArrayList<>();
        for (int i = 0; i < cacheList.size(); i++) {
            PostContent item = cacheList.get(i);
            if (PostViewHolderFactory.isSupportedPostType(item) && item.isPost() && item.canCache()) {
                list.add(item);

            }
        }
        AppStorage.getExecutor().ioExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    XlogLogger.logDebug("RecommendListModel", "saveListToCache, list size is" + list.size());
                    // An oversized existing file makes getCacheFile throw, so this write is
                    // skipped and only the scheduled clear runs.
                    FileUtils.writeString(JsonHelper.toJsonString(list), getCacheFile(), FileUtils.DEFAULT_CHARSET);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * Overwrites the file with the JSON form of an empty string, bypassing the size limit so it
     * also works on oversized files.
     */
    public void clearCacheNew() {
        AppStorage.getExecutor().ioExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = JsonHelper.toJsonString("");
                    File cacheFileNoLimit = getCacheFileNoLimit();
                    FileUtils.writeString(json, getCacheFileNoLimit(), FileUtils.DEFAULT_CHARSET);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * Goes through getCacheFile, so an oversized file is not overwritten here; it is reset by the
     * clearCacheNew that getCacheFile schedules.
     */
    public void clearCache() {
        AppStorage.getExecutor().ioExecutor().execute(new Runnable() {

            @Override
            public void run() {
                try {
                    FileUtils.writeString(JsonHelper.toJsonString(""), getCacheFile(), FileUtils.DEFAULT_CHARSET);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }


}
