/*
 * Drives the discovery tab: one adapter backs the list, an animated skeleton shows until content
 * arrives, and the list is first filled from four cached JSON strings before a network refresh
 * starts. Cached strings are read on an io thread and combined with zip. They are then parsed and
 * applied on the UI thread, and a queued handler message starts refreshData. The model reports
 * results through the DiscoveryLoadCallback methods, which reset adapter sections, end the refresh
 * spinner, hide the skeleton and toggle the empty view.
 */
package cn.galbelor.zuiyouLite.ui.discovery;

import android.annotation.SuppressLint;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.data.callback.StringQuad;
import app.messages.IdEvent;
import app.messages.LiveGameClickEvent;
import event.RecommendRefreshEvent;
import event.ScrollToTopicFeedEvent;
import app.messages.TopicChangeEvent;
import app.messages.TopicFollowEvent;
import rx.android.schedulers.AndroidSchedulers;
import app.banner2.BannerConfig;
import app.json.JsonHelper;
import app.network.api.DailyTaskInfo;
import analytics.log.XlogLogger;
import rx.schedulers.Schedulers;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import util.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func4;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.SearchHotInfoList;
import cn.galbelor.zuiyouLite.data.topic.DiscoveryTopicFeedInfo;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.feature.account.AccountManager;
import cn.galbelor.zuiyouLite.json.topic.TopicDiscoverCategoryFeed;
import cn.galbelor.zuiyouLite.json.topic.TopicListJsonHotTopic;
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment;
import cn.galbelor.zuiyouLite.ui.discovery.adapter.DiscoveryAdapter;
import cn.galbelor.zuiyouLite.ui.discovery.model.DiscoveryTagModel;
import cn.galbelor.zuiyouLite.ui.follow.search.SearchActivity;
import cn.galbelor.zuiyouLite.ui.home.ResumeEvent;
import cn.galbelor.zuiyouLite.ui.main.NavigatorHelper;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页/发现
 */

public class DiscoveryTabFragment extends XBaseFragment
        implements DiscoveryTagModel.DiscoveryLoadCallback, AccountManager.LoginStateListener {

    @BindView(sg.selsavik.R.id.root)
    View mRoot;
    @BindView(sg.selsavik.R.id.hot_topic_refresh_layout)
    SmartRefreshLayout refreshLayoutView;
    @BindView(sg.selsavik.R.id.hot_topic_recycler_view)
    RecyclerView recyclerView;
    @BindView(sg.selsavik.R.id.hot_topic_empty_view)
    CustomEmptyView emptyView;
    @BindView(sg.selsavik.R.id.search_container)
    View searchView;
    @BindView(sg.selsavik.R.id.progress_container)
    FrameLayout progressContainer;
    @BindView(sg.selsavik.R.id.imageProgress)
    SimpleDraweeView imgProgress;

    /**
     * SEARCH_HOT_LIST_DATA, BANNER_DATA, TOPIC_TAG_FEED_DATA and LIVE_ACTIVITY_DATA are the keys
     * passed to the model's loadCache in loadFromCache.
     */
    public static String SEARCH_HOT_LIST_DATA = "search_hot_list_data";
    public static String BANNER_DATA = "banner_data";
    public static String TOPIC_TAG_FEED_DATA = "topic_tag_feed_data";
    public static String TOPIC_SQUARE_FEED_DATA = "topic_square_feed_data";
    public static String LIVE_ACTIVITY_DATA = "live_activity_data";
    /**
     * Boolean key in the common preferences, read by alreadyShow and written by resetShowState.
     */
    public static String SP_IS_SHOW_DISCOVER = "sp_is_show_discover";

    private DiscoveryTagModel mModel;
    private DiscoveryAdapter mAdapter;
    /**
     * Set once Fresco delivers the skeleton's final image and is not already running, so
     * hiddenSkeleton can stop it; null before that.
     */
    private Animatable webpAnim;

    /**
     * Start of the current timing window in milliseconds, set in onCreate and again on each pull
     * refresh; the load callbacks log the time elapsed since it.
     */
    private long recordStartTime = 0;
    /**
     * Set by a LiveGameClickEvent so the next onResume reloads the live game configuration;
     * cleared when live activity data loads.
     */
    private boolean shouldLoad = false;

    /**
     * False until resetShowState has stored the flag, because a missing key falls back to false.
     */
    public static boolean alreadyShow() {
        return AppStorage.getCommonPrefs().getBoolean(SP_IS_SHOW_DISCOVER, false);
    }

    /**
     * Runs only while the adapter has no rows, so a recreated view over a retained adapter that
     * already holds rows skips the skeleton. The animation starts only when the final image
     * arrives and is not already running.
     */
    public void displaySkeleton(View view) {
        if (mAdapter.getItemCount() > 0) return;
        if (imgProgress != null) {
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse("asset:///loading_global_green.webp"))
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                            if (null != animatable) {
                                if (!animatable.isRunning()) {
                                    webpAnim = animatable;
                                    animatable.start();
                                }
                            }
                        }
                    }).build();
            imgProgress.setController(controller);
        }
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the fragment. Queuing ACTION_LOAD_DATA makes initBasicData run later from the message queue
     * rather than inside the caller, and onDestroy drops pending messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == ACTION_LOAD_DATA) {
                initBasicData();
            }
        }
    };

    public static final int ACTION_LOAD_DATA = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordStartTime = System.currentTimeMillis();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(sg.selsavik.R.layout.fragment_tab_discovery, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initRecyclerView creates the adapter that displaySkeleton reads without a
        // null check, and initDatas creates the model that loadFromCache needs, since it returns
        // at once when the model is null.
        initRootView();
        initRecyclerView();
        initFunView();
        displaySkeleton(view);
        initDatas();
        loadLocalData();
    }

    /**
     * Can be called repeatedly: it stops the animation only while it runs and only hides the
     * container, and each successful load calls it.
     */
    public void hiddenSkeleton() {
        if (null != webpAnim && webpAnim.isRunning()) {
            webpAnim.stop();
        }
        if (progressContainer != null) {
            progressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the new-post count for the topic id carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowTopicPostIncCnt(IdEvent event) {
        if (null != mAdapter) {
            mAdapter.clearFollowTopicPostIncCnt(event.getId());
        }
    }

    private void initRootView() {
        NavigatorHelper.INSTANCE.setupRootView(mRoot);
    }

    @Override
    public String getPageTag() {
        return "discovery";
    }

    @Override
    public void loadBannerFailure(Throwable e) {
        if (null != mAdapter) {
            mAdapter.onBannerFailure();
        }
    }

    /**
     * Hides the skeleton and rechecks the empty view because the banner may be the first content
     * to arrive.
     */
    @Override
    public void loadBannerSuccess(BannerConfig bannerConfig) {
        if (null != mAdapter) {
            mAdapter.resetbannerData(bannerConfig, getLifecycle());
        }
        hiddenSkeleton();
        checkEmpty();
    }

    /**
     * Ends the refresh spinner, hides the skeleton, updates the empty view and logs the elapsed
     * time; a start at 1000 and completion at 1850 logs 850.
     */
    @Override
    public void loadComplete(Throwable e) {
        clearLoading();
        checkEmpty();
        XlogLogger.logError("discovery record topic feed load complete time",
                System.currentTimeMillis() - recordStartTime);
    }

    /**
     * Same cleanup as loadComplete, plus an exception report and a log under a failure tag.
     */
    @Override
    public void loadFailure(Throwable e) {
        clearLoading();
        checkEmpty();
        CrashReportDelegate.reportException(e);
        XlogLogger.logError("discovery record topic feed load failed time",
                System.currentTimeMillis() - recordStartTime);
    }


    public void loadTopicSquareFailure(TopicDiscoverCategoryFeed data) {

    }

    @Override
    public void loadTopicFeedFailure(Throwable e) {
        if (null != mAdapter) {
            mAdapter.onTopicBannerFeedError();
        }
    }

    /**
     * If the refresh layout is already unbound it returns before hiding the skeleton or checking
     * the empty view.
     */
    @Override
    public void loadTopicFeedSuccess(TopicListJsonHotTopic jsonHotTopic, List<TopicInfoBean> topicInfoBeans, boolean isEnd, boolean isRefresh) {
        if (null != mAdapter) {
            mAdapter.resetTopicsBanner(topicInfoBeans);
        }
        if (refreshLayoutView == null) return;
        refreshLayoutView.finishRefresh();
        refreshLayoutView.setNoMoreData(true);
        hiddenSkeleton();
        checkEmpty();
        XlogLogger.logError("discovery record topic feed show time",
                System.currentTimeMillis() - recordStartTime);
    }

    /**
     * Does nothing when the info is null; with isFeed the unfollowed section is reset before the
     * follow and topic square sections are replaced from the same info.
     */
    @Override
    public void loadTopicFollowAndFeedSuccess(DiscoveryTopicFeedInfo discoveryTopicFeedInfo, boolean isFeed) {
        if (discoveryTopicFeedInfo != null && null != mAdapter) {
            if (isFeed) {
                mAdapter.resetUnFollowData();
            }
            mAdapter.resetFollowAndTopicSquareData(discoveryTopicFeedInfo);
            hiddenSkeleton();
            checkEmpty();
        }
    }

    /**
     * Clearing shouldLoad stops later resumes from reloading the live game configuration until
     * another LiveGameClickEvent.
     */
    @Override
    public void loadLiveActivitySuccess(DailyTaskInfo dailyTaskInfo) {
        shouldLoad = false;
        mAdapter.resetLiveActivity(dailyTaskInfo);
    }

    @Override
    public void loadLiveActivityFail(Throwable throwable) {
        mAdapter.onLiveActivityFailure();
    }

    @Override
    public void loadTopicSquareSuccess(TopicDiscoverCategoryFeed data) {
        if (null != mAdapter) {
            mAdapter.resetTopicSquareData(data);
        }
        hiddenSkeleton();
        checkEmpty();
        XlogLogger.logError("discovery record topic square show time",
                System.currentTimeMillis() - recordStartTime);
    }

    /**
     * Like loadTopicFeedSuccess, this stops early when the refresh layout is null.
     */
    @Override
    public void loadTopicSuccess(List<TopicInfoBean> topicInfoBeans, boolean isEnd, boolean isRefresh) {
        if (null != mAdapter) {
            mAdapter.resetTopics(topicInfoBeans);
        }

        if (refreshLayoutView == null) return;
        refreshLayoutView.finishRefresh();
        refreshLayoutView.setNoMoreData(true);
        hiddenSkeleton();
        checkEmpty();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void navRefresh(TopicFollowEvent event) {
        if (mAdapter != null) {
            mAdapter.resetFollowStatus(event.topic, event.topicId, event.followed);
        }
    }

    public void loadSearchHotInfoSuccess(SearchHotInfoList searchHotInfoList) {
        if (null != mAdapter) {
            mAdapter.resetSearchHot(searchHotInfoList);
        }
    }

    /**
     * Shows the empty view when the adapter is missing or has no rows, and hides it otherwise.
     */
    private void checkEmpty() {
        if (null != mAdapter && mAdapter.getItemCount() > 0) {
            if (null != emptyView) {
                emptyView.hide();
            }
        } else {
            if (null != emptyView) {
                emptyView.show();
            }
        }
    }

    /**
     * Marks no more data so the load-more footer stays in its no-more state after each load.
     */
    private void clearLoading() {
        if (refreshLayoutView != null) {
            refreshLayoutView.finishRefresh();
            refreshLayoutView.setNoMoreData(true);
        }
        hiddenSkeleton();
    }

    /**
     * Dropping queued ACTION_LOAD_DATA messages keeps initBasicData from running after
     * destruction; the login listener added in initDatas is removed here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AccountManager.INSTANCE.removeUserLoginStateChangedListener(this);
    }

    /**
     * A topic change refetches only the topic feed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicChangeEvent event) {
        if (null != mModel) {
            mModel.fetchTopicsFeed(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecommendRefreshEvent event) {
        if (null != mModel) {
            mModel.getDiscoveryRecommendData(this);
        }
    }

    /**
     * A negative position means the adapter has no topic feed row, so nothing moves; otherwise
     * that row is aligned with the top of the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollToTopicFeedEvent event) {
        if (null != mAdapter) {
            int position = mAdapter.getTopicFeedPosition();
            if (position >= 0) {
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (null != mLayoutManager) {
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        }
    }

    /**
     * ViewModelProviders scopes the model to this fragment; if that throws, a plain instance is
     * held only by this field. The login listener is registered first, before the model lookup.
     */
    private void initDatas() {
        try {
            AccountManager.INSTANCE.addOnUserLoginStateChangedListener(this);
            if (mModel == null) {
                mModel = ViewModelProviders.of(this).get(DiscoveryTagModel.class);
            }
        } catch (Exception e) {
            mModel = new DiscoveryTagModel();
            e.printStackTrace();
        }
    }

    /**
     * An existing adapter is reused, so its rows survive a recreated view; item animations are
     * off, so the frequent section resets redraw without change animations.
     */
    private void initRecyclerView() {
        if (mAdapter == null) {
            mAdapter = new DiscoveryAdapter();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(null);
        DensityUtil.setup(recyclerView);
    }

    /**
     * Load more is enabled but flagged as having no more data from the start. A pull refresh
     * restarts the timing window before fetching. The search bar opens SearchActivity only while a
     * context is attached.
     */
    private void initFunView() {
        refreshLayoutView.setEnableHeaderTranslationContent(true);
        refreshLayoutView.setEnableLoadMore(true);
        refreshLayoutView.setNoMoreData(true);
        refreshLayoutView.setEnableRefresh(true);
        refreshLayoutView.setOnRefreshListener(v -> {
            recordStartTime = System.currentTimeMillis();
            pullToRefreshData();
        });
        refreshLayoutView.setFooterMaxDragRate(1.0f);
        emptyView.resetToNoData();
        emptyView.setEmptyViewType(1);

        searchView.setOnClickListener(v -> {
            if (null != DiscoveryTabFragment.this.getContext()) {
                SearchActivity.open(getContext());
            }
        });
    }

    /**
     * Cached sections are applied only when the banner, topic feed or search-hot value is present,
     * so a live activity value alone does not trigger them. Each path, including an exception or
     * no attached activity, ends by queuing refreshNewData, so fresh data is requested after the
     * cache step.
     */
    private void loadCacheData(BannerConfig bannerConfig, DiscoveryTopicFeedInfo discoveryTopicFeedInfo, SearchHotInfoList searchHotInfoList, DailyTaskInfo dailyTaskInfo) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                try {
                    if (null != mAdapter && (bannerConfig != null || discoveryTopicFeedInfo != null || searchHotInfoList != null)) {
                        mAdapter.resetbannerData(bannerConfig, getLifecycle());
                        mAdapter.resetCachedTopicFeedInfo(discoveryTopicFeedInfo);
                        mAdapter.resetLiveActivity(dailyTaskInfo);
                        hiddenSkeleton();
                        checkEmpty();
                    }
                    refreshNewData();
                } catch (Exception e) {
                    refreshNewData();
                    e.printStackTrace();
                }
            });
        } else {
            refreshNewData();
        }
    }

    /**
     * Login state changes reload the recommend data and the live game configuration.
     */
    @Override
    public void onLoginStateChange(boolean isLogin) {
        if (null != mModel) {
            mModel.getDiscoveryRecommendData(this);
            mModel.loadLiveGameDataConf(this);
        }
    }

    /**
     * Queues the load instead of running it inline; the handler turns the message into
     * initBasicData.
     */
    private void refreshNewData() {
        if (handler != null) {
            handler.sendEmptyMessage(ACTION_LOAD_DATA);
        }
    }

    private void loadLocalData() {
        if (null != mAdapter) {
            mAdapter.resetTrend();
        }
        loadFromCache();
    }

    /**
     * zip waits for all four cache reads, which run on io, then calls handleCacheData once on the
     * main thread. The combiner puts the banner, topic feed and live activity strings in the
     * second to fourth slots. An error anywhere skips the cache and requests fresh data.
     */
    private void loadFromCache() {
        if (mModel == null) return;
        Observable.zip(
                createCacheDataJsonObservable(SEARCH_HOT_LIST_DATA),
                createCacheDataJsonObservable(BANNER_DATA),
                createCacheDataJsonObservable(TOPIC_TAG_FEED_DATA),
                createCacheDataJsonObservable(LIVE_ACTIVITY_DATA),
                new Func4<String, String, String, String, StringQuad>() {
                    @Override
                    public StringQuad call(String searchData, String bannerData, String topicFeedData, String liveActivityData) {
                        return new StringQuad(null, bannerData, topicFeedData, liveActivityData);
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<StringQuad>() {
                    @Override
                    public void call(StringQuad cacheModel) {
                        handleCacheData(cacheModel);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        refreshNewData();
                    }
                });
    }

    /**
     * Wraps one asynchronous loadCache call as a single-value Observable; a failed read emits null
     * instead of an error, so one missing key does not fail the zip and discard the other caches.
     */
    private Observable<String> createCacheDataJsonObservable(String key) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                mModel.loadCache(key, new DiscoveryTagModel.CacheLoadCallback() {
                    @Override
                    public void loadSuccess(String data) {
                        subscriber.onNext(data);
                    }

                    @Override
                    public void loadFailure(Throwable throwable) {
                        subscriber.onNext(null);
                    }
                });

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A null or empty string gives a null object. With only a banner cached, the result is one
     * BannerConfig and three nulls, which loadCacheData still applies because a banner is present.
     * A parse exception skips the cache and requests fresh data.
     */
    private void handleCacheData(StringQuad cacheModel) {
        try {
            BannerConfig bannerConfig = !TextUtils.isEmpty(cacheModel.second)
                    ? JsonHelper.parseObject(cacheModel.second, BannerConfig.class) : null;
            SearchHotInfoList searchHotInfoList = !TextUtils.isEmpty(cacheModel.first)
                    ? JsonHelper.parseObject(cacheModel.first, SearchHotInfoList.class) : null;
            DiscoveryTopicFeedInfo discoveryTopicFeedInfo = !TextUtils.isEmpty(cacheModel.third)
                    ? JsonHelper.parseObject(cacheModel.third, DiscoveryTopicFeedInfo.class) : null;
            DailyTaskInfo dailyTaskInfo = !TextUtils.isEmpty(cacheModel.fourth)
                    ? JsonHelper.parseObject(cacheModel.fourth, DailyTaskInfo.class) : null;
            loadCacheData(bannerConfig, discoveryTopicFeedInfo, searchHotInfoList, dailyTaskInfo);
        } catch (Exception e) {
            e.printStackTrace();
            refreshNewData();
        }
    }

    /**
     * Starts the model's chained fetch, which reports through this fragment's callbacks; it does
     * nothing without a model.
     */
    private void pullToRefreshData() {
        if (null == mModel) return;
        mModel.getDataByChain(DiscoveryTabFragment.this);
    }

    /**
     * Loads only when the refresh layout is in the None or LoadFinish state, so a refresh already
     * under way is not started twice; the list scrolls to the top first.
     */
    private void refreshData() {
        if (null != refreshLayoutView && (refreshLayoutView.getState() == RefreshState.LoadFinish
                || refreshLayoutView.getState() == RefreshState.None)) {
            if (null != recyclerView) {
                recyclerView.scrollToPosition(0);
                pullToRefreshData();
            }
        }
    }

    private void initBasicData() {
        if (null != mModel) {
            refreshData();
        }
    }

    /**
     * Marks that the next onResume should reload the live game configuration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveGameClickEvent event) {
        shouldLoad = true;
    }

    /**
     * Posts a ResumeEvent for other subscribers, then reloads the live game configuration only
     * when shouldLoad is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new ResumeEvent());
        if (null != mModel && shouldLoad) {
            mModel.loadLiveGameDataConf(this);
        }
    }

    /**
     * Writes the flag only while it is still false; once true, nothing is written again.
     */
    public static void resetShowState() {
        if (!AppStorage.getCommonPrefs().getBoolean(SP_IS_SHOW_DISCOVER, false)) {
            AppStorage.getCommonPrefs().edit().putBoolean(SP_IS_SHOW_DISCOVER, true).apply();
        }
    }
}
