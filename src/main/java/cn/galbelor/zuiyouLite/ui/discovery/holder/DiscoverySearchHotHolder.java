/*
 * Shows the hot-search entries of type-11 items in a two-column grid that does not scroll on its
 * own. setData builds a new SearchHotAdapter from the item's list on every bind. The layout
 * manager is created and attached only on the first bind and kept afterwards.
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import sg.selsavik.R;
import cn.galbelor.zuiyouLite.data.SearchHotInfoList;
import cn.galbelor.zuiyouLite.ui.discovery.SearchHotGridLayoutManager;
import cn.galbelor.zuiyouLite.ui.discovery.DiscoveryItem;
import cn.galbelor.zuiyouLite.ui.discovery.adapter.SearchHotAdapter;
import app.collections.CollectionUtils;

public class DiscoverySearchHotHolder extends BaseDiscoveryHolder {
    @LayoutRes
    public static int LAYOUT = R.layout.item_discovery_search_hot;
    private static final int GRID_NUM = 2;

    @BindView(R.id.rv_search_hot)
    RecyclerView rvSearchHot;

    private SearchHotAdapter adapter;
    private SearchHotGridLayoutManager gridLayoutManager;


    public DiscoverySearchHotHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(DiscoveryItem item) {
        if(item.type != 11) return;
        // Missing info or an empty list returns early, so the previous adapter's entries stay on
        // screen.
        if(item.searchHotInfo == null || CollectionUtils.isEmpty(item.searchHotInfo.list)) return;

        adapter = new SearchHotAdapter(item.searchHotInfo.list);
        if (gridLayoutManager == null) {
            gridLayoutManager = new SearchHotGridLayoutManager(itemView.getContext(), GRID_NUM);
            // Scrolling is turned off so the grid does not scroll by itself inside the outer list.
            gridLayoutManager.setScrollEnabled(false);
            rvSearchHot.setLayoutManager(gridLayoutManager);
        }

        rvSearchHot.setAdapter(adapter);
    }
}
