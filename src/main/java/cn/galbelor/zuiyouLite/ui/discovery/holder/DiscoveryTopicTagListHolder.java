/*
 * Binds the type 9 row: a fixed title and a vertical list of recommended topics from
 * data.topicFeed, filled by TopicTagItemAdapter. The first bind with content adds the spacing
 * decoration, turns off the item animator and creates the layout manager. Later binds skip that
 * setup and only swap in a new adapter through resetData. The whole of setData runs inside a
 * try/catch that prints and swallows exceptions, so a failure leaves the row partly bound instead
 * of propagating.
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.CollectionUtils;

import cn.galbelor.zuiyouLite.data.topic.DiscoveryTopicFeedInfo;
import cn.galbelor.zuiyouLite.ui.discovery.DiscoveryItem;
import cn.galbelor.zuiyouLite.ui.discovery.adapter.TopicTagItemAdapter;
import cn.galbelor.zuiyouLite.ui.topic.TopicSquareActivity;

import sg.selsavik.R;

public class DiscoveryTopicTagListHolder extends BaseDiscoveryHolder {

    public static final int LAYOUT = R.layout.layout_tab_discovery_topic_sqaure_list_item;
    private static final String TOPIC_FOLLOW_FROM = "topiclist";
    private final Context context;
    private final TextView more;
    private LinearLayoutManager layoutManager;
    private LinearLayout container;
    private TopicTagItemAdapter topicItemAdapter;
    private RecyclerView topicList;
    private TextView topicName;

    public DiscoveryTopicTagListHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.topicName = itemView.findViewById(R.id.topic_square_categories_name);
        this.container = itemView.findViewById(R.id.topic_square_container);
        this.topicList = itemView.findViewById(R.id.post_item_images);
        this.more = itemView.findViewById(R.id.topic_square_more);
    }

    @Override // cn.galbelor.zuiyouLite.ui.discovery.holder.BaseDiscoveryHolder
    public void setData(final DiscoveryItem data) {
        try {
            if (data.type != 9) {
                return;
            }
            DiscoveryTopicFeedInfo discoveryTopicFeedInfo = data.topicFeed;
            if (discoveryTopicFeedInfo == null) {
                return;
            }
            // The title comes from a string resource, not from the feed.
            this.topicName.setText(R.string.discovery_title);
            if (CollectionUtils.isEmpty(discoveryTopicFeedInfo.recommendList)) {
                this.itemView.setVisibility(View.GONE);
                return;
            }
            this.itemView.setVisibility(View.VISIBLE);
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    // Every tap opens the square at position 0 with "explore_more_tags", whichever
                    // item is bound.
                    TopicSquareActivity.start(DiscoveryTopicTagListHolder.this.context, 0, "explore_more_tags");
                }
            });
            // A non-null adapter shows an earlier bind already configured the list, so only the
            // adapter is replaced.
            if (this.topicItemAdapter != null) {
                resetData(data);
                return;
            }
            // Guarded so the decoration is added once; it gives each child a bottom gap of
            // divide_space_20.
            if (this.topicList.getItemDecorationCount() <= 0) {
                this.topicList.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.bottom = (int) DiscoveryTopicTagListHolder.this.context.getResources().getDimension(R.dimen.divide_space_20);
                    }
                });
            }
            // With no item animator, the RecyclerView runs no add, remove or change animations.
            this.topicList.setItemAnimator(null);
            // The single-argument constructor gives a vertical, non-reversed layout.
            this.layoutManager = new LinearLayoutManager(this.context);
            this.topicList.setLayoutManager(this.layoutManager);
            resetData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter on each call instead of updating the old one. It reads data.topicFeed
     * without a null check and relies on setData having checked it.
     */
    private void resetData(DiscoveryItem data) {
        this.topicItemAdapter = new TopicTagItemAdapter(this.context, true, data.topicFeed, data.topicFeed.recommendList);
        this.topicList.setAdapter(this.topicItemAdapter);
    }
}
