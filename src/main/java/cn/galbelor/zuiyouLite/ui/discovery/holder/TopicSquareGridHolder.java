/*
 * Binds a type 7 item as a grid of topic categories. Each bind builds a GridLayoutManager with
 * gridCount columns and a new DiscoveryTopicSquareAdapter over data.categories, tagged
 * "tag_section_explore". A null item, another type, or null or empty categories leave the grid as
 * an earlier bind left it.
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galbelor.zuiyouLite.ui.discovery.DiscoveryItem;
import cn.galbelor.zuiyouLite.ui.discovery.adapter.DiscoveryTopicSquareAdapter;

import sg.selsavik.R;

public class TopicSquareGridHolder extends BaseDiscoveryHolder {

    @BindView(R.id.discovery_topic_square_list)
    RecyclerView topicCategaries;
    private final Context context;

    @LayoutRes
    public static int LAYOUT = R.layout.item_discovery_topic_sqaure;
    /**
     * The initial 4 is always replaced by the constructor argument.
     */
    private int gridCount = 4;
    private int filterLimit;

    public TopicSquareGridHolder(View itemView, int filterLimit, int gridCount) {
        super(itemView);
        this.context = itemView.getContext();
        this.filterLimit = filterLimit;
        this.gridCount = gridCount;
        // ButterKnife assigns topicCategaries here, so it must run before any setData call.
        ButterKnife.bind(this, itemView);
    }

    @Override // cn.galbelor.zuiyouLite.ui.discovery.holder.BaseDiscoveryHolder
    public void setData(DiscoveryItem data) {
        if (data != null) {
            if (data.categories == null || data.categories.size() <= 0 || data.type != 7) {
                return;
            }
            // GridLayoutManager throws IllegalArgumentException for a span count below 1, so
            // gridCount must be positive.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, this.gridCount);
            this.topicCategaries.setLayoutManager(gridLayoutManager);
            DiscoveryTopicSquareAdapter adapter = new DiscoveryTopicSquareAdapter(this.context, data.categories, "tag_section_explore");
            this.topicCategaries.setAdapter(adapter);
        }
    }
}
