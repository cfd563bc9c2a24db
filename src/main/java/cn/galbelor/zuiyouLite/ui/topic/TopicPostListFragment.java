/*
 * Shows one topic's posts in a RecyclerView with footer paging, a skeleton placeholder, an empty
 * view and video autoplay run through a ScrollObserver. The factory stores the topic id and type
 * in the arguments; onViewCreated reads them, builds the list and refresh footer, then creates the
 * model and shows the skeleton. The first page comes either from TopicPostListModel through
 * refreshPostList or from the host's parsed TopicDetailJson through setDefaultValue, and later
 * pages arrive through appendTopicPostList when the footer is pulled. The @Subscribe methods take
 * EventBus events, and the LiveDataBus observers added in onAttach update likes, shares, votes,
 * comments, follows and deletions in the adapter.
 */
package cn.galbelor.zuiyouLite.ui.topic;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.cache.PlayerManager;
import cn.galbelor.zuiyouLite.common.MobileNetPlayConfig;
import cn.galbelor.zuiyouLite.common.instance.SelectGenderDlgManager;
import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.json.topic.TopicDetailJson;
import cn.galbelor.zuiyouLite.ui.postlist.entity.VoteEventState;
import cn.galbelor.zuiyouLite.ui.postlist.holder.BasePostViewHolder;
import cn.galbelor.zuiyouLite.ui.recommend.ScrollObserver;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.animators.ZYListAnimator;
import cn.galbelor.zuiyouLite.widget.headscroll.BaseScrollableFragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.data.callback.PostContent;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.messages.LikeStatusEvent;
import app.messages.PostShareCountEvent;
import app.messages.CommentSendStateEvent;
import app.messages.EventTopPost;
import app.messages.ResumeEvent;
import app.messages.NotifyDataSetChangedEvent;
import app.messages.CommentDeletedEvent;
import app.messages.PostRemovedEvent;
import app.messages.NewCommentEvent;
import app.messages.MemberFollowStatusEvent;
import app.messages.PostDeleteRecord;
import messages.CommentEvent;

import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import util.ToastUtils;

import sg.selsavik.R;

import app.publish.draft.CommentDraft;
import app.publish.draft.PublishDraft;

import app.resource.StringResources;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import livebus.LiveDataBus;

public class TopicPostListFragment extends BaseScrollableFragment {
    /**
     * Bundle keys shared by getTopicPostListFragment, which writes the topic id and type, and
     * onViewCreated, which reads them back.
     */
    private static final String KEY_TOPIC_ID = "key_topic_id";
    private static final String KEY_TOPIC_TYPE = "key_topic_type";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.empty_view)
    CustomEmptyView emptyView;

    /**
     * Read once per view creation from MobileNetPlayConfig and passed to every ScrollObserver call
     * in this class, so a changed setting only applies once the view is rebuilt.
     */
    private boolean canAutoPlay;
    /**
     * Sets the page tag and whether the list fetches itself: types 0 and 1 map to the hot and new
     * tags in getPageTag, and types 1 and 2 load on their own in onViewCreated.
     */
    private int fragmentType;
    private long topicId;
    private LinearLayoutManager layoutManager;
    private TopicPostListAdapter postListAdapter;
    private TopicPostListModel postListModel;
    /**
     * Adapter position of the first visible row the last time scrolling came to rest; only the
     * idle branch of the scroll listener updates it.
     */
    private int firstVisibleIndex = 0;
    private ScrollObserver scrollObserver;

    /**
     * Main-looper handler used only for the delayed autoplay in tryAutoPlay; onPause and
     * onDestroyView drop its pending posts, so autoplay cannot fire after the page is paused or
     * its view is gone.
     */
    private Handler mVideoPlayHanlder = new Handler(Looper.getMainLooper());

    /**
     * Keeps the empty view in step with the adapter on full changes, inserts and removals.
     * Item-range changes and moves are not overridden, so they leave the empty view as it is.
     */
    private RecyclerView.AdapterDataObserver recycleDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            updateEmptyView();
        }
    };

    /**
     * Placeholder rows shown until the first load ends; it is non-null only between
     * displaySkeleton and hiddenSkeleton.
     */
    private SkeletonScreen skeletonScreen;

    /**
     * Arguments are used instead of constructor parameters so the topic id and type survive the
     * system recreating the fragment.
     */
    public static TopicPostListFragment getTopicPostListFragment(long topicId, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TOPIC_TYPE, type);
        bundle.putLong(KEY_TOPIC_ID, topicId);

        TopicPostListFragment fragment = new TopicPostListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic_post_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the view stays bare: no adapter, listeners, refresh settings or model
        // are created.
        if (null == getArguments()) {
            return;
        }
        fragmentType = getArguments().getInt(KEY_TOPIC_TYPE);
        topicId = getArguments().getLong(KEY_TOPIC_ID);
        canAutoPlay = MobileNetPlayConfig.getInstance().shouldAutoPlay();
        // Order matters: the adapter and recycler view must exist before initBasicValue lays the
        // skeleton over them, and the model it creates must exist before refreshPostList or
        // setDefaultValue, which both return early on a null model.
        initRecyclerView();
        initRefreshView();
        initBasicValue();
        // Only these types fetch on their own; other types get their first page through
        // setDefaultValue, from the host's detail when it came before this page was made.
        if (fragmentType == 1 || fragmentType == 2) {
            refreshPostList(null, true);
        } else if (getActivity() instanceof TopicDetailActivity && ((TopicDetailActivity) getActivity()).topicDetail != null) {
            // Uses the detail the host has already parsed instead of sending a second request for
            // the first page.
            TopicDetailJson json = ((TopicDetailActivity) getActivity()).topicDetail;
            setDefaultValue(json.MainPostList(), json);
        }

    }

    private void initBasicValue() {
        // Scoped to this fragment, so the model and its paging values outlive a rebuilt view but
        // not the fragment itself.
        postListModel = ViewModelProviders.of(this).get(TopicPostListModel.class);
        if (null != getArguments()) {
            // Resets the empty view before the skeleton appears; a later load result shows or
            // hides it again.
            emptyView.resetToNoData();
            emptyView.setEmptyViewType(0);
            displaySkeleton();
        }
    }

    private void initRecyclerView() {
        // A new adapter is built each time the view is created, and the data observer and the
        // ScrollObserver below are bound to this instance.
        layoutManager = new LinearLayoutManager(getContext());
        postListAdapter = new TopicPostListAdapter(getActivity(), fragmentType, layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(postListAdapter);
        recyclerView.setItemAnimator(new ZYListAnimator());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay and the like hint are checked
                // only once scrolling has settled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (null != scrollObserver) {
                        scrollObserver.onScrollStateChanged(canAutoPlay);
                    }
                    int categoryFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // Only the first visible position is recorded here; the like hint below is
                    // shown on the row at that position.
                    if (categoryFirstVisibleItemPosition != firstVisibleIndex) {
                        firstVisibleIndex = categoryFirstVisibleItemPosition;
                    }
                    // Any exception while looking up the row or showing the hint is printed and
                    // swallowed, so it cannot stop scroll handling.
                    try {
                        if (layoutManager != null && recyclerView != null) {
                            View itemView = layoutManager.findViewByPosition(categoryFirstVisibleItemPosition);
                            if (itemView != null) {
                                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(itemView);
                                if (viewHolder instanceof BasePostViewHolder) {
                                    BasePostViewHolder holder = ((BasePostViewHolder) viewHolder);
                                    if (holder != null) {
                                        holder.showLikeOpenHint(true);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwarded on every scroll step, so the ScrollObserver follows playable rows as
                // they move, not only when scrolling stops.
                if (null != scrollObserver) {
                    scrollObserver.onScrolled(canAutoPlay);
                }
            }
        });

        // Registered here and unregistered in onDestroyView, so each view's adapter holds this
        // observer only while that view exists.
        RecyclerView.AdapterDataObserver recycleDataObserver = this.recycleDataObserver;
        if (recycleDataObserver != null) {
            postListAdapter.registerAdapterDataObserver(recycleDataObserver);
        }

        // Detaches the previous observer first, so a rebuilt view doesn't leave an old one on the
        // lifecycle still bound to the destroyed RecyclerView.
        if (scrollObserver != null) {
            getLifecycle().removeObserver(scrollObserver);
        }
        scrollObserver = new ScrollObserver();
        getLifecycle().addObserver(scrollObserver);
        scrollObserver.bindRecyclerView(recyclerView, postListAdapter);
    }

    private void initRefreshView() {
        // Pull-to-refresh is off; reloading comes through refresh and forceRefresh, and only the
        // load-more footer responds to the user.
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                appendTopicPostList();
            }
        });

        refreshLayout.setFooterMaxDragRate(1.0f);
    }

    /**
     * Loads the first page through the model. A false reloadNewest makes it a no-op: neither the
     * model nor the callback is called.
     */
    private void refreshPostList(RefreshCallback refreshCallback, final boolean reloadNewest) {
        if (null == postListModel) {
            return;
        }
        if (!reloadNewest) {
            return;
        }

        postListModel.loadTopicPostList(topicId, fragmentType, new TopicPostListModel.PostListCallback() {
            @Override
            public void onLoadSucceeded(List<PostContent> postList, boolean hasMore, int reviewIds) {
                hiddenSkeleton();
                if (null == postListAdapter) {
                    return;
                }
                // The empty view is decided from the adapter's count after the page is added, not
                // from the size of postList.
                postListAdapter.addNewPostVisitableList(postList, true);
                if (postListAdapter.getItemCount() > 0) {
                    emptyView.hide();
                } else {
                    emptyView.show();
                }
                // The callback fires after the list and empty view are updated but before the
                // footer state is set.
                if (null != refreshCallback) {
                    refreshCallback.onComplete();
                }

                if (null == refreshLayout) {
                    return;
                }

                // hasMore decides whether the footer stays usable or locks into its no-more-data
                // state.
                if (hasMore) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onLoadFailed() {
                // On failure the empty view is shown and the callback still completes, but the
                // footer state is left untouched.
                hiddenSkeleton();
                if (null != emptyView) {
                    emptyView.show();
                }
                if (null != refreshCallback) {
                    refreshCallback.onComplete();
                }
            }
        });
    }

    /**
     * Runs when the footer is pulled; only the topic id and type are passed, so where the next
     * page starts is kept by the model.
     */
    private void appendTopicPostList() {
        postListModel.appendTopicPostList(topicId, fragmentType, new TopicPostListModel.PostListCallback() {
            @Override
            public void onLoadSucceeded(List<PostContent> postList, boolean hasMore, int reviewIds) {
                hiddenSkeleton();
                if (null != postListAdapter) {
                    postListAdapter.appendNewPostVisitableList(postList);
                }

                if (null == refreshLayout) {
                    return;
                }

                if (hasMore) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onLoadFailed() {
                // A failed append only ends the footer's loading without the no-more-data state,
                // so the user can pull again to retry.
                hiddenSkeleton();
                if (null != refreshLayout) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addNewMyComment(NewCommentEvent event) {
        if (event == null || event.comment == null) {
            return;
        }
        if (!(getActivity() instanceof TopicDetailActivity)) {
            return;
        }
        // Fields are null when the view was never set up, so the event is dropped then.
        if (recyclerView == null || postListAdapter == null) {
            return;
        }
        // Only a resumed fragment applies the comment; instances not in front leave their lists
        // unchanged.
        if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }
        postListAdapter.updateGodCommentById(event.comment);
    }

    /**
     * Fills the list from a page the host already fetched, the alternative to refreshPostList for
     * types that don't load on their own.
     */
    public void setDefaultValue(List<PostContent> postList, TopicDetailJson json) {
        // The skeleton is hidden first, so it goes away even when a missing field below ends the
        // call early.
        hiddenSkeleton();
        if (null == postListModel) {
            return;
        }
        if (null == postListAdapter) {
            return;
        }
        if (null == refreshLayout) {
            return;
        }
        if (null == emptyView) {
            return;
        }
        // The empty view follows the list as passed in, before checkPostList filters it.
        if (null == postList || postList.isEmpty()) {
            emptyView.show();
        } else {
            emptyView.hide();
        }
        postListAdapter.addNewPostVisitableList(postListModel.checkPostList(postList), true);
        // Keeps json.nextCb and json.hotType in the model for the append requests that follow.
        postListModel.setDefaultValue(json.nextCb, json.hotType);
        // The sort is set only when both the topic info and its deep-topic data are present.
        if (null != json.topicInfoBean && null != json.topicInfoBean.deepTopicData) {
            postListModel.setHotRecommendSort(json.topicInfoBean.deepTopicData.sort);
        }

        // Load-more is switched on only when json.more equals 1; any other value disables the
        // footer for this topic.
        refreshLayout.setEnableLoadMore(json.more == 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncFollowSattus(MemberFollowStatusEvent event) {
        if (null == postListAdapter) {
            return;
        }
        if (null == event) {
            return;
        }
        // Hands the member's new follow state to the adapter so every matching post header can
        // update in place.
        postListAdapter.syncFollowStatus(event.memberId, event.followStatus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataSetChangedEvent(NotifyDataSetChangedEvent event) {
        // Skipped once the fragment is destroyed, as EventBus can still deliver the event.
        if (isDestroyed()) {
            return;
        }
        if (null == postListAdapter) {
            return;
        }
        if (event == null) {
            return;
        }
        postListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cn.jzvd.JZMediaManager.isPlaying()) {
            JZVideoPlayerManager.clearPlayingState();
        }

        if (null != scrollObserver) {
            scrollObserver.clearPercentEveryHolder();
        }
        if (null != mVideoPlayHanlder) {
            mVideoPlayHanlder.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mVideoPlayHanlder) {
            mVideoPlayHanlder.removeCallbacksAndMessages(null);
        }
        // Pairs with the registration in initRecyclerView on the same adapter instance.
        RecyclerView.AdapterDataObserver recycleDataObserver = this.recycleDataObserver;
        if (recycleDataObserver != null) {
            postListAdapter.unregisterAdapterDataObserver(recycleDataObserver);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent event) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentDelete(CommentDeletedEvent event) {
        if (event == null || event.comment == null) {
            return;
        }

        if (postListAdapter == null || recyclerView == null) {
            return;
        }

        // Unlike addNewMyComment, deletions are applied whether or not this fragment is resumed,
        // as long as the host is a TopicDetailActivity.
        if (!(getActivity() instanceof TopicDetailActivity)) {
            return;
        }
        postListAdapter.deleteOneReviewInfoBean(event.comment);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentSendStateChange(CommentSendStateEvent event) {
        if (event == null) {
            return;
        }

        // Only states 0 and 2 that carry a draft are handled; any other state is ignored.
        if ((event.state == 0 || event.state == 2) && event.draft != null) {
            if (postListAdapter == null || recyclerView == null) {
                return;
            }
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            PublishDraft publishDraft = event.draft;
            if (publishDraft instanceof CommentDraft) {
                CommentDraft commentDraft = (CommentDraft) publishDraft;
                // Builds a CommentBean from the draft's id and post id and passes it to
                // deleteOneReviewInfoBean, the same call used for deleted comments.
                CommentBean bean = new CommentBean();
                bean.commentId = commentDraft.draftId;
                bean.postId = commentDraft.postId;
                postListAdapter.deleteOneReviewInfoBean(bean);
            }
        }
    }

    /**
     * Called directly rather than through EventBus. The scroll to the top is posted so it runs
     * after the adapter change, and the success toast shows whatever refreshPostTopStatus returns.
     */
    public void topPost(EventTopPost event) {
        if (null == postListAdapter) {
            return;
        }
        if (null == event) {
            return;
        }
        postListAdapter.refreshPostTopStatus(event);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }
        });

        ToastUtils.show(StringResources.getString2(R.string.post_top_success));
    }

    /**
     * Unlike topPost, the toast depends on refreshPostTopStatus returning a post, and the list is
     * not scrolled.
     */
    public void cancelTopPost(EventTopPost event) {
        if (null == postListAdapter) {
            return;
        }
        if (null == event) {
            return;
        }
        PostDataBean success = postListAdapter.refreshPostTopStatus(event);
        if (null != success) {
            ToastUtils.show(StringResources.getString2(R.string.post_cancel_top_success));
        }
    }

    public void appendNewPost(PostDataBean postDataBean) {
        if (null == postDataBean) {
            return;
        }

        if (null == postListAdapter) {
            return;
        }

        // The adapter chooses where the post goes and returns that position; the scroll is posted
        // so it runs after the insert has been handled.
        final int position = postListAdapter.insertPost(postDataBean);
        if (recyclerView != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (null != recyclerView) {
                        recyclerView.scrollToPosition(position);
                    }
                }
            });
        }

        // The list now holds at least this post, so the empty view is hidden without checking the
        // count.
        emptyView.hide();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deletePost(PostRemovedEvent event) {
        if (postListAdapter == null) {
            return;
        }

        if (event == null) {
            return;
        }
        // Passes the post id with status 4 to the adapter, then sets the empty view from the count
        // that remains.
        postListAdapter.refreshPostDeletedStatus(event.postId, 4);

        if (postListAdapter.getItemCount() > 0) {
            emptyView.hide();
        } else {
            emptyView.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostReport(PostDeleteRecord event) {
        // The reported-post toast is shown only while isRefreshable returns true.
        if (!isRefreshable()) {
            return;
        }

        ToastUtils.show(StringResources.getString2(R.string.post_operation_reported_tip));
    }

    @Override
    public String getPageTag() {
        // Types 0 and 1 get their own tags; any other type uses the base class tag.
        if (fragmentType == 0) {
            return "topicdetail-hot";
        } else if (fragmentType == 1) {
            return "topicdetail-new";
        }
        return super.getPageTag();
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void refresh(RefreshCallback callback) {
        // Both refresh entry points force a reload of the first page.
        refreshPostList(callback, true);
    }

    @Override
    public void forceRefresh(RefreshCallback callback) {
        refreshPostList(callback, true);
    }

    /**
     * A false isForce makes this do nothing, since refreshPostList returns before loading.
     */
    public void refresh(RefreshCallback callback, boolean isForce) {
        refreshPostList(callback, isForce);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // These LiveData observers are tied to this fragment's lifecycle and are removed when it
        // is destroyed. They are added before any view exists, which is why each one checks the
        // adapter first.
        LiveDataBus.get().with("event_share_post", PostShareCountEvent.class).observe(this, new Observer<PostShareCountEvent>() {
            @Override
            public void onChanged(@Nullable PostShareCountEvent event) {
                if (null == postListAdapter) {
                    return;
                }

                if (null == event) {
                    return;
                }
                postListAdapter.refreshShareValue(event.postId, event.shareCount);
            }
        });

        LiveDataBus.get().with("event_like_function", LikeStatusEvent.class).observe(this, new Observer<LikeStatusEvent>() {
            @Override
            public void onChanged(@Nullable LikeStatusEvent likeDataBean) {
                if (null == postListAdapter) {
                    return;
                }

                if (null == likeDataBean) {
                    return;
                }
                // Passes zero for the second and fourth counts and the inverse of isRefreshable as
                // the last flag.
                postListAdapter.refreshLikeValue(likeDataBean.postId, likeDataBean.likeType,
                        likeDataBean.likeCount, 0, likeDataBean.dislikeCount, 0, !isRefreshable());
            }
        });

        LiveDataBus.get().with(VoteEventState.Companion.getEventName(), VoteEventState.class).observe(this, new Observer<VoteEventState>() {
            @Override
            public void onChanged(@Nullable VoteEventState voteEvent) {
                if (null == postListAdapter) {
                    return;
                }

                if (null == voteEvent) {
                    return;
                }
                postListAdapter.refreshVoteValue(voteEvent.getVoteId(), voteEvent.getVote(), !isRefreshable());
            }
        });

        // Lets other components drive playback: state 1 replays onResume and state 2 replays
        // onPause, but only while this fragment is already resumed.
        LiveDataBus.get().with("event_resume", ResumeEvent.class).observe(this, resumeEvent -> {
            try {
                if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                    return;
                }
                if (resumeEvent == null) {
                    return;
                }
                // onResume is replayed only when a ScrollObserver exists, since the autoplay it
                // starts goes through that observer.
                if (resumeEvent.state == 1 && scrollObserver != null) {
                    onResume();
                } else if (resumeEvent.state == 2) {
                    onPause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * 尝试去自动播放视频
     */
    private void tryAutoPlay() {
        // Nothing is scheduled while SelectGenderDlgManager reports isShow2.
        if (SelectGenderDlgManager.getInstance().isShow2()) {
            return;
        }
        if (this.recyclerView == null || this.mVideoPlayHanlder == null) {
            return;
        }
        // Runs 100 ms later; isRefreshable is checked again when it runs, so a page that stopped
        // being refreshable in the meantime does not start playback.
        mVideoPlayHanlder.postDelayed(() -> {
            if (!this.isRefreshable()) {
                return;
            }
            if (this.scrollObserver != null) {
                this.scrollObserver.onScrollStateChanged(this.canAutoPlay);
            }
        }, 100L);
    }

    /**
     * Called from the adapter data observer, so it assumes the adapter and empty view both exist.
     */
    private void updateEmptyView() {
        if (postListAdapter.getItemCount() > 0) {
            emptyView.hide();
        } else {
            emptyView.show();
        }
    }

    public void displaySkeleton() {
        // Skipped when rows are already present, so a list that has data is not covered by
        // placeholders.
        if (null != postListAdapter && postListAdapter.getItemCount() > 0) {
            return;
        }
        // Binds the skeleton to the recycler view with postListAdapter as the adapter put back on
        // hide, showing placeholder rows with a 2000 ms shimmer.
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(postListAdapter)
                .duration(2000)
                .color(R.color.CO_L2)
                .load(R.layout.layout_normal_item_skeleton)
                .show();
    }

    public void hiddenSkeleton() {
        if (refreshLayout != null) {
            // The header height is set to 80 on every call, even when no skeleton is showing.
            refreshLayout.setHeaderHeight(80);
        }
        if (skeletonScreen != null) {

            skeletonScreen.hide();
            // Dropping the reference makes a second call skip the hide.
            skeletonScreen = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay is tried only when nothing is playing, so coming back to the page doesn't
        // restart a running video; the player flag is reset to 0 in both cases.
        if (!PlayerManager.getInstance().isPlaying()) {
            tryAutoPlay();
        }
        PlayerManager.getInstance().setPlayerFlag(0);
    }
}
