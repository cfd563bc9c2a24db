/*
 * Shows one navigator tab's post feed in a pull-to-refresh RecyclerView. RecommendListModel fills
 * it, first from a local cache and then from the server, and RecommendListAdapter holds the rows.
 * onViewCreated binds the model to the tab, builds the list and refresh listeners, then calls
 * initData unless the gender dialog is pending, in which case GenderBirthSelectedEvent starts it
 * later. Pull-down runs onRefreshRequest and loadPostListValue with direction "down", while
 * load-more and the near-end scroll check run appendPostListValue with "up", and both write the
 * adapter's list back to the cache. EventBus and LiveDataBus subscribers patch likes, votes,
 * shares, follows, comments and deletion status in the adapter, while mVideoPlayHandler schedules
 * autoplay checks and a delayed post-evaluate prompt that onPause clears.
 */
package cn.galbelor.zuiyouLite.ui.recommend;



import org.greenrobot.eventbus.EventBus;
import livebus.LiveDataBus;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.H265Support;
import cn.jzvd.JzvdBase;
import cn.jzvd.JzvdManager;
import cn.jzvd.VideoPlayer;
import cn.jzvd.cache.PlayerManager;
import cn.galbelor.zuiyouLite.common.MixFeedTabManager;
import cn.galbelor.zuiyouLite.common.NotificationPermissionDialog;
import cn.galbelor.zuiyouLite.common.RecommendRefreshKeys;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.common.instance.BannerConfigManager;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.common.instance.FeedAutoRefreshHelper;
import cn.galbelor.zuiyouLite.common.instance.SelectGenderDlgManager;
import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.event.EventPublishNewPost;
import cn.galbelor.zuiyouLite.feature.account.AccountManager;
import cn.galbelor.zuiyouLite.feature.history.HistoryManager;
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment;
import cn.galbelor.zuiyouLite.ui.home.HomeMarkerEvent;
import cn.galbelor.zuiyouLite.ui.home.HomeTabFragment;
import cn.galbelor.zuiyouLite.ui.home.SingleIntHolder;
import cn.galbelor.zuiyouLite.ui.main.NavigatorHelper;
import cn.galbelor.zuiyouLite.ui.main.dialog.LoginDialogHelper;
import cn.galbelor.zuiyouLite.ui.postlist.entity.VoteEventState;
import cn.galbelor.zuiyouLite.ui.postlist.holder.BasePostViewHolder;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.collections.CollectionUtils;
import app.collections.FeedTypes;

import app.comment.CommentManager;

import app.data.callback.PostContent;

import app.publish.draft.CommentDraft;

import messages.AppForegroundEvent;
import messages.CommentEvent;
import app.messages.CommentDeletedEvent;
import app.messages.NewCommentEvent;
import messages.DataSetChangedEvent;
import app.messages.PostDeletedEvent;
import app.messages.AppConfigLoadedEvent;
import messages.GenderBirthSelectedEvent;
import messages.GodReviewVideoEvent;
import app.messages.HotCommentVideoExpandEvent;
import app.messages.LikeStatusEvent;
import app.messages.TopicBlockedEvent;
import app.messages.MemberFollowStatusEvent;
import app.messages.PostShareCountEvent;
import app.messages.PostDeleteRecord;
import app.messages.PostStatus;
import messages.PostSyncEvent;
import app.messages.ReportOperationEvent;
import app.messages.ResumeEvent;
import app.messages.SlideEvent;
import app.messages.StringHolder;
import app.messages.CommentSendStateEvent;

import app.resource.StringResources;

import app.stats2.FeedLogger;
import app.stats2.FeedScrollTracker;
import app.stats2.FragmentLogger;

import app.task.scheduler.AppScheduler;

import analytics.log.XlogLogger;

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

import org.greenrobot.eventbus.ThreadMode;

import util.ToastUtils;

import sg.selsavik.R;

public class RecommendFragment extends XBaseFragment implements AccountManager.LoginStateListener {

    public static final String TAG = "RecommendFragment";
    /**
     * Direction strings for the model's loadPostValue: appendPostListValue sends DIRECTION_UP for
     * load-more, and loadPostListValue sends DIRECTION_DOWN for a refresh.
     */
    public static final String DIRECTION_UP = "up";
    public static final String DIRECTION_DOWN = "down";

    /**
     * Static and mutable, so every instance shares one counter. onRefreshRequest raises it only
     * when the list already had rows, so the first load into an empty list does not count.
     */
    public static int ACTION_BY_REFRESH = 0;
    /**
     * Bundle key under which getRecommendFragment stores the tab and onViewCreated reads it back.
     */
    private static final String KEY_NAVIGATOR_TAG = "key_navigator_tag";

    protected NavigatorTag navigatorTag;

    @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_posts) RecyclerView recyclerView;
    @BindView(R.id.empty_view) CustomEmptyView emptyView;
    @BindView(R.id.tv_refresh_status) TextView refreshStateText;
    @BindView(R.id.feed_container) View feedContainer;

    private LinearLayoutManager layoutManager;

    private RecommendListAdapter adapter;
    private RecommendListModel model;

    /**
     * Adapter position of the first visible row, -1 until initData restores it from the
     * "recommend_<ename>" preference (default 0). It is updated when scrolling goes idle and reset
     * to 0 by refresh(), and onPause saves it only when it is 0 or more.
     */
    private int firstVisibleIndex = -1;
    /**
     * Only grows: onScrolled raises it to the last completely visible position when that is
     * larger, so visiting 3, then 5, then 4 leaves it at 5.
     */
    private int lastVisiblePosition;
    /**
     * Pixel top of the first child when scrolling went idle, saved and restored together with
     * firstVisibleIndex through scrollToPositionWithOffset.
     */
    private int topOffset = 0;

    /**
     * When true, the next tryMaxDurationRefresh on the "all" tab scrolls to position 0 and clears
     * the flag.
     */
    boolean scrollToPositionTop;

    /**
     * False until the first onResume sets it. It is passed into every ScrollObserver call, so
     * scroll handling before that point runs with autoplay off.
     */
    private boolean canAutoPlay = false;
    /**
     * Keeps to one load-more request at a time. It is set before the request and cleared in both
     * the success and the error callback, so a failed request does not block later ones.
     */
    private boolean isAppendingValue = false;
    /**
     * True between onResume and onPause. It gates the delayed post in checkRefreshStatus and
     * decides whether like and vote updates animate.
     */
    private boolean isResumed = false;
    /**
     * Set in both the success and error cache callbacks, so it means the cache attempt finished,
     * not that it produced rows.
     */
    private boolean isCacheLoaded = false;

    /**
     * Captured in onPause when a video is playing, then used by onResume to rebind that one
     * adapter row.
     */
    private int resumePlayPosition;
    /**
     * Value passed to the model on the next downward load.
     */
    private int mIsMaxDurRefresh = 0;
    /**
     * Message "what" value for the delayed evaluate prompt, which the handler below consumes. It
     * is removed whenever the user drags or the list reloads, appends or deletes a post.
     */
    private int SHOW_POST_EVALUATE = 0x02;
    private int CHECK_POST_EVALUATE = 0x03;
    /**
     * Created in initRecyclerView, registered as a lifecycle observer and bound to the
     * RecyclerView. Scroll, refresh and insert paths drive it with canAutoPlay.
     */
    private ScrollObserver scrollObserver;
    private SkeletonScreen skeletonScreen;

    /**
     * Receives each scroll's dy in onScrolled and is reset whenever scrolling goes idle.
     */
    public FeedScrollTracker aLogFeedScroll;

    /**
     * Log prefix "[ <name> ]-------" used by the RefreshCheckAuto debug lines, and stays empty
     * when there is no tab.
     */
    private String currentPageTag = "";

    /**
     * Puts the tab into the fragment's arguments rather than a field, so the platform restores it
     * when it recreates the fragment and onViewCreated can read it again.
     */
    public static RecommendFragment getRecommendFragment(NavigatorTag tag) {
        RecommendFragment recommendFragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_NAVIGATOR_TAG, tag);
        recommendFragment.setArguments(bundle);
        return recommendFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentSendStateChange(CommentSendStateEvent stateChange) {
        if (stateChange == null) {
            return;
        }
        if (stateChange.state != 0 && stateChange.state != 2) {
            // NOT comment interaction state
            return;
        }
        if (stateChange.draft == null) {
            return;
        }
        // The event can arrive after the view or activity is gone, so adapter and list access is
        // skipped while the activity is finishing.
        if (adapter == null || recyclerView == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (stateChange.draft instanceof CommentDraft) {
            CommentDraft draft = (CommentDraft) stateChange.draft;
            CommentBean item = new CommentBean();
            item.commentId = draft.draftId;
            item.postId = draft.postId;
            adapter.deleteOneReviewInfoBean(item);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addNewMyComment(NewCommentEvent event) {
        // Updates the displayed comment only while isRefreshable() holds, so a fragment that is
        // not refreshable ignores new comments.
        if (event != null && event.comment != null && recyclerView != null && adapter != null && isRefreshable()) {
            adapter.updateGodCommentById(event.comment);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentDelete(CommentDeletedEvent event) {
        if (event == null || event.comment == null) {
            return;
        }
        if (adapter == null || recyclerView == null) {
            return;
        }
        adapter.deleteOneReviewInfoBean(event.comment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadConfig(AppConfigLoadedEvent event) {
        if (adapter == null || event == null) {
            return;
        }
        // Only the tab whose ename is exactly "all" redraws when app config finishes loading, and
        // other tabs keep their rows as bound.
        if (navigatorTag != null && navigatorTag.ename != null && navigatorTag.ename.equals("all")) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataSetChangedEvent(DataSetChangedEvent event) {
        // Returns before touching the adapter once the fragment is destroyed, because the sticky
        // EventBus registration may outlive the view until onDestroyView.
        if (isDestroyed()) {
            return;
        }
        if (adapter != null) {
            if (event == null) {
                return;
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void displaySkeleton() {
        // Shows a placeholder skeleton only for an empty list. It is called from initRecyclerView
        // right after the adapter is set, so normally the count is 0 there.
        if (adapter.getItemCount() > 0) {
            return;
        }
        // 调整老的刷新Loading块回缩隐藏
        refreshLayout.setHeaderHeight(0);
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(adapter)
                .duration(2000)
                .color(R.color.CO_L2)
                .load(R.layout.layout_normal_item_skeleton)
                .show();
        // Fallback: if no load callback hid the skeleton within 15000 ms, this hides it. The null
        // check covers a view that was torn down meanwhile.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    hiddenSkeleton();
                }
            }
        }, 15000);
    }

    /**
     * Safe to call repeatedly: the header height is restored on each call, but the hide and the
     * log run only once per skeleton because skeletonScreen is nulled. Callers are the cache
     * callbacks, the refresh callbacks, the gender event and the 15-second timer.
     */
    public void hiddenSkeleton() {
        // 恢复老的刷新Loading
        if (refreshLayout != null) {
            refreshLayout.setHeaderHeight(80);
        }
        // 隐藏骨架图
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            skeletonScreen = null;
            // 骨架图移除打点
            FeedLogger.logHideLoading(navigatorTag != null ? navigatorTag.name : "");
        }
    }

    @Override
    public String getPageTag() {
        // Maps the tab's ename to a page tag, such as "all" to "index-popular". A missing tab, an
        // empty ename or an unlisted ename falls back to the base class tag.
        if (navigatorTag == null || TextUtils.isEmpty(navigatorTag.ename)) {
            return super.getPageTag();
        }
        switch (navigatorTag.ename) {
            case "status_feed":
                return "index-status";
            case "all":
                return "index-popular";
            case "video_full":
                return "index-video_full";
            case "video":
                return "index-video";
            case "imgtxt":
                return "index-gambar ";
            case "live":
                return "index-live";
        }
        return super.getPageTag();
    }

    /**
     * Runs on the main looper. It consumes only SHOW_POST_EVALUATE messages whose obj is a
     * BasePostViewHolder and returns false for the rest. It also runs the posted autoplay and
     * showEvaluate Runnables, all of which onPause drops with removeCallbacksAndMessages(null).
     */
    Handler mVideoPlayHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == SHOW_POST_EVALUATE && msg.obj != null && msg.obj instanceof BasePostViewHolder) {
                ((BasePostViewHolder) msg.obj).showPostEvaluate();
                return true;
            }
            return false;
        }
    });

    /**
     * Restores the saved scroll position, then loads the cached feed. On success there are three
     * outcomes: the append path adds the cache and inserts the given post, an empty cache triggers
     * a refresh, and a non-empty cache fills the list and restores scrolling. On cache error it
     * goes straight to a network refresh.
     */
    private void initData(boolean append, PostDataBean postDataBean) {
        XlogLogger.logError(TAG, "call initData()");

        // navigatorTag must be non-null here. Each tab keeps its own keys, such as "recommend_all"
        // and "recommend_all_offset".
        firstVisibleIndex = AppStorage.getCommonPrefs().getInt("recommend_" + navigatorTag.ename, 0);
        topOffset = AppStorage.getCommonPrefs().getInt("recommend_" + navigatorTag.ename + "_offset", 0);
        long startLoadCacheTime = System.currentTimeMillis();
        model.loadCache(new RecommendListModel.RefreshCallback() {
            @Override
            public void onSuccess(List<PostContent> posts) {
                // Set before the isDestroyed check, so the flag turns true even when the view is
                // already gone.
                isCacheLoaded = true;
                if (isDestroyed()) {
                    return;
                }

                checkRefreshStatus();
                int cacheCount = posts == null ? 0 : posts.size();
                FeedLogger.logRefreshCacheCount(navigatorTag != null ? navigatorTag.name : "", cacheCount, (int) (System.currentTimeMillis() - startLoadCacheTime));

                // With no adapter or a null list there is nothing to show, so only the skeleton is
                // removed. A null list counts as 0 in the log above.
                if (adapter == null || posts == null) {
                    hiddenSkeleton();
                    return;
                }

                // if append is true, just insert to post first and then try to load cache
                if (append && postDataBean != null) {
                    try {
                        if (posts.size() > 0) {
                            adapter.addNewPostVisitableList(new ArrayList<>(posts), true);
                        }
                        onInsertNewPost(postDataBean);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return;
                }

                // Empty cache example: if the adapter also has 0 rows, autoRefresh runs the
                // OnRefreshListener, which leads into onRefreshRequest. If rows already exist,
                // only the time-based rule in tryMaxDurationRefresh may reload.
                if (posts.size() == 0) {
                    // 缓存没数据加载的时候会进来
                    if (adapter.getItemCount() == 0 && refreshLayout != null) {
                        XlogLogger.logDebug("RefreshCheckAuto", RecommendFragment.this.currentPageTag + " refresh by load cache but no data hit");
                        refreshLayout.autoRefresh();
                        XlogLogger.logError(TAG, "refreshLayout.autoRefresh()");
                    } else {
                        XlogLogger.logDebug("RefreshCheckAuto", RecommendFragment.this.currentPageTag + " refresh by load cache then tryMaxDurationRefresh");
                        tryMaxDurationRefresh();
                    }
                } else {
                    XlogLogger.logError(TAG, "adapter.addNewPostVisitableList()");
                    adapter.addNewPostVisitableList(new ArrayList<>(posts), true);
                    tryAutoPlay(true);
                    if (navigatorTag != null) {
                        // Position restore only for top-level tabs and only when the saved index
                        // is in range. With 30 cached rows, a saved index of 12 scrolls to row 12
                        // at topOffset, while a saved 40, or 0, leaves the list at the top.
                        if (!navigatorTag.isSubTag && firstVisibleIndex > 0 && firstVisibleIndex < adapter.getItemCount() && layoutManager != null) {
                            layoutManager.scrollToPositionWithOffset(firstVisibleIndex, topOffset);
                        }
                    }
                }
                hiddenSkeleton();
            }

            @Override
            public void onError2(String errorMsg) {
                isCacheLoaded = true;
                //缓存失败 加载在线数据
                if (adapter != null && refreshLayout != null) {
                    // autoRefreshAnimationOnly plays the header animation without firing the
                    // refresh listener, so onRefreshRequest has to be called directly to actually
                    // load from the server.
                    refreshLayout.autoRefreshAnimationOnly();
                    onRefreshRequest();
                }
                FeedLogger.logRefreshCacheFailed(navigatorTag != null ? navigatorTag.name : "", errorMsg, System.currentTimeMillis());
                FeedLogger.logRefreshCacheFailedTime(navigatorTag != null ? navigatorTag.name : "", (int) (System.currentTimeMillis() - startLoadCacheTime));
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with removeUserLoginStateChangedListener in onDestroy. The LiveDataBus observers
        // below are bound to this fragment's lifecycle through observe(this, ...).
        AccountManager.INSTANCE.addOnUserLoginStateChangedListener(this);
        LiveDataBus.get().with("publish_new_post", EventPublishNewPost.class).observe(this, observer -> {
            if (adapter == null || observer == null || observer.postDataBean == null) {
                return;
            }
            if (navigatorTag != null) {
                // Only the "all" tab shows newly published posts. The event is dropped until
                // onViewCreated has set navigatorTag.
                if (!navigatorTag.ename.equals("all")) {
                    return;
                }
                onInsertNewPost(observer.postDataBean);
            }
        });

        LiveDataBus.get().with(SlideEvent.EVENT_HAS_SLIDE, SlideEvent.class).observe(this, observer -> {
            if (observer == null || navigatorTag == null) {
                return;
            }
            // A source made only of digits is ignored, and a source equal to this tab's ename
            // reloads the cache through initData.
            if (TextUtils.isDigitsOnly(observer.source)) {
                return;
            }
            if (observer.source.equals(navigatorTag.ename)) {
                initData();
            }
        });

        LiveDataBus.get().with("event_block_topic", TopicBlockedEvent.class).observe(this, holder -> {
            if (adapter == null || holder == null) {
                return;
            }
            adapter.refreshBlockedTopic(holder.topicId);
        });

        LiveDataBus.get().with("event_report_operation", ReportOperationEvent.class).observe(this, holder -> {
            if (adapter == null || holder == null) {
                return;
            }
            // Reported posts are passed to refreshPostDeletedStatus with status 3, whereas
            // PostDeletedEvent uses 4 and PostStatus carries its own value.
            adapter.refreshPostDeletedStatus(holder.value, 3);
        });

        LiveDataBus.get().with("event_delete_status_changed", PostStatus.class).observe(this, observer -> {
            if (adapter == null || observer == null) {
                return;
            }
            adapter.refreshPostDeletedStatus(observer.postId, observer.status);
        });

        LiveDataBus.get().with("event_share_post", PostShareCountEvent.class).observe(this, convert -> {
            if (adapter == null || convert == null) {
                return;
            }
            adapter.refreshShareValue(convert.postId, convert.shareCount);
        });

        LiveDataBus.get().with("event_like_function", LikeStatusEvent.class).observe(this, function -> {
            if (adapter == null || function == null) {
                return;
            }
            // 点赞
            boolean stopAnimation = !isRefreshable() && !isResumed;
            adapter.refreshLikeValue(function.postId, function.likeType, function.likeCount, function.dislikeCount, function.likeState, function.dislikeState, stopAnimation);
        });

        LiveDataBus.get().with("event_refresh", HomeMarkerEvent.class).observe(this, observer -> {
            // A home tab click refreshes only the refreshable fragment, and refresh() itself
            // ignores the click while a refresh or load is already running.
            if (isRefreshable()) {
                XlogLogger.logDebug("RefreshCheckAuto", RecommendFragment.this.currentPageTag + " receive the event hometab click to refresh");
                refresh();
            }
        });

        LiveDataBus.get().with("event_resume", ResumeEvent.class).observe(this, event -> {
            if (!isRefreshable() || event == null) {
                return;
            }
            // Replays the lifecycle callbacks by hand: state 1 runs onResume and state 2 runs
            // onPause, and any other value does nothing.
            if (event.state == 1) {
                onResume();
            } else if (event.state == 2) {
                onPause();
            }
        });

        //vote
        LiveDataBus.get().with(VoteEventState.Companion.getEventName(), VoteEventState.class).observe(this, voteEvent -> {
            if (adapter == null || voteEvent == null) {
                return;
            }
            // Like the like handler, the vote value is updated without animation when the fragment
            // is neither refreshable nor resumed.
            adapter.refreshVoteValue(voteEvent.getVoteId(), voteEvent.getVote(), !isRefreshable() && !isResumed);
        });
    }

    @Override
    public void onLoginStateChange(boolean isLogin) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncPostData(PostSyncEvent feedback) {
        if (adapter == null || feedback == null) {
            return;
        }
        // Copies the synced counts and states of one post into whichever rows the adapter holds
        // for it.
        adapter.syncPostValue(feedback.postId, feedback.likeCount, feedback.dislikeCount, feedback.likeState, feedback.commentCount, feedback.shareCount, feedback.favorCount, feedback.favorState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncFollowSattus(MemberFollowStatusEvent followChange) {
        if (adapter == null || followChange == null) {
            return;
        }
        adapter.syncFollowStatus(followChange.memberId, followChange.followStatus);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentLogger.logPageAttach("RecommendFragment-" + (navigatorTag != null ? navigatorTag.name : ""));
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager.INSTANCE.removeUserLoginStateChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentLogger.logPagePause("RecommendFragment-" + (navigatorTag != null ? navigatorTag.name : ""));
        if (H265Support.isPlaying()) {
            // The current player can be one of two types, and each supplies the value stored as
            // resumePlayPosition.
            Object jzvd = JzvdManager.getCurrentJzvd();
            if (jzvd instanceof JzvdBase) {
                JzvdBase jzvdBase = (JzvdBase) jzvd;
                resumePlayPosition = jzvdBase.positionInList;
            } else if (jzvd instanceof cn.jzvd.VideoPlayer) {
                cn.jzvd.VideoPlayer videoPlayer = (VideoPlayer) jzvd;
                resumePlayPosition = videoPlayer.screenType;
            }
        }
        if (model != null) {
            // Persists the adapter's current list so the next initData can show it from cache, and
            // model and adapter are both set in onViewCreated.
            model.saveCache(adapter.getPostVisitableList());
        }
        isResumed = false;
        // navigatorTag must be non-null here because its ename forms the preference keys that
        // initData reads back.
        if (firstVisibleIndex >= 0) {
            SharedPreferences.Editor editor = AppStorage.getCommonPrefs().edit();
            editor.putInt("recommend_" + navigatorTag.ename, firstVisibleIndex);
            editor.putInt("recommend_" + navigatorTag.ename + "_offset", topOffset);
            editor.apply();
        }
        if (JzvdManager.getPlayingJzvd() != null) {
            // 关闭播放器 释放资源
            H265Support.getInstance().release();
        }

        // 移除视频评价 延迟触发
        if (mVideoPlayHandler != null) {
            // Passing null drops every pending message and Runnable, so no evaluate prompt or
            // delayed autoplay check fires on a paused screen.
            mVideoPlayHandler.removeCallbacksAndMessages(null);
        }
        // 清空每个holder 的视频位置
        if (scrollObserver != null) {
            // Resets each holder's recorded video position so playback decisions start over after
            // resume.
            scrollObserver.clearPercentEveryHolder();
        }
        HistoryManager.INSTANCE.cancelPending();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentLogger.logPageResume("RecommendFragment-" + (navigatorTag != null ? navigatorTag.name : ""));
        canAutoPlay = true;
        if (resumePlayPosition >= 0) {
            // Rebinds only the saved row and only if it is still within the list. Clearing
            // needResumeRefresh makes this a one-time rebind per request.
            if (adapter != null && JzvdManager.needResumeRefresh) {
                if (resumePlayPosition < adapter.getItemCount()) {
                    adapter.notifyItemChanged(resumePlayPosition);
                }
                JzvdManager.needResumeRefresh = false;
            }
        }
        XlogLogger.logDebug("RefreshCheckAuto", RecommendFragment.this.currentPageTag + " refresh by onResume then tryMaxDurationRefresh");
        tryMaxDurationRefresh();
        // Autoplay is skipped while the player debug state is on or for a new user. The debug
        // state is then reset to 0 either way.
        if (!PlayerManager.getInstance().isDebugEnabled()) {
            if (!MixFeedTabManager.instance.isNewUser()) {
                tryAutoPlay(false);
            }
        }
        PlayerManager.getInstance().setDebugState(0);
        checkRefreshStatus();
        isResumed = true;
        mVideoPlayHandler.postDelayed(() -> showEvaluate(), 1000);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any refresh animation still running so the header is not stuck spinning when the
        // fragment comes back.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deletePost(PostDeletedEvent holder) {
        // Any pending evaluate prompt is dropped first, because it may point at the holder of the
        // deleted post.
        mVideoPlayHandler.removeMessages(SHOW_POST_EVALUATE);
        if (adapter == null || holder == null) {
            return;
        }
        // Marks the post with status 4 and saves the list, so the deletion also holds for the next
        // cache load.
        adapter.refreshPostDeletedStatus(holder.value, 4);
        if (model != null) {
            model.saveCache(adapter.getPostVisitableList());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostReport(PostDeleteRecord status) {
        // Only the refreshable fragment reacts, so one report shows a single toast rather than one
        // per tab.
        if (!isRefreshable()) {
            return;
        }
        if (adapter == null || status == null) {
            return;
        }

        // Status 2 only shows a toast, status 6 removes the ad row, and any other value updates
        // the row's status and saves the cache.
        if (status.status == 2) {
            ToastUtils.show(getString(R.string.post_operation_reported_tip));
        } else if (status.status == 6) {
            adapter.onDeleteAd(status.postId);
        } else {
            adapter.refreshPostDeletedStatus(status.postId, status.status);
            if (model != null) {
                model.saveCache(adapter.getPostVisitableList());
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        navigatorTag = getArguments() == null ? null : ((NavigatorTag) (getArguments().getParcelable(KEY_NAVIGATOR_TAG)));
        if (navigatorTag != null) {
            NavigatorHelper.INSTANCE.showFunView(navigatorTag, feedContainer);
            currentPageTag = "[ " + navigatorTag.name + " ]-------";
        }

        model = ViewModelProviders.of(this).get(RecommendListModel.class);
        FragmentLogger.logPageViewCreated("RecommendFragment-" + (navigatorTag != null ? navigatorTag.name : ""));
        model.bindNavigatorTag(navigatorTag);
        initRecyclerView();
        initFunView();
        // While the gender dialog should show, the data load waits for GenderBirthSelectedEvent,
        // and onAfterSelectGenderBirthRefresh then calls initData.
        if (SelectGenderDlgManager.getInstance().getShouldShowBeforeMayShow()) {
            XlogLogger.logError(TAG, "SelectGenderDlgManager.getStartupWillShow() is true");
        } else {
            XlogLogger.logError(TAG, "SelectGenderDlgManager.getStartupWillShow() is false");
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppForground(AppForegroundEvent foregroundEvent) {
        //判断至上次刷新的时间,长时间没有进入应用,再次进来时重新刷新数据
        tryMaxDurationRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAfterSelectGenderBirthRefresh(GenderBirthSelectedEvent emptyModel) {
        if (adapter == null || emptyModel == null) {
            return;
        }
        XlogLogger.logError(TAG, "onAfterSelectGenderBirthRefresh is call");
        // Clears any skeleton left from view creation before loading the deferred data.
        hiddenSkeleton();
        initData();
    }

    /**
     * 初始化下拉刷新和加载更多
     */
    private void initFunView() {
        // Pull-down and auto refresh both come here. navigatorTag must be non-null for the
        // isInteractive check, and interactive tabs also fetch banners.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@Nonnull RefreshLayout refreshlayout) {
                XlogLogger.logDebug("RefreshCheckAuto", RecommendFragment.this.currentPageTag + " refresh by pull down");
                onRefreshRequest();
                if (navigatorTag.isInteractive) {
                    BannerConfigManager.getInstance().fetchBanners();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                XlogLogger.logDebug("RefreshCheckAuto", RecommendFragment.this.currentPageTag + " refresh by load more");
                appendPostListValue();
            }
        });

        // A rate of 1 limits how far the footer can be dragged past its height when loading more.
        refreshLayout.setFooterMaxDragRate(1f);
        emptyView.resetToNoData();
    }

    /**
     * 初始化帖子视图
     */
    private void initRecyclerView() {

        layoutManager = new LinearLayoutManager(getContext());
        // Prefetches 6 rows while nested layout runs.
        layoutManager.setInitialPrefetchItemCount(6);
        adapter = new RecommendListAdapter(getActivity(), navigatorTag);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // With no item animator, notifyItemChanged and list replacements redraw directly without
        // change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAnimation(null);

        displaySkeleton();

        aLogFeedScroll = new FeedScrollTracker(navigatorTag != null ? navigatorTag.name : "");
        // 记录上一次的最后可见位置
        AtomicInteger lastVisibleItem = new AtomicInteger(0);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView1, int newState) {
                super.onScrollStateChanged(recyclerView1, newState);
                // Dragging cancels the pending prompt so it does not appear on a post that is
                // scrolling away, and idle schedules a new one.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 用户开始拖动，移除掉评价信息
                    mVideoPlayHandler.removeMessages(SHOW_POST_EVALUATE);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滑动停止，显示评价信息
                    showEvaluate();
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollObserver != null) {
                        scrollObserver.onScrollStateChanged(canAutoPlay);
                    }
                    // Load-more trigger when the first visible row has changed and 7 or fewer rows
                    // remain. With 30 rows, a first visible row of 23 leaves 7 and appends, while
                    // 22 leaves 8 and does not.
                    int tempFirstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (tempFirstVisibleItem != firstVisibleIndex) {
                        firstVisibleIndex = tempFirstVisibleItem;
                        if (adapter.getItemCount() - firstVisibleIndex <= 7) {
                            appendPostListValue();
                        }
                    }
                    if (recyclerView1.getLayoutManager().getChildAt(0) != null) {
                        // The top of the first child is usually 0 or negative when it is partly
                        // scrolled off, and restoring it keeps the same pixel position.
                        topOffset = recyclerView1.getLayoutManager().getChildAt(0).getTop();
                    } else {
                        topOffset = 0;
                    }
                    // Failures while asking the first visible holder for its like hint are caught
                    // and printed, so the scroll handling still finishes.
                    try {
                        if (layoutManager != null && recyclerView1 != null) {
                            RecyclerView.ViewHolder viewHolder = recyclerView1.findViewHolderForAdapterPosition(tempFirstVisibleItem);
                            if (viewHolder instanceof BasePostViewHolder) {
                                BasePostViewHolder basePostViewHolder = (BasePostViewHolder) viewHolder;
                                basePostViewHolder.showLikeOpenHint(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    aLogFeedScroll.resetScroll();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Autoplay is driven while scrolling only when the fragment is visible to the
                // user.
                if (scrollObserver != null && getUserVisibleHint()) {
                    scrollObserver.onScrolled(canAutoPlay);
                }
                if (layoutManager != null) {
                    int lastCompletelyVisible = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastCompletelyVisible > lastVisiblePosition) {
                        lastVisiblePosition = lastCompletelyVisible;
                    }

                    // On home tabs the listener posts SingleIntHolder(2) when the last visible row
                    // moves from 5 to exactly 6, and SingleIntHolder(4) when it moves from 6 to
                    // below 6. A jump such as 4 to 7 posts nothing, because the previous value
                    // must be exactly 5.
                    if (FeedTypes.isHomeTab(adapter.getPostListFromType())) {
                        int currentLastVisibleItem = layoutManager.findLastVisibleItemPosition();
                        if (currentLastVisibleItem != lastVisibleItem.get()) {
                            // 用户滑动到第六个帖子时
                            if (currentLastVisibleItem == 6 && lastVisibleItem.get() == 5) {
                                EventBus.getDefault().post(new SingleIntHolder(2));
                            }
                            // 用户滚回去小于6的时候
                            else if (currentLastVisibleItem < 6 && lastVisibleItem.get() == 6) {
                                EventBus.getDefault().post(new SingleIntHolder(4));
                            }
                        }
                        lastVisibleItem.set(currentLastVisibleItem);
                    }

                }
                aLogFeedScroll.onScrolled(dy);
            }
        });

        // Removes any earlier observer first, so only one ScrollObserver stays registered if the
        // view is built again.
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
     * "all" 频道开启评论状态控制
     */
    private void initCommentStubView() {
        if (adapter == null) {
            return;
        }
        if (!TextUtils.isEmpty(navigatorTag.ename) && navigatorTag.ename.equalsIgnoreCase("all")) {
            adapter.isNeedAddCommentStateControl(true);
        }
    }

    public void switchEmptyView() {
        if (emptyView == null) {
            return;
        }
        // The empty view shows only when the adapter has no rows, and that case is logged.
        if (adapter != null && adapter.getItemCount() > 0) {
            emptyView.hide();
        } else {
            emptyView.show();
            FeedLogger.logRefreshCacheEmpty(navigatorTag != null ? navigatorTag.name : "");
        }
    }

    private void appendPostListValue() {
        // Does nothing while a load-more is already in flight. Both the scroll listener and the
        // load-more listener can call it, so the flag prevents duplicate requests.
        if (isAppendingValue) {
            return;
        }
        mVideoPlayHandler.removeMessages(SHOW_POST_EVALUATE);
        isAppendingValue = true;
        FeedLogger.logRefreshServerPull(navigatorTag != null ? navigatorTag.name : "", false);
        Long startRequestTime = System.currentTimeMillis();
        // Requests in the up direction with 0 in place of mIsMaxDurRefresh, so a pending
        // max-duration flag is left for the next downward load.
        model.loadPostValue(DIRECTION_UP, 0, new RecommendListModel.RefreshCallback() {
            @Override
            public void onSuccess(List<PostContent> posts) {
                isAppendingValue = false;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                // New rows go through appendNewPostVisitableList, and the full list is saved so
                // the cache includes the appended page.
                if (adapter != null && posts != null) {
                    adapter.appendNewPostVisitableList(new ArrayList<>(posts));
                    model.saveCache(adapter.getPostVisitableList());
                }
                // The logged count is 0 when posts is null, and the elapsed time runs from the
                // request start.
                int count = posts == null ? 0 : posts.size();
                FeedLogger.logRefreshServerSuccess(navigatorTag != null ? navigatorTag.name : "", false, count, System.currentTimeMillis() - startRequestTime);
            }

            @Override
            public void onError2(String message) {
                isAppendingValue = false;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                FeedLogger.logRefreshServerFailed(navigatorTag != null ? navigatorTag.name : "", false, System.currentTimeMillis() - startRequestTime, message);
            }
        });
    }

    private void checkRefreshStatus() {
        // Runs only on home tabs. After 200 ms, and only if still resumed, it posts
        // SingleIntHolder(2) when the last visible row is 6 or more and SingleIntHolder(5)
        // otherwise.
        if (recyclerView == null) {
            return;
        }
        if (!FeedTypes.isHomeTab(adapter.getPostListFromType())) {
            return;
        }
        recyclerView.postDelayed(() -> {
            if (isResumed) {
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // -1 means no row is laid out yet, so nothing is posted.
                if (lastVisiblePosition == -1) {
                    return;
                }
                // 显示控件
                if (lastVisiblePosition >= 6) {
                    EventBus.getDefault().post(new SingleIntHolder(2));
                } else {
                    // 隐藏控件
                    EventBus.getDefault().post(new SingleIntHolder(5));
                }
            }
        }, 200);
    }

    private void buildRefreshTip(int refreshCount) {
        // A count of 0 or less picks the common_str_1023 text and any positive count picks
        // recommend_tip. The banner then hides after 1000 ms.
        String tip = refreshCount <= 0 ? StringResources.getString2(R.string.common_str_1023) : StringResources.getString2(R.string.recommend_tip);
        if (refreshStateText == null) {
            return;
        }
        refreshStateText.setText(tip);
        refreshStateText.setVisibility(View.VISIBLE);
        AppScheduler.getScheduler().createWorker().schedule(() -> {
            if (refreshStateText != null) {
                refreshStateText.setVisibility(View.GONE);
            }
        }, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 刷新列表. Returns whether a refresh was started.
     */
    public boolean refresh() {
        if (refreshLayout != null && (refreshLayout.getState() == RefreshState.LoadFinish || refreshLayout.getState() == RefreshState.None) && recyclerView != null) {
            sendParentTagToTop();
            // Resetting to 0 means a later onPause stores the top as the saved position.
            firstVisibleIndex = 0;
            recyclerView.scrollToPosition(firstVisibleIndex);
            refreshLayout.autoRefresh();
            return true;
        }
        return false;
    }

    private void initData() {
        initData(false, null);
    }

    private void onRefreshRequest() {
        // Stops all players and resets their state so no video keeps playing over rows that are
        // about to be replaced, then loads from the server. On "all" it also retries comments that
        // failed to send.
        if (adapter != null && adapter.getItemCount() > 0) {
            ACTION_BY_REFRESH++;
        }
        JzvdManager.releaseAll();
        JzvdManager.resetState();
        loadPostListValue();

        // 如果是"热门"频道，重试失败的评论
        if (navigatorTag != null && !TextUtils.isEmpty(navigatorTag.ename) && navigatorTag.ename.equalsIgnoreCase("all")) {
            CommentManager.getInstance().retrySending();
        }
        HistoryManager.INSTANCE.cancelPending();
    }

    private void loadPostListValue() {
        // Cancels the pending evaluate prompt, because the rows it targets may be replaced.
        mVideoPlayHandler.removeMessages(SHOW_POST_EVALUATE);
        FeedLogger.logRefreshServerPull(navigatorTag != null ? navigatorTag.name : "", true);
        Long startRequestTime = System.currentTimeMillis();
        // mIsMaxDurRefresh goes into the request here and is reset right after, so only this one
        // request carries the 1.
        model.loadPostValue(DIRECTION_DOWN, mIsMaxDurRefresh, new RecommendListModel.RefreshCallback() {
            @Override
            public void onSuccess(List<PostContent> posts) {
                // A response after destruction is dropped before any view is touched.
                if (isDestroyed()) {
                    return;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (adapter != null) {
                    int count = 0;
                    // A non-empty response scrolls to the top, stops players, adds the rows, saves
                    // the cache and shows the count tip. An empty or null response only shows the
                    // zero tip.
                    if (!CollectionUtils.isEmpty(posts)) {
                        count = posts.size();
                        ArrayList<PostContent> newInfos = new ArrayList<>(posts);
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                        }
                        if (adapter != null) {
                            JzvdManager.releaseAll();
                            adapter.addNewPostVisitableList(newInfos, true);
                            model.saveCache(adapter.getPostVisitableList());
                            buildRefreshTip(posts.size());
                        }
                    } else {
                        buildRefreshTip(0);
                    }
                    FeedLogger.logRefreshServerSuccess(navigatorTag != null ? navigatorTag.name : "", true, count, System.currentTimeMillis() - startRequestTime);
                }
                switchEmptyView();
                hiddenSkeleton();
                // While the gender dialog is showing, the list is updated but the autoplay check
                // and evaluate prompt are not scheduled.
                if (SelectGenderDlgManager.getInstance().isShow2()) {
                    return;
                }
                // Autoplay is checked 200 ms after the new rows are set, and only if the fragment
                // is still refreshable then. The evaluate prompt is scheduled after 1000 ms.
                mVideoPlayHandler.postDelayed(() -> {
                    if (!isRefreshable()) {
                        return;
                    }
                    scrollObserver.onScrollStateChanged(canAutoPlay);
                }, 200);
                mVideoPlayHandler.postDelayed(() -> {
                    showEvaluate();
                }, 1000);
            }

            @Override
            public void onError2(String message) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

                // The error toast appears only when old rows are still shown, and with an empty
                // list switchEmptyView shows the empty view instead. A blank message falls back to
                // common_str_1041.
                if (adapter != null && adapter.getItemCount() > 0) {
                    ToastUtils.show(TextUtils.isEmpty(message) ? StringResources.getString2(R.string.common_str_1041) : message);
                }
                FeedLogger.logRefreshServerFailed(navigatorTag != null ? navigatorTag.name : "", true, System.currentTimeMillis() - startRequestTime, message);
                switchEmptyView();
                hiddenSkeleton();
            }
        });
        if (mIsMaxDurRefresh == 1) {
            mIsMaxDurRefresh = 0;
        }
    }

    /**
     * Only when the model reports evaluate info, it scans visible positions from first to last.
     * The first BasePostViewHolder whose checkPostLocation passes gets a SHOW_POST_EVALUATE
     * message delayed by 5000 ms, and at most one is scheduled per call.
     */
    public void showEvaluate() {
        // 每次滑动停止 就发送一次 评价信息，在5s内用户 没有滑动就 展示
        if (model.getHasEvaluateInfo()) {
            if (recyclerView != null) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItem = lm.findFirstVisibleItemPosition();
                int lastItem = lm.findLastVisibleItemPosition();
                for (int i = firstItem; i <= lastItem; i++) {
                    View itemView = lm.findViewByPosition(i);
                    if (itemView != null) {
                        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(itemView);
                        if (viewHolder instanceof BasePostViewHolder && ((BasePostViewHolder) viewHolder).checkPostLocation()) {
                            if (mVideoPlayHandler == null) {
                                return;
                            }
                            Message message = mVideoPlayHandler.obtainMessage(SHOW_POST_EVALUATE, viewHolder);
                            mVideoPlayHandler.sendMessageDelayed(message, 5 * 1000);
                            return;
                        }
                    }
                }
            }
        }
    }

    private void tryAutoPlay(boolean isRefreshList) {
        // Skipped while the gender dialog is showing. Otherwise ScrollObserver is asked to pick a
        // video after 100 ms, and the check is dropped if the fragment is no longer refreshable by
        // then.
        if (SelectGenderDlgManager.getInstance().isShow2()) {
            return;
        }
        // 初始化界面完后 尝试播放视频
        if (!TextUtils.isEmpty(navigatorTag.ename) && recyclerView != null) {
            if (mVideoPlayHandler != null) {
                mVideoPlayHandler.postDelayed(() -> {
                    if (!isRefreshable()) {
                        return;
                    }
                    scrollObserver.onScrollStateChanged(canAutoPlay);
                }, 100);
            }
        }
    }

    /**
     * Restores the saved position, handles the "all" tab's scroll-to-top flag, and then decides
     * whether the feed is stale enough to reload through refresh().
     */
    private void tryMaxDurationRefresh() {
        //滚动到头部
        XlogLogger.logError("RecommendFragment", "tryMaxDurationRefresh");

        XlogLogger.logDebug("RefreshCheckAuto", RecommendFragment.this.currentPageTag + " now refresh to start int tryMaxDurationRefresh");

        // The saved position is applied first, so a refresh that does not start still leaves the
        // user where they were.
        if (firstVisibleIndex > 0) {
            //刷新前先刷新到刷新前的位置
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(firstVisibleIndex, topOffset);
            }
        }
        if (navigatorTag != null && !TextUtils.isEmpty(navigatorTag.ename) && navigatorTag.ename.equals("all")) {
            if (scrollToPositionTop) {
                scrollToPositionTop = false;
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(0);
                }
            }
        }

        //获取当前频道的配置 是 否需要强制刷新  不需要的话 return
        XlogLogger.logDebug("RefreshCheckAuto", RecommendFragment.this.currentPageTag + " will fetch by auto and autoRefresh is "
                + AppStorage.getCommonPrefs().getBoolean("key_auto_refresh_recommend", true));

        // When auto refresh is turned off in preferences, cold start is still marked and no
        // refresh happens.
        if (!AppStorage.getCommonPrefs().getBoolean("key_auto_refresh_recommend", true)) {
            FeedAutoRefreshHelper.instance.markColdStartRefreshed();
            return;
        }
        // navigatorTag must be non-null here. The configured value is in seconds and becomes
        // milliseconds, so 1800 s becomes 1,800,000 ms.
        long lastRefreshTime = AppStorage.getCommonPrefs().getLong(RecommendRefreshKeys.buildRefreshKey(navigatorTag.ename), 0);
        long refreshTime = FeedAutoRefreshHelper.instance.getCurrentTime() * 1000L; // 秒 --> ms
        XlogLogger.logDebug("RefreshCheckAuto", "refreshTime is : " + refreshTime + "ms");

        // Two rules can force a refresh: cold start not yet marked while the config enables it, or
        // a stored time with elapsed time at or above the limit. A stored 0 disables the time
        // rule, and 40 minutes against 1,800,000 ms (30 minutes) triggers it.
        boolean needRefresh = false;
        // 如果 没有冷启动刷新  并且配置中支持冷启动刷新 则强制刷新
        if (!FeedAutoRefreshHelper.instance.isColdStartRefreshed()
                && FeedAutoRefreshHelper.instance.isColdStartRefreshEnabled(ConfigDataManager.getInstance().appConfig)) {
            XlogLogger.logDebug("RefreshCheckAuto", "cold start is must refresh");
            needRefresh = true;
        }

        // 当前时间超过了配置时长
        if (lastRefreshTime != 0 && System.currentTimeMillis() - lastRefreshTime >= refreshTime) {
            needRefresh = true;
        }
        // Marked after the check whether or not a refresh follows.
        FeedAutoRefreshHelper.instance.markColdStartRefreshed();

        // Refreshes when needed and either the fragment is not destroyed or its ename matches the
        // home tab's current ename, ignoring case.
        if (navigatorTag != null && needRefresh && (!isDestroyed()
                || navigatorTag.ename.equalsIgnoreCase(HomeTabFragment.currentEnameOfFragment))) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                // Closes the login dialog with this tag before reloading, when the activity is
                // still alive.
                LoginDialogHelper.dismissByTag(getActivity().getSupportFragmentManager(), "FeedLikeLoginDialogFragment");
            }
            XlogLogger.logDebug("RefreshCheckAuto", RecommendFragment.this.currentPageTag + " now refresh to get data");
            // Set when refresh() started a refresh; read by the next loadPostListValue, which
            // passes it to the model and then clears it.
            if (refresh()) {
                mIsMaxDurRefresh = 1;
            }
            XlogLogger.logDebug("needRefreshTime", "time:" + (System.currentTimeMillis() - lastRefreshTime));
        } else {
            XlogLogger.logDebug("RefreshCheckAuto", RecommendFragment.this.currentPageTag + " can not get data because time not ok ");
        }

    }

    private void sendParentTagToTop() {
        // A sub tab with a non-empty parentTag posts that tag so the parent can react before the
        // refresh, and top-level tabs post nothing.
        if (navigatorTag != null && navigatorTag.isSubTag && !TextUtils.isEmpty(navigatorTag.parentTag)) {
            EventBus.getDefault().post(new StringHolder(navigatorTag.parentTag));
        }
    }

    private void onInsertNewPost(PostDataBean postDataBean) {
        // Stops all players before the new post is added, then scrolls to row 0. The autoplay
        // check is posted to run after that scroll.
        JzvdManager.releaseAll();
        adapter.addNewPostVisitable(postDataBean, true);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (recyclerView != null) {
            recyclerView.post(() -> scrollObserver.onScrollStateChanged(canAutoPlay));
        }
        if (getContext() == null) {
            return;
        }
        // The notification permission dialog opens only when this fragment is not refreshable.
        if (!isRefreshable()) {
            NotificationPermissionDialog.getInstance().showPostPermissionDialog(getContext());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_recommend, container, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExpandVideoInGotComment(HotCommentVideoExpandEvent event) {
        // The list is scrolled by event.scrollBy only in the refreshable fragment and only once
        // the adapter exists.
        if (adapter == null || event == null || !isRefreshable()) {
            return;
        }
        // Scrolls vertically by the pixel amount in event.scrollBy.
        recyclerView.smoothScrollBy(0, event.scrollBy);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayGodRevieweVideo(GodReviewVideoEvent event) {
    }

}
