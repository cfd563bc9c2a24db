/*
 * Shows one tag's text materials in a list with paged loading. The owner calls setup with the tag
 * id and a PageCallback, then loadIfEmpty when the page becomes current; the callback fetches and
 * answers through showItems for the first page and appendItems for later ones. The cursor field
 * links these calls: it starts empty, is replaced by each response, and is sent back on load-more.
 * Responses carrying another tag id are ignored.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.input;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteLoadingView;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import status.editor.MediaMaterial;

import sg.selsavik.R;

public class PanelLibraryPage extends FrameLayout {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public EditLiteLoadingView loadingView;
    public CustomEmptyView emptyView;

    public TextLibraryAdapter adapter;

    public interface PageCallback {

        void requestFirstPage(long tagId);

        void requestNextPage(long tagId, String cursor);

    }

    public PageCallback listener;

    /**
     * Empty means no first page has been stored yet; loadIfEmpty relies on this.
     */
    public String cursor;

    public long tagId;


    public PanelLibraryPage(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * Resets cursor to empty, so the next loadIfEmpty issues a first-page request.
     */
    public void setup(long tagId, @NonNull PageCallback callback) {
        this.cursor = "";
        this.tagId = tagId;
        this.listener = callback;
    }

    public final void initRecyclerView() {
        adapter = new TextLibraryAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setAnimation(null);
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_panel_library_page, this);
        findViews();
        initRefresh();
        initRecyclerView();
    }

    /**
     * Pull-to-refresh stays off; load-more starts off and is switched on only by showItems when
     * the first response says there is more.
     */
    public final void initRefresh() {
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableFooterTranslationContent(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    public final void findViews() {
        refreshLayout = findViewById(R.id.text_library_page_refresh);
        recyclerView = findViewById(R.id.text_library_page_recycler);
        loadingView = findViewById(R.id.text_library_page_loading);
        emptyView = findViewById(R.id.text_library_page_empty);
    }

    public final void onLoadMore(RefreshLayout event) {
        if (this.listener != null) {
            this.listener.requestNextPage(tagId, cursor);
        }
    }

    /**
     * A null or empty list shows the empty view and leaves load-more and the adapter untouched;
     * otherwise the adapter's list is replaced and load-more follows hasMore.
     */
    public void showItems(long tagId, List<MediaMaterial> source, String cursor, boolean hasMore) {
        if (this.tagId != tagId) {
            return;
        }
        this.cursor = cursor;
        if (loadingView != null) {
            loadingView.hide();
        }
        if (source == null || source.isEmpty()) {
            if (emptyView != null) {
                emptyView.show();
            }
        } else {
            if (emptyView != null) {
                emptyView.hide();
            }
            if (refreshLayout != null) {
                refreshLayout.setEnableLoadMore(hasMore);
            }
            if (adapter != null) {
                adapter.setListValue(source, true);
            }
        }
    }

    /**
     * finishLoadMore ends the footer's loading state on every matching response, including
     * failures that arrive with a null list, which the adapter then ignores.
     */
    public void appendItems(long tagId, List<MediaMaterial> source, String cursor, boolean hasMore) {
        if (this.tagId != tagId) {
            return;
        }
        this.cursor = cursor;
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            if (!hasMore) {
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setEnableFooterTranslationContent(false);
            }
        }
        if (adapter != null) {
            adapter.setListValue(source, false);
        }
    }

    /**
     * Because showItems stores the response cursor, a page whose first response gave an empty
     * cursor, or failed, asks again the next time this runs.
     */
    public void loadIfEmpty() {
        if (TextUtils.isEmpty(cursor) && listener != null) {
            listener.requestFirstPage(tagId);
            if (loadingView != null) {
                loadingView.show();
            }
        }
    }

}
