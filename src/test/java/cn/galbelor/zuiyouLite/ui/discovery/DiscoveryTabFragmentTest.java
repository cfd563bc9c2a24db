package cn.galbelor.zuiyouLite.ui.discovery;

import static cn.galbelor.zuiyouLite.ui.discovery.DiscoverTestSupport.findText;
import static cn.galbelor.zuiyouLite.ui.discovery.DiscoverTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.ui.discovery.adapter.DiscoveryAdapter;
import cn.galbelor.zuiyouLite.ui.discovery.holder.BaseDiscoveryHolder;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;
import events.JumpToDiscoveryEvent;
import sg.selsavik.R;
import stub.StubServerRule;

/**
 * The discovery tab of the main screen lists the topics the server recommends.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTabFragmentTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void showsTheRecommendedTopics() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(new JumpToDiscoveryEvent());
        View root = activity.getWindow().getDecorView();
        waitFor(() -> root.findViewById(R.id.hot_topic_recycler_view) != null
                && findText(root.findViewById(R.id.hot_topic_recycler_view), "Football") != null);
        assertNotNull(findText(root.findViewById(R.id.hot_topic_recycler_view), "Football"));
        // The server has no live activity, so no empty live row stands between the search bar and the topics.
        assertNull(root.findViewById(R.id.hot_topic_recycler_view).findViewById(R.id.live_title));
    }

    /** A topic row of the discovery list is made from the topic row's layout. */
    @Test
    public void makesATopicRow() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DiscoveryAdapter adapter = new DiscoveryAdapter();
        adapter.resetTopics(List.of(new TopicInfoBean()));
        BaseDiscoveryHolder topic = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(1));
        assertNotNull(topic.itemView.findViewById(R.id.hot_topic_item_name));
    }
}
