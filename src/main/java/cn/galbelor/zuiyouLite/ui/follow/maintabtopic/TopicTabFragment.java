/*
 * Shows the signed-in user's followed topics in a list that supports pull-to-refresh and
 * load-more, with a skeleton placeholder during the first load, a lead area when there is nothing
 * to show, and an empty view when both sections turn up nothing. onViewCreated registers for login
 * changes and builds the adapter and views, then creates the view model and calls refreshData;
 * autoRefresh fires the refresh listener, which runs pullToRefreshData and then getFollowData. The
 * two "finished" flags are shared state: each loading path clears or sets its own flag, and
 * checkErrorState acts only when both are set. The static helpers at the end let other code pass
 * in a fragment and reach its private state.
 */
package cn.galbelor.zuiyouLite.ui.follow.maintabtopic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountManager;
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment;
import cn.galbelor.zuiyouLite.ui.discovery.adapter.DiscoveryTopicSquareAdapter;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.tag.ToggleTitleTagView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import analytics.log.XlogLogger;

import java.util.List;

import messages.CommentContentController;
import app.messages.TopicFollowEvent;
import messages.TopicSquareEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sg.selsavik.R;

import app.resource.StringResources;

import app.ui.keyboard.StatusBarUtils;

public class TopicTabFragment extends XBaseFragment implements AccountManager.LoginStateListener {

    /**
     * Process-wide flag: the next onResume of a signed-in user clears it and pulls a fresh refresh
     * once, provided the view model already exists.
     */
    public static boolean isGotoSquare;

    @BindView(R.id.hot_topic_refresh_layout)
    SmartRefreshLayout refreshLayoutView;

    @BindView(R.id.hot_topic_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.hot_topic_empty_view)
    CustomEmptyView emptyView;

    @BindView(R.id.hot_topic_recycler_square)
    RecyclerView topicSquare;

    @BindView(R.id.toggle_title)
    ToggleTitleTagView toggleTitle;

    @BindView(R.id.toggle_topic_square_bottom)
    ToggleTitleTagView toggleTitleTopicSquare;

    @BindView(R.id.topic_square_lead_container)
    LinearLayout followLeadContainer;

    @BindView(R.id.topic_category_container)
    LinearLayout topicCategoryContainer;

    @BindView(R.id.scroller_container)
    NestedScrollView scrollView;

    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.follow_topic_container)
    LinearLayout followContainer;

    @BindView(R.id.follow_title_hint_container)
    LinearLayout followTitleHintContainer;

    private HotTabTopicAdapter hotTopicAdapter;
    private DiscoveryTopicSquareAdapter discoveryTopicSquareAdapter;

    /**
     * Created once in initBasicData, so a recreated view reuses it, and a null value means loading
     * has not started.
     */
    private HotTabTopicModel hotTopicModel;
    private SkeletonScreen skeletonScreen;

    private boolean isFirstLoad = true;
    /**
     * Start time of the current follow-list request; the load callbacks subtract it from the
     * current time to log elapsed milliseconds.
     */
    private long startFollowRecordTime;
    private long startCategoryRecordTime;
    /**
     * Cleared when a follow load starts and set when it ends, whether it succeeded or failed;
     * checkErrorState reads it.
     */
    private boolean isFinishLoadTopicFollow;
    /**
     * Cleared by getTopicCategories and checked by checkErrorState together with the follow flag.
     */
    private boolean isFinishLoadTopicSquare;

    public static TopicTabFragment getFragment() {
        return new TopicTabFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_topic, container, false);
    }

    /**
     * initRecyclerView must run before initFunView, because initFunView reads hotTopicAdapter's
     * item count.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AccountManager.INSTANCE.addOnUserLoginStateChangedListener(this);

        initRecyclerView();
        initFunView();
        initBasicData();
    }

    /**
     * The null guard makes this run only once per fragment instance, so the fetch and skeleton are
     * not repeated when the view is rebuilt.
     */
    private void initBasicData() {
        if (hotTopicModel == null) {
            hotTopicModel = ViewModelProviders.of(this).get(HotTabTopicModel.class);
            refreshData();
            displaySkeleton();
        }
    }

    private void initFunView() {
        toggleTitle.setTitle(StringResources.getString(R.string.followed_topics));
        toggleTitle.setToggleVisible(false);
        toggleTitleTopicSquare.setTitle(StringResources.getString(R.string.topic_square_title));
        toggleTitleTopicSquare.setToggleVisible(false);

        // Acts as a one-shot "back to top" button: it scrolls only if the toggle was showing when
        // checked, then always hides and unchecks it again.
        toggleTitleTopicSquare.setOnCheckChangeListener(isChecked -> {
            if (isChecked && toggleTitleTopicSquare.isToggleVisible()) {
                scrollView.smoothScrollTo(0, 0);
            }
            toggleTitleTopicSquare.setToggleVisible(false);
            toggleTitleTopicSquare.setChecked(false);
        });

        // Tapping the lead area posts two events on the default bus and does nothing else here;
        // the subscribers handle the navigation.
        followLeadContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new TopicSquareEvent());
                EventBus.getDefault().post(new CommentContentController());
            }
        });
        // Load-more stays off until the adapter holds items, and getFollowData turns it on when a
        // page reports more data.
        refreshLayoutView.setEnableLoadMore(false);
        refreshLayoutView.setEnableRefresh(true);
        if (hotTopicAdapter.getItemCount() > 0) {
            refreshLayoutView.setEnableLoadMore(true);
        }

        refreshLayoutView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                appendTopicList();
            }
        });

        refreshLayoutView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pullToRefreshData();
            }
        });
        refreshLayoutView.setFooterMaxDragRate(1f);

        emptyView.resetToNoData();
        emptyView.setEmptyViewType(1);

        // Pads the top of the container by the status bar height, trying the fallback when the
        // first lookup returns zero or less; if both are zero or less, no padding is added.
        int stateHeight = StatusBarUtils.getStatusBarHeight(getContext());
        if (stateHeight <= 0) {
            stateHeight = StatusBarUtils.getStatusBarHeightFallback(getContext());
        }
        if (stateHeight > 0) {
            container.setPadding(0, stateHeight, 0, 0);
        }

        // Stays registered and runs on every layout pass, stretching the visible lead area down to
        // the container's bottom: with a container height of 2000 and the lead's top at window y
        // 800, the lead's height becomes 1200.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                if (null != followLeadContainer) {
                    followLeadContainer.getLocationInWindow(location);
                    // count the adapt layout height...
                    if (location[1] > 0 && followLeadContainer.getVisibility() == View.VISIBLE) {
                        ViewGroup.LayoutParams param = followLeadContainer.getLayoutParams();
                        param.height = container.getHeight() - location[1];
                        followLeadContainer.setLayoutParams(param);
                    }
                }
            }
        });

        // Once the previous scroll offset reaches the height of the category area's first child,
        // the sticky hint header and back-to-top toggle appear. For example, with a child height
        // of 600, oldScrollY 650 shows them and 500 hides them. Nothing changes while the category
        // area is not visible.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (null != topicCategoryContainer && topicCategoryContainer.getVisibility() == View.VISIBLE) {
                if (null != topicCategoryContainer.getChildAt(0)
                        && topicCategoryContainer.getChildAt(0).getHeight() <= oldScrollY) {
                    followTitleHintContainer.setVisibility(View.VISIBLE);
                    toggleTitleTopicSquare.setToggleVisible(true);
                } else {
                    followTitleHintContainer.setVisibility(View.GONE);
                    toggleTitleTopicSquare.setToggleVisible(false);
                }
            }
        });
    }

    /**
     * The adapter survives view recreation while the RecyclerView is rebound each time, and
     * clearing the item animator removes change animations when items are updated in place.
     */
    private void initRecyclerView() {
        if (hotTopicAdapter == null) {
            hotTopicAdapter = new HotTabTopicAdapter(getActivity());
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(hotTopicAdapter);
        recyclerView.setItemAnimator(null);
    }

    /**
     * Switches to the guest layout: the follow section is shown with the lead instead of the list,
     * scrolled to the top, and category tracking restarts. Any exception, such as from views
     * already unbound, is only printed.
     */
    private void onLoginOut() {
        try {
            followContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            followLeadContainer.setVisibility(View.VISIBLE);
            scrollView.scrollTo(0, 0);

            getTopicCategories();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until the model exists. A user id of 0 ends the refresh and removes the
     * skeleton without fetching; otherwise category tracking restarts and the follow list reloads.
     */
    private void pullToRefreshData() {
        if (hotTopicModel == null) {
            return;
        }
        if (Account.INSTANCE.getUserId() == 0) {
            //未登录，则直接结束刷新
            checkErrorState();
            if (refreshLayoutView != null) {
                refreshLayoutView.finishRefresh();
            }
            hiddenSkeleton();
            return;
        }
        getTopicCategories();
        getFollowData();
    }

    private void appendTopicList() {
        if (hotTopicModel == null) {
            return;
        }

        // Passes false when adding items here and true on the first load in getFollowData. An
        // empty page or hasMoreData false marks the footer "no more data"; onLoadFinished always
        // ends the load-more, whatever the error state.
        hotTopicModel.appendFollowTopicList(new HotTabTopicModel.FollowTopicCallback() {
            @Override
            public void onTopicsLoaded(List<TopicInfoBean> topics, boolean hasMoreData) {
                if (hotTopicAdapter != null) {
                    hotTopicAdapter.addInfoBeanList(topics, false);
                }
                if (refreshLayoutView == null) {
                    return;
                }
                if (topics.isEmpty() || !hasMoreData) {
                    refreshLayoutView.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayoutView.finishLoadMore();
                }
            }

            @Override
            public void onLoadFinished(boolean hasError) {
                if (refreshLayoutView != null) {
                    refreshLayoutView.finishLoadMore();
                }
            }
        });
    }

    /**
     * Shows the empty view only after both loads have finished and both lists are empty, counting
     * a missing square adapter as empty. In that case the square title and follow section are
     * hidden so that only the empty view remains.
     */
    private void checkErrorState() {
        if (isFinishLoadTopicFollow && isFinishLoadTopicSquare) {
            if (null != hotTopicAdapter && hotTopicAdapter.getItemCount() == 0) {
                if (null == discoveryTopicSquareAdapter ||
                        discoveryTopicSquareAdapter.getItemCount() == 0) {
                    if (null != toggleTitleTopicSquare) {
                        toggleTitleTopicSquare.setVisibility(View.GONE);
                    }
                    if (null != followContainer) {
                        followContainer.setVisibility(View.GONE);
                    }
                    if (null != emptyView) {
                        emptyView.show();
                    }
                }
            }
        }
    }

    /**
     * Guests return before the flag is cleared, so a guest call leaves the previous state
     * untouched.
     */
    private void getFollowData() {
        if (Account.INSTANCE.isGuest()) {
            return;
        }
        startFollowRecordTime = System.currentTimeMillis();
        isFinishLoadTopicFollow = false;
        // On success, sets the visibility state before adding the items, then enables load-more or
        // marks no more data and ends the refresh. On finish with an error, resetFollowState(null)
        // brings back the lead; without an error, the empty-state check runs instead.
        hotTopicModel.loadFollowTopicList(new HotTabTopicModel.FollowTopicCallback() {
            @Override
            public void onTopicsLoaded(List<TopicInfoBean> topics, boolean hasMoreData) {
                XlogLogger.logError("sliding tab load follow success time", (System.currentTimeMillis() - startFollowRecordTime));
                resetFollowState(topics);
                if (null != hotTopicAdapter) {
                    hotTopicAdapter.addInfoBeanList(topics, true);
                }
                if (emptyView != null) {
                    emptyView.hide();
                }
                if (refreshLayoutView == null) {
                    return;
                }
                if (hasMoreData) {
                    refreshLayoutView.setEnableLoadMore(true);
                } else {
                    refreshLayoutView.finishLoadMoreWithNoMoreData();
                }
                hiddenSkeleton();
                refreshLayoutView.finishRefresh();
            }

            @Override
            public void onLoadFinished(boolean hasError) {
                XlogLogger.logError("sliding tab load follow failed time", (System.currentTimeMillis() - startFollowRecordTime));
                isFinishLoadTopicFollow = true;
                if (hasError) {
                    XlogLogger.logError("sliding tab load follow is empty time", (System.currentTimeMillis() - startFollowRecordTime));
                    resetFollowState(null);
                } else {
                    checkErrorState();
                }
                if (refreshLayoutView != null) {
                    refreshLayoutView.finishRefresh();
                }
                hiddenSkeleton();
            }
        });
    }

    /**
     * Marks the follow load finished and swaps the lead and the list. A non-empty list shows the
     * list and follow section and passes the model's top count to the adapter; a null or empty
     * list shows the lead and hides the list, leaving the follow section's visibility as it was.
     */
    private void resetFollowState(List<TopicInfoBean> topics) {
        boolean hasData = false;
        isFinishLoadTopicFollow = true;

        if (topics != null && topics.size() > 0) {
            hasData = true;
            if (hotTopicModel != null && hotTopicAdapter != null) {
                hotTopicAdapter.resetFollowTopNum(hotTopicModel.getFollowTopNum());
            }
            if (null != followContainer) {
                followContainer.setVisibility(View.VISIBLE);
            }
        }

        if (null != followLeadContainer) {
            followLeadContainer.setVisibility(hasData ? View.GONE : View.VISIBLE);
        }
        if (null != recyclerView) {
            recyclerView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only records a start time and marks the square load unfinished, which holds checkErrorState
     * back until the flag is set again.
     */
    private void getTopicCategories() {
        startCategoryRecordTime = System.currentTimeMillis();
        isFinishLoadTopicSquare = false;
    }

    /**
     * Guests get the logged-out layout. For signed-in users it scrolls to the top and calls
     * autoRefresh only when the refresh layout is idle (None or LoadFinish), so a refresh already
     * running is not started again. autoRefresh then reaches pullToRefreshData through the refresh
     * listener. Exceptions are printed and swallowed.
     */
    public void refreshData() {
        try {
            if (Account.INSTANCE.isGuest()) {
                // 未登录状态下
                onLoginOut();
                return;
            }

            if (null != refreshLayoutView &&
                    (refreshLayoutView.getState() == RefreshState.LoadFinish
                            || refreshLayoutView.getState() == RefreshState.None)) {
                if (null != recyclerView) {
                    recyclerView.scrollToPosition(0);
                    refreshLayoutView.autoRefresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped when the list already has items. Otherwise it puts the placeholder layout over the
     * RecyclerView with a 2000 ms animation and keeps the screen so hiddenSkeleton can remove it.
     */
    public void displaySkeleton() {
        if (hotTopicAdapter.getItemCount() > 0) {
            return;
        }

        skeletonScreen = Skeleton
                .bind(recyclerView)
                .adapter(hotTopicAdapter)
                .duration(2000)
                .color(R.color.CO_L2)
                .load(R.layout.layout_normal_item_skeleton)
                .show();
    }

    /**
     * Clearing the reference makes repeated calls harmless, since several load callbacks call
     * this.
     */
    public void hiddenSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            skeletonScreen = null;
        }
    }

    /**
     * Runs on the main thread. When the adapter reports that the follow change affects its list,
     * it shows the lead, hides the list, scrolls to the top and reloads through refreshData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void navRefresh(TopicFollowEvent topicRecord) {
        try {
            if (hotTopicAdapter.resetFollowStatus(topicRecord.topicId, topicRecord.followed, topicRecord.fansCount)) {
                recyclerView.setVisibility(View.GONE);
                followLeadContainer.setVisibility(View.VISIBLE);
                scrollView.scrollTo(0, 0);
                refreshData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onViewCreated, so the account manager stops calling a
        // destroyed fragment.
        AccountManager.INSTANCE.removeUserLoginStateChangedListener(this);
    }

    /**
     * Going offline shows the guest layout, and coming online reloads through refreshData, subject
     * to its idle check.
     */
    @Override
    public void onLoginStateChange(boolean online) {
        if (!online) {
            onLoginOut();
        } else {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (Account.INSTANCE.isGuest()) {
                // 未登录状态下
                onLoginOut();
                return;
            }
            if (isGotoSquare && hotTopicModel != null) {
                isGotoSquare = false;
                pullToRefreshData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These static helpers take the fragment as an argument and forward to its private fields and
     * methods, so other code can drive loading and state without a subclass.
     */
    public static HotTabTopicAdapter getHotTopicAdapter(TopicTabFragment fragment) {
        return fragment.hotTopicAdapter;
    }

    public static void setFinishLoadTopicFollow(TopicTabFragment fragment, boolean finishLoadTopicFollow) {
        fragment.isFinishLoadTopicFollow = finishLoadTopicFollow;
    }

    public static long getStartFollowRecordTime(TopicTabFragment fragment) {
        return fragment.startFollowRecordTime;
    }

    /**
     * Takes a raw List and passes it straight to resetFollowState, so the element type is not
     * checked here.
     */
    public static void onResetFollowState(TopicTabFragment fragment, List topics) {
        fragment.resetFollowState(topics);
    }

    public static void onCheckErrorState(TopicTabFragment fragment) {
        fragment.checkErrorState();
    }

    public static void onLoadMore(TopicTabFragment fragment) {
        fragment.appendTopicList();
    }

    public static void onPullToRefresh(TopicTabFragment fragment) {
        fragment.pullToRefreshData();
    }
}
