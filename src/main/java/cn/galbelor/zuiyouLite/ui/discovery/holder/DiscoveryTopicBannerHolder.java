/*
 * Shows a paged strip of topics for type-6 items, plus a "change" button that asks for a new set.
 * Tapping the button starts a rotating loading icon and posts a TopicChangeEvent. The next setData
 * stops the icon, then either hides the pager when the list is empty or shows the topics in it.
 * The adapter is kept across binds and updated in place, unless the first topic id differs, in
 * which case a new adapter is built.
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.collections.CollectionUtils;
import sg.selsavik.R;
import app.messages.TopicChangeEvent;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.ui.discovery.DiscoveryItem;
import cn.galbelor.zuiyouLite.ui.discovery.adapter.DiscoveryBannerPagerAdapter;
import org.greenrobot.eventbus.EventBus;
import util.DensityUtils;

import java.util.List;

public class DiscoveryTopicBannerHolder extends BaseDiscoveryHolder {
    public static final int LAYOUT = R.layout.layout_tab_discovery_topic_banner_item;
    private static final String TOPIC_FOLLOW_FROM = "topiclist";

    private Context context;
    private ViewPager topicList;
    private final TextView topic_square_more;
    private final LinearLayout topic_square_change_container;
    private final ImageView topic_square_change_loading;
    /**
     * Null until the first non-empty bind; resetAdapter replaces it.
     */
    private DiscoveryBannerPagerAdapter discoveryBannerPagerAdapter;

    public DiscoveryTopicBannerHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        topicList = itemView.findViewById(R.id.discovery_banner);

        topic_square_more = itemView.findViewById(R.id.topic_square_change);
        topic_square_change_container = itemView.findViewById(R.id.topic_square_change_container);
        topic_square_change_loading = itemView.findViewById(R.id.topic_square_change_loading);
        // Set once here because the holder is reused across binds; it only starts the spinner and
        // sends the event, and changes no data itself.
        topic_square_change_container.setOnClickListener(v -> {
            startLoadingAnim();
            EventBus.getDefault().post(new TopicChangeEvent());
        });
    }

    /**
     * Setting a new adapter makes the ViewPager drop its current pages and start over from the new
     * list.
     */
    private void resetAdapter(List<TopicInfoBean> topics) {
        discoveryBannerPagerAdapter = new DiscoveryBannerPagerAdapter(context, topics);
        topicList.setAdapter(discoveryBannerPagerAdapter);
    }

    private void startLoadingAnim() {
        // Clearing first restarts the rotation from the beginning on each tap.
        topic_square_change_loading.clearAnimation();
        Animation loadingAnim = AnimationUtils.loadAnimation(context, R.anim.loading_rotate);
        // A linear interpolator keeps the rotation at a constant speed with no easing at either
        // end.
        loadingAnim.setInterpolator(new LinearInterpolator());
        topic_square_change_loading.startAnimation(loadingAnim);
    }

    @Override
    public void setData(DiscoveryItem item) {
        if (item.type != 6) {
            return;
        }
        // Stops the spinner started by a tap, whether or not the new list differs from the old
        // one.
        if (topic_square_change_loading != null) {
            topic_square_change_loading.clearAnimation();
        }
        // This local shadows the ViewPager field of the same name, so this.topicList below refers
        // to the pager.
        List<TopicInfoBean> topicList = item.topicList;
        if (CollectionUtils.isEmpty(topicList)) {
            // A null or empty list hides the pager but keeps the old adapter for the next bind.
            this.topicList.setVisibility(View.GONE);
        } else {
            this.topicList.setVisibility(View.VISIBLE);
            // Puts a 10 dp gap between pages, converted to pixels for the screen density.
            this.topicList.setPageMargin(DensityUtils.dpToPx(10.0f));
            if (discoveryBannerPagerAdapter == null) {
                resetAdapter(topicList);
            } else {
                // Only first ids are compared. For example, old ids 5,7,9 and new 5,8 keep the
                // adapter and call setData, while new 6,7,9 builds a new one.
                if (!CollectionUtils.isEmpty(discoveryBannerPagerAdapter.getTopics())) {
                    long firstTopicId = topicList.get(0).topicID;
                    long currentFirstTopic = discoveryBannerPagerAdapter.getTopics().get(0).topicID;
                    if (firstTopicId != currentFirstTopic) {
                        resetAdapter(topicList);
                        return;
                    }
                }
                // Also reached when the adapter holds no topics, since then there is no first id
                // to compare.
                discoveryBannerPagerAdapter.setData(topicList);
            }
        }
    }
}
