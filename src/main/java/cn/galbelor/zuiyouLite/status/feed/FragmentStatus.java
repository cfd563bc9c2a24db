/*
 * Shows a two-column staggered feed of posts for one navigator tag, with pull-to-refresh,
 * load-more, a header of subarea and child filters and a floating filter tag. onCreate reads the
 * tag from the arguments; onViewCreated creates the StatusModel, wires the views, sets up the list
 * and then shows the cached posts. Refreshes go through loadList and load-more through appendList;
 * both call model.loadStatusFeedList, with "down" or "up", and write the shown list back with
 * model.cacheList. Filter changes from the header, the float tag or LiveDataBus events update the
 * model's subareaId, childId or reqType and then start a refresh. onPause saves the scroll state
 * and the list; onResume restores them and may auto-refresh.
 */
package cn.galbelor.zuiyouLite.status.feed;


import livebus.LiveDataBus;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.common.RecommendRefreshKeys;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.status.api.config.StatusTabSubarea;
import cn.galbelor.zuiyouLite.status.api.config.SubareaChild;
import cn.galbelor.zuiyouLite.status.detail.StatusDetailState;
import cn.galbelor.zuiyouLite.status.event.EventOnClickFeedCard;
import cn.galbelor.zuiyouLite.status.event.EventOnSelectMediaType;
import cn.galbelor.zuiyouLite.status.other.StatusFeedFloatView;
import cn.galbelor.zuiyouLite.status.widget.StatusHeaderView;
import cn.galbelor.zuiyouLite.status.widget.alert.StatusFeedFloatTag;
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment;
import cn.galbelor.zuiyouLite.ui.home.HomeTabFragment;
import cn.galbelor.zuiyouLite.ui.home.HomeMarkerEvent;
import cn.galbelor.zuiyouLite.ui.main.NavigatorHelper;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.headscroll.HeaderScrollView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.analytics3.StatusAnalytics;
import sg.selsavik.R;
import app.task.scheduler.AppScheduler;
import mediastate.HideFeedFloatEvent;
import mediastate.TimeHolder;

public class FragmentStatus extends XBaseFragment {
    /**
     * Bundle key under which getFragment stores the navigator tag and onCreate reads it back.
     */
    private static final String KEY_NAVIGATOR_TAG = "key_navigate_tag";

    @BindView(R.id.feed_container)
    View feedContainer;

    @BindView(R.id.scroll_view)
    HeaderScrollView scrollView;

    @BindView(R.id.status_header)
    StatusHeaderView headerView;

    @BindView(R.id.float_tag)
    StatusFeedFloatTag floatTag;

    @BindView(R.id.null_tip)
    TextView nullTip;

    @BindView(R.id.empty)
    CustomEmptyView emptyView;

    @BindView(R.id.list_view)
    RecyclerView recyclerView;

    @BindView(R.id.float_view)
    StatusFeedFloatView floatView;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.alert_view)
    MediaAlertView alertView;

    /**
     * Layout manager state saved in onPause and handed back to the layout manager in onResume.
     */
    private Parcelable state;
    private StatusAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    private StatusModel model;
    private NavigatorTag navigatorTag;

    /**
     * True while the adapter shows cached posts; onScrolled then skips load-more until a
     * successful network load clears it.
     */
    private boolean fromCache;
    /**
     * Passed to loadStatusFeedList by the next loadList, which then resets it; only autoRefresh()
     * sets it to true.
     */
    private boolean autoRefresh;

    /**
     * The tag travels in the arguments Bundle rather than a field, so a fragment the system
     * recreates still finds it in onCreate.
     */
    public static FragmentStatus getFragment(NavigatorTag navigatorTag) {
        FragmentStatus fragment = new FragmentStatus();
        Bundle argument = new Bundle();
        argument.putParcelable(KEY_NAVIGATOR_TAG, navigatorTag);
        fragment.setArguments(argument);
        return fragment;
    }

    /**
     * The model is scoped to this fragment and needs navigatorTag, so this must run after
     * onCreate.
     */
    private void initModel() {
        model = new ViewModelProvider(this).get(StatusModel.class);
        model.bindTabData(navigatorTag);
        autoRefresh = false;
    }

    /**
     * Shows the posts saved by model.cacheList without a network call; on failure it falls back to
     * a pull-to-refresh so the empty list gets filled.
     */
    private void loadCache() {
        if (model == null) return;

        model.loadCache(new StatusModel.LoadCallback() {
            @Override
            public void onSuccess(List<PostDataBean> cacheList) {
                if (adapter != null) {
                    fromCache = true;
                    adapter.initListShow(cacheList);
                }

                // 缓存数据加载完毕恢复指定状态
                if (layoutManager != null && model != null && model.listPosition >= 6) {
                    // The saved position is only restored when it is 6 or more; a saved position
                    // of 4 leaves the list at the top. The header scroll view is then fully
                    // scrolled to its maximum so the list, not the header, fills the screen.
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(model.listPosition);
                    }
                    if (scrollView != null) {
                        scrollView.scrollTo(0, scrollView.getMaxY());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // Resetting the header scroll first lets the refresh header be seen when the
                // refresh starts.
                if (scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    /**
     * Only acts when the refresh layout is idle (None or LoadFinish), so it never cuts into a
     * refresh or load-more already running.
     */
    private void autoRefresh() {
        if (refreshLayout == null) return;
        if (refreshLayout.getState() == RefreshState.LoadFinish
                || refreshLayout.getState() == RefreshState.None) {
            if (recyclerView == null) return;

            // Set before starting the refresh so the loadList that the refresh listener runs
            // reports the load as automatic.
            autoRefresh = true;
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
            if (scrollView != null) {
                scrollView.scrollTo(0, 0);
            }
        }
    }

    /**
     * Uses the views, so it must run after they are bound in onViewCreated.
     */
    private void initFunView() {
        if (navigatorTag != null) {
            NavigatorHelper.INSTANCE.bindContainer(navigatorTag, feedContainer);
        }

        // Pull-down reloads the first page through loadList; pull-up appends the next page through
        // appendList.
        refreshLayout.setOnRefreshListener(layout -> loadList());
        refreshLayout.setOnLoadMoreListener(layout -> appendList());
        refreshLayout.setFooterMaxDragRate(1.8f);

        headerView.setVisibility(View.VISIBLE);
        // A header filter choice is stored in the model before the refresh, so the reload uses the
        // new subarea and child.
        headerView.setHeaderClickListener((subareaId, childId) -> {
            StatusAnalytics.trackThemeClick(getContext(), subareaId, childId);

            if (model == null) return;
            model.refreshSubareaId(subareaId);
            model.refreshChildId(childId);
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            } else {
                loadList();
            }
        });

        scrollView.setOnScrollListener((dx, dy) -> {
            // The float tag is hidden only when the first scroll value is less than the second;
            // the alert is hidden on every scroll.
            if (dx < dy) {
                if (floatTag != null) {
                    floatTag.setVisibility(View.GONE);
                }
            }

            if (alertView != null) {
                alertView.hideAlert();
            }
        });
        // Tells the header scroll view which inner view takes over scrolling once the header is
        // collapsed.
        scrollView.setCurrentScrollableContainer(() -> recyclerView);

        floatTag.setFloatTagClickListener(new StatusFeedFloatTag.FloatTagListener() {
            @Override
            public void onTypeSelected(String reqType) {
                // Both float tag callbacks scroll to the top before refreshing, so the new results
                // start at the first item.
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
                if (scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }
                if (model != null) {
                    model.refreshReqType(reqType);
                }
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
                // The adapter is told the new type at once, so items show the chosen media type
                // before the reload finishes.
                if (adapter != null) {
                    adapter.refreshMediaShow(reqType);
                }
            }


            @Override
            public void onChildClicked(StatusTabSubarea subarea, SubareaChild child) {
                // A missing subarea or child is sent as id 0, both here and in the model.
                StatusAnalytics.trackThemeClick(
                        getContext(),
                        subarea == null ? 0 : subarea.id,
                        child == null ? 0 : child.id
                );

                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
                if (scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }
                if (model != null) {
                    model.refreshSubareaId(subarea == null ? 0 : subarea.id);
                    model.refreshChildId(child == null ? 0 : child.id);
                }
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
                // Keeps the header's selected filter in step with the one chosen from the float
                // tag.
                if (headerView != null) {
                    headerView.restoreSelection(subarea == null ? 0 : subarea.id, child == null ? 0 : child.id);
                }
            }
        });

        emptyView.resetToNoData();
    }

    /**
     * The adapter gets the tag's ename, or an empty string when no tag was passed.
     */
    private void initListView() {
        adapter = new StatusAdapter(navigatorTag == null ? "" : navigatorTag.ename);
        adapter.setCachePool(recyclerView);
        // Two vertical columns; with gap handling off the layout does not move items between
        // columns on its own.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (layoutManager != null) {
                    // Drops the remembered column of each item, so the next layout can place items
                    // again and close gaps.
                    layoutManager.invalidateSpanAssignments();
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager != null) {
                    // Arrays of size 2 match the two columns; each holds one position per column.
                    int[] last = new int[2];
                    layoutManager.findLastCompletelyVisibleItemPositions(last);

                    int[] firstvisible = new int[2];
                    int[] lastvisible = new int[2];

                    layoutManager.findFirstVisibleItemPositions(firstvisible);
                    layoutManager.findLastVisibleItemPositions(lastvisible);

                    if (model != null) {
                        // Stores the first column's last fully visible position; loadCache uses it
                        // to restore the scroll later.
                        model.listPosition = last[0];
                    }
                    if (adapter != null) {
                        // Covers both columns: first visible {4,5} and last visible {10,11} give
                        // cacheVideo(4, 11) and cachePosition(11).
                        adapter.cacheVideo(Math.min(firstvisible[0], firstvisible[1]), Math.max(lastvisible[0], lastvisible[1]));
                        adapter.cachePosition(Math.max(lastvisible[0], lastvisible[1]));
                    }
                }
                // The float view hides as soon as a drag starts.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (floatView != null) {
                        floatView.playHideAnimation();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (layoutManager != null) {
                    // Cached posts never trigger load-more; only posts from a network load do.
                    if (!fromCache) {
                        int[] last = new int[2];
                        layoutManager.findLastCompletelyVisibleItemPositions(last);
                        // Loads more when the first column's last fully visible item is within 5
                        // of the end: with 40 items and last[0] = 35, 40 - 35 = 5, so appendList
                        // runs.
                        if (adapter != null && adapter.getItemCount() > 1 && adapter.getItemCount() - last[0] <= 5) {
                            appendList();
                        }
                    }
                }

                // Scrolling up shows the float tag with the current filter, or defaults when there
                // is no model; scrolling down or sideways hides it.
                if (dy < 0) {
                    if (floatTag != null) {
                        if (model == null) {
                            floatTag.show(0, 0, "");
                        } else {
                            floatTag.show(model.subareaId, model.childId, model.reqType);
                        }
                    }
                } else {
                    if (floatTag != null) {
                        floatTag.hide();
                    }
                }

                if (alertView != null) {
                    alertView.hideAlert();
                }
            }
        });
    }

    /**
     * Reloads the first page ("down") and passes the auto-refresh flag, which is cleared right
     * after the call so later pulls count as manual.
     */
    private void loadList() {
        model.loadStatusFeedList(autoRefresh, "down", new StatusModel.LoadCallback() {
            @Override
            public void onSuccess(@NonNull List<PostDataBean> list) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

                if (emptyView != null) {
                    // An adapter with one item or fewer and an empty result count as having no
                    // posts.
                    if (adapter != null && adapter.getItemCount() <= 1 && list.isEmpty()) {
                        emptyView.show();
                    } else {
                        emptyView.hide();
                    }
                }

                // An empty result keeps the current items and shows the null tip for 1200 ms.
                if (list.isEmpty()) {
                    if (nullTip != null) {
                        nullTip.setVisibility(View.VISIBLE);
                        AppScheduler.getScheduler().createWorker().schedule(this::hideNullTip, 1200, TimeUnit.MILLISECONDS);
                    }
                } else {
                    if (adapter != null) {
                        // A non-empty result replaces the whole list, ends cache mode, primes
                        // caching from position 3 and saves the new list for the next loadCache.
                        fromCache = false;
                        adapter.initListShow(list);
                        adapter.cachePosition(3);
                        if (model != null) {
                            model.cacheList(adapter.postDataList());
                        }
                    }
                }
                // The guide animation plays after both success and failure.
                if (floatView != null) {
                    floatView.playGuideAnimation();
                }
            }

            // Called later from the scheduler, so the view is checked again.
            public final void hideNullTip() {
                if (nullTip != null) {
                    nullTip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (floatView != null) {
                    floatView.playGuideAnimation();
                }
            }
        });
        autoRefresh = false;
    }

    /**
     * Fetches the next page ("up"); it is never marked automatic.
     */
    private void appendList() {
        model.loadStatusFeedList(false, "up", new StatusModel.LoadCallback() {
            @Override
            public void onSuccess(@NonNull List<PostDataBean> list) {
                if (refreshLayout != null) {
                    // An empty page ends load-more with no more data; a failure does the same.
                    if (list.isEmpty()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                if (adapter != null) {
                    fromCache = false;
                    // Appends the new posts and saves the whole list, not just the new page.
                    adapter.appendListShow(list);
                    model.cacheList(adapter.postDataList());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    public String getPageTag() {
        // Fixed tag that names this page.
        return "index-status";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each observer is tied to this fragment's lifecycle through observe(this, ...), and each
        // ignores null events.
        LiveDataBus.get().with("event_on_select_media_type", EventOnSelectMediaType.class)
                .observe(this, eventOnSelectMediaType -> {
                    if (eventOnSelectMediaType == null) return;
                    if (model == null) return;
                    // A media type chosen elsewhere changes the model, the adapter and the alert,
                    // then reloads.
                    model.refreshReqType(eventOnSelectMediaType.reqType);
                    if (adapter != null) {
                        adapter.refreshMediaShow(eventOnSelectMediaType.reqType);
                    }
                    if (alertView != null) {
                        alertView.updateForMediaType(eventOnSelectMediaType.reqType);
                    }
                    if (refreshLayout != null) {
                        refreshLayout.autoRefresh();
                    }
                });

        LiveDataBus.get().with("event_on_click_feed_card", EventOnClickFeedCard.class).observe(this, eventOnClickFeedCard -> {
            if (eventOnClickFeedCard == null || getContext() == null || model == null) return;

            // Opens the detail screen with the current tag and filter, so it shows the same feed
            // context as the card that was clicked.
            StatusDetailState.launch(
                    getContext(),
                    navigatorTag,
                    model.reqType,
                    model.subareaId,
                    model.childId,
                    eventOnClickFeedCard.postData,
                    eventOnClickFeedCard.viewInfo
            );
        });

        // A home refresh event scrolls both views to the top, hides the float tag and refreshes.
        LiveDataBus.get().with("event_refresh", HomeMarkerEvent.class)
                .observe(this, homeMarkerEvent -> {
                    if (homeMarkerEvent == null) return;
                    if (scrollView != null) {
                        scrollView.scrollTo(0, 0);
                    }
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }

                    if (floatTag != null) {
                        floatTag.setVisibility(View.GONE);
                    }
                    if (refreshLayout != null) {
                        refreshLayout.autoRefresh();
                    }
                });

        LiveDataBus.get().with("event_on_hide_feed_float_wa", HideFeedFloatEvent.class)
                .observe(this, hideFeedFloatEvent -> {
                    if (hideFeedFloatEvent == null) {
                        return;
                    }

                    if (floatView != null) {
                        floatView.playFadeInAnimation();
                    }
                });

        // Reports a download click with the event's timestamp, only when the model exists.
        LiveDataBus.get().with("event_on_click_feed_download", TimeHolder.class)
                .observe(this, timeHolder -> {
                    if (timeHolder == null) {
                        return;
                    }

                    if (model == null) {
                        return;
                    }
                    model.reportClickDownload(getContext(), timeHolder.timestamp);
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If there are no arguments the tag stays null; the rest of the class checks for that.
            navigatorTag = arguments.getParcelable(KEY_NAVIGATOR_TAG);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the view itself.
        return inflater.inflate(R.layout.fragment_status, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (layoutManager != null) {
            // Saves the scroll state, then the shown list so loadCache can restore it, then
            // reports the stay time.
            state = layoutManager.onSaveInstanceState();
        }
        if (model != null && adapter != null) {
            model.cacheList(adapter.postDataList());
        }
        if (model != null) {
            model.reportStayDuration(getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (layoutManager != null) {
            // Restores the scroll position saved in onPause.
            layoutManager.onRestoreInstanceState(state);
        }
        StatusAnalytics.trackHomeTab(getContext());
        // Starts the stay timer that reportStayDuration in onPause reads.
        StatusAnalytics.markStayStart();
        tryAutoRefresh();
    }

    /**
     * Every path that does not auto-refresh plays the guide animation instead.
     */
    private void tryAutoRefresh() {
        final SharedPreferences prefs = AppStorage.getCommonPrefs();
        // Auto-refresh is on unless the setting was stored as false.
        boolean autoRefreshStatus = prefs.getBoolean("key_auto_refresh_recommend", true);

        if (!autoRefreshStatus) {
            if (floatView != null) {
                floatView.playGuideAnimation();
            }
            return;
        }

        // Stays 0 when there is no tag or no stored time, and a 0 time never counts as expired.
        long lastRefresh = 0L;
        if (navigatorTag != null) {
            String refreshKey = RecommendRefreshKeys.buildRefreshKey(navigatorTag.ename);
            lastRefresh = AppStorage.getCommonPrefs().getLong(refreshKey, 0L);
        }

        // 60 * 60 * 1000 = 3,600,000 ms, one hour: a refresh 3,000,000 ms ago is not expired, one
        // 4,000,000 ms ago is.
        final boolean isIntervalExceeded = lastRefresh != 0L && System.currentTimeMillis() - lastRefresh >= 60 * 60 * 1000;
        final String shouldRefreshWithEname = navigatorTag == null ? null : navigatorTag.ename;

        // Also requires that this tab's ename is the one the home tab reports as current, so tabs
        // that are not in view do not refresh.
        if (!isIntervalExceeded || isDestroyed()
                || shouldRefreshWithEname == null
                || !shouldRefreshWithEname.equals(HomeTabFragment.currentEnameOfFragment)) {
            if (floatView != null) {
                floatView.playGuideAnimation();
            }
            return;
        }

        autoRefresh();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initModel();
        initFunView();
        initListView();
        loadCache();
    }
}
