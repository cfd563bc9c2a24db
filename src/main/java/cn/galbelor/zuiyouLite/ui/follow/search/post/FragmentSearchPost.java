/*
 * Shows post search results for the keyword dispatched by the hosting search screen, or the saved
 * search history when that keyword is empty. onKeywordChanged switches between the two modes
 * through ignoreResults and hasSearched. History loads only while nothing has been searched, and
 * search callbacks are dropped once the keyword goes empty. Results flow from SearchPostViewModel
 * callbacks into PostSearchAdapter, and load-more is driven by the refresh layout. A
 * ScrollObserver on the list binds the active post holder and releases video holders that go
 * inactive or sit just below it.
 */
package cn.galbelor.zuiyouLite.ui.follow.search.post;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.j;
import cn.jzvd.q;
import util.ColorUtils;
import cn.galbelor.zuiyouLite.R;
import cn.galbelor.zuiyouLite.data.FeedItem;
import cn.galbelor.zuiyouLite.data.SearchItem;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.follow.SearchKeyEvent;
import cn.galbelor.zuiyouLite.ui.follow.search.SearchFragment;
import cn.galbelor.zuiyouLite.ui.postlist.holder.BasePostViewHolder;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderOneVideo;
import cn.galbelor.zuiyouLite.ui.recommend.ScrollObserver;
import cn.galbelor.zuiyouLite.utils.ResourceUtils;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.CustomLoadingView;
import cn.galbelor.zuiyouLite.widget.dialog.alert.DialogBuilder;

import logging.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragmentSearchPost extends SearchFragment {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    CustomEmptyView emptyView;
    @BindView(R.id.nothing_view)
    View nothingView;
    @BindView(R.id.loading_view)
    CustomLoadingView loadingView;

    private Unbinder unbinder;

    private PostSearchAdapter postAdapter;
    private LinearLayoutManager layoutManager;
    //第一个可视item position
    private int firstVisiblePosition;
    private ScrollObserver scrollObserver;

    private SearchPostViewModel viewModel;
    /**
     * Last keyword sent to viewModel.search; a repeat of it is skipped, and an empty keyword
     * overwrites it so the same search can run again afterwards.
     */
    private String lastQuery;
    /**
     * True while the keyword is empty; search and load-more replies then leave the list alone, so
     * a late reply to an abandoned query does not replace the history.
     */
    private boolean ignoreResults;
    /**
     * Set by any non-empty keyword and cleared by an empty one; loadSearchHistory does nothing
     * while it is set.
     */
    private boolean hasSearched;

    public static FragmentSearchPost newInstance() {
        return new FragmentSearchPost();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_layout, container, false);
        // The unbinder is released in onDestroyView, after which the bound fields are null; this
        // is why the callbacks check each view before use.
        unbinder = ButterKnife.bind(this, root);

        setupAdapter();
        setupRefresh();
        // Runs last: the view model and the flags that gate results are set only after the adapter
        // and list exist.
        setupEmptyAndViewModel();

        return root;
    }

    @Override
    public void onSearchShown() {
        if (j.g()) {
            q.g();
        }
        if (scrollObserver != null) {
            scrollObserver.reset();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void refreshData() {
        // A refresh reloads history, which loadSearchHistory skips once a search has run.
        loadSearchHistory();
    }

    @Override
    public void onKeywordChanged(String keyword, int position) {
        // An empty or null keyword leaves results mode. The overlays are hidden, refreshLayout.b
        // gets false, results are ignored from now on, lastQuery is reset, and history is
        // reloaded.
        if (TextUtils.isEmpty(keyword)) {
            if (nothingView != null) {
                nothingView.setVisibility(View.VISIBLE);
            }
            if (emptyView != null) {
                emptyView.hide();
            }
            if (loadingView != null) {
                loadingView.hide(getActivity());
            }

            if (refreshLayout != null) {
                refreshLayout.b(false);
            }
            // hasSearched is cleared before loadSearchHistory is called; otherwise the history
            // request would be skipped.
            hasSearched = false;
            ignoreResults = true;
            lastQuery = keyword;
            loadSearchHistory();
        } else {
            if (nothingView != null) {
                nothingView.setVisibility(View.GONE);
            }
            // Results are re-enabled before searching. search still returns early when the keyword
            // equals lastQuery, so a tab switch with "cat" unchanged does not query again.
            ignoreResults = false;
            hasSearched = true;
            search(keyword);
        }
    }

    private void setupAdapter() {
        postAdapter = new PostSearchAdapter(getActivity());
        postAdapter.setListener(new PostSearchAdapter.Listener() {
            @Override
            public void onItemClick(int position, FeedItem feedItem, String itemClick) {
                if (viewModel == null) {
                    return;
                }
            }

            @Override
            public void onTagClick(String keyword) {
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                // A tapped tag goes out as a SearchKeyEvent; the activity puts it into the search
                // field, and that text comes back here through onKeywordChanged.
                EventBus.getDefault().post(new SearchKeyEvent(keyword));
            }

            @Override
            public void onClearHistory() {
                showClearHistoryDialog();
            }
        });

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(postAdapter);
        // Item animations are off, and up to 16 recycled holders of view type 0 are kept for
        // reuse.
        recyclerView.setItemAnimator(null);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 16);
        scrollObserver = new ScrollObserver();
        scrollObserver.attach(recyclerView, new ScrollObserver.Listener() {
            @Override
            public void onActive(BasePostViewHolder holder) {
                if (holder == null) {
                    return;
                }
                int position = holder.getAdapterPosition();
                // Positions outside 0..itemCount-1, such as RecyclerView.NO_POSITION (-1), are
                // ignored before getItem.
                if (position < 0 || position >= postAdapter.getItemCount()) {
                    return;
                }
                FeedItem feedItem = postAdapter.getItem(position);
                // Only PostDataBean items are rebound when their holder becomes active; other feed
                // items are left as they are.
                if (feedItem != null && feedItem instanceof PostDataBean) {
                    PostDataBean postDataBean = (PostDataBean) feedItem;
                    holder.bindPost(postDataBean, false);
                }
                //滑动后自动播放时，把下一个 item 的视频释放掉
                View nextView = layoutManager.findViewByPosition(position + 1);
                if (nextView != null && recyclerView != null) {
                    RecyclerView.ViewHolder oldViewHolder = recyclerView.getChildViewHolder(nextView);
                    // Only the holder directly below the active one is released; an exception
                    // while releasing is logged, not rethrown.
                    try {
                        if (oldViewHolder instanceof PostViewHolderOneVideo) {
                            ((PostViewHolderOneVideo) oldViewHolder).releaseVideo();
                        }
                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                    }
                }
            }

            @Override
            public void onUpdate(BasePostViewHolder holder) {
                if (holder == null) {
                    return;
                }
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= postAdapter.getItemCount()) {
                    return;
                }
                FeedItem feedItem = postAdapter.getItem(position);
                if (feedItem != null && feedItem instanceof PostDataBean) {
                    holder.updatePost((PostDataBean) feedItem);
                }
            }

            @Override
            public void onInactive(BasePostViewHolder holder) {
                // A holder going inactive releases its video only if it is a single-video post
                // holder.
                if (holder != null && holder instanceof PostViewHolderOneVideo) {
                    ((PostViewHolderOneVideo) holder).releaseVideo();
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the observer is told and the first visible position is
                // recorded.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollObserver != null) {
                        scrollObserver.onScrollIdle(false);
                    }
                    int position = layoutManager.findFirstVisibleItemPosition();
                    if (position != firstVisiblePosition) {
                        firstVisiblePosition = position;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll updates reach the observer only while the fragment reports itself visible
                // to the user.
                if (getUserVisibleHint() && scrollObserver != null) {
                    scrollObserver.onScrolling(false);
                }
            }
        });
    }

    private void showClearHistoryDialog() {
        // Confirming clears the list, clears the stored history, notifies the view model and shows
        // the nothing view; the negative button is given no listener.
        new DialogBuilder(getContext(),
                ResourceUtils.getString(R.string.common_str_1073),
                ResourceUtils.getString(R.string.common_str_1097))
                .setPositiveButton(ResourceUtils.getString(R.string.common_str_1065), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (postAdapter != null) {
                            postAdapter.clear();
                        }
                        if (viewModel != null) {
                            // 清除历史记录
                            viewModel.clearHistory();
                            viewModel.notifyHistoryCleared();
                        }
                        if (nothingView != null) {
                            nothingView.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .setNegativeButton(ResourceUtils.getString(R.string.common_str_1089), null)
                .show();
    }

    private void setupRefresh() {
        refreshLayout.d(false);
        refreshLayout.b(false);
        refreshLayout.c(false);
        // Load-more requests from the refresh layout go to loadMorePosts.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMorePosts();
            }
        });
        refreshLayout.f(1f);
    }

    private void setupEmptyAndViewModel() {
        emptyView.setEmptyDesc(ResourceUtils.getString(R.string.common_str_1012), R.mipmap.image_no_data, ColorUtils.getColor(R.color.CB));
        loadingView.setBackgroundColor(ColorUtils.getColor(R.color.CB));

        // The view model is scoped to this fragment. The flags start with results ignored and no
        // search made, so history can load before any keyword arrives.
        viewModel = ViewModelProviders.of(this).get(SearchPostViewModel.class);
        ignoreResults = true;
        hasSearched = false;
        lastQuery = null;
    }

    private void loadSearchHistory() {
        // History is requested only when no search has run. A non-empty list replaces the
        // adapter's history keywords and hides the nothing view; a null or empty list, or a
        // failure, shows the nothing view.
        if (viewModel != null && !hasSearched) {
            viewModel.loadHistory(new SearchPostViewModel.HistoryCallback() {
                @Override
                public void onHistoryLoaded(List<String> history) {
                    if (history != null && !history.isEmpty()) {
                        if (postAdapter != null) {
                            postAdapter.setHistoryKeywords(history);
                        }
                        if (nothingView != null) {
                            nothingView.setVisibility(View.GONE);
                        }
                    } else {
                        if (nothingView != null) {
                            nothingView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onHistoryFailed() {
                    if (nothingView != null) {
                        nothingView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    private void search(String keyword) {
        // Skips an empty keyword or a repeat of lastQuery. For example, "cat" followed by "cat "
        // runs twice, while "cat" twice runs once.
        if (viewModel == null || TextUtils.isEmpty(keyword) ||
                keyword.equals(lastQuery)) {
            return;
        }
        if (loadingView != null) {
            loadingView.show(getActivity());
        }

        viewModel.search(keyword, new SearchPostViewModel.SearchCallback() {
            @Override
            public void onSuccess(List<SearchItem> postList, boolean hasMore) {
                // Replies that arrive while ignoreResults is set, after the keyword went empty,
                // are dropped before they touch the list.
                if (ignoreResults) {
                    return;
                }

                if (postAdapter != null) {
                    // A successful search replaces the list, passes hasMore on to load-more,
                    // scrolls to the top and hides all three overlays.
                    postAdapter.setPosts(postList, false, hasMore);
                }
                if (refreshLayout != null) {
                    refreshLayout.b(hasMore);
                }
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
                if (loadingView != null) {
                    loadingView.hide(getActivity());
                }
                if (emptyView != null) {
                    emptyView.hide();
                }
                if (nothingView != null) {
                    nothingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure() {
                if (ignoreResults) {
                    return;
                }

                // A failure hides loading and the nothing view, shows the empty view instead, and
                // passes false to refreshLayout.b.
                if (loadingView != null) {
                    loadingView.hide(getActivity());
                }
                if (nothingView != null) {
                    nothingView.setVisibility(View.GONE);
                }
                if (emptyView != null) {
                    emptyView.show();
                }
                if (refreshLayout != null) {
                    refreshLayout.b(false);
                }
            }
        });

        // lastQuery is set when the request is sent, not when it returns, so repeating the same
        // keyword after a failure does not retry the search.
        lastQuery = keyword;
    }

    private void loadMorePosts() {
        viewModel.loadMore(new SearchPostViewModel.SearchCallback() {
            @Override
            public void onSuccess(List<SearchItem> postList, boolean hasMore) {
                // refreshLayout.c() is still called when results are ignored, as on every other
                // path through this callback.
                if (ignoreResults) {
                    if (refreshLayout != null) {
                        refreshLayout.c();
                    }
                    return;
                }
                if (postAdapter != null) {
                    // More-loading stays on only when hasMore is set and the page brought items.
                    // For example, hasMore true with 0 items passes false here and also calls
                    // refreshLayout.b(false).
                    postAdapter.appendPosts(postList, hasMore && !postList.isEmpty());
                }
                if (refreshLayout == null) {
                    return;
                }
                if (postList.isEmpty() || !hasMore) {
                    refreshLayout.b(false);
                }
                refreshLayout.c();
            }

            @Override
            public void onFailure() {
                if (refreshLayout != null) {
                    refreshLayout.c();
                }
            }
        });
    }
}
