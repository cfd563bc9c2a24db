/*
 * Binds a category row of type 5 in the discovery list: the category name plus a horizontal
 * RecyclerView of that category's topics, filled by TopicItemAdapter. Tapping the row opens
 * TopicSquareActivity at the item's position and records a click. When the category has no topics,
 * the list is hidden and the row tap is removed.
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.CollectionUtils;
import app.stat.ClickTracker;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.json.topic.TopicDiscoverCategoryFeed;
import cn.galbelor.zuiyouLite.ui.discovery.DiscoveryItem;
import cn.galbelor.zuiyouLite.ui.discovery.adapter.TopicItemAdapter;
import cn.galbelor.zuiyouLite.ui.topic.TopicSquareActivity;

import java.util.List;

import sg.selsavik.R;

public class DiscoveryTopicListHolder extends BaseDiscoveryHolder {

    public static final int LAYOUT = R.layout.layout_tab_discovery_topic_list_item;
    private static final String TOPIC_FOLLOW_FROM = "topiclist";
    private final Context context;
    private final TextView more;
    private LinearLayout container;
    private RecyclerView topicList;
    private TextView topicName;

    public DiscoveryTopicListHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.topicName = itemView.findViewById(R.id.topic_square_categories_name);
        this.container = itemView.findViewById(R.id.topic_square_container);
        this.topicList = itemView.findViewById(R.id.post_item_images);
        this.more = itemView.findViewById(R.id.topic_square_more);
    }

    @Override // cn.galbelor.zuiyouLite.ui.discovery.holder.BaseDiscoveryHolder
    public void setData(final DiscoveryItem data) {
        // Other types, and a missing feedInfo, leave the row as an earlier bind left it.
        if (data.type != 5) {
            return;
        }
        final TopicDiscoverCategoryFeed.FeedInfo feedInfo = data.feedInfo;
        if (feedInfo == null) {
            return;
        }
        // The name is set before the empty check, so a category with no topics still shows its
        // title.
        this.topicName.setText(feedInfo.getName());
        List<TopicInfoBean> feedContents = feedInfo.getFeedContents();
        // Null or empty contents hide the list, clear the row listener and return before the
        // adapter is set.
        if (CollectionUtils.isEmpty(feedContents)) {
            this.topicList.setVisibility(View.GONE);
            this.itemView.setOnClickListener(null);
            return;
        }
        this.topicList.setVisibility(View.VISIBLE);
        // The listener captures this bind's data and feedInfo, so a recycled row opens the square
        // for its current item.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                DiscoveryTopicListHolder.this.openTopicSquare(data, feedInfo, view);
            }
        });
        this.topicList.setVisibility(View.VISIBLE);
        // A new manager is created on every bind.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false);
        this.topicList.setLayoutManager(layoutManager);
        // The decoration is added only when none exists, so rebinding a recycled holder does not
        // stack extra insets.
        if (this.topicList.getItemDecorationCount() <= 0) {
            this.topicList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    Resources resources = DiscoveryTopicListHolder.this.context.getResources();
                    int position = parent.getChildLayoutPosition(view);
                    state.getItemCount();
                    // Only the first child gets a left inset of divide_space_15, giving a leading
                    // gap before the first topic. Every other child keeps the offsets from super.
                    if (position == 0) {
                        outRect.left = (int) resources.getDimension(R.dimen.divide_space_15);
                    }
                }
            });
        }
        // A fresh adapter is built on every bind from both the topic list and the feed info.
        TopicItemAdapter adapter = new TopicItemAdapter(this.context, feedContents, feedInfo);
        this.topicList.setAdapter(adapter);
    }

    /**
     * Opens the square at data.position with the source tag "tag_square_feed_explore", then logs a
     * click under the category's name.
     */
    private void openTopicSquare(DiscoveryItem data, TopicDiscoverCategoryFeed.FeedInfo feedInfo, View v) {
        TopicSquareActivity.start(this.context, data.position, "tag_square_feed_explore");
        ClickTracker.trackClick(feedInfo.getName(), "tag_square");
    }
}
