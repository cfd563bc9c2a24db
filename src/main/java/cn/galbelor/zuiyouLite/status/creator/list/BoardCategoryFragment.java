/*
 * Shows the board drafts for one tag in a two-column staggered grid, with more pages loaded when
 * the user pulls up. After the view is created, initFragment reads the tag id into the ViewModel,
 * sets up the refresh layout, builds the adapter and then requests the first page. Later pages
 * come from appendList, which the load-more listener calls. Both loads use the same model, whose
 * cursor moves forward with each page, so the first load must come before any append. The loading,
 * empty and footer states are switched from the load callbacks, and every bound view is
 * null-checked because the binding can leave or reset these fields to null.
 */
package cn.galbelor.zuiyouLite.status.creator.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteLoadingView;
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.headscroll.ScrollableHelper;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import post.data.PostDraft;

import sg.selsavik.R;

public class BoardCategoryFragment extends XBaseFragment implements ScrollableHelper.OnRefreshListener {
    /**
     * Bundle key that getInstance writes the tag id under and initModel reads it back from.
     */
    private static final String TAG_KEY = "tag_id";

    @BindView(R.id.status_board_list_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.status_board_list_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.status_board_list_empty)
    CustomEmptyView emptyView;
    @BindView(R.id.status_board_list_loading)
    EditLiteLoadingView loadingView;

    private BoardListAdapter adapter;
    private BoardListModel model;

    /**
     * The tag id goes into the arguments bundle rather than a field, so Android restores it when
     * it recreates the fragment.
     */
    public static BoardCategoryFragment getInstance(int tagId) {
        BoardCategoryFragment instance = new BoardCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_KEY, tagId);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * The order matters: the model must exist before loadList, the load-more listener is set in
     * initView, and the adapter must exist before the load callbacks hand it data.
     */
    private void initFragment() {
        initModel();
        initView();
        initList();
        loadList();
    }

    private void initList() {
        adapter = new BoardListAdapter(draft -> {
        });
        // Two vertical columns; GAP_HANDLING_NONE stops the manager from moving items between
        // spans to fill gaps, so cells keep their positions when their heights differ.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // getScrollableView gives this list to the header-scroll helper, and nested scrolling is
        // turned off for it.
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void initModel() {
        Bundle arguments = getArguments();
        // getInstance always sets this key; if it is absent, tag 0 is used.
        int tagId = arguments.getInt(TAG_KEY, 0);
        // The provider is scoped to this fragment, so the model and its paging cursor survive
        // configuration changes.
        ViewModelProvider provider = new ViewModelProvider(this);
        model = provider.get(BoardListModel.class);
        model.setTagId(tagId);
    }

    private void initView() {
        // Pull-to-refresh and load-more both start off; load-more is switched on only after a
        // first page reports that more exist.
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableFooterTranslationContent(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> appendList());
    }

    /**
     * First page: shows the loading view and then either the empty view or the grid.
     */
    private void loadList() {
        if (loadingView != null) {
            loadingView.show();
        }
        model.loadBoardList(new BoardListModel.BoardLoadCallback() {
            @Override
            public void onEmpty() {
                if (loadingView != null) {
                    loadingView.hide();
                }
                if (emptyView != null) {
                    emptyView.show();
                }
            }

            @Override
            public void onLoaded(List<PostDraft> boardList, boolean more) {
                if (loadingView != null) {
                    loadingView.hide();
                }
                if (boardList == null || boardList.isEmpty()) {
                    if (emptyView != null) {
                        emptyView.show();
                    }
                } else {
                    if (emptyView != null) {
                        emptyView.hide();
                    }
                    // Load-more is enabled only when the first page says more exist; appendList
                    // later ends it with finishLoadMoreWithNoMoreData.
                    if (refreshLayout != null && more) {
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setEnableFooterTranslationContent(true);
                    }
                    if (adapter != null) {
                        // clear=true replaces whatever the adapter held before.
                        adapter.setBoardList(boardList, true);
                    }
                }
            }
        });
    }

    /**
     * Triggered by the load-more footer; it reads the next page from the cursor the model saved
     * after the previous load.
     */
    private void appendList() {
        model.loadBoardList(new BoardListModel.BoardLoadCallback() {
            @Override
            public void onEmpty() {
                if (refreshLayout != null) {
                    // A null page or a failed request ends paging, so the footer stops asking for
                    // more.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onLoaded(List<PostDraft> boardList, boolean more) {
                if (refreshLayout != null) {
                    // The server's more flag decides whether the footer stays ready for another
                    // load or shows that there is no more data.
                    if (more) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                if (adapter != null) {
                    // clear=false appends at the end; the adapter ignores a null or empty page.
                    adapter.setBoardList(boardList, false);
                }
            }
        });
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.frag_board_list, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume scrolls back to the top, but only when items are present.
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs here, after the view exists, because every init step touches the bound view
        // fields.
        initFragment();
    }
}
