package cn.galbelor.zuiyouLite.ui.topic;

import static cn.galbelor.zuiyouLite.ui.discovery.DiscoverTestSupport.findText;
import static cn.galbelor.zuiyouLite.ui.discovery.DiscoverTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.ui.discovery.DiscoverTestSupport;
import sg.selsavik.R;
import stub.DiscoverRoutes;
import stub.FeedRoutes;
import stub.Store;
import stub.StubServerRule;

/**
 * A topic page: it shows the topic and its posts from the server, following it from the toolbar is
 * stored on the server and counted as the server counts, a report of it from the toolbar's menu is
 * kept by the server, a topic on the config's list (or any topic opened on feed page 1) opens on its
 * "New" tab, and a topic that no longer exists, opened from hot search, shows the deleted-topic
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void showsTheTopicAndFollowsIt() throws Exception {
        DiscoverTestSupport.signIn("81230601");
        long me = Account.INSTANCE.getUserId();
        long tid = Store.addTopic("Cats", "Cats and their naps").get("id").getAsLong();
        Store.addPost(me, tid, "Tabby asleep on the sofa", Store.TYPE_TEXT);

        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent().putExtra("key_topic_id", tid).putExtra("key_open_from", "test")).setup().get();
        View toolbar = activity.findViewById(R.id.topic_detail_tool_bar);
        waitFor(() -> findText(toolbar, "Cats") != null);
        assertNotNull(findText(toolbar, "Cats"));
        // the "Hot" tab shows the posts that came with the topic, however soon they came
        View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "Tabby asleep on the sofa") != null);
        assertNotNull(findText(root, "Tabby asleep on the sofa"));

        // the toolbar's follow button shows while the header does
        View follow = activity.findViewById(R.id.follow);
        assertTrue(follow.isShown());
        follow.performClick();
        waitFor(() -> findText(toolbar, "Following") != null);
        assertTrue(DiscoverRoutes.isFan(tid, me));
        // unfollowed and followed again, the page counts the followers the server holds
        follow.performClick();
        waitFor(() -> findText(toolbar, "Follow") != null);
        follow.performClick();
        waitFor(() -> findText(toolbar, "Following") != null);
        assertEquals(1, Store.topics.get(tid).get("atts").getAsInt());
        assertNotNull(findText(root, "1 followers"));

        // More, Report this topic: the server keeps the report
        toolbar.findViewById(R.id.more).performClick();
        ((View) findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Report this topic").getParent()).performClick();
        waitFor(() -> FeedRoutes.reports.stream().anyMatch(r -> r.has("tid") && r.get("tid").getAsLong() == tid));
        assertEquals(me, FeedRoutes.reports.get(FeedRoutes.reports.size() - 1).get("by").getAsLong());
        assertTrue(FeedRoutes.reports.get(FeedRoutes.reports.size() - 1).get("disgust_ids").isJsonArray());
    }

    @Test
    public void aTopicOnTheConfigsListOpensOnItsNewTab() throws Exception {
        waitFor(() -> ConfigDataManager.getInstance().getTopicWhiteListIds() != null);
        long tid = Store.newTopicIds.get(0).getAsLong();
        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent().putExtra("key_topic_id", tid).putExtra("key_open_from", "test")).setup().get();
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.topic_detail_view_pager)).getCurrentItem());
    }

    @Test
    public void aFeedPageOfOneOpensOnTheNewTab() throws Exception {
        waitFor(() -> ConfigDataManager.getInstance().getTopicWhiteListIds() != null);
        long tid = Store.addTopic("Dogs", "").get("id").getAsLong();
        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent().putExtra("key_topic_id", tid).putExtra("key_feed_page", 1).putExtra("key_open_from", "test")).setup().get();
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.topic_detail_view_pager)).getCurrentItem());
    }

    @Test
    public void aDeletedTopicFromHotSearchShowsTheEmptyPage() throws Exception {
        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent().putExtra("key_topic_id", 424242L).putExtra("key_open_from", "from_search_hot")).setup().get();
        View empty = activity.findViewById(R.id.ll_detail_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
