/*
 * One tab of search results. It passes a keyword to its model, receives pages back through
 * ListLoadCallback, and feeds them into the adapter while driving the refresh layout, the empty
 * view and the progress hub. Subclasses supply the model and the adapter. The adapter is only
 * fetched in onViewCreated, so search, clear and the event handlers expect the view to exist. A
 * ScrollObserver bound to the list is prompted after loads, on resume and when scrolling stops,
 * and any pending prompts are dropped on pause.
 */
package cn.galbelor.zuiyouLite.ui.follow.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.callback.ListLoadCallback;
import app.holder.GenericHolder;
import app.messages.TopicFollowEvent;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.common.MixFeedTabManager;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment;
import cn.galbelor.zuiyouLite.ui.follow.search.complex.ComplexSearchAdapter;
import cn.galbelor.zuiyouLite.ui.follow.search.topic.TopicSearchAdapter;
import cn.galbelor.zuiyouLite.ui.recommend.ScrollObserver;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.dialog.GreenProgressHub;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sg.selsavik.R;

public abstract class BaseSearchFragment extends XBaseFragment implements ListLoadCallback<Parcelable> {

    @BindView(R.id.recycler)
    protected RecyclerView mRecycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.empty)
    CustomEmptyView mEmpty;

    /**
     * Set from this constructor through the abstract getModel, which runs before any subclass
     * field initialisers, so implementations must not depend on them.
     */
    private BaseSearchModel mModel;
    private BaseSearchAdapter mAdapter = null;

    /**
     * Keyword of the latest search; pull-to-refresh repeats it and clear resets it to null.
     */
    private String mLastKey;

    private ScrollObserver scrollObserver;

    /**
     * Runs the delayed auto-play callback on the main thread; onPause drops everything queued on
     * it.
     */
    Handler mVideoPlayHandler = new Handler(Looper.getMainLooper());

    public abstract BaseSearchModel getModel();

    public static ScrollObserver getScrollObserver(BaseSearchFragment fragment) {
        return fragment.scrollObserver;
    }

    public abstract BaseSearchAdapter getAdapter();

    public BaseSearchFragment() {
        mModel = getModel();
    }


    private void hideKeyBoard(View view) {
        if (view == null) {
            return;
        }
        // Returns false so the touch still reaches the view for scrolling and clicks; the keyboard
        // is only hidden first.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyboardUtil.hideKeyboard(view);
                return false;
            }
        });
    }

    private void initRecycler() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(mAdapter);
        hideKeyBoard(mRecycler);
        // Must follow setAdapter, because it binds the scroll observer to mAdapter.
        setRecycleScroll();
    }

    private void initRefresh() {
        mRefresh.setOnRefreshListener(refreshLayout -> {
            // With no earlier keyword there is nothing to repeat, so the spinner is stopped at
            // once rather than left waiting for a callback.
            if (TextUtils.isEmpty(mLastKey)) {
                mRefresh.finishRefresh();
                return;
            }
            mModel.search(mLastKey, this);
        });

        // Asks the model for the next page of the current query; the result comes back to
        // onSuccess with isRefresh false.
        mRefresh.setOnLoadMoreListener(refreshLayout -> mModel.loadData(this));
    }


    public void clear() {
        mLastKey = null;
        mAdapter.clear();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = getAdapter();
        initRefresh();
        initRecycler();
        hideKeyBoard(mEmpty.findViewById(R.id.empty_root_view));
    }

    public void search(String key) {
        // The progress hub shown here is dismissed in onSuccess or onFailure.
        GreenProgressHub.show(getActivity());
        mModel.search(key, this);
        mLastKey = key;
    }

    public void checkEmpty() {
        // Shows the empty view when there is no adapter or no row. Nothing changes while the views
        // are unbound and still null.
        if (mAdapter == null || mAdapter.getItemCount() <= 0) {
            if (mRefresh != null && mEmpty != null) {
                mRefresh.setVisibility(View.GONE);
                mEmpty.show();
            }

        } else {
            if (mRefresh != null && mEmpty != null) {
                mRefresh.setVisibility(View.VISIBLE);
                mEmpty.hide();
            }
        }
    }


    @Override
    public void onSuccess(@Nullable List<Parcelable> data, boolean isRefresh, boolean hasMore) {
        // A refresh replaces the rows and stores the keyword; any other page is appended.
        if (isRefresh) {
            mAdapter.resetData(data, mLastKey);
        } else {
            mAdapter.appendData(data);
        }
        // Auto-play is tried only when the page's last item is a post, so a page ending in a topic
        // or user row skips it.
        if (data != null && !data.isEmpty() && data.get(data.size() - 1) instanceof PostDataBean) {
            tryAutoPlay(true);
        }

        if (mAdapter instanceof ComplexSearchAdapter) {
            ((ComplexSearchAdapter) mAdapter).updatePostHeader();
        }
        if (mRefresh != null) {
            mRefresh.finishRefresh();
            // Without more data, load-more is switched off and marked finished so the footer stops
            // asking for pages.
            if (hasMore) {
                mRefresh.setEnableLoadMore(true);
                mRefresh.setNoMoreData(false);
            } else {
                mRefresh.setEnableLoadMore(false);
                mRefresh.setNoMoreData(true);
            }
            // Runs on every outcome, so a pending load-more indicator stops even after a refresh.
            mRefresh.finishLoadMore();
        }
        checkEmpty();
        if (isRefresh) {
            // After a refresh the list jumps to the first row without animation.
            safeScrollPosition(mRecycler, 0, false);
        }
        GreenProgressHub.dismiss(getActivity());
    }

    @Override
    public void onFailure(@Nullable Throwable error) {
        // Rows are left as they were; only the indicators stop and the empty state is checked
        // again.
        if (mRefresh != null) {
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
        }
        checkEmpty();
        GreenProgressHub.dismiss(getActivity());
    }


    private void setRecycleScroll() {
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling settles, the observer is told to check the visible holders again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (BaseSearchFragment.getScrollObserver(BaseSearchFragment.this) != null) {
                        BaseSearchFragment.getScrollObserver(BaseSearchFragment.this).onScrollStateChanged(true);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll steps are passed on only while the fragment reports itself visible to the
                // user.
                if (BaseSearchFragment.getScrollObserver(BaseSearchFragment.this) != null && BaseSearchFragment.this.getUserVisibleHint()) {
                    BaseSearchFragment.getScrollObserver(BaseSearchFragment.this).onScrolled(true);
                }
            }
        });
        // An existing observer is removed from the lifecycle first, so a recreated view does not
        // leave two observers attached.
        if (scrollObserver != null) {
            getLifecycle().removeObserver(scrollObserver);
        }
        scrollObserver = new ScrollObserver();
        getLifecycle().addObserver(scrollObserver);
        if (mAdapter.getNavigatorTag() != null)
            scrollObserver.setRecommendTabName(mAdapter.getNavigatorTag().name);
        scrollObserver.bindRecyclerView(mRecycler, mAdapter);
    }

    private void safeScrollPosition(RecyclerView recyclerView, int position, Boolean smoothScroll) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Requests arriving while a layout is being computed are dropped, not deferred.
        if (recyclerView.isComputingLayout()) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            // For linear layouts, out-of-range positions are ignored, so scrolling to 0 on an
            // empty list does nothing; other layout managers get the position unchecked.
            if (position >= 0 && position < adapter.getItemCount()) {
                if (smoothScroll) {
                    llm.smoothScrollToPosition(recyclerView, null, position);
                } else {
                    llm.scrollToPosition(position);
                }
            }
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    // 自动播放逻辑
    private void tryAutoPlay(boolean playFirst) {
        // Requires a non-empty ename on the adapter's navigator tag and a bound list.
        if (TextUtils.isEmpty(mAdapter.getNavigatorTag().ename) || mRecycler == null || mVideoPlayHandler == null) {
            return;
        }
        // Posted 100 ms later on the main looper; it does nothing if isRefreshable returns false.
        mVideoPlayHandler.postDelayed(() -> {
            if (!isRefreshable()) {
                return;
            }
            scrollObserver.onScrollStateChanged(true);
        }, 100);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Tries auto-play on resume only when no player is playing and MixFeedTabManager does not
        // flag a new user.
        if (!cn.jzvd.cache.PlayerManager.getInstance().isPlaying() && !MixFeedTabManager.instance.isNewUser()) {
            tryAutoPlay(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the observer's per-holder state and cancels pending auto-play callbacks, so
        // nothing starts while paused.
        if (scrollObserver != null) {
            scrollObserver.clearPercentEveryHolder();
        }
        if (mVideoPlayHandler != null) {
            mVideoPlayHandler.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfo(GenericHolder<Parcelable> holder) {
        // The event is delivered on the main thread, and the adapter swaps in the item wherever an
        // equal row is found.
        mAdapter.updateData(holder.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTopicFollow(TopicFollowEvent topicRecord) {
        // Null events are ignored; only a topic adapter applies the follow state.
        if (topicRecord == null) {
            return;
        }
        if (mAdapter instanceof TopicSearchAdapter) {
            ((TopicSearchAdapter) mAdapter).updateTopicFollowState(topicRecord.followed, topicRecord.topicId);
        }
    }
}
