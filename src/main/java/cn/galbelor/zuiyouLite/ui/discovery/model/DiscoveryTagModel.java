/*
 * Loads the discovery screen's data through TopicListRepository, running requests on the io
 * scheduler and reporting each result to a DiscoveryLoadCallback on the AppScheduler thread.
 * getDataByChain merges banner, live activity and discovery index requests into one stream and
 * dispatches each emitted object by its type. It writes successful results to per-key cache files
 * that loadCache later reads back. fetchTopicsFeed pages the topic feed using an offset that both
 * it and getDataByChain update. The isLoadTopicFeed flag allows one page request in flight at a
 * time, and getDataByChain cancels a running page request before it starts.
 */
package cn.galbelor.zuiyouLite.ui.discovery.model;

import androidx.lifecycle.ViewModel;

import analytics.log.XlogLogger;



import app.banner2.BannerConfig;

import app.collections.CollectionUtils;

import app.json.JsonHelper;

import app.network.api.DailyTaskInfo;
import app.network.api.TopicListRepository;

import app.task.scheduler.AppScheduler;

import abtest.DiscoveryBannerConfig;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.SearchHotInfoList;
import cn.galbelor.zuiyouLite.data.topic.DiscoveryTopicFeedInfo;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.json.topic.TopicDiscoverCategoryFeed;
import cn.galbelor.zuiyouLite.json.topic.TopicListJsonHotTopic;
import cn.galbelor.zuiyouLite.ui.discovery.DiscoveryTabFragment;

import util.FileUtils;

import rx.schedulers.Schedulers;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import rx.functions.Action1;
import rx.functions.Func1;

import java.io.File;
import java.util.List;

import javax.annotation.Nonnull;

public class DiscoveryTagModel extends ViewModel {
    private TopicListRepository topicListApi = new TopicListRepository();

    /**
     * Set at the start of getDataByChain; the durations logged in its subscriber subtract it to
     * give elapsed milliseconds.
     */
    private long recordStartTime;
    /**
     * Reset by getDataByChain and set when a content-bearing object arrives; it decides whether
     * the merged stream's end is reported as a failure or as completion. Banner, category feed,
     * topic feed and index feed results set it, but live activity data does not.
     */
    private boolean hasData;
    /**
     * Page size sent with every loadTopicUserIndex request.
     */
    private int DEFAULT_LIMIT = 3;
    /**
     * Paging cursor taken from the last topic feed response and sent with the next fetchTopicsFeed
     * request; it is 0 before any response.
     */
    private long offset;
    /**
     * True while a fetchTopicsFeed request is outstanding; cleared on success, on failure, or when
     * getDataByChain cancels the request.
     */
    private boolean isLoadTopicFeed;

    /**
     * Kept so getDataByChain can cancel a feed page that is still in flight.
     */
    private Subscription fetchTopicsFeedSubscribe;
    /**
     * Kept so getDiscoveryRecommendData can skip starting a request while the previous one is
     * still subscribed.
     */
    private Subscription recommendDataTask;

    /**
     * Each key maps to its own file in the app's files directory; for example, key abc becomes
     * discovery_abc_cache.
     */
    private File getCacheFile(String key) {
        return new File(BaseApplication.getAppContext().getFilesDir(), "discovery_" + key + "_cache");
    }

    private void saveCache(final String key, final String content) {
        // The file write runs on the io executor, off the caller's thread. A failed write is
        // printed and otherwise ignored, so callers get no signal.
        AppStorage.getExecutor().ioExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FileUtils.writeString(content, getCacheFile(key), FileUtils.CHARSET);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    //获取热门话题 列表
    public void fetchTopics(@Nonnull DiscoveryLoadCallback listener) {
        // Loads hot topics once, with no paging state. A null response or null list is turned into
        // a failure; otherwise the list is passed on, with more true when the response's more
        // field equals 1.
        topicListApi.loadHotTopicWithPosts()
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(topic -> {
                    if (topic == null || topic.topicInfoBeanList == null) {
                        listener.loadFailure(new Throwable("Empty data!"));
                    } else {
                        listener.loadTopicSuccess(topic.topicInfoBeanList, true, topic.more == 1);
                    }
                }, e -> {
                    CrashReportDelegate.reportException(e);
                    listener.loadFailure(e);
                });
    }

    public void fetchTopicsFeed(@Nonnull DiscoveryLoadCallback listener) {
        // Guards against overlapping page requests; a call made while one is running is dropped
        // without any callback.
        if (isLoadTopicFeed) {
            return;
        }
        isLoadTopicFeed = true;
        fetchTopicsFeedSubscribe = topicListApi.loadTopicUserIndex(offset, DEFAULT_LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(topic -> {
                    isLoadTopicFeed = false;
                    // A null response or null list still clears the flag, but it neither advances
                    // offset nor notifies the listener.
                    if (topic != null && topic.topicInfoBeanList != null) {
                        // The cursor is advanced before notifying, and the flag is already
                        // cleared, so a listener that immediately asks for the next page sends the
                        // new offset.
                        offset = topic.offset;
                        listener.loadTopicFeedSuccess(topic, topic.topicInfoBeanList, true, topic.more == 1);
                    }
                }, e -> {
                    isLoadTopicFeed = false;
                    CrashReportDelegate.reportException(e);
                    listener.loadTopicFeedFailure(e);
                });
    }

    /**
     * 链式组装响应数据
     */
    public void getDataByChain(DiscoveryLoadCallback callback) {
        // Timestamp for the elapsed times logged by the merged stream below.
        recordStartTime = System.currentTimeMillis();
        hasData = false;
        if (callback == null) return;
        // A feed page still in flight is cancelled and reported through loadTopicFeedFailure with
        // a null throwable. Because the cancelled request will not clear the flag itself, the flag
        // is cleared here.
        if (fetchTopicsFeedSubscribe != null && !fetchTopicsFeedSubscribe.isUnsubscribed()) {
            fetchTopicsFeedSubscribe.unsubscribe();
            isLoadTopicFeed = false;
            callback.loadTopicFeedFailure(null);
        }

        // Three sources are merged, so items arrive in whatever order they complete. An error from
        // any source ends the whole merged stream, and later items from the other sources are not
        // delivered.
        Observable.merge(
                app.banner.BannerConfig.fetchBanners("discovery").doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.loadBannerFailure(throwable);
                        callback.loadLiveActivityFail(throwable);
                    }
                }),
                topicListApi.loadLiveActivityConf().subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler())
                        .doOnNext(new Action1<DailyTaskInfo>() {
                            @Override
                            public void call(DailyTaskInfo liveData) {
                                // Only a null live activity result is handled here: it clears the
                                // live activity section and caches the null as JSON. The null is
                                // still emitted downstream but matches no branch in onNext, while
                                // non-null results are handled there.
                                if (liveData == null) {
                                    callback.loadLiveActivitySuccess(null);
                                    saveCache(DiscoveryTabFragment.LIVE_ACTIVITY_DATA, JsonHelper.toJsonString(null));
                                }
                            }
                        }),
                topicListApi.loadDiscoverIndex().subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler())
        )
                .filter(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object o) {
                        // Banner objects are dropped when DiscoveryBannerConfig.isGone() is true,
                        // so they are neither shown nor cached and do not set hasData; every other
                        // object passes.
                        if (o instanceof BannerConfig) {
                            return !DiscoveryBannerConfig.isGone();
                        }
                        return true;
                    }
                })
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // The stream ended normally. With no content-bearing item this counts as a
                        // failure; for example, the only items may have been a filtered banner and
                        // live activity data.
                        if (!hasData) {
                            CrashReportDelegate.reportException(null);
                            callback.loadFailure(null);
                        } else {
                            callback.loadComplete(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After logging the elapsed time, an error that arrives once some content
                        // has already been delivered goes to loadComplete rather than loadFailure,
                        // the same split as in onCompleted.
                        XlogLogger.logError("discovery load error time", System.currentTimeMillis() - recordStartTime);
                        if (!hasData) {
                            CrashReportDelegate.reportException(e);
                            callback.loadFailure(e);
                        } else {
                            callback.loadComplete(e);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Object o) {
                        // Exceptions thrown by the callbacks are caught and printed here, so they
                        // do not turn into an error that ends the merged subscription.
                        try {
                            if (o instanceof SearchHotInfoList) {
                                //热搜话题不处理
                            } else if (o instanceof TopicListJsonHotTopic) {
                                TopicListJsonHotTopic topic = (TopicListJsonHotTopic) o;
                                // An empty or null topic list is ignored entirely: it neither sets
                                // hasData nor moves offset.
                                if (CollectionUtils.isEmpty(topic.topicInfoBeanList)) {
                                    return;
                                }
                                hasData = true;
                                offset = topic.offset;
                                callback.loadTopicFeedSuccess(topic, topic.topicInfoBeanList, true,
                                        topic.more == 1);
                            } else if (o instanceof TopicDiscoverCategoryFeed) {
                                //话题广场
                                XlogLogger.logError("discovery record category feed time", System.currentTimeMillis() - recordStartTime);
                                // hasData is set before the null check, so a category feed with
                                // neither categories nor feed info still counts as content even
                                // though nothing is delivered or cached.
                                hasData = true;
                                TopicDiscoverCategoryFeed categoryFeed = (TopicDiscoverCategoryFeed) o;
                                if (categoryFeed.getCategories() == null && categoryFeed.getFeedInfo() == null)
                                    return;
                                callback.loadTopicSquareSuccess(categoryFeed);
                                saveCache(DiscoveryTabFragment.TOPIC_SQUARE_FEED_DATA, JsonHelper.toJsonString(categoryFeed));
                            } else if (o instanceof DiscoveryTopicFeedInfo) {
                                hasData = true;
                                DiscoveryTopicFeedInfo info = (DiscoveryTopicFeedInfo) o;
                                saveCache(DiscoveryTabFragment.TOPIC_TAG_FEED_DATA, JsonHelper.toJsonString(info));
                                // cold is true here, while getDiscoveryRecommendData delivers the
                                // same type with cold false.
                                callback.loadTopicFollowAndFeedSuccess(info, true);
                            } else if (o instanceof BannerConfig) {
                                //banner
                                hasData = true;
                                BannerConfig banner = (BannerConfig) o;
                                saveCache(DiscoveryTabFragment.BANNER_DATA, JsonHelper.toJsonString(banner));
                                callback.loadBannerSuccess(banner);
                            } else if (o instanceof DailyTaskInfo) {
                                // Live activity data is cached and delivered but does not set
                                // hasData, so on its own it cannot make the load count as a
                                // success.
                                DailyTaskInfo liveData = (DailyTaskInfo) o;
                                saveCache(DiscoveryTabFragment.LIVE_ACTIVITY_DATA, JsonHelper.toJsonString(liveData));
                                callback.loadLiveActivitySuccess(liveData);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void getDiscoveryRecommendData(DiscoveryLoadCallback listener) {
        if (topicListApi == null) {
            return;
        }
        // A request that is still subscribed makes this call a no-op, so repeated calls do not
        // start parallel requests.
        if (recommendDataTask != null && !recommendDataTask.isUnsubscribed()) {
            return;
        }
        // Sends the same index request as getDataByChain but delivers the result with cold false.
        // Errors are only reported, and a null result is neither cached nor delivered.
        recommendDataTask = topicListApi.loadDiscoverIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(topic -> {
                    if (topic != null) {
                        saveCache(DiscoveryTabFragment.TOPIC_TAG_FEED_DATA, JsonHelper.toJsonString(topic));
                        if (listener != null) {
                            listener.loadTopicFollowAndFeedSuccess(topic, false);
                        }
                    }
                }, e -> {
                    CrashReportDelegate.reportException(e);
                });
    }


    public void loadCache(final String key, final CacheLoadCallback callback) {
        // Reads the cache file on the io scheduler and hands the text to the callback on the app
        // scheduler. A read failure goes to loadFailure, and nothing is reported when callback is
        // null.
        Observable.<String>create(subscriber -> {
            String content;
            try {
                content = FileUtils.readString(getCacheFile(key), FileUtils.CHARSET);
            } catch (Throwable ex) {
                ex.printStackTrace();
                subscriber.onError(ex);
                return;
            }
            subscriber.onNext(content);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != callback) {
                            callback.loadFailure(e);
                        }
                    }

                    @Override
                    public void onNext(String content) {
                        if (null != callback) {
                            callback.loadSuccess(content);
                        }
                    }
                });
    }

    public void loadLiveGameDataConf(@Nonnull DiscoveryLoadCallback listener) {
        if (this.topicListApi == null) return;
        // Unlike getDataByChain, this caches and delivers every result, including null, and sends
        // failures only to loadLiveActivityFail.
        this.topicListApi.loadLiveActivityConf().subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(liveData -> {
                    saveCache(DiscoveryTabFragment.LIVE_ACTIVITY_DATA, JsonHelper.toJsonString(liveData));
                    listener.loadLiveActivitySuccess(liveData);
                }, e -> {
                    listener.loadLiveActivityFail(e);
                });
    }

    /**
     * Receives this model's network results on the app scheduler. cold is true for loads from
     * fetchTopics, fetchTopicsFeed and getDataByChain, and false for getDiscoveryRecommendData;
     * more is true when the response's more field equals 1. loadTopicFeedFailure receives null
     * when getDataByChain cancels a page request.
     */
    public interface DiscoveryLoadCallback {

        void loadTopicSuccess(List<TopicInfoBean> topicInfoList, boolean cold, boolean more);

        void loadTopicFeedSuccess(TopicListJsonHotTopic feedData, List<TopicInfoBean> topicInfoList, boolean cold, boolean more);

        void loadTopicFollowAndFeedSuccess(DiscoveryTopicFeedInfo info, boolean cold);

        void loadTopicFeedFailure(Throwable e);

        void loadTopicSquareSuccess(TopicDiscoverCategoryFeed categoryFeed);

        void loadBannerSuccess(BannerConfig banner);

        void loadBannerFailure(Throwable e);

        void loadComplete(Throwable e);

        void loadFailure(Throwable e);

        void loadLiveActivityFail(Throwable e);

        void loadLiveActivitySuccess(DailyTaskInfo liveData);
    }

    /**
     * Receives the text of a cache file from loadCache, or the error raised while reading it.
     */
    public interface CacheLoadCallback {
        void loadSuccess(String content);

        void loadFailure(Throwable e);
    }
}
