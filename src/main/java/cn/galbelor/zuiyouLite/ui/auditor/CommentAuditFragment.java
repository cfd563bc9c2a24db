/*
 * Shows a list of posts waiting for comment review, loaded through AuditViewModel, inside a
 * pull-to-refresh RecyclerView with a skeleton placeholder, audit counters and continue/finish
 * submit buttons. onViewCreated reads the NavigatorTag argument, builds the list and its scroll
 * tracking, wires the buttons, then schedules the first load 500 ms later; every later pull-down
 * or auto refresh goes through onRefreshRequest into the same loadPostListValue path. EventBus
 * subscribers and LiveDataBus channels registered in onAttach patch single posts in the adapter
 * (likes, votes, shares, deletions, follow state, comments) without reloading the list. onPause
 * stores the first visible index and its pixel offset in shared preferences and stops video, and
 * onResume turns autoplay back on. When the app returns to the foreground, tryMaxDurationRefresh
 * reloads only if the tab's stored last-refresh time is at least an hour old and auto refresh is
 * enabled.
 */
package cn.galbelor.zuiyouLite.ui.auditor;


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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.ListJzvd;
import cn.jzvd.cache.PlayerManager;

import cn.galbelor.zuiyouLite.common.MixFeedTabManager;
import cn.galbelor.zuiyouLite.common.NotificationPermissionDialog;
import cn.galbelor.zuiyouLite.common.RecommendRefreshKeys;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.common.instance.BannerConfigManager;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.common.instance.SelectGenderDlgManager;
import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.event.EventPublishNewPost;
import cn.galbelor.zuiyouLite.feature.history.HistoryManager;
import cn.galbelor.zuiyouLite.json.post.AuditListJson;
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment;
import cn.galbelor.zuiyouLite.ui.detail.controller.CommentActionHelper;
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

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.solvevio.network.ClientErrorException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.collections.FeedTypes;

import app.data.callback.PostContent;

import app.comment.CommentManager;

import sg.selsavik.R;

import messages.AppForegroundEvent;
import messages.CommentEvent;
import app.messages.CommentDeletedEvent;
import app.messages.NewCommentEvent;
import app.messages.AppConfigLoadedEvent;
import app.messages.NotifyDataSetChangedEvent;
import app.messages.GenderBirthRefreshEvent;
import messages.GodReviewVideoEvent;
import app.messages.LikeStatusEvent;
import app.messages.TopicBlockedEvent;
import app.messages.PostRemovedEvent;
import app.messages.ContentReportedEvent;
import app.messages.MemberFollowStatusEvent;
import app.messages.PostShareCountEvent;
import app.messages.PostDeleteRecord;
import app.messages.PostStatus;
import messages.PostSyncEvent;
import app.messages.ResumeEvent;
import app.messages.StringHolder;
import app.messages.CommentSendStateEvent;

import app.publish.draft.CommentDraft;
import app.publish.draft.PublishDraft;

import app.stats2.FeedLogger;
import app.stats2.FeedScrollTracker;
import app.stats2.FragmentLogger;

import app.resource.StringResources;

import analytics.log.XlogLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import util.ToastUtils;

import ui.widget.SingleClick;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class CommentAuditFragment extends XBaseFragment {
    public static final String TAG = "RecommendFragment";
    private static final String KEY_NAVIGATOR_TAG = "key_navigator_tag";
    /**
     * Static, so one counter is shared by every instance; onRefreshRequest increments it only when
     * the list already held items, so the first load of an empty list does not count.
     */
    public static int ACTION_BY_REFRESH = 0;
    /**
     * Created in initRecyclerView with the tab name; it is fed each scroll's dy in onScrolled and
     * reset whenever scrolling stops.
     */
    public FeedScrollTracker aLogFeedScroll;
    @BindView(R.id.recommend_post_list)
    RecyclerView recyclerView;
    @BindView(R.id.recommend_empty_view)
    CustomEmptyView emptyView;
    @BindView(R.id.recommend_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_refresh_tip)
    TextView refreshStateText;
    @BindView(R.id.audit_count_container)
    View countContainer;
    @BindView(R.id.audit_count_ed)
    TextView countAudited;
    @BindView(R.id.audit_count_ing)
    TextView countAuditing;
    @BindView(R.id.audit_submit_container)
    View submitContainer;
    @BindView(R.id.audit_submit_continue)
    View submitContinue;
    @BindView(R.id.audit_submit_finish)
    View submitFinish;
    @BindView(R.id.feed_container)
    View feedContainer;
    /**
     * Read only by tryMaxDurationRefresh for the "all" tab, where it causes a single jump to the
     * top and is then cleared.
     */
    boolean scrollToPositionTop;
    private RecommendListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * firstVisibleIndex starts at -1, so onPause saves nothing until scrolling has come to rest
     * once or refresh() has set it to 0; lastVisiblePosition only ever grows, holding the furthest
     * completely visible row reached.
     */
    private int firstVisibleIndex = -1, lastVisiblePosition;
    /**
     * Pixel top of the first attached child when scrolling stopped; paired with firstVisibleIndex
     * for scrollToPositionWithOffset and saved with it in onPause.
     */
    private int topOffset = 0;
    private AuditViewModel model;
    /**
     * Stays false until the first onResume and is passed to every ScrollObserver call, so nothing
     * autoplays before the fragment has resumed once.
     */
    private boolean canAutoPlay = false;
    /**
     * Set true as the last step of onResume and false in onPause; it gates scroll forwarding to
     * the observer and feeds the last flag of the like and vote updates.
     */
    private boolean isResumed = false;
    private NavigatorTag navigatorTag;
    /**
     * List row of the video that was playing at pause time; it is 0 before any pause, so onResume
     * may notify row 0 when needResumeRefresh is set.
     */
    private int resumePlayPosition;
    private int mIsMaxDurRefresh = 0;
    /**
     * Runs the delayed autoplay check on the main thread; onPause removes everything queued on it.
     */
    Handler mVideoPlayHandler = new Handler(Looper.getMainLooper());
    private SkeletonScreen skeletonScreen;
    private ScrollObserver scrollObserver;
    /**
     * Log prefix "[ name ]-------" built in onViewCreated; stays empty when no NavigatorTag was
     * passed.
     */
    private String currentPageTag = "";

    /**
     * The string is chosen by the count (zero or less gives one text, anything positive the
     * other), shown, then hidden on the main thread 1000 ms later; loadPostListValue calls it only
     * with the size of a non-empty list, so from there the positive text is used.
     */
    private void buildRefreshTip(int num) {
        String text = num <= 0 ? StringResources.getString2(R.string.common_str_1023) : StringResources.getString2(R.string.recommend_tip);
        if (refreshStateText == null) {
            return;
        }
        refreshStateText.setText(text);
        refreshStateText.setVisibility(View.VISIBLE);
        AndroidSchedulers.mainThread().createWorker().schedule(
                () -> {
                    // Checked again inside the delayed task because the view may have been unbound
                    // during that second.
                    if (refreshStateText != null) {
                        refreshStateText.setVisibility(View.GONE);
                    }
                }
                , 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Keeps the tag in the fragment arguments so it survives recreation; onViewCreated reads it
     * back under the same key.
     */
    public static CommentAuditFragment getRecommendFragment(NavigatorTag navigatorTag) {
        CommentAuditFragment fragment = new CommentAuditFragment();

        Bundle args = new Bundle();
        args.putParcelable(KEY_NAVIGATOR_TAG, navigatorTag);
        fragment.setArguments(args);

        return fragment;
    }

    private void initCommentStubView() {
        // Enables comment state control only for the tab whose ename is "all", ignoring case; the
        // caller has already checked that navigatorTag is not null.
        if (adapter != null && !TextUtils.isEmpty(navigatorTag.ename) && navigatorTag.ename.equalsIgnoreCase("all")) {
            adapter.isNeedAddCommentStateControl(true);
        }
    }

    private void initFunView() {
        // A pull-down refresh reloads the list through onRefreshRequest and, for interactive tags,
        // also fetches banners.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            XlogLogger.logDebug("RefreshCheckAuto", currentPageTag + " refresh by pull down");
            onRefreshRequest();

            if (navigatorTag.isInteractive) {
                BannerConfigManager.getInstance().fetchBanners();
            }
        });
        // With load-more off, refreshing is the only way to fetch posts; the refresh spinner is
        // stopped in the subscriber's onCompleted or onError.
        refreshLayout.setEnableLoadMore(false);
        emptyView.resetToNoData();

        // Continue submits the current reviews, jumps to the top and calls autoRefresh, which
        // fires the refresh listener above and so loads the next batch; the action is skipped
        // whenever SingleClick.isSingleClick() returns true.
        submitContinue.setOnClickListener(v -> {
            if (SingleClick.isSingleClick()) return;
            CommentActionHelper.submitReviews();
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        });

        // Finish submits the reviews but does not reload or scroll the list.
        submitFinish.setOnClickListener(v -> {
            if (SingleClick.isSingleClick()) return;
            CommentActionHelper.submitReviews();
        });

        // Under this AB tag both the counter row and the submit buttons are hidden, so continue
        // and finish cannot be tapped.
        if ("high_expose_for_write".equals(ConfigDataManager.getInstance().getAbTag())) {
            countContainer.setVisibility(View.GONE);
            submitContainer.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        // Lets the layout manager prefetch six rows ahead of the visible ones.
        layoutManager.setInitialPrefetchItemCount(6);
        adapter = new RecommendListAdapter(getActivity(), navigatorTag);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Without an item animator, adapter updates redraw rows at once with no change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAnimation(null);

        // Needs the adapter already set, since the skeleton wraps it; it returns early when the
        // adapter already has items.
        displaySkeleton();
        aLogFeedScroll = new FeedScrollTracker(navigatorTag != null ? navigatorTag.name : "");
        // A holder for the last visible position from the previous onScrolled call, kept in an
        // AtomicInteger because the anonymous listener can only capture an effectively final
        // local.
        final AtomicInteger lastIndex = new AtomicInteger(0);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollObserver != null) {
                        scrollObserver.onScrollStateChanged(canAutoPlay);
                    }
                    // Can be RecyclerView.NO_POSITION (-1) while the list is empty, which also
                    // keeps onPause from saving a position.
                    int current = layoutManager.findFirstVisibleItemPosition();
                    if (current != firstVisibleIndex) {
                        firstVisibleIndex = current;
                    }
                    // The top is negative when the first row is partly scrolled off; for example
                    // -120 means its top sits 120 px above the list, and restoring with that
                    // offset puts it back exactly.
                    View topView = layoutManager.getChildAt(0);
                    if (topView != null) {
                        topOffset = topView.getTop();
                    } else {
                        topOffset = 0;
                    }
                    // Any exception from looking up the holder or showing the hint is printed and
                    // does not escape the scroll callback.
                    try {
                        if (layoutManager != null) {
                            RecyclerView.ViewHolder topHolder = recyclerView.findViewHolderForAdapterPosition(current);
                            if (topHolder instanceof BasePostViewHolder) {
                                ((BasePostViewHolder) topHolder).showLikeOpenHint(true);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    aLogFeedScroll.resetScroll();
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll movement reaches the observer only while the fragment is resumed.
                if (scrollObserver != null && isResumed) {
                    scrollObserver.onScrolled(canAutoPlay);
                }

                if (layoutManager != null) {
                    int nowE = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (nowE > lastVisiblePosition) {
                        lastVisiblePosition = nowE;
                    }
                    // Posts SingleIntHolder(2) when the last visible position moves from exactly 5
                    // to 6, and SingleIntHolder(4) when it falls from exactly 6 to below 6; a jump
                    // from 5 to 7 or from 7 to 5 posts nothing, because neither case matches.
                    if (FeedTypes.isHomeTab(adapter.getPostListFromType())) {
                        int i = layoutManager.findLastVisibleItemPosition();
                        if (i != lastIndex.get()) {
                            if (i == 6 && lastIndex.get() == 5) {
                                EventBus.getDefault().post(new SingleIntHolder(2));
                            } else if (i < 6 && lastIndex.get() == 6) {
                                EventBus.getDefault().post(new SingleIntHolder(4));
                            }
                        }
                        // Updated after the comparison so the next call compares against this
                        // position.
                        lastIndex.set(i);
                    }
                }
                aLogFeedScroll.onScrolled(dy);
            }
        });

        // Created after the scroll listener is attached, so the listener's null checks cover
        // callbacks before this point; adding it to the view lifecycle makes it follow the view
        // rather than the fragment.
        scrollObserver = new ScrollObserver();
        getViewLifecycleOwner().getLifecycle().addObserver(scrollObserver);
        if (navigatorTag != null) {
            scrollObserver.setRecommendTabName(navigatorTag.name);
            initCommentStubView();
        }
        scrollObserver.bindRecyclerView(recyclerView, adapter);
    }

    /**
     * For a sub tag with a parent, posts the parent tag name on EventBus before refreshing.
     */
    private void sendParentTagToTop() {
        if (navigatorTag != null && navigatorTag.isSubTag && !TextUtils.isEmpty(navigatorTag.parentTag)) {
            EventBus.getDefault().post(new StringHolder(navigatorTag.parentTag));
        }
    }

    /**
     * Skipped while the gender selection dialog is showing; expects navigatorTag to be set, and
     * the 100 ms delayed task checks isRefreshable again before asking the observer to autoplay.
     */
    private void tryAutoPlay() {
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

    /**
     * Restores the saved scroll position first, then for the "all" tab with the flag set jumps to
     * the top, and only then decides whether to reload.
     */
    private void tryMaxDurationRefresh() {
        XlogLogger.logError("RecommendFragment", "tryMaxDurationRefresh");
        XlogLogger.logDebug("RefreshCheckAuto", currentPageTag + " now refresh to start int tryMaxDurationRefresh");
        if (firstVisibleIndex > 0 && layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(firstVisibleIndex, topOffset);
        }

        if (navigatorTag != null && !TextUtils.isEmpty(navigatorTag.ename) && navigatorTag.ename.equals("all") && scrollToPositionTop) {
            scrollToPositionTop = false;
            if (layoutManager != null) {
                layoutManager.scrollToPosition(0);
            }
        }
        XlogLogger.logDebug("RefreshCheckAuto", currentPageTag + " will fetch by auto and autoRefresh is " + AppStorage.getCommonPrefs().getBoolean("key_auto_refresh_recommend", true));
        // The auto refresh preference defaults to true, so a missing entry still allows the
        // refresh.
        if (!AppStorage.getCommonPrefs().getBoolean("key_auto_refresh_recommend", true)) {
            return;
        }

        // A stored time of 0 leaves isTimeOK false, so a tab with no stored time is never
        // refreshed by this path; with a stored time 3,600,000 ms ago it refreshes, while
        // 3,599,999 ms ago it does not.
        long lastRefreshTime = AppStorage.getCommonPrefs().getLong(RecommendRefreshKeys.buildRefreshKey(navigatorTag.ename), 0);
        boolean isTimeOK = false;
        if (lastRefreshTime != 0) {
            isTimeOK = System.currentTimeMillis() - lastRefreshTime >= 60 * 60 * 1000L;
        }
        // Refreshes when the fragment is not destroyed, or when this tab's ename matches
        // HomeTabFragment.currentEnameOfFragment ignoring case; an open login dialog with that tag
        // is dismissed first.
        if (navigatorTag != null && isTimeOK && (!isDestroyed() || navigatorTag.ename.equalsIgnoreCase(HomeTabFragment.currentEnameOfFragment))) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                LoginDialogHelper.dismissByTag(getActivity().getSupportFragmentManager(), "FeedLikeLoginDialogFragment");
            }
            XlogLogger.logDebug("RefreshCheckAuto", currentPageTag + " now refresh to get data");
            // This flags the refresh as time-triggered, only when refresh() started one.
            // loadPostListValue puts it back to 0.
            if (refresh()) {
                mIsMaxDurRefresh = 1;
            }
            XlogLogger.logDebug("needRefreshTime", "time:" + (System.currentTimeMillis() - lastRefreshTime));
        } else {
            XlogLogger.logDebug("RefreshCheckAuto", currentPageTag + " can not get data because time not ok ");
        }
    }

    /**
     * A new comment is passed to updateGodCommentById only when the adapter exists and
     * isRefreshable() allows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addNewMyComment(NewCommentEvent holder) {
        if (holder != null && holder.comment != null && recyclerView != null) {
            if (adapter == null) {
                return;
            }

            if (!isRefreshable()) {
                return;
            }

            adapter.updateGodCommentById(holder.comment);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deletePost(PostRemovedEvent postDeleteHolder) {
        if (adapter != null && postDeleteHolder != null) {
            adapter.refreshPostDeletedStatus(postDeleteHolder.postId, 4);
        }
    }

    /**
     * While the skeleton shows, the refresh header height is 0 so a pull shows no header; a 15000
     * ms fallback hides the skeleton even if no data arrives, and hiddenSkeleton sets the height
     * back to 80.
     */
    public void displaySkeleton() {
        if (adapter.getItemCount() > 0) {
            return;
        }
        refreshLayout.setHeaderHeight(0f);
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(adapter)
                .duration(2000)
                .color(R.color.CO_L2)
                .load(R.layout.layout_normal_item_skeleton)
                .show();
        refreshLayout.postDelayed(() -> {
            if (refreshLayout != null) {
                hiddenSkeleton();
            }
        }, 15000);
    }

    /**
     * Maps known ename values to fixed statistics tags; a null, empty or unlisted ename falls back
     * to the base class value.
     */
    @Override
    public String getPageTag() {
        String stat;

        if (navigatorTag != null && !TextUtils.isEmpty(navigatorTag.ename)) {
            switch (navigatorTag.ename) {
                case "all":
                    stat = "index-popular";
                    break;
                case "video":
                    stat = "index-video";
                    break;
                case "video_full":
                    stat = "index-video_full";
                    break;
                case "imgtxt":
                    stat = "index-gambar ";
                    break;
                case "status_feed":
                    stat = "index-status";
                    break;
                case "live":
                    stat = "index-live";
                    break;
                default:
                    stat = super.getPageTag();
                    break;
            }
        } else {
            stat = super.getPageTag();
        }
        return stat;
    }

    /**
     * Can be called many times: after the first call only the header height is reset, and the
     * hide-loading log is written once per skeleton.
     */
    public void hiddenSkeleton() {
        if (refreshLayout != null) {
            refreshLayout.setHeaderHeight(80f);
        }
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            skeletonScreen = null;
            FeedLogger.logHideLoading(navigatorTag != null ? navigatorTag.name : "");
        }
    }

    /**
     * Only the "all" tab redraws its whole list when app configuration is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadConfig(AppConfigLoadedEvent event) {
        if (adapter == null) return;
        if (event != null && navigatorTag != null && navigatorTag.ename != null && navigatorTag.ename.equals("all")) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * After gender and birth selection, only the skeleton is hidden; the list is not reloaded
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAfterSelectGenderBirthRefresh(GenderBirthRefreshEvent event) {
        if (adapter == null) return;
        if (event != null) {
            XlogLogger.logError("RecommendFragment", "onAfterSelectGenderBirthRefresh is call");
            hiddenSkeleton();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppForground(AppForegroundEvent event) {
        tryMaxDurationRefresh();
    }

    /**
     * The observers use the fragment itself as lifecycle owner, so they live longer than the view;
     * each handler therefore checks that the adapter exists before touching it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        LiveDataBus.getInstance().channel("publish_new_post", EventPublishNewPost.class).observe(this, result -> {
            if (adapter == null || result == null || result.postDataBean == null || navigatorTag == null) {
                return;
            }
            final String tag = navigatorTag.ename;
            // Newly published posts are inserted only on the tab whose ename is exactly "all".
            if (!tag.equals("all")) {
                return;
            }
            onInsertNewPost(result.postDataBean);
        });

        LiveDataBus.getInstance().channel("event_block_topic", TopicBlockedEvent.class).observe(this, result -> {
            if (adapter != null && result != null) {
                adapter.refreshBlockedTopic(result.topicId);
            }
        });
        LiveDataBus.getInstance().channel("event_report_operation", ContentReportedEvent.class).observe(this, result -> {
            if (adapter != null && result != null) {
                adapter.refreshPostDeletedStatus(result.value, 3);
            }
        });
        LiveDataBus.getInstance().channel("event_delete_status_changed", PostStatus.class).observe(this,
                result -> {
                    if (adapter != null && result != null) {
                        adapter.refreshPostDeletedStatus(result.postId, result.status);
                    }
                });
        LiveDataBus.getInstance().channel("event_share_post", PostShareCountEvent.class).observe(this, result -> {
            if (adapter != null && result != null) {
                adapter.refreshShareValue(result.postId, result.shareCount);
            }
        });
        LiveDataBus.getInstance().channel("event_like_function", LikeStatusEvent.class).observe(this, result -> {
            if (adapter != null && result != null) {
                // The last argument is true only when isRefreshable() is false and the fragment is
                // not resumed.
                adapter.refreshLikeValue(result.postId, result.likeType, result.likeCount, result.dislikeCount, result.likeState, result.dislikeState, !isRefreshable() && !isResumed);
            }
        });
        LiveDataBus.getInstance().channel(VoteEventState.Companion.getEventName(), VoteEventState.class).observe(this, result -> {
            if (adapter != null && result != null) {
                adapter.refreshVoteValue(result.getVoteId(), result.getVote(), !isRefreshable() && !isResumed);
            }
        });
        // A home tab refresh event starts refresh() only when isRefreshable() allows it.
        LiveDataBus.getInstance().channel("event_refresh", HomeMarkerEvent.class).observe(this, result -> {
            if (isRefreshable()) {
                XlogLogger.logDebug("RefreshCheckAuto", currentPageTag + " receive the event hometab click to refresh");
                refresh();
            }
        });
        // State 1 runs onResume and state 2 runs onPause by hand; any other state, or a
        // non-refreshable fragment, is ignored.
        LiveDataBus.getInstance().channel("event_resume", ResumeEvent.class).observe(this, result -> {
            if (isRefreshable() && result != null) {
                if (result.state == 1) {
                    onResume();
                } else if (result.state == 2) {
                    onPause();
                }
            }
        });
    }

    /**
     * Removes the deleted comment's review entry when the adapter and list exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentDelete(CommentDeletedEvent commentDeleteEvent) {
        if (commentDeleteEvent != null && commentDeleteEvent.comment != null) {
            if (adapter != null && recyclerView != null) {
                adapter.deleteOneReviewInfoBean(commentDeleteEvent.comment);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent holder) {
    }

    /**
     * Only send states 0 and 2 pass; for a CommentDraft a CommentBean holding just the draft id
     * and post id is built so the adapter can remove that review entry, and other draft types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentSendStateChange(CommentSendStateEvent recordHolder) {
        if (recordHolder == null) return;
        if (recordHolder.state != 0 && recordHolder.state != 2) {
            return;
        }
        if (recordHolder.draft != null
                && adapter != null
                && recyclerView != null
                && getActivity() != null
                && !getActivity().isFinishing()) {
            PublishDraft session = recordHolder.draft;
            if (session instanceof CommentDraft) {
                CommentDraft draft = (CommentDraft) session;
                CommentBean bean = new CommentBean();
                bean.commentId = draft.draftId;
                bean.postId = draft.postId;
                adapter.deleteOneReviewInfoBean(bean);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.fragment_recommend_audit, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        FragmentLogger.logPageAttach("RecommendFragment-" + (navigatorTag != null ? navigatorTag.name : ""));
        // Unregisters only when registered, so destroying a view that never subscribed does not
        // call unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataSetChangedEvent(NotifyDataSetChangedEvent event) {
        // Skipped once the fragment is destroyed.
        if (isDestroyed() || adapter == null || event == null) return;

        adapter.notifyDataSetChanged();
    }

    /**
     * Saves the playing row, scroll position and offset, then stops playback, clears pending
     * autoplay tasks and the observer's per-holder percentages, and cancels pending history work.
     */
    @Override
    public void onPause() {
        super.onPause();
        FragmentLogger.logPagePause("RecommendFragment-" + (navigatorTag != null ? navigatorTag.name : ""));

        // The row comes from positionInList for a Jzvd player and rowInList for a ListJzvd; other
        // player objects leave the previous value.
        if (JZMediaManager.isPlaying()) {
            Object player = JZVideoPlayerManager.getCurrentJzvdObject();
            if (player instanceof Jzvd) {
                resumePlayPosition = ((Jzvd) player).positionInList;
            } else if (player instanceof ListJzvd) {
                resumePlayPosition = ((ListJzvd) player).rowInList;
            }
        }

        isResumed = false;
        // Keys are "recommend_" plus the ename, and the same with "_offset"; nothing is written
        // while firstVisibleIndex is -1.
        if (firstVisibleIndex >= 0) {
            SharedPreferences.Editor editor = AppStorage.getCommonPrefs().edit();
            editor.putInt("recommend_" + navigatorTag.ename, firstVisibleIndex);
            editor.putInt("recommend_" + navigatorTag.ename + "_offset", topOffset);
            editor.apply();
        }

        if (JZVideoPlayerManager.getCurrentJzvd() != null) {
            JZMediaManager.instance().releaseEngine();
        }
        if (mVideoPlayHandler != null) {
            mVideoPlayHandler.removeCallbacksAndMessages(null);
        }
        if (scrollObserver != null) {
            scrollObserver.clearPercentEveryHolder();
        }
        HistoryManager.INSTANCE.cancelPending();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayGodRevieweVideo(GodReviewVideoEvent event) {
    }

    /**
     * Status 2 only shows the reported toast and leaves the list as it is; any other status is
     * applied to the post in the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostReport(PostDeleteRecord postDeleteHolder) {
        if (!isRefreshable()) {
            return;
        }
        if (adapter != null && postDeleteHolder != null) {
            int status = postDeleteHolder.status;
            if (status == 2) {
                ToastUtils.show(getString(R.string.post_operation_reported_tip));
            } else {
                adapter.refreshPostDeletedStatus(postDeleteHolder.postId, status);
            }
        }
    }

    /**
     * Enables autoplay, redraws the row that was playing when needResumeRefresh is set and the row
     * is within the item count, and clears that flag so it happens once per pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        FragmentLogger.logPageResume("RecommendFragment-" + (navigatorTag != null ? navigatorTag.name : ""));

        canAutoPlay = true;
        if (resumePlayPosition >= 0 && adapter != null && JZVideoPlayerManager.needResumeRefresh) {
            if (resumePlayPosition < adapter.getItemCount()) {
                adapter.notifyItemChanged(resumePlayPosition);
            }
            JZVideoPlayerManager.needResumeRefresh = false;
        }
        XlogLogger.logDebug("RefreshCheckAuto", currentPageTag + " refresh by onResume then tryMaxDurationRefresh");
        // Autoplay is skipped when the player debug mode is on or the user counts as new; the
        // debug state is set back to 0 either way.
        if (!PlayerManager.getInstance().isDebugEnabled() && !MixFeedTabManager.instance.isNewUser()) {
            tryAutoPlay();
        }
        PlayerManager.getInstance().setDebugState(0);
        isResumed = true;
    }

    @Override
    public void onStop() {
        // Stops any running refresh so the header is not left spinning after the fragment stops.
        super.onStop();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tag must be read before initRecyclerView, which builds the adapter and scroll
        // tracker from it.
        navigatorTag = getArguments() == null ? null : (NavigatorTag) getArguments().getParcelable(KEY_NAVIGATOR_TAG);
        if (navigatorTag != null) {
            NavigatorHelper.INSTANCE.showFunView(navigatorTag, feedContainer);
            currentPageTag = "[ " + navigatorTag.name + " ]" + "-------";
        }
        model = new ViewModelProvider(this).get(AuditViewModel.class);

        FragmentLogger.logPageViewCreated("RecommendFragment-" + (navigatorTag != null ? navigatorTag.name : ""));

        initRecyclerView();
        initFunView();

        // The first load runs on the main thread 500 ms after the view is created, after the list
        // and buttons are set up.
        AndroidSchedulers.mainThread().createWorker().schedule(this::loadPostListValue, 500, TimeUnit.MILLISECONDS);

    }

    /**
     * Returns whether a refresh was started.
     */
    public boolean refresh() {
        // Starts only when the header is idle (None or LoadFinish), so a refresh already in
        // progress is not restarted; autoRefresh fires the refresh listener, which reloads through
        // onRefreshRequest.
        if (refreshLayout != null && (refreshLayout.getState() == RefreshState.LoadFinish || refreshLayout.getState() == RefreshState.None)) {
            if (recyclerView != null) {
                sendParentTagToTop();
                // Resets the remembered index to 0 because the list is scrolled to the top just
                // below.
                firstVisibleIndex = 0;
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the empty view when there is no adapter or it has no items, and logs an empty result
     * for the tab.
     */
    public void switchEmptyView() {
        if (emptyView == null) {
            return;
        }
        if (adapter == null || adapter.getItemCount() <= 0) {
            emptyView.show();
            FeedLogger.logRefreshCacheEmpty(navigatorTag != null ? navigatorTag.name : "");
        } else {
            emptyView.hide();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncFollowSattus(MemberFollowStatusEvent result) {
        if (result == null) {
            return;
        }
        if (adapter != null) {
            adapter.syncFollowStatus(result.memberId, result.followStatus);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncPostData(PostSyncEvent syncEvent) {
        // Copies the synced counts and states for one post into the adapter.
        if (adapter != null && syncEvent != null) {
            adapter.syncPostValue(syncEvent.postId, syncEvent.likeCount, syncEvent.dislikeCount, syncEvent.likeState, syncEvent.commentCount, syncEvent.shareCount, syncEvent.favorCount, syncEvent.favorState);
        }
    }

    /**
     * Subscribes to the model's audit list; onNext adds the posts (or an empty list), shows the
     * tip, updates both counters, caches the list for submission, toggles the empty view and hides
     * the skeleton, while onCompleted and onError stop the refresh spinner.
     */
    private void loadPostListValue() {

        model.getAuditPostList().subscribe(new Subscriber<AuditListJson>() {
            @Override
            public void onNext(AuditListJson json) {

                if (json != null) {
                    List<PostContent> postList = json.postVisitableList();
                    if (postList != null && !postList.isEmpty()) {
                        // A non-empty result is added and the tip shows its size; an empty or null
                        // list adds an empty list instead.
                        adapter.addNewPostVisitableList(postList, true);

                        buildRefreshTip(postList.size());
                    } else {
                        adapter.addNewPostVisitableList(new ArrayList<>(), true);
                    }
                    if (json.countInfo != null) {
                        // Counters change only when countInfo is present; otherwise they keep
                        // their old text.
                        countAuditing.setText("NeedAuditCount: " + json.countInfo.todayAuditCount);
                        countAudited.setText("HasAuditCount: " + json.countInfo.hasAuditedCount);
                    }
                    // Receives the raw list even when it is null or empty, so CommentActionHelper
                    // is given the latest result on every load.
                    CommentActionHelper.cachePostList(postList);
                }
                switchEmptyView();

                hiddenSkeleton();
            }

            @Override
            public void onCompleted() {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any other error shows a generic retry message.
                if (e instanceof ClientErrorException) { //服务端返回错误，这里展示
                    ToastUtils.show(e.getMessage());
                } else {
                    ToastUtils.show(getString(R.string.unknown_error_please_try_refresh_or_reenter));
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });

        if (mIsMaxDurRefresh == 1) {
            mIsMaxDurRefresh = 0;
        }
    }

    /**
     * Stops all players, inserts the post with the adapter's insert flag, scrolls to the top and,
     * after that scroll is laid out, asks the observer to autoplay; the notification permission
     * dialog is shown only when isRefreshable() is false.
     */
    private void onInsertNewPost(PostDataBean bean) {
        JZVideoPlayerManager.completeAll();
        adapter.addNewPostVisitable(bean, true);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            // 前台状态下，滚动到顶部的reloaded出现的视频，需要手动autoplay
            recyclerView.post(() -> {
                scrollObserver.onScrollStateChanged(canAutoPlay);
            });
        }

        if (getContext() == null) {
            return;
        }

        if (!isRefreshable()) {
            NotificationPermissionDialog.getInstance().showPostPermissionDialog(getContext());
        }
    }

    /**
     * Stops and resets all players before reloading so no video keeps playing in rows being
     * replaced; the "all" tab also retries sending comments, and pending history work is
     * cancelled.
     */
    private void onRefreshRequest() {
        if (adapter != null && adapter.getItemCount() > 0) {
            ACTION_BY_REFRESH++;
        }
        JZVideoPlayerManager.completeAll();
        JZVideoPlayerManager.resetPlayingState();
        loadPostListValue();

        if (navigatorTag != null && !TextUtils.isEmpty(navigatorTag.ename) && navigatorTag.ename.equalsIgnoreCase("all")) {
            CommentManager.getInstance().retrySending();
        }

        HistoryManager.INSTANCE.cancelPending();
    }
}
