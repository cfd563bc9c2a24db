/*
 * Shows one member's posts or liked posts in a RecyclerView, paging further results in through the
 * SmartRefreshLayout footer. Pages come from a fragment-scoped PostListModel through
 * PostListLoadCallback. initData loads the first page for every list type except 2, which waits
 * for initFragmentPostList to seed it from MemberDetailJson. Sort events on LiveDataBus switch
 * between a "hot" and a "new" list, and each has its own cached posts and has-more flag so a
 * switch can redraw without a request. A ScrollObserver and a main-thread Handler run video
 * auto-play, and EventBus subscribers react to post deletion, reports and data-change notices.
 */
package cn.galbelor.zuiyouLite.ui.user.post;


import livebus.LiveDataBus;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.cache.PlayerManager;
import cn.galbelor.zuiyouLite.common.MobileNetPlayConfig;
import cn.galbelor.zuiyouLite.common.instance.SelectGenderDlgManager;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.data.post.MyLikedSwitchLabBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.member.MemberDetailJson;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.widget.MemberPostHotListSwitch;
import cn.galbelor.zuiyouLite.ui.me.post.BasePostListAdapter;
import cn.galbelor.zuiyouLite.ui.postlist.entity.VoteEventState;
import cn.galbelor.zuiyouLite.ui.recommend.ScrollObserver;
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.dialog.GreenProgressHub;
import cn.galbelor.zuiyouLite.widget.headscroll.BaseScrollableFragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.data.callback.PostContent;

import app.collections.CollectionUtils;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import app.messages.MemberPostSortEvent;
import app.messages.ResumeEvent;
import app.messages.NotifyDataSetChangedEvent;
import app.messages.PostRemovedEvent;
import app.messages.PostDeleteRecord;

import app.resource.StringResources;

import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import util.ToastUtils;

import sg.selsavik.R;

public class PostListFragment extends BaseScrollableFragment {
    private static final String KEY_MEMBER_ID = "key_member_id";
    private static final String KEY_DETAIL_TYPE = "key_detail_type";
    private static final String KEY_SHOW_HOT_POST = "show_hot_post";
    /**
     * List kind read from the arguments. 2 and 4 get the "otherprofile" page tags, 2 can show the
     * hot/new label and waits for initFragmentPostList, 4 can show the liked switch, 1 and 4 clear
     * model caches on deletion, and 3 and 4 share the liked empty text.
     */
    private int mPostListType;
    private long memberId;
    private int firstVisibleIndex = 0;
    private boolean showHotView = false;
    private boolean showReview = true;
    /**
     * Compared with MemberPostSortEvent.count, so that only the fragment whose state equals the
     * event's count reacts to a sort change. It defaults to 1.
     */
    private int fragmentState = 1;

    @BindView(R.id.member_post_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.member_post_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.member_post_empty_view)
    CustomEmptyView emptyView;
    private PostListAdapter postListAdapter;
    private LinearLayoutManager layoutManager;
    private PostListModel postListModel;
    private SkeletonScreen skeletonScreen;
    /**
     * Stops refresh() from starting a second load while one is pending. Both loadPostList
     * callbacks set it back to false.
     */
    private boolean hasLoad;
    /**
     * Read once in initData and passed to every ScrollObserver call, so auto-play behaviour is
     * fixed for the fragment's lifetime.
     */
    private boolean canAutoPlay;
    private ScrollObserver scrollObserver;

    /**
     * Posts already shown for each sort type. When the chosen sort's list is non-empty, a sort
     * switch redraws from it through refreshByCache instead of calling the model.
     * setUserPostListCache replaces the list reference rather than copying it.
     */
    private List<PostContent> userPostListHotCache = new LinkedList<>();
    private List<PostContent> userPostListNewCache = new LinkedList<>();
    /**
     * Last hasMore reported for each sort, which refreshByCache uses to restore the footer state.
     */
    private boolean hotHasMore = true;
    private boolean newHasMore = true;
    /**
     * Either "hot" or "new". It is passed to every model load and picks which cache and flag are
     * read or written.
     */
    private String sortType = "hot";

    private static final int POST_EMPTY_IMAGE = R.mipmap.image_no_data;
    private static final int LIKED_EMPTY_IMAGE = R.mipmap.image_no_data;

    /**
     * Only packs the arguments. onCreate reads the type and member id, and initViews reads the
     * hot-label flag.
     */
    public static PostListFragment newInstance(long memberId, int state, boolean isNeedShowHotLabV2) {
        Bundle args = new Bundle();
        args.putInt(KEY_DETAIL_TYPE, state);
        args.putLong(KEY_MEMBER_ID, memberId);
        args.putBoolean(KEY_SHOW_HOT_POST, isNeedShowHotLabV2);
        PostListFragment fragment = new PostListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_post_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
    }

    /**
     * The adapter is built here rather than in initViews because onCreate runs once per fragment
     * instance and before the view exists, so initViews always finds it non-null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPostListType = getArguments().getInt(KEY_DETAIL_TYPE);
            memberId = getArguments().getLong(KEY_MEMBER_ID);
        }

        postListAdapter = new PostListAdapter(getActivity(), mPostListType);
    }

    private void initViews() {

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        boolean isNeedShowHotLabV2 = getArguments().getBoolean(KEY_SHOW_HOT_POST);
        // The hot/new label row is added only for list type 2, and only when the caller asked for
        // it.
        if (mPostListType == 2 && isNeedShowHotLabV2) {
            postListAdapter.isNeedAddMemberDetailHotNewLabControl(true);
        }
        // The liked switch row needs four things: the host is MemberProfileActivity, the type is
        // 4, reviews are shown or the profile is the signed-in user's own, and the remote config
        // enables it. Otherwise it is turned off explicitly, because the adapter outlives the
        // view.
        if (getActivity() instanceof MemberProfileActivity && mPostListType == 4
                && (showReview || memberId == Account.INSTANCE.getUserId())
                && ConfigDataManager.getInstance().isMemberLikedSwitchEnabled()) {
            postListAdapter.isNeedAddMemberLikedSwitchControl(true);
        } else {
            postListAdapter.isNeedAddMemberLikedSwitchControl(false);
        }
        recyclerView.setAdapter(postListAdapter);
        // With no item animator, adapter updates are applied without change animations.
        recyclerView.setItemAnimator(null);
        postListAdapter.notifyDataSetChanged();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only an idle scroll lets the observer pick a video to auto-play.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollObserver != null) {
                        scrollObserver.onScrollStateChanged(canAutoPlay);
                    }

                    int first = layoutManager.findFirstVisibleItemPosition();
                    if (first != firstVisibleIndex) {
                        firstVisibleIndex = first;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only a page the user can see forwards scroll ticks to the observer.
                if (getUserVisibleHint() && scrollObserver != null) {
                    scrollObserver.onScrolled(canAutoPlay);
                }
            }
        });

        // initViews runs on every view creation, but the lifecycle belongs to the fragment. The
        // old observer is removed first so observers bound to earlier RecyclerViews do not pile
        // up.
        if (scrollObserver != null) {
            getLifecycle().removeObserver(scrollObserver);
        }
        scrollObserver = new ScrollObserver();
        getLifecycle().addObserver(scrollObserver);
        scrollObserver.bindRecyclerView(recyclerView, postListAdapter);

        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
        // Pull-to-refresh is off, so the footer's load-more is the only gesture that fetches data,
        // through appendPostList.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout e) {
                appendPostList();
            }
        });
        refreshLayout.setFooterMaxDragRate(1f);
        // Any other list type keeps the empty view's default text.
        switch (mPostListType) {
            case 1:
                emptyView.setEmptyDesc(getString(R.string.my_post_list_empty_des), POST_EMPTY_IMAGE);
                break;
            case 2:
                emptyView.setEmptyDesc(getString(R.string.user_post_list_empty_des), POST_EMPTY_IMAGE);
                break;
            case 3:
            case 4:
                emptyView.setEmptyDesc(getString(R.string.like_post_list_empty_des), LIKED_EMPTY_IMAGE);
                break;
        }
        emptyView.setEmptyViewType(0);

    }

    /**
     * Fetches the next page for the current sort and appends it. With no model yet, it ends the
     * footer animation at once so the footer does not spin forever.
     */
    private void appendPostList() {
        if (postListModel == null) {
            refreshLayout.finishLoadMore();
            return;
        }

        postListModel.appendMemberPostList(mPostListType, memberId, sortType, new PostListModel.PostListLoadCallback() {
            @Override
            public void onNoData() {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
                checkEmpty();
            }

            @Override
            public void onDataLoaded(List<PostContent> result, boolean hasMore) {
                // Each incoming item is checked against the whole hot cache by postId. Only
                // PostDataBean pairs are compared, so any other item type is always kept.
                if (sortType.equals("hot")) {
                    // drop posts that are already in the hot cache
                    Iterator<PostContent> iterator = result.iterator();
                    while (iterator.hasNext()) {
                        PostContent sub = iterator.next();
                        for (PostContent cache : userPostListHotCache) {
                            if (cache instanceof PostDataBean && sub instanceof PostDataBean && ((PostDataBean) sub).postId == (((PostDataBean) cache).postId)) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                    // Results are appended only to a cache that already holds posts. An empty
                    // cache stays empty, and the next switch to that sort reloads from the model
                    // instead of using refreshByCache.
                    if (!userPostListHotCache.isEmpty())
                    userPostListHotCache.addAll(result);
                } else {
                    if (!userPostListNewCache.isEmpty())
                    userPostListNewCache.addAll(result);
                }
                if (postListAdapter != null) {
                    postListAdapter.appendNewPostVisitableList(result);
                }
                // The adapter has already taken the rows, but footer state and the has-more flag
                // are skipped once the view is gone.
                if (refreshLayout == null) {
                    return;
                }
                if (sortType.equals("hot")) {
                    hotHasMore = hasMore;
                } else {
                    newHasMore = hasMore;
                }
                // With a non-empty page and more to come, the footer is re-armed. Otherwise, if
                // the adapter holds exactly one item, such as a lone label row, load-more is
                // disabled so no "no more" footer shows under it. In every other case the footer
                // shows no-more.
                if (!result.isEmpty() && hasMore) {
                    refreshLayout.resetNoMoreData();
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    if (null != postListAdapter) {
                        List<PostContent> list = postListAdapter.getPostVisitableList();
                        if ((CollectionUtils.isNotEmpty(list)) && (list.size() == 1)) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
                // Runs on every path that reaches here, so the footer never stays in its loading
                // state.
                refreshLayout.finishLoadMore();
                checkEmpty();
            }
        });

    }

    /**
     * A single item that is a MyLikedSwitchLabBean still counts as empty. For example, with a
     * count of 1 and that switch row at index 0, the empty view is shown below the switch.
     */
    private void checkEmpty() {
        if (postListAdapter != null && postListAdapter.getItemCount() > 0 && emptyView != null) {
            if (postListAdapter.getItemCount() == 1 && postListAdapter.getPostVisitableList().get(0) instanceof MyLikedSwitchLabBean) {
                emptyView.show();
            } else {
                emptyView.hide();
            }
        } else if (emptyView != null) {
            emptyView.show();
        }
    }

    /**
     * The ViewModel is scoped to this fragment, so it survives view recreation. Type 2 returns
     * before loading because its first page arrives through initFragmentPostList.
     */
    public void initData() {
        postListModel = ViewModelProviders.of(this).get(PostListModel.class);
        hasLoad = false;
        canAutoPlay = MobileNetPlayConfig.getInstance().shouldAutoPlay();

        if (mPostListType == 2) {
            return;
        }

        refresh(null);
    }

    /**
     * The skeleton only appears if the adapter is empty. Both callbacks hide it and clear hasLoad
     * so the next refresh() can run.
     */
    private void loadPostList(boolean showLoading) {
        displaySkeleton();

        postListModel.loadMemberPostList(mPostListType, memberId, showLoading, sortType, new PostListModel.PostListLoadCallback() {
            @Override
            public void onNoData() {
                hasLoad = false;
                hiddenSkeleton();
                checkEmpty();
            }

            @Override
            public void onDataLoaded(List<PostContent> result, boolean hasMore) {
                hasLoad = false;
                // hasLoad is reset before this check so a destroyed fragment does not keep
                // refresh() blocked.
                if (isDestroyed()) return;
                hiddenSkeleton();
                // Running videos are stopped only for a load that asked for loading (a refresh
                // with a callback, or forceRefresh), because the rows under them are about to
                // change.
                if (showLoading && JZVideoPlayerManager.getCurrentJzvd() != null) {
                    JZVideoPlayerManager.completeAll();
                }
                if (postListAdapter != null) {
                    postListAdapter.addNewPostVisitableList(result, true);
                }
                if (refreshLayout != null) {
                    if (hasMore) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                checkEmpty();
            }
        });
    }

    /**
     * Skipped when rows are already shown, so reloads do not cover existing content. The skeleton
     * is bound over the real adapter and shows placeholder rows until hiddenSkeleton is called.
     */
    public void displaySkeleton() {
        if (postListAdapter != null && postListAdapter.getItemCount() > 0) {
            return;
        }
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(postListAdapter)
                .duration(2000)
                .color(R.color.CO_L2)
                .load(R.layout.layout_normal_item_skeleton)
                .show();
    }

    /**
     * Safe to call repeatedly. It nulls skeletonScreen after hiding, so later calls only reset the
     * header height.
     */
    public void hiddenSkeleton() {
        if (refreshLayout != null) {
            refreshLayout.setHeaderHeight(80);
        }

        if (skeletonScreen != null) {
            skeletonScreen.hide();
            skeletonScreen = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataSetChangedEvent(NotifyDataSetChangedEvent event) {
        if (isDestroyed()) return;

        if (postListAdapter != null && event != null) {
            postListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the reported toast only while this page can refresh, so that hidden instances stay
     * quiet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostReport(PostDeleteRecord recore) {
        if (!isRefreshable()) return;
        ToastUtils.show(StringResources.getString2(R.string.post_operation_reported_tip));
    }

    /**
     * refreshPostDeletedStatus returns the remaining count. At zero the empty view is shown
     * directly, without checkEmpty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deletePost(PostRemovedEvent event) {
        if (postListAdapter == null || event == null) {
            return;
        }
        int count = postListAdapter.refreshPostDeletedStatus(event.postId, 4);
        if (count == 0) {
            if (emptyView != null) {
                emptyView.show();
            }
        }

        if (postListModel == null) {
            return;
        }
        // Type 1 clears both the post and the like caches, type 4 only the like cache, and type 2
        // clears nothing but goes on to the footer check. Any other type stops here.
        switch (mPostListType) {
            case 1:
                postListModel.clearMyPostCache();
                postListModel.clearMyLikeCache();
                break;
            case 2:
                break;
            case 4:
                postListModel.clearMyLikeCache();
                break;
            default:
                return;
        }


        // On the user's own profile, when a single row is left, the no-more state is reset so the
        // footer can fetch again.
        if (memberId == Account.INSTANCE.getUserId() && postListAdapter != null && postListAdapter.getItemCount() == 1 && refreshLayout != null) {
            refreshLayout.resetNoMoreData();
        }
    }

    /**
     * Redraws the current sort from its cache without a request. It stops videos, restores the
     * footer from that sort's has-more flag and then re-runs checkEmpty.
     */
    public void refreshByCache() {
        List<PostContent> list = sortType.equals("hot") ? userPostListHotCache : userPostListNewCache;
        if (isDestroyed()) return;
        hiddenSkeleton();
        if (JZVideoPlayerManager.getCurrentJzvd() != null) {
            JZVideoPlayerManager.completeAll();
        }
        boolean hasMore = sortType.equals("hot") ? hotHasMore : newHasMore;
        if (refreshLayout != null) {
            if (hasMore) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        if (hasMore) {
            refreshLayout.resetNoMoreData();
            refreshLayout.setEnableLoadMore(true);
        }

        if (postListAdapter != null) {
            postListAdapter.addNewPostVisitableList(list, true);
        }
        checkEmpty();
    }

    /**
     * Each observer is registered with this fragment as its lifecycle owner, so LiveDataBus stops
     * delivering once the fragment is destroyed.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);


        LiveDataBus.get().with(VoteEventState.Companion.getEventName(), VoteEventState.class).observe(this, new Observer<VoteEventState>() {
            @Override
            public void onChanged(@Nullable VoteEventState voteEventState) {
                if (postListAdapter != null && voteEventState != null) {
                    // The last argument is true when this page cannot currently refresh.
                    postListAdapter.refreshVoteValue(voteEventState.getVoteId(), voteEventState.getVote(), !isRefreshable());
                }
            }
        });

        // Forwards outside resume and pause signals to this fragment's own onResume and onPause,
        // which start or stop auto-play. State 1 means resume and 2 means pause, and any other
        // value is ignored.
        LiveDataBus.get().with("event_resume", ResumeEvent.class).observe(this, event -> {
            if (!isRefreshable() || event == null) return;
            if (event.state == 1) {
                onResume();
            } else if (event.state == 2) {
                onPause();
            }
        });

        LiveDataBus.get().with("event_member_post_sort", MemberPostSortEvent.class).observe(this, event -> {
            if (event == null) return;
            if (event.count != fragmentState) return;
            sortType = event.sort;
            // A reload happens when the chosen sort's cache is empty. For example, with sort "new"
            // and an empty new cache, both clauses are true, so it loads. With sort "new" and a
            // filled new cache, the second clause is false, so refreshByCache runs. A sort that is
            // neither "hot" nor "new" always reloads.
            if ((!sortType.equals("hot") || userPostListHotCache.isEmpty()) && (!sortType.equals("new") || userPostListNewCache.isEmpty())) {
                // The static lock blocks more switch clicks while the request runs. Both callbacks
                // release it and dismiss the progress dialog.
                MemberPostHotListSwitch.clickLocked = true;
                GreenProgressHub.show(getActivity());
                postListModel.loadUserPostList(memberId, sortType, new PostListModel.PostListLoadCallback() {
                    @Override
                    public void onNoData() {
                        GreenProgressHub.dismiss(getActivity());
                        MemberPostHotListSwitch.clickLocked = false;
                        hiddenSkeleton();
                        checkEmpty();
                    }

                    @Override
                    public void onDataLoaded(List<PostContent> result, boolean hasMore) {
                        MemberPostHotListSwitch.clickLocked = false;
                        GreenProgressHub.dismiss(getActivity());
                        if (isDestroyed()) return;
                        hiddenSkeleton();
                        if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                            JZVideoPlayerManager.completeAll();
                        }
                        if (postListAdapter != null) {
                            postListAdapter.addNewPostVisitableList(result, true);
                        }
                        if (sortType.equals("hot")) {
                            hotHasMore = hasMore;
                        } else {
                            newHasMore = hasMore;
                        }
                        if (refreshLayout != null) {
                            if (hasMore) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // For the "new" sort with more pages, the no-more state is also reset so
                        // the footer can fetch again after an earlier end.
                        if (sortType.equals("new") && hasMore && refreshLayout != null) {
                            refreshLayout.resetNoMoreData();
                            refreshLayout.setEnableLoadMore(true);
                        }
                        // The freshly loaded list becomes that sort's cache, so switching back
                        // later uses refreshByCache.
                        setUserPostListCache(result, sortType);
                        checkEmpty();
                    }
                });
            } else {
                refreshByCache();
            }
        });
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    /**
     * Ignored until the model exists, and while a load is pending. A non-null callback only
     * decides showLoading; it is never invoked here.
     */
    @Override
    public void refresh(RefreshCallback callback) {
        if (postListModel == null || hasLoad) {
            return;
        }

        loadPostList(callback != null);
        hasLoad = true;
    }

    /**
     * Bypasses and leaves hasLoad untouched, so it can overlap a refresh.
     */
    @Override
    public void forceRefresh(RefreshCallback callback) {
        loadPostList(true);
    }

    @Override
    public String getPageTag() {
        switch (mPostListType) {
            case 2:
                return "otherprofile-post";
            case 4:
                return "otherprofile-like";
            default:
                return super.getPageTag();
        }
    }

    public void setShowHotView(boolean showHotView) {
        this.showHotView = showHotView;
    }

    public void setShowReview(boolean showReview) {
        this.showReview = showReview;
    }

    public void setFragmentState(int fragmentState) {
        this.fragmentState = fragmentState;
    }

    /**
     * Auto-play is skipped while PlayerManager debug is enabled. The debug state is then reset to
     * 0 either way.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!PlayerManager.getInstance().isDebugEnabled()) {
            tryAutoPlay(false);
        }
        PlayerManager.getInstance().setDebugState(0);
    }

    /**
     * Stops playback, clears per-holder visibility data and cancels any pending auto-play, so
     * nothing starts while the page is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (JZMediaManager.isPlaying()) {
            JZVideoPlayerManager.completeAll();
        }
        if (scrollObserver != null) {
            scrollObserver.clearPercentEveryHolder();
        }
        if (mVideoPlayHanlder != null) {
            mVideoPlayHanlder.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Posts the delayed auto-play. onPause and onDestroyView clear it.
     */
    private Handler mVideoPlayHanlder = new Handler(Looper.getMainLooper());

    /**
     * Does nothing while the gender dialog reports isShow2. The 100 ms post gives layout time to
     * settle, and refreshability is checked again when the task runs.
     */
    private void tryAutoPlay(boolean delay) {
        if (SelectGenderDlgManager.getInstance().isShow2()) return;

        if (recyclerView != null && mVideoPlayHanlder != null) {
            mVideoPlayHanlder.postDelayed(() -> {
                if (!isRefreshable()) return;
                if (scrollObserver != null) {
                    scrollObserver.onScrollStateChanged(canAutoPlay);
                }
            }, 100L);
        }
    }

    /**
     * Pending auto-play tasks are dropped because they would reach the observer bound to the
     * destroyed RecyclerView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mVideoPlayHanlder != null) {
            mVideoPlayHanlder.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Any sort other than "new" is stored as the hot cache.
     */
    public void setUserPostListCache(List<PostContent> userPostListCache, String sortType) {
        if (sortType.equals("new")) {
            this.userPostListNewCache = userPostListCache;
        } else {
            this.userPostListHotCache = userPostListCache;
        }
    }

    /**
     * Seeds the list from member detail data. The first page is always stored as the hot cache and
     * the new cache is emptied, whatever sortType becomes. The static switch sortType is reset to
     * 0, and memberId is replaced by the detail's member id.
     */
    public void initFragmentPostList(MemberDetailJson memberDetail) {
        long memberId = memberDetail.memberInfoBean.id;
        List<PostContent> posts = memberDetail.postListInfo.postVisitableList();
        long nextKEY = memberDetail.postListInfo.time;
        String nextVALUE = memberDetail.postListInfo.next;
        // Only a more value of exactly 1 counts as more pages.
        boolean hasMore = memberDetail.postListInfo.more == 1;
        MemberPostHotListSwitch.sortType = 0;

        if (showHotView) {
            sortType = "hot";
        } else {
            sortType = "new";
        }
        if (postListAdapter != null) {
            postListAdapter.isNeedAddMemberDetailHotNewLabControl(showHotView);
            setUserPostListCache(posts, "hot");
            userPostListNewCache.clear();
            postListAdapter.addNewPostVisitableList(posts, true);
        }

        if (refreshLayout != null) {
            if (hasMore) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        if (postListModel != null) {
            // The model keeps a separate paging cursor per sort: the hot sort uses the "next"
            // string and the new sort uses the time value.
            switch (sortType) {
                case "hot":
                    postListModel.bindHotValue(nextVALUE);
                    break;
                case "new":
                    postListModel.bindFunValue(nextKEY);
                    break;
                default:
            }

        }

        this.memberId = memberId;
        checkEmpty();
    }

}
