/*
 * Shows the user's own comments in a paged list. onCreate sets the layout, then builds the list
 * and adapter, sets up the toolbar, empty view, refresh layout and view model, and requests the
 * first page. Results come back through LoadCallback. The first page replaces the adapter data,
 * and later pages triggered by load-more are appended. A CommentDeleteEvent on the main thread
 * removes a comment and shows the empty view once none remain.
 */
package cn.galbelor.zuiyouLite.ui.me.review;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.q;
import cn.galbelor.zuiyouLite.R;
import cn.galbelor.zuiyouLite.util.ResourceUtils;
import cn.galbelor.zuiyouLite.event.CommentDeleteEvent;
import cn.galbelor.zuiyouLite.json.comment.CommentListJson;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.postdetail.widget.CommonToolbar;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.CustomLoadingView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class ActivityMyReviewList extends BaseActivity {

    @BindView(R.id.my_review_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.my_review_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.my_review_toolbar)
    CommonToolbar toolbar;
    @BindView(R.id.my_review_loading)
    CustomLoadingView loadingView;
    @BindView(R.id.my_review_empty)
    CustomEmptyView emptyView;

    /**
     * Created in initToolbarAndRefreshLayout, so it is still null during initRecyclerView.
     * loadFirstPage checks for that.
     */
    private ReviewListViewModel viewModel;
    private ReviewListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_review_list);
        initAll();
    }

    /**
     * The order matters. The adapter must exist before results arrive, and viewModel is only
     * created in the second step, so the first page has to be requested last.
     */
    private void initAll() {
        initRecyclerView();
        initToolbarAndRefreshLayout();
        loadFirstPage();
    }

    private void initRecyclerView() {
        adapter = new ReviewListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // With no item animator, comment removals and appended pages update the list without
        // animation.
        recyclerView.setItemAnimator(null);
    }

    private void initToolbarAndRefreshLayout() {
        toolbar.setup(ResourceUtils.getString(R.string.activitymyreviewlist_1001), R.mipmap.icon_arrow_left, 0);
        toolbar.setToolbarClickListener(new CommonToolbar.OnToolbarClickListener() {
            @Override
            public void onClick(int viewId) {
                // 1 is the left (back) icon
                if (viewId == 1) {
                    finish();
                }
            }
        });
        emptyView.setContent(ResourceUtils.getString(R.string.activitymyreviewlist_1002),R.mipmap.image_no_data);

        refreshLayout.i(true);
        refreshLayout.d(false);
        refreshLayout.c(false);
        refreshLayout.f(1f);
        // Each load-more gesture asks the view model for the next page, which loadNextPage
        // appends.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });

        // ViewModelProviders scopes the view model to this activity, so the same instance is
        // returned across configuration changes.
        viewModel = ViewModelProviders.of(this).get(ReviewListViewModel.class);
    }

    private void loadFirstPage() {
        // Returns quietly if the view model was never created, and the loading view is never shown
        // in that case.
        if (viewModel == null) return;
        if (loadingView != null) {
            loadingView.show(ActivityMyReviewList.this);
        }
        // On success the adapter data is replaced and the empty view shown only if commentList
        // is empty. On failure the empty view is shown instead.
        viewModel.loadFirst(new ReviewListViewModel.LoadCallback() {
            @Override
            public void onLoaded(List<CommentListJson.ComposeComment> commentList, boolean isMore) {
                if (adapter != null) {
                    adapter.setData(commentList);
                }
                if (refreshLayout != null) {
                    if (isMore) {
                        refreshLayout.b(true);
                    } else {
                        refreshLayout.e();
                    }
                }
                if (loadingView != null) {
                    loadingView.hide(ActivityMyReviewList.this);
                }
                if (emptyView != null) {
                    // commentList must be non-null, since isEmpty is called without a check. For
                    // example, a user with no comments gets an empty list here and sees the empty
                    // view.
                    if (commentList.isEmpty()) {
                        emptyView.show();
                    } else {
                        emptyView.hide();
                    }
                }
            }

            @Override
            public void onFailed() {
                if (loadingView != null) {
                    loadingView.hide(ActivityMyReviewList.this);
                }
                if (emptyView != null) {
                    emptyView.show();
                }
            }
        });
    }

    private void loadNextPage() {
        // Appends the next page from the view model. Unlike loadFirstPage, it shows no loading or
        // empty view, so outcomes reach only the adapter and the refresh layout.
        viewModel.loadNext(new ReviewListViewModel.LoadCallback() {
            @Override
            public void onLoaded(List<CommentListJson.ComposeComment> commentList, boolean isMore) {
                if (adapter != null) {
                    adapter.addData(commentList);
                }
                if (refreshLayout == null) return;
                // An empty page takes the same branch as isMore being false, whatever isMore says.
                // For example, (empty, true) and (items, false) end in the same call.
                if (commentList.isEmpty()) {
                    refreshLayout.e();
                } else if (isMore) {
                    refreshLayout.c();
                } else {
                    refreshLayout.e();
                }
            }

            @Override
            public void onFailed() {
                // A failed page makes the same refresh layout call as a successful page with more
                // data, and the adapter is left unchanged.
                if (refreshLayout != null) {
                    refreshLayout.c();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        q.g();
    }

    /**
     * Delivered on the main thread because it changes the adapter and the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteComment(CommentDeleteEvent event) {
        if (adapter == null || event == null)
            return;
        // The count returned by removeComment decides the empty view. 0 shows it, and any other
        // count leaves the views as they are. A null event or a missing adapter returns before any
        // removal.
        int itemCount = adapter.removeComment(event.commentId);
        if (itemCount == 0) {
            if (emptyView != null) {
                emptyView.show();
            }
        }
    }

}
