/*
 * Shows up to four followed topics in a four-column grid for items of type 8, plus a "more"
 * container when the follow count is above four. The constructor looks up the title, list and
 * container views. setData filters and trims the item's attention list, toggles the container,
 * installs the grid on first use, and then hands the list to a fresh TopicTagItemAdapter through
 * resetData. Tapping the row opens the topic square only while the container is visible or absent.
 * Exceptions are caught and printed rather than thrown.
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.CollectionUtils;
import sg.selsavik.R;
import cn.galbelor.zuiyouLite.data.topic.DiscoveryTopicFeedInfo;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.ui.discovery.DiscoveryItem;
import cn.galbelor.zuiyouLite.ui.discovery.adapter.TopicTagItemAdapter;
import cn.galbelor.zuiyouLite.ui.topic.TopicSquareActivity;

import java.util.Iterator;
import java.util.List;

public class DiscoveryFollowTopicHolder extends BaseDiscoveryHolder {
    public static final int LAYOUT = R.layout.layout_tab_discovery_follow_topic_list_item;
    /**
     * Column count of the grid, and also the follow count above which the "more" container is
     * shown.
     */
    private static final int FOLLOW_LIMIT = 4;
    /**
     * Maximum number of topics passed to the adapter.
     */
    private static final int FOLLOW_SHOW_LIMIT = 4;

    private Context context;
    private TextView topicName;
    private RecyclerView topicList;
    private LinearLayout followTopicContainer;

    /**
     * Null until the first full bind; later binds see it non-null and skip the layout setup.
     */
    private TopicTagItemAdapter topicItemAdapter;

    public DiscoveryFollowTopicHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        topicName = itemView.findViewById(R.id.topic_square_categories_name);
        topicList = itemView.findViewById(R.id.post_item_images);
        followTopicContainer = itemView.findViewById(R.id.follow_topic_more_container);
    }


    /**
     * Removes every entry flagged isCreateTopic in place, so the caller's attention list itself
     * changes. If the loop throws, the trace is printed and any entries already removed stay
     * removed.
     */
    private void clearCreateTopicItem(List<TopicInfoBean> topicItemList) {
        try {
            if (CollectionUtils.isNotEmpty(topicItemList)) {
                Iterator<TopicInfoBean> iter = topicItemList.iterator();
                while (iter.hasNext()) {
                    TopicInfoBean topicInfo = iter.next();
                    if (topicInfo.isCreateTopic) {
                        iter.remove();
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void resetData(DiscoveryItem discoveryItem, List<TopicInfoBean> list) {
        // Builds a new adapter on every call instead of updating the old one, and passes the whole
        // topic feed along with the trimmed list.
        topicItemAdapter = new TopicTagItemAdapter(context, false, discoveryItem.topicFeed, list);
        topicList.setAdapter(topicItemAdapter);
    }

    @Override
    public void setData(DiscoveryItem discoveryItem) {
        try {
            if (discoveryItem.type != 8) {
                return;
            }
            // No feed or an empty attention list returns early, leaving the views as the previous
            // bind set them.
            if (discoveryItem.topicFeed == null || CollectionUtils.isEmpty(discoveryItem.topicFeed.attentionList)) {
                return;
            }
            List<TopicInfoBean> myFollowList = discoveryItem.topicFeed.attentionList;
            topicName.setText(R.string.my_following_title);
            if (CollectionUtils.isEmpty(myFollowList)) {
                itemView.setVisibility(View.GONE);
                return;
            } else {
                itemView.setVisibility(View.VISIBLE);
            }
            // The listener is set again on every bind and reads the container's visibility at tap
            // time, so it follows the latest attention count.
            itemView.setOnClickListener(v -> {
                if (followTopicContainer == null || followTopicContainer.getVisibility() == View.VISIBLE) {
                    //去关注话题列表
                    TopicSquareActivity.start(context, "explore_more_following_tags");
                }
            });
            // Filtering runs before trimming. For example, six entries with two create-topic items
            // become four, and all four are shown.
            clearCreateTopicItem(myFollowList);
            boolean hasRecommend = false;
            for (TopicInfoBean data : myFollowList) {
                if (data != null && data.deepRecommendTopic) {
                    hasRecommend = true;
                    break;
                }
            }
            // subList is a view over the first four entries of the attention list, not a copy; for
            // example, seven entries keep indices 0 to 3.
            if (myFollowList.size() > FOLLOW_SHOW_LIMIT) {
                myFollowList = myFollowList.subList(0, FOLLOW_SHOW_LIMIT);
            }
            //显示查看更多
            if (discoveryItem.topicFeed.attentionCount > FOLLOW_LIMIT) {
                // The container depends on attentionCount, not on the list size. A count of 5
                // shows it even if only four topics arrived.
                followTopicContainer.setVisibility(View.VISIBLE);
            } else {
                followTopicContainer.setVisibility(View.GONE);
            }
            // On a rebound holder the grid and animator are already set, so only the adapter is
            // replaced.
            if (topicItemAdapter != null) {
                resetData(discoveryItem, myFollowList);
                return;
            }

            topicList.setItemAnimator(null);
            // The span count reuses FOLLOW_LIMIT, which gives four columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, FOLLOW_LIMIT);
            topicList.setLayoutManager(gridLayoutManager);
            resetData(discoveryItem, myFollowList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
