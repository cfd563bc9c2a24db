/*
 * One tab's page: a three-column grid of server sources for a single tag id, loaded through a
 * fragment-scoped ServerVideoChildModel and paged with a SmartRefreshLayout footer. onViewCreated
 * sets up the model, then the refresh layout, then the list, but no loading starts until loadList
 * is called from outside. The first successful load is what enables load-more; after that,
 * reaching the footer calls appendList for the next page. While the view exists, the fragment
 * listens to the shared SelectionManager and passes each selection change to the adapter.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video.server;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteLoadingView;
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhihu.matisse.ResultItem;

import java.util.List;

import app.select.SelectionListener;
import app.select.SelectionManager;

import status.editor.MediaMaterial;

import sg.selsavik.R;

/**
 * 服务源-子分页（Page）
 */
public class FragSourceVideoServerChild extends XBaseFragment implements SelectionListener {

    /**
     * getFragment and onCreate must use the same keys.
     */
    private static final String KEY_EDIT_DURATION = "key_edit_duration";
    private static final String KEY_TAG_ID = "key_tag_id";

    /**
     * Passed to the adapter in initList; stays 0 when there are no arguments.
     */
    private long editDuration; //当前编辑视频时长
    /**
     * Sent with every load, so each page requests only its own tag.
     */
    private long tagId; //当前标签id

    @BindView(R.id.source_video_child_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.source_video_child_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.source_video_child_loading)
    EditLiteLoadingView loadingView;
    @BindView(R.id.source_video_child_empty)
    CustomEmptyView emptyView;

    private ServerVideoChildModel model;
    private ServerVideoChildAdapter adapter;

    public static Fragment getFragment(long tagId, long editDuration) {
        FragSourceVideoServerChild fragment = new FragSourceVideoServerChild();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_EDIT_DURATION, editDuration);
        bundle.putLong(KEY_TAG_ID, tagId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            editDuration = bundle.getLong(KEY_EDIT_DURATION);
            tagId = bundle.getLong(KEY_TAG_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_source_video_server_child, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and removed in onDestroyView, so the listener lives only as long as the
        // view. It is added before initList, which is why onSelectedItemChange checks the adapter
        // for null.
        SelectionManager.getInstance().addListener(this);
        initModel();
        initView();
        initList();
    }

    @Override
    public void onDestroyView() {
        SelectionManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onSelectedItemChange(ResultItem resultItem) {
        if (adapter != null) {
            adapter.refreshSelected(resultItem);
        }
    }

    private void initModel() {
        // Scoped to this fragment, so the model and its paging state outlive a view that is
        // destroyed and recreated while the fragment remains.
        model = new ViewModelProvider(this).get(ServerVideoChildModel.class);
    }

    private void initView() {
        // Pull-to-refresh and load-more both start switched off; load-more is turned on only after
        // a first load reports that more data exists.
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableFooterTranslationContent(false);
        refreshLayout.setEnableLoadMore(false);
        // The listener is attached now but fires only once loadList has enabled load-more.
        refreshLayout.setOnLoadMoreListener(layout -> appendList());
    }

    private void initList() {
        adapter = new ServerVideoChildAdapter(editDuration);
        // Uses three columns. The pool for view type 0 keeps up to 6 rows × 3 = 18 spare holders,
        // so scrolling reuses holders instead of inflating new ones.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 6 * 3);
    }

    public void loadList() {
        // Returns silently if called before onViewCreated has created the model.
        if (model == null) {
            return;
        }

        // The spinner appears only when the model reports a first load.
        if (loadingView != null && model.isFirstLoad()) {
            loadingView.show();
        }

        // Passing false asks for the first page; the callback's isLoadMore says whether more pages
        // follow.
        model.loadSourceList(tagId, false, new ServerVideoChildModel.LoadCallback() {
            @Override
            public void onLoaded(List<MediaMaterial> list, boolean isLoadMore) {
                if (loadingView != null) {
                    loadingView.hide();
                }
                // A null or empty first page shows the empty view and leaves load-more switched
                // off.
                if (list == null || list.isEmpty()) {
                    if (emptyView != null) {
                        emptyView.show();
                    }
                } else {
                    if (emptyView != null) {
                        emptyView.hide();
                    }
                    if (adapter != null) {
                        // Replaces the grid contents with the first page.
                        adapter.initSourceList(list);
                    }
                    // This is the only place paging gets enabled: a first page with more data
                    // behind it turns on the footer and its content translation.
                    if (isLoadMore && refreshLayout != null) {
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setEnableFooterTranslationContent(true);
                    }
                }
            }

            @Override
            public void onFailed() {
                if (loadingView != null) {
                    loadingView.hide();
                }
                if (emptyView != null) {
                    emptyView.show();
                }
            }
        });
    }

    private void appendList() {
        // Passing true asks for the page after the ones the model already holds.
        model.loadSourceList(tagId, true, new ServerVideoChildModel.LoadCallback() {
            @Override
            public void onLoaded(List<MediaMaterial> list, boolean isLoadMore) {
                if (refreshLayout != null) {
                    // When isLoadMore is true the footer just closes, so another page can be
                    // pulled; when it is false the footer is marked as having no more data and
                    // stops asking.
                    if (isLoadMore) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                if (adapter != null) {
                    // The list is appended whichever branch ran above, so the last page's items
                    // are still added.
                    adapter.appendSourceList(list);
                }
            }

            @Override
            public void onFailed() {
                if (refreshLayout != null) {
                    // A failed page ends paging instead of leaving the footer open for another
                    // try.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }
}
