/*
 * Shows one tab of a post feed: a RecyclerView fed by RecommendListAdapter, inside a header-scroll
 * container, with SmartRefreshLayout for pull-to-refresh and load-more, and StatusModel for
 * loading and caching. When the view is created it reads the NavigatorTag argument and builds the
 * list and header. Unless the gender dialog may show, it then loads the cached list, restores the
 * saved scroll position, and falls back to a server refresh when the cache is empty or fails.
 * Refreshes load with direction "down" and appends with "up", and after each change the visible
 * list is written back through cacheListNew. The scroll position is saved to shared preferences in
 * onPause, keyed by the tag's ename, and read back in initData. LiveDataBus observers and EventBus
 * subscribers patch like, vote, share, follow, comment and delete state into the adapter, while
 * ScrollObserver drives video autoplay through delayed posts on a main-looper handler.
 */
package cn.galbelor.zuiyouLite.status.feed;



import org.greenrobot.eventbus.EventBus;
import livebus.LiveDataBus;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.common.MixFeedTabManager;
import cn.galbelor.zuiyouLite.common.NotificationPermissionDialog;
import cn.galbelor.zuiyouLite.common.RecommendRefreshKeys;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.common.instance.BannerConfigManager;
import cn.galbelor.zuiyouLite.common.instance.SelectGenderDlgManager;
import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import app.data.callback.PostContent;
import cn.galbelor.zuiyouLite.event.EventPublishNewPost;
import cn.galbelor.zuiyouLite.feature.account.AccountManager;
import cn.galbelor.zuiyouLite.feature.history.HistoryManager;
import cn.galbelor.zuiyouLite.status.widget.StatusHeaderView;
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment;
import cn.galbelor.zuiyouLite.ui.follow.search.status.StatusActivity;
import cn.galbelor.zuiyouLite.ui.home.HomeMarkerEvent;
import cn.galbelor.zuiyouLite.ui.home.HomeTabFragment;
import cn.galbelor.zuiyouLite.ui.home.SingleIntHolder;
import cn.galbelor.zuiyouLite.ui.main.NavigatorHelper;
import cn.galbelor.zuiyouLite.ui.main.dialog.LoginDialogHelper;
import cn.galbelor.zuiyouLite.ui.postlist.entity.VoteEventState;
import cn.galbelor.zuiyouLite.ui.postlist.holder.BasePostViewHolder;
import cn.galbelor.zuiyouLite.ui.recommend.RecommendListAdapter;
import cn.galbelor.zuiyouLite.ui.recommend.ScrollObserver;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.headscroll.HeaderScrollView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.collections.CollectionUtils;
import app.collections.FeedTypes;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nonnull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;

import messages.AppForegroundEvent;
import messages.CommentEvent;
import app.messages.CommentDeletedEvent;
import app.messages.CommentSendStateEvent;
import app.messages.NewCommentEvent;
import app.messages.AppConfigLoadedEvent;
import app.messages.NotifyDataSetChangedEvent;
import app.messages.GenderBirthRefreshEvent;
import app.messages.LikeStatusEvent;
import app.messages.TopicBlockedEvent;
import app.messages.PostRemovedEvent;
import app.messages.ContentReportedEvent;
import app.messages.MemberFollowStatusEvent;
import app.messages.PostShareCountEvent;
import messages.GodReviewVideoEvent;
import messages.PostSyncEvent;
import app.messages.PostDeleteRecord;
import app.messages.PostStatus;
import app.messages.ResumeEvent;
import app.messages.SlideEvent;
import app.messages.StringHolder;

import app.comment.CommentManager;
import app.publish.draft.CommentDraft;
import app.publish.draft.PublishDraft;

import app.analytics3.StatusAnalytics;

import analytics.log.XlogLogger;

import org.greenrobot.eventbus.ThreadMode;

import sg.selsavik.R;

import app.resource.StringResources;

import app.stats2.FeedLogger;
import app.stats2.FeedScrollTracker;
import app.stats2.FragmentLogger;

import app.task.scheduler.AppScheduler;

import util.ToastUtils;

/**
 * Registers itself as a login-state listener in onAttach and removes itself in onDestroy; any
 * login change redraws every row.
 */
public class FragmentStatusNew extends XBaseFragment implements AccountManager.LoginStateListener {

    /**
     * Static, so one counter is shared by every instance of this fragment. onRefreshRequest
     * increments it only when the adapter already holds items, so it counts refreshes that replace
     * content, and this class never resets it.
     */
    public static int ACTION_BY_REFRESH = 0;
    /**
     * Created in initRecyclerView with the tag name, or "" when there is no tag. It receives each
     * scroll's dy and is reset whenever scrolling goes idle.
     */
    public FeedScrollTracker aLogFeedScroll;
    @BindView(R.id.frag_status_media_alert)
    MediaAlertView alertView;
    @BindView(R.id.frag_status_empty)
    CustomEmptyView emptyView;
    @BindView(R.id.feed_container)
    View feedContainer;
    @BindView(R.id.frag_status_header_view)
    StatusHeaderView headerView;
    @BindView(R.id.frag_status_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.frag_status_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.frag_status_header_scroll)
    HeaderScrollView scrollView;
    @BindView(R.id.frag_status_tip)
    TextView refreshStateText;
    /**
     * When true on the "all" tab, tryMaxDurationRefresh scrolls both the list and the header to
     * the top once, then clears it.
     */
    boolean scrollToPositionTop;
    private RecommendListAdapter adapter;
    /**
     * Passed to ScrollObserver on every scroll and autoplay check. It is set true in onResume and
     * this class never sets it back to false.
     */
    private boolean canAutoPlay = false;
    /**
     * -1 means no position is known yet, and onPause saves the position only when this is >= 0. It
     * is updated on each idle scroll, restored from preferences in initData (default 0) and reset
     * to 0 by refresh().
     */
    private int firstVisibleIndex = -1;
    private LinearLayoutManager layoutManager;
    /**
     * A high-water mark: it only grows, taking the largest completely-visible position seen in
     * onScrolled.
     */
    private int lastVisiblePosition;
    /**
     * Only 0 and 1 are assigned here.
     */
    private int mIsMaxDurRefresh = 0;
    /**
     * Prevents overlapping load-more requests, since both the idle-scroll prefetch and the footer
     * listener call appendPostListValue. Both callbacks clear it.
     */
    private boolean isAppendingValue = false;
    /**
     * True from the end of onResume until onPause. The delayed home-tab check and the like and
     * vote refresh flags read it.
     */
    private boolean isResumed = false;
    private NavigatorTag navigatorTag;
    private ScrollObserver scrollObserver;
    /**
     * Pixel top of the first attached child, which is negative when that row is partly scrolled
     * off. It is saved with firstVisibleIndex so scrollToPositionWithOffset can restore the exact
     * row and offset.
     */
    private int topOffset = 0;
    public static final String TAG = "NewFragmentStatus";
    private static final String KEY_NAVIGATOR_TAG = "key_navigator_tag";
    /**
     * Defaults to 0. onPause records the playing row from the current player, and onResume redraws
     * that row when the player manager asks for it.
     */
    private int resumePlayPosition;
    private StatusModel model;
    private boolean isCacheLoaded = false;
    /**
     * When true, a newly published post on a "video" or "imgtxt" tab switches the tag's ename to
     * "all" and reloads through initData.
     */
    private boolean isMixTabPopuler;
    /**
     * Holds the delayed autoplay checks. onPause clears all of its callbacks so a pending autoplay
     * does not run while the fragment is paused.
     */
    Handler mVideoPlayHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only while the placeholder is shown. hiddenSkeleton nulls it, so hiding it twice
     * does nothing the second time.
     */
    private SkeletonScreen skeletonScreen;//骨架屏

    /**
     * Direction strings for loadStatusFeedList: DOWN is used by pull-to-refresh and UP by
     * appending at the list end.
     */
    public static final String DIRECTION_UP = "up";
    public static final String DIRECTION_DOWN = "down";

    /**
     * Stores the tag in the arguments Bundle so that onViewCreated can read it back, including
     * after the fragment is re-created.
     */
    public static FragmentStatusNew getFragment(NavigatorTag navigatorTag) {
        FragmentStatusNew staticcontentfragment = new FragmentStatusNew();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_NAVIGATOR_TAG, navigatorTag);
        staticcontentfragment.setArguments(bundle);
        return staticcontentfragment;
    }

    private void initCommentStubView() {
        // Only the "all" tab (case-insensitive) enables comment-state control. The adapter null
        // check matters because this runs inside initRecyclerView right after the adapter is
        // built.
        if (adapter != null && !TextUtils.isEmpty(navigatorTag.ename) && navigatorTag.ename.equalsIgnoreCase("all")) {
            adapter.isNeedAddCommentStateControl(true);
        }
    }

    /**
     * Plain load path with no post to insert after the cache loads.
     */
    private void initData() {
        initData(false, null);
    }

    private void initFunView() {
        // The extra function view is skipped when the host is StatusActivity.
        if (this.navigatorTag != null && !(getActivity() instanceof StatusActivity)) {
            NavigatorHelper.INSTANCE.showFunView(this.navigatorTag, this.feedContainer);
        }
        headerView.setVisibility(View.VISIBLE);
        // A header click stores the new subarea and child ids on the model, then refreshes.
        // autoRefresh fires the OnRefreshListener below, which calls onRefreshRequest, so both
        // branches end in the same load with the new ids.
        headerView.setHeaderClickListener((subareaId, childId) -> {
            StatusAnalytics.trackThemeClick(getContext(), subareaId, childId);
            if (model == null) {
                return;
            }
            model.refreshSubareaId(subareaId);
            model.refreshChildId(childId);
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            } else {
                onRefreshRequest();
            }
        });
        scrollView.setOnScrollListener((x, y) -> {
            if (alertView != null) {
                alertView.hideAlert();
            }
        });
        // Tells the header scroll view which inner scrollable to hand scrolling over to once the
        // header is collapsed.
        scrollView.setCurrentScrollableContainer(() -> recyclerView);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@Nonnull RefreshLayout refreshLayout) {
                onRefreshRequest();
                // Interactive tabs also refetch banners on each pull-to-refresh.
                if (FragmentStatusNew.this.navigatorTag.isInteractive) {
                    BannerConfigManager.getInstance().fetchBanners();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                appendPostListValue();
            }
        });
        // Limits how far the load-more footer can be dragged.
        refreshLayout.setFooterMaxDragRate(1f);
        emptyView.resetToNoData();
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        // Lets the layout manager prefetch up to six items ahead of time.
        layoutManager.setInitialPrefetchItemCount(6);
        adapter = new RecommendListAdapter(getActivity(), navigatorTag);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // remove notify item change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAnimation(null);

        // 初始化骨架屏
        displaySkeleton();

        aLogFeedScroll = new FeedScrollTracker(this.navigatorTag != null ? this.navigatorTag.name : "");
        // A mutable holder captured by the anonymous listener, keeping the last visible position
        // from the previous onScrolled call.
        final AtomicInteger lastVisibleItem = new AtomicInteger(0);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 静止的时候播放
                    if (scrollObserver != null) {
                        scrollObserver.onScrollStateChanged(FragmentStatusNew.this.canAutoPlay);
                    }
                    // The prefetch runs only when the first visible row changed since the last
                    // idle. For example, with 20 items and the first visible row at 13, 20 - 13 =
                    // 7 <= 7, so the next page is appended early.
                    int highPosition = layoutManager.findFirstVisibleItemPosition();
                    if (highPosition != firstVisibleIndex) {
                        firstVisibleIndex = highPosition;// 第一个可见的view的位置，即topView的位置
                        if (adapter.getItemCount() - firstVisibleIndex <= 7) {
                            appendPostListValue();
                        }
                    }
                    // The offset of the first child is kept so onPause can persist it; with no
                    // children it falls back to 0.
                    if (layoutManager.getChildAt(0) != null) {
                        // 获取与该view的top的偏移量
                        topOffset = layoutManager.getChildAt(0).getTop();
                    } else {
                        topOffset = 0;
                    }

                    // The like hint is shown only on the first visible row, and only if it is a
                    // BasePostViewHolder. Any exception is printed and then swallowed.
                    try {
                        if (layoutManager != null && recyclerView != null) {
                            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(highPosition);
                            if (holder instanceof BasePostViewHolder) {
                                ((BasePostViewHolder) holder).showLikeOpenHint(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    aLogFeedScroll.resetScroll();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView1, int dx, int dy) {
                super.onScrolled(recyclerView1, dx, dy);
                // Scroll ticks reach the autoplay observer only while the fragment's user-visible
                // hint is set. Idle events above are forwarded unconditionally.
                if (scrollObserver != null && getUserVisibleHint()) {
                    scrollObserver.onScrolled(FragmentStatusNew.this.canAutoPlay);
                }
                if (layoutManager != null) {
                    int lastVisibleIndex = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastVisibleIndex > lastVisiblePosition) {
                        lastVisiblePosition = lastVisibleIndex;
                    }

                    // On home tabs only, crossing the sixth row posts a SingleIntHolder. Going
                    // from 5 to 6 posts 2, and going from 6 to anything below 6 posts 4. A jump
                    // from 3 to 7 posts nothing, because the previous value was not 5.
                    if (FeedTypes.isHomeTab(adapter.getPostListFromType())) {
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        if (lastVisibleItemPosition != lastVisibleItem.get()) {
                            if (lastVisibleItemPosition == 6 && lastVisibleItem.get() == 5) {
                                EventBus.getDefault().post(new SingleIntHolder(2));
                            } else if (lastVisibleItemPosition < 6 && lastVisibleItem.get() == 6) {
                                EventBus.getDefault().post(new SingleIntHolder(4));
                            }
                        }
                        // The position is stored on every scroll, even when nothing was posted, so
                        // the next comparison uses the latest value.
                        lastVisibleItem.set(lastVisibleItemPosition);
                    }
                }
                aLogFeedScroll.onScrolled(dy);
            }
        });
        // If initRecyclerView runs again for a new view, the earlier observer is detached so the
        // lifecycle never drives two observers.
        if (scrollObserver != null) {
            getLifecycle().removeObserver(scrollObserver);
        }
        scrollObserver = new ScrollObserver();
        getLifecycle().addObserver(scrollObserver);

        if (navigatorTag != null) {
            scrollObserver.setRecommendTabName(navigatorTag.name);
            initCommentStubView();
        }

        scrollObserver.bindRecyclerView(recyclerView, adapter);
    }

    /**
     * Loads the next page beneath the current list. isAppendingValue drops repeated calls until
     * the current request finishes.
     */
    private void appendPostListValue() {
        if (isAppendingValue) {
            return;
        }
        isAppendingValue = true;
        FeedLogger.logRefreshServerPull(navigatorTag != null ? navigatorTag.name : "", false);
        final Long startTime = System.currentTimeMillis();
        // false is the first load argument for appends, which loadPostListValue sets from
        // mIsMaxDurRefresh instead.
        model.loadStatusFeedList(false, DIRECTION_UP, new StatusModel.LoadCallback() {
            @Override
            public void onSuccess(List<PostDataBean> list) {
                isAppendingValue = false;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                if (adapter != null && list != null) {
                    // New posts are appended, then the whole visible list (not just the new page)
                    // is cached, so cache and screen stay the same.
                    adapter.appendNewPostVisitableList(new ArrayList<>(list));
                    model.cacheListNew(adapter.getPostVisitableList());
                }

                // A null result counts as 0 posts in the log.
                int listSize = (list == null) ? 0 : list.size();
                FeedLogger.logRefreshServerSuccess(navigatorTag != null ? navigatorTag.name : "", false, listSize, System.currentTimeMillis() - startTime);
            }

            @Override
            public void onFailure(String msg) {
                // The guard is cleared on failure too, so the next idle scroll or footer drag can
                // retry.
                isAppendingValue = false;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                FeedLogger.logRefreshServerFailed(navigatorTag != null ? navigatorTag.name : "", false, System.currentTimeMillis() - startTime, msg);
            }
        });
    }

    /**
     * Chooses one message for zero or fewer new posts and another for any positive count. It shows
     * the text, then hides it after 1000 ms through an AppScheduler worker.
     */
    private void buildRefreshTip(int count) {
        String message = "";
        if(count <= 0){
            message = StringResources.getString2(R.string.common_str_1023);
        } else {
            message = StringResources.getString2(R.string.recommend_tip);
        }

        if (refreshStateText == null) return;

        refreshStateText.setText(message);
        refreshStateText.setVisibility(View.VISIBLE);
        AppScheduler.getScheduler().createWorker().schedule(() -> {
            // The view may be unbound by the time the worker runs, so it is checked again.
            if(refreshStateText != null){
                refreshStateText.setVisibility(View.GONE);
            }
        }, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * On home tabs, reports 200 ms later whether the list already reaches row 6: position >= 6
     * posts SingleIntHolder(2), otherwise 5. onResume calls this before it sets isResumed, which
     * works because the delayed check runs only after onResume has finished.
     */
    private void checkRefreshStatus() {
        if (recyclerView == null) {
            return;
        }
        if (FeedTypes.isHomeTab(adapter.getPostListFromType())) {
            recyclerView.postDelayed(() -> {
                // The fragment may have paused during the 200 ms delay, so nothing is posted then.
                if (!isResumed) {
                    return;
                }
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // adapter 可能还未设置数据
                if (lastVisibleItemPosition == -1) {
                    return;
                }
                if (lastVisibleItemPosition >= 6) {
                    EventBus.getDefault().post(new SingleIntHolder(2));
                } else {
                    EventBus.getDefault().post(new SingleIntHolder(5));
                }
            }, 200);
        }
    }


    /**
     * Every observer below uses this fragment as its lifecycle owner, so LiveData stops delivering
     * once the fragment is destroyed. The login listener added here is removed in onDestroy.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AccountManager.INSTANCE.addOnUserLoginStateChangedListener(this);
        LiveDataBus.get()
                .with("publish_new_post",
                        EventPublishNewPost.class)
                .observe(this, new androidx.lifecycle.Observer<EventPublishNewPost>() {
                    @Override
                    public void onChanged(@Nullable EventPublishNewPost event) {
                        if (adapter == null) {
                            return;
                        }
                        if (event != null && event.postDataBean != null &&
                                navigatorTag != null) {

                            // New posts are only handled on the "all" tab or a mix-popular tab. On
                            // a mix tab, only "video" and "imgtxt" react: the tag becomes "all"
                            // and the cache is reloaded with the post inserted. On a plain "all"
                            // tab the post is inserted at the top straight away.
                            if (navigatorTag.ename.equals("all") || isMixTabPopuler) {
                                if (isMixTabPopuler) {
                                    if (navigatorTag.ename.equals("video") || navigatorTag.ename.equals("imgtxt")) {
                                        navigatorTag.ename = "all";
                                        initData(true, event.postDataBean);
                                    }
                                } else {
                                    onInsertNewPost(event.postDataBean);
                                }
                            }
                        }
                    }
                });
        LiveDataBus.get()
                .with(SlideEvent.EVENT_HAS_SLIDE, SlideEvent.class)
                .observe(this, new androidx.lifecycle.Observer<SlideEvent>() {
                    @Override
                    public void onChanged(@Nullable SlideEvent slideEvent) {
                        // Reloads from the cache when the slide source matches this tab's ename
                        // and that source is not made only of digits.
                        if (slideEvent != null && navigatorTag != null && !TextUtils.isDigitsOnly(slideEvent.source) && slideEvent.source.equals(navigatorTag.ename)) {
                            initData();
                        }
                    }
                });
        LiveDataBus.get()
                .with(
                        "event_block_topic",
                        TopicBlockedEvent.class)
                .observe(this, new androidx.lifecycle.Observer<TopicBlockedEvent>() {
                    @Override
                    public void onChanged(@Nullable TopicBlockedEvent event) {
                        if (adapter != null && event != null) {
                            adapter.refreshBlockedTopic(event.topicId);
                        }
                    }
                });
        LiveDataBus.get()
                .with("event_report_operation",
                        ContentReportedEvent.class)
                .observe(this, new androidx.lifecycle.Observer<ContentReportedEvent>() {
                    @Override
                    public void onChanged(@Nullable ContentReportedEvent event) {
                        if (adapter != null && event != null) {
                            // A reported post is marked with deletion status 3.
                            adapter.refreshPostDeletedStatus(event.value, 3);
                        }
                    }
                });
        LiveDataBus.get()
                .with("event_delete_status_changed",
                        PostStatus.class)
                .observe(this, new androidx.lifecycle.Observer<PostStatus>() {
                    @Override
                    public void onChanged(@Nullable PostStatus event) {
                        if (adapter != null && event != null) {
                            adapter.refreshPostDeletedStatus(event.postId, event.status);
                        }
                    }
                });
        LiveDataBus.get()
                .with("event_share_post",
                        PostShareCountEvent.class)
                .observe(this, new androidx.lifecycle.Observer<PostShareCountEvent>() {
                    @Override
                    public void onChanged(@Nullable PostShareCountEvent event) {
                        if (adapter != null && event != null) {
                            adapter.refreshShareValue(event.postId, event.shareCount);
                        }
                    }
                });
        LiveDataBus.get()
                .with("event_like_function",
                        LikeStatusEvent.class)
                .observe(this, new androidx.lifecycle.Observer<LikeStatusEvent>() {
                    @Override
                    public void onChanged(@Nullable LikeStatusEvent event) {
                        if (adapter != null && event != null) {
                            // The last argument is true only when the fragment is neither
                            // refreshable nor resumed.
                            adapter.refreshLikeValue(event.postId, event.likeType, event.likeCount, event.dislikeCount, event.likeState, event.dislikeState, !isRefreshable() && !isResumed);
                        }
                    }
                });
        LiveDataBus.get()
                .with("event_refresh",
                        HomeMarkerEvent.class)
                .observe(this, event -> {
                    if (isRefreshable()) {
                        refresh();
                    }
                });
        LiveDataBus.get()
                .with("event_resume",
                        ResumeEvent.class)
                .observe(this, resumeEvent -> {
                    // State 1 calls this fragment's own onResume and state 2 its onPause,
                    // including their super calls, so the resume and pause bookkeeping runs
                    // without a real lifecycle change.
                    if (isRefreshable() && resumeEvent != null) {
                        if (resumeEvent.state == 1) {
                            onResume();
                        } else if (resumeEvent.state == 2) {
                            onPause();
                        }
                    }
                });
        LiveDataBus.get()
                .with(VoteEventState.Companion.getEventName(),
                        VoteEventState.class)
                .observe(this, new androidx.lifecycle.Observer<VoteEventState>() {
                    @Override
                    public void onChanged(@Nullable VoteEventState event) {
                        if (adapter != null && event != null) {
                            adapter.refreshVoteValue(event.getVoteId(), event.getVote(), !isRefreshable() && !isResumed);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentDelete(CommentDeletedEvent event) {
        if (event != null && event.comment != null && adapter != null && recyclerView != null) {
            adapter.deleteOneReviewInfoBean(event.comment);
        }
    }

    /**
     * States 0 and 2 with a CommentDraft build a CommentBean holding only the comment and post
     * ids, and remove the matching comment from the list. This requires a live, non-finishing
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentSendStateChange(CommentSendStateEvent event) {
        if (event != null) {
            int state = event.state;
            if ((state == 0 || state == 2) && event.draft != null && adapter != null && recyclerView != null
                    && getActivity() != null && !getActivity().isFinishing()) {
                PublishDraft draft = event.draft;
                if (draft instanceof CommentDraft) {
                    CommentDraft commentDraft = (CommentDraft) draft;
                    CommentBean bean = new CommentBean();
                    bean.commentId = commentDraft.commentId;
                    bean.postId = commentDraft.postId;
                    adapter.deleteOneReviewInfoBean(bean);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addNewMyComment(NewCommentEvent event) {
        // The author's new comment is merged into the matching row only while the fragment is
        // refreshable.
        if (event != null && event.comment != null && recyclerView != null && adapter != null && isRefreshable()) {
            adapter.updateGodCommentById(event.comment);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager.INSTANCE.removeUserLoginStateChangedListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataSetChangedEvent(NotifyDataSetChangedEvent event) {
        // Skipped after destruction, because the adapter may outlive the fragment's views.
        if (isDestroyed()) {
            return;
        }
        if (adapter != null && event != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoginStateChange(boolean isLogin) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentLogger.logPagePause(FragmentStatusNew.TAG + "-" + (navigatorTag != null ? navigatorTag.name : ""));
        // The two player types keep their list row in differently named fields. The row is
        // recorded here, before releaseEngine is called below.
        if (cn.jzvd.JZMediaManager.isPlaying()) {
            Object currentPlayer = cn.jzvd.JZVideoPlayerManager.getCurrentJzvdObject();
            if (currentPlayer instanceof cn.jzvd.Jzvd) {
                resumePlayPosition = ((cn.jzvd.Jzvd) currentPlayer).positionInList;
            } else if (currentPlayer instanceof cn.jzvd.ListJzvd) {
                resumePlayPosition = ((cn.jzvd.ListJzvd) currentPlayer).rowInList;
            }
        }
        // Caching in onPause keeps the cache equal to the visible list, so the next initData shows
        // the same posts.
        if (model != null) {
            model.cacheListNew(adapter.getPostVisitableList());
        }
        if (model != null) {
            model.reportStayDuration(getContext());
        }
        isResumed = false;

        // Keys are "recommend_" + ename and that key + "_offset"; for ename "all" these are
        // "recommend_all" and "recommend_all_offset". initData reads the same keys back.
        if (firstVisibleIndex >= 0) {
            SharedPreferences.Editor sp = AppStorage.getCommonPrefs().edit();
            sp.putInt("recommend_" + navigatorTag.ename, firstVisibleIndex);
            sp.putInt("recommend_" + navigatorTag.ename + "_offset", topOffset);
            sp.apply();
        }
        if (cn.jzvd.JZVideoPlayerManager.getCurrentJzvd() != null) {
            cn.jzvd.JZMediaManager.instance().releaseEngine();
        }
        if (mVideoPlayHandler != null) {
            mVideoPlayHandler.removeCallbacksAndMessages(null);
        }
        if (scrollObserver != null) {
            // Clears the per-holder state the scroll observer keeps, so that it starts fresh on
            // resume.
            scrollObserver.clearPercentEveryHolder();
        }
        HistoryManager.INSTANCE.cancelPending();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayGodRevieweVideo(GodReviewVideoEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostReport(PostDeleteRecord event) {
        // Reports are ignored while the fragment is not refreshable.
        if (!isRefreshable()) {
            return;
        }

        if (adapter != null && event != null) {
            // Status 2 only shows a toast and leaves the row. Any other status marks the post and
            // re-caches the list.
            if (event.status == 2) {
                ToastUtils.show(getString(R.string.post_operation_reported_tip));
            } else {
                adapter.refreshPostDeletedStatus(event.postId, event.status);
                if (model != null) {
                    model.cacheListNew(adapter.getPostVisitableList());
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentLogger.logPageResume(FragmentStatusNew.TAG + "-" + (navigatorTag != null ? navigatorTag.name : ""));
        // Set before tryAutoPlay and checkRefreshStatus below, so the autoplay checks they
        // schedule see autoplay allowed.
        canAutoPlay = true;

        // The player manager's needResumeRefresh flag is used once: the recorded row is redrawn if
        // it is still in range, and the flag is then cleared.
        if (resumePlayPosition >= 0 && adapter != null && cn.jzvd.JZVideoPlayerManager.needResumeRefresh) {
            if (resumePlayPosition < adapter.getItemCount()) {
                adapter.notifyItemChanged(resumePlayPosition);
            }
            cn.jzvd.JZVideoPlayerManager.needResumeRefresh = false;
        }
        StatusAnalytics.markStayStart();
        // Restores the saved position and may start a refresh when the last one is at least an
        // hour old.
        tryMaxDurationRefresh();
        // Autoplay is skipped when player debugging is enabled or the mix feed treats the user as
        // new. The debug state is then set back to 0 either way.
        if (!cn.jzvd.cache.PlayerManager.getInstance().isDebugEnabled() && !MixFeedTabManager.instance.isNewUser()) {
            tryAutoPlay(false);
        }
        cn.jzvd.cache.PlayerManager.getInstance().setDebugState(0);
        checkRefreshStatus();
        isResumed = true;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        if(refreshLayout != null){
            // Ends any refresh still in progress when the fragment stops, so the header is not
            // left in the refreshing state.
            refreshLayout.finishRefresh();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_status_new, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The tag must be read first, because bindTabData, initRecyclerView and initFunView all
        // use it.
        navigatorTag = (getArguments() == null) ? null : getArguments().getParcelable(KEY_NAVIGATOR_TAG);
        // The model is scoped to this fragment through ViewModelProviders, so it survives
        // re-creation of the view.
        model = ViewModelProviders.of(this).get(StatusModel.class);
        FragmentLogger.logPageViewCreated(FragmentStatusNew.TAG + "-" + (navigatorTag != null ? navigatorTag.name : ""));
        model.bindTabData(this.navigatorTag);

        // initRecyclerView runs first because initFunView's listeners refer to recyclerView and
        // call into the loading path.
        initRecyclerView();
        initFunView();
        // While the gender dialog may show, loading is deferred. onAfterSelectGenderBirthRefresh
        // calls initData later.
        if (!SelectGenderDlgManager.getInstance().getShouldShowBeforeMayShow()) {
            XlogLogger.logError(TAG, "SelectGenderDlgManager.getStartupWillShow() is false");
            initData();
        } else {
            XlogLogger.logError(TAG, "SelectGenderDlgManager.getStartupWillShow() is true");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentLogger.logPageAttach(FragmentStatusNew.TAG + "-" + (navigatorTag != null ? navigatorTag.name : ""));
        // Unregisters from EventBus only if registered, since unregistering a subscriber that is
        // not registered is an error for that library.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Restores the saved position (default 0) and loads the cached list. shouldInsertPost with a
     * post means the post is put at the top after the cache is applied.
     */
    private void initData(boolean shouldInsertPost, PostDataBean postDataBean) {
        XlogLogger.logError(TAG, "call initData()");
        firstVisibleIndex = AppStorage.getCommonPrefs().getInt("recommend_" + navigatorTag.ename, 0);
        topOffset = AppStorage.getCommonPrefs().getInt("recommend_" + navigatorTag.ename + "_offset", 0);

        final long startTime = System.currentTimeMillis();
        model.loadCache(new StatusModel.LoadCallback() {
            @Override
            public void onSuccess(List<PostDataBean> list) {
                // Marked loaded before the destroyed check, so the flag is set even when the
                // result is dropped.
                isCacheLoaded = true;
                if (isDestroyed()) {
                    return;
                }
                checkRefreshStatus();
                final int listSize = (list == null) ? 0 : list.size();
                FeedLogger.logRefreshCacheCount(navigatorTag != null ? navigatorTag.name : "", listSize, (int) (System.currentTimeMillis() - startTime));
                if (adapter != null && list != null) {
                    // Insert path: any cached posts are added first, then the new post goes on
                    // top. Errors are printed and swallowed, and the method returns without taking
                    // the empty-cache or scroll-restore branches.
                    if (shouldInsertPost && postDataBean != null) {
                        try {
                            if (list.size() > 0) {
                                adapter.addNewPostVisitableList(new ArrayList<>(list), true);
                            }
                            onInsertNewPost(postDataBean);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        return;
                    } else {
                        if (list.size() == 0) {
                            // 当缓存数据为空, 判断当前adapter 是否加载了数据, 如果没有需要重新拉数据进行加载
                            if (adapter.getItemCount() == 0) {

                                if (refreshLayout != null) {
                                    refreshLayout.autoRefresh();
                                    XlogLogger.logError(TAG, "refreshLayout.autoRefresh()");
                                } else {
                                    tryMaxDurationRefresh();
                                }
                            } else {
                                tryMaxDurationRefresh();
                            }
                        } else {
                            XlogLogger.logError(TAG, "adapter.addNewPostVisitableList()");
                            adapter.addNewPostVisitableList(new ArrayList<>(list), true);
                            tryAutoPlay(true);
                            // The position is restored only for top-level tabs and only when 0 <
                            // index < itemCount. For example, saved row 12 with 30 items collapses
                            // the header to its max Y, then scrolls to row 12 at the saved offset.
                            // A saved 0 stays at the top.
                            if (navigatorTag != null && !navigatorTag.isSubTag && firstVisibleIndex > 0 && firstVisibleIndex < adapter.getItemCount() && layoutManager != null) {
                                if (scrollView != null) {
                                    scrollView.scrollTo(0, scrollView.getMaxY());
                                }
                                layoutManager.scrollToPositionWithOffset(firstVisibleIndex, topOffset);
                            }
                        }
                    }
                }
                // The skeleton is hidden after every cache path except the insert path, which
                // returns earlier.
                hiddenSkeleton();
            }

            @Override
            public void onFailure(String msg) {
                isCacheLoaded = true;
                if (adapter != null) {
                    if (refreshLayout != null) {
                        //get local data failed, just auto refresh
                        refreshLayout.autoRefreshAnimationOnly();
                        onRefreshRequest();
                        if (scrollView != null) {
                            scrollView.scrollTo(0, 0);
                        }
                    }
                }

                FeedLogger.logRefreshCacheFailedTime(navigatorTag != null ? navigatorTag.name : "", (int) (System.currentTimeMillis() - startTime));
            }
        });

    }

    /**
     * 刷新标记刷新. Returns whether a refresh was started.
     */
    public boolean refresh() {
        // Starts only when the refresh layout is idle (None or LoadFinish); otherwise it returns
        // false and nothing changes.
        if (refreshLayout != null && (refreshLayout.getState() == RefreshState.LoadFinish || refreshLayout.getState() == RefreshState.None)) {
            if (recyclerView != null) {
                sendParentTagToTop();
                // Resetting the index to 0 stops a later tryMaxDurationRefresh from scrolling back
                // to the old row.
                firstVisibleIndex = 0;
                if (scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }
                recyclerView.scrollToPosition(0);
                // autoRefresh fires the refresh listener, which calls onRefreshRequest and then
                // loadPostListValue.
                refreshLayout.autoRefresh();
                return true;
            }
        }
        return false;
    }

    public void switchEmptyView() {
        if (emptyView != null) {
            // An empty adapter shows the empty view and logs an empty feed. Any item hides it.
            if (adapter != null && adapter.getItemCount() > 0) {
                emptyView.hide();
            } else {
                emptyView.show();
                FeedLogger.logRefreshCacheEmpty(navigatorTag != null ? navigatorTag.name : "");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncFollowSattus(MemberFollowStatusEvent event) {
        if (adapter != null && event != null) {
            adapter.syncFollowStatus(event.memberId, event.followStatus);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncPostData(PostSyncEvent event) {
        if (adapter != null && event != null) {
            adapter.syncPostValue(event.postId, event.likeCount, event.dislikeCount, event.likeState, event.commentCount, event.shareCount, event.favorCount, event.favorState);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deletePost(PostRemovedEvent event) {
        if (adapter != null && event != null) {
            // A removed post is marked with deletion status 4 and the list is re-cached.
            adapter.refreshPostDeletedStatus(event.postId, 4);
            if (model != null) {
                model.cacheListNew(adapter.getPostVisitableList());
            }
        }
    }

    private void onInsertNewPost(PostDataBean postDataBean) {
        // All videos are stopped before the insert, so no player stays bound to a row that is
        // about to shift down.
        cn.jzvd.JZVideoPlayerManager.completeAll();
        adapter.addNewPostVisitable(postDataBean, true);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            // Posted so that the autoplay check runs after the scroll to the top has been laid
            // out.
            recyclerView.post(() -> scrollObserver.onScrollStateChanged(canAutoPlay));
        }

        if (getContext() == null) {
            return;
        }
        // When the fragment is not refreshable, a post-notification permission dialog is shown.
        if (!isRefreshable()) {
            NotificationPermissionDialog.getInstance().showPostPermissionDialog(getContext());
        }
    }

    /**
     * 默认下拉刷新
     */
    private void onRefreshRequest() {
        // The counter rises only when existing content is about to be replaced.
        if (adapter != null && adapter.getItemCount() > 0) {
            ACTION_BY_REFRESH++;
        }
        cn.jzvd.JZVideoPlayerManager.completeAll();
        // Playback is stopped and reset before the load, because new rows will replace the current
        // ones.
        cn.jzvd.JZVideoPlayerManager.resetPlayingState();
        loadPostListValue();
        // The "all" tab also retries comments that are still waiting to be sent.
        if (navigatorTag != null && !TextUtils.isEmpty(navigatorTag.ename) && navigatorTag.ename.equalsIgnoreCase("all")) {
            CommentManager.getInstance().retrySending();
        }
        HistoryManager.INSTANCE.cancelPending();
    }

    private void loadPostListValue() {
        FeedLogger.logRefreshServerPull(navigatorTag != null ? navigatorTag.name : "", true);
        final Long startTime = System.currentTimeMillis();
        // The flag's value is read when the request is made. It is cleared just below, right after
        // the call rather than in a callback, so it applies to this one load only.
        model.loadStatusFeedList(mIsMaxDurRefresh == 1, DIRECTION_DOWN, new StatusModel.LoadCallback() {
            @Override
            public void onSuccess(List<PostDataBean> list) {
                if (isDestroyed()) return;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (adapter != null) {
                    // A non-empty result scrolls to the top, stops videos, adds the posts,
                    // re-caches and shows the count tip. An empty or null result only shows the
                    // zero-count tip and leaves the list as it is.
                    if (!CollectionUtils.isEmpty(list)) {
                        ArrayList<PostContent> tmpList = new ArrayList<>(list);
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                        }
                        if (adapter != null) {
                            cn.jzvd.JZVideoPlayerManager.completeAll();
                            adapter.addNewPostVisitableList(tmpList, true);
                            model.cacheListNew(adapter.getPostVisitableList());
                            buildRefreshTip(list.size());
                        }
                    } else {
                        buildRefreshTip(0);
                    }

                    // The success log is written only when the adapter exists.
                    int listSize = (list == null) ? 0 : list.size();
                    FeedLogger.logRefreshServerSuccess(navigatorTag != null ? navigatorTag.name : "", true, listSize, System.currentTimeMillis() - startTime);
                }
                switchEmptyView();
                hiddenSkeleton();
                // While the gender dialog is showing, the autoplay check is skipped.
                if (SelectGenderDlgManager.getInstance().isShow2()) {
                    return;
                }
                // this::autoPlayCheck refers to the callback's own method below, not to the
                // fragment.
                mVideoPlayHandler.postDelayed(this::autoPlayCheck, 200);
            }

            @Override
            public void onFailure(String msg) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

                // The error toast appears only over existing content, falling back to a default
                // string when msg is empty. An empty list relies on the empty view instead.
                if (adapter != null && adapter.getItemCount() > 0) {
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtils.show(StringResources.getString2(R.string.common_str_1041));
                    } else {
                        ToastUtils.show(msg);
                    }
                }

                FeedLogger.logRefreshServerFailed(navigatorTag != null ? navigatorTag.name : "", true, System.currentTimeMillis() - startTime, msg);

                switchEmptyView();
                hiddenSkeleton();
            }

            private void autoPlayCheck() {
                // The delayed check does nothing once the fragment is no longer refreshable.
                if (!isRefreshable()) return;

                scrollObserver.onScrollStateChanged(canAutoPlay);
            }
        });
        if (mIsMaxDurRefresh == 1) {
            mIsMaxDurRefresh = 0;
        }
    }

    @Override
    public String getPageTag() {
        return "index-status";
    }

    private void sendParentTagToTop() {
        // Only a sub-tab with a non-empty parentTag posts that parent tag on EventBus.
        if (this.navigatorTag != null && this.navigatorTag.isSubTag
                && !TextUtils.isEmpty(this.navigatorTag.parentTag)) {
            EventBus.getDefault().post(new StringHolder(this.navigatorTag.parentTag));
        }
    }

    private void tryAutoPlay(boolean isDelay) {
        // Skipped while the gender dialog shows. Otherwise, with a non-empty ename, the autoplay
        // check is posted 100 ms later, for either argument.
        if (SelectGenderDlgManager.getInstance().isShow2()) {
            return;
        }
        if (!TextUtils.isEmpty(navigatorTag.ename) && recyclerView != null) {
            if (mVideoPlayHandler != null) {
                mVideoPlayHandler.postDelayed(() -> {
                    if (!isRefreshable()) return;

                    scrollObserver.onScrollStateChanged(canAutoPlay);
                }, 100);
            }
        }
    }

    private void tryMaxDurationRefresh() {
        XlogLogger.logError(TAG, "tryMaxDurationRefresh");
        // Restores the saved row, with the header collapsed to its max Y, whenever the index is
        // positive.
        if (firstVisibleIndex > 0 && layoutManager != null) {
            if (scrollView != null) {
                scrollView.scrollTo(0, scrollView.getMaxY());
            }
            layoutManager.scrollToPositionWithOffset(firstVisibleIndex, topOffset);
        }

        if ((navigatorTag != null && !TextUtils.isEmpty(navigatorTag.ename)
                && navigatorTag.ename.equals("all")) && scrollToPositionTop) {
            scrollToPositionTop = false;
            if (layoutManager != null) {
                layoutManager.scrollToPosition(0);
            }
            if (scrollView != null) {
                scrollView.scrollTo(0, 0);
            }
        }

        // A stored time of 0 means no refresh time was recorded, so no time-based refresh happens.
        // Otherwise the threshold is 3,600,000 ms: for example, 61 minutes is 3,660,000 ms, which
        // is >= 3,600,000, so a refresh starts.
        long lastRefreshTime = AppStorage.getCommonPrefs().getLong(RecommendRefreshKeys.buildRefreshKey(this.navigatorTag.ename), 0);
        // refresh once the last refresh is at least an hour old
        boolean needRefreshTime = lastRefreshTime == 0
                ? false
                : ((System.currentTimeMillis() - lastRefreshTime) >= 3600000L);
        if (navigatorTag != null && needRefreshTime) {
            // The refresh proceeds if the fragment is not destroyed or if its ename is the home
            // tab's current one. The like-login dialog is dismissed first when the activity is
            // alive.
            if (!isDestroyed() || navigatorTag.ename.equalsIgnoreCase(HomeTabFragment.currentEnameOfFragment)) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    LoginDialogHelper.dismissByTag(getActivity().getSupportFragmentManager(), "FeedLikeLoginDialogFragment");
                }
                // The flag is set after refresh(), and only when refresh() started a refresh.
                // It is read by the next loadPostListValue, which passes it as the first load
                // argument and then resets it to 0, so it affects one server load only.
                if (refresh()) {
                    mIsMaxDurRefresh = 1;
                }
                XlogLogger.logDebug("needRefreshTime", "time:" + (System.currentTimeMillis() - lastRefreshTime));
            }
        }
    }

    /**
     * Shows placeholder rows only over an empty adapter. The header height is set to 0 while they
     * show and set back to 80 by hiddenSkeleton.
     */
    public void displaySkeleton(){
        if(adapter.getItemCount() > 0){
            return;
        }

        refreshLayout.setHeaderHeight(0F);
        skeletonScreen = Skeleton.with(recyclerView)
                .adapter(adapter)
                .duration(2000)
                .color(R.color.CO_L2)
                .layoutRes(R.layout.layout_normal_item_skeleton)
                .show();

        // A fallback that hides the skeleton after 15 seconds if no load has hidden it by then.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(refreshLayout != null){
                    hiddenSkeleton();
                }
            }
        }, 15000);
    }

    /**
     * The header height is restored on every call, but the hide and the log happen only when a
     * skeleton is actually showing.
     */
    public void hiddenSkeleton(){
        if(refreshLayout != null){
            refreshLayout.setHeaderHeight(80F);
        }
        if(skeletonScreen != null){
            skeletonScreen.hide();
            skeletonScreen = null;
            FeedLogger.logHideLoading(navigatorTag != null ? navigatorTag.name : "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadConfig(AppConfigLoadedEvent event) {
        // A config load redraws rows only on the "all" tab.
        if (adapter == null || event == null) return;
        if (navigatorTag != null && navigatorTag.ename != null) {
            if (navigatorTag.ename.equals("all")) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAfterSelectGenderBirthRefresh(GenderBirthRefreshEvent event) {
        if (adapter == null || event == null) return;
        XlogLogger.logError(TAG, "onAfterSelectGenderBirthRefresh is call");
        // This completes the load deferred in onViewCreated: the skeleton is hidden and initData
        // runs.
        hiddenSkeleton();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppForground(AppForegroundEvent event) {
        // Returning to the foreground runs the same position restore and hour-old check as
        // onResume.
        tryMaxDurationRefresh();
    }
}
